/*
 * Does the same setup for fragments, spread over the fragment lifecycle. initParam runs in
 * onCreate, and onCreateView only inflates the layout. onViewCreated gets the view model, binds it
 * to the new view, and runs initData then initViewObservable. Unlike the activity, each subclass
 * must build its own view model in initViewModel.
 */
package com.peltario.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * The fragment twin of BaseActivity: initParam on create, then the layout bound to the view model,
 * initData and initViewObservable once the view exists.
 */
public abstract class BaseFragment<V, VM extends ViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        // Reads the binding class from this fragment's first type argument. Binding reruns every
        // time the view is recreated.
        binding = BaseActivity.bind(this, view, initVariableId(), viewModel);
        initData();
        initViewObservable();
    }
}
