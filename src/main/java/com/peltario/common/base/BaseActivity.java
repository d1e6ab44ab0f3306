/*
 * Runs the shared activity setup. Subclasses supply the layout id and the variable id. onCreate
 * then runs initParam, inflates and shows the layout, fetches the view model, builds the binding
 * by reflection, and finally runs initData and initViewObservable. typeArgument reads the generic
 * superclass of the runtime class, so a subclass must extend BaseActivity directly with concrete
 * classes as type arguments. BaseFragment reuses bind.
 */
package com.peltario.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;

/**
 * Shows the layout of initContentView, binds it to the view model of the second type argument and
 * then runs initData and initViewObservable. The binding class of the first type argument takes the
 * root view in its constructor and the view model through setVariable.
 */
public abstract class BaseActivity<V, VM extends ViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** The same instance on every call, as long as the activity lives. */
    public VM initViewModel() {
        // The view model class is the second type argument, and ViewModelProviders keeps the
        // instance in this activity's store.
        return ViewModelProviders.of(this).get(BaseActivity.<VM>typeArgument(this, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        View root = getLayoutInflater().inflate(initContentView(savedInstanceState), null);
        setContentView(root);
        viewModel = initViewModel();
        // The binding is built only after the view model exists, because setVariable receives it.
        binding = bind(this, root, initVariableId(), viewModel);
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> typeArgument(Object owner, int index) {
        // If the runtime class's superclass isn't parameterized, for example in a second-level
        // subclass, this cast throws ClassCastException.
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        return (Class<T>) type.getActualTypeArguments()[index];
    }

    static <V> V bind(Object owner, View root, int variableId, Object viewModel) {
        try {
            V binding = BaseActivity.<V>typeArgument(owner, 0).getConstructor(View.class).newInstance(root);
            binding.getClass().getMethod("setVariable", int.class, Object.class).invoke(binding, variableId, viewModel);
            return binding;
        } catch (ReflectiveOperationException e) {
            // A missing View constructor or setVariable method, or an exception thrown inside
            // either one, surfaces as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
