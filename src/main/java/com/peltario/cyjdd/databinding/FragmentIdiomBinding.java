/*
 * Connects the game screen to IdiomViewModel in both directions. setVariable stores the view model
 * and registers one callback on its tips, its progress values, the button drawable and cells. It
 * also wires the fixed buttons and the four red-packet images to the view model's events, then
 * draws once. Any change redraws everything: show rewrites the texts and progress and rebuilds
 * both grids of cells from the view model's lists. Because the cells are rebuilt each time, every
 * cell's click listener targets the current item.
 */
package com.peltario.cyjdd.databinding;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.guangjiu.fjcy.R;
import com.peltario.cyjdd.viewModel.IdiomViewModel;

import java.util.List;

/** fragment_idiom: the game views, shown from IdiomViewModel and handing their taps to it. */
public class FragmentIdiomBinding {
    public final FrameLayout container;
    public final TextView tvGet;
    public final TextView tvRule;
    public final TextView tvQuick;
    public final TextView tvLianxu;
    public final ImageView ivMoney;
    public final ImageView ivMoney2;
    public final ImageView ivMoney3;
    public final ImageView ivMoney4;
    public final GridLayout grid;
    public final GridLayout options;
    public final ProgressBar progressBottom;
    /**
     * Set by setVariable and read by show and every click lambda, so setVariable must run before
     * anything else uses the binding.
     */
    private IdiomViewModel viewModel;

    public FragmentIdiomBinding(View root) {
        container = root.findViewById(R.id.container);
        tvGet = root.findViewById(R.id.tv_get);
        tvRule = root.findViewById(R.id.tv_rule);
        tvQuick = root.findViewById(R.id.tv_quick);
        tvLianxu = root.findViewById(R.id.tv_lianxu);
        ivMoney = root.findViewById(R.id.iv_money);
        ivMoney2 = root.findViewById(R.id.iv_money2);
        ivMoney3 = root.findViewById(R.id.iv_money3);
        ivMoney4 = root.findViewById(R.id.iv_money4);
        grid = root.findViewById(R.id.grid);
        options = root.findViewById(R.id.options);
        progressBottom = root.findViewById(R.id.progress_bottom);
    }

    public void setVariable(int variableId, Object variable) {
        viewModel = (IdiomViewModel) variable;
        Observable.OnPropertyChangedCallback show = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show();
            }
        };
        for (Observable field : new Observable[]{viewModel.lianxuTip, viewModel.quickTip, viewModel.bottomProgress,
                viewModel.bottomCurrentProgress, viewModel.isClickable, viewModel.cells}) {
            field.addOnPropertyChangedCallback(show);
        }
        tvRule.setOnClickListener(v -> viewModel.gameRuleEvent.setValue(true));
        tvQuick.setOnClickListener(v -> viewModel.onQuickClick());
        tvGet.setOnClickListener(v -> viewModel.getContinuousEvent.setValue(true));
        ImageView[] redPackets = {ivMoney, ivMoney2, ivMoney3, ivMoney4};
        for (int i = 0; i < redPackets.length; i++) {
            // A fresh effectively-final copy is made on each pass, so image i posts i+1; for
            // example, ivMoney3 posts 3.
            int number = i + 1;
            redPackets[i].setOnClickListener(v -> viewModel.redPacketEvent.setValue(number));
        }
        // The callbacks fire only on later changes, so the current state is drawn here once.
        show();
    }

    private void show() {
        tvLianxu.setText(viewModel.lianxuTip.get());
        tvQuick.setText(viewModel.quickTip.get());
        // isClickable holds a drawable resource id rather than a flag, which is why it is applied
        // as the background.
        tvQuick.setBackgroundResource(viewModel.isClickable.get());
        // The maximum is set before the progress so that a larger progress isn't clamped to the
        // old maximum.
        progressBottom.setMax(viewModel.bottomProgress.get());
        progressBottom.setProgress(viewModel.bottomCurrentProgress.get());
        showCells(grid, viewModel.gridList, true);
        showCells(options, viewModel.OptionList, false);
    }

    private void showCells(GridLayout layout, List<IdiomViewModel.Item> items, boolean isGrid) {
        // Old cells are dropped and rebuilt on every redraw, so no view outlives its item.
        layout.removeAllViews();
        // Converts 56dp to pixels; on a screen of density 3 that is 168 pixels per side.
        int size = (int) (56 * layout.getResources().getDisplayMetrics().density);
        for (IdiomViewModel.Item item : items) {
            TextView cell = new TextView(layout.getContext());
            cell.setText(item.rightEntity.get());
            cell.setBackgroundResource(item.bgResource.get());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            cell.setOnClickListener(v -> {
                // Grid taps and option taps pass the item's index to different view model methods.
                if (isGrid) {
                    viewModel.onGridClick(item.currentPos);
                } else {
                    viewModel.onOptionClick(item.currentPos);
                }
            });
            layout.addView(cell, size, size);
        }
    }
}
