/*
 * Opens the energy popup with a video button; touching outside it doesn't dismiss it. When the
 * popup's listener runs, it stores the maximum energy (progress) as currentEnergy, fills the bar,
 * sets the tip to max/max (for example 30/30) and closes the popup.
 */
package com.peltario.cyjdd.utils;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.ui.dialog.LuckyDrawPop;
import com.peltario.cyjdd.viewModel.MainViewModel;

public class PopManager {
    /** The energy popup: its video fills the energy up to the cap. */
    public static void addPowerPop(MainViewModel mainViewModel, Activity activity, String title, String content) {
        LuckyDrawPop pop = new LuckyDrawPop.Builder(activity)
                .setContent(title + "\n" + content)
                .setIsShowRewardVideo(true)
                .setBtnText("看视频")
                .create();
        pop.setSureClickListener(powerPop -> {
            int energy = mainViewModel.progress.get();
            // IdiomViewModel reads this key when an option is tapped to decide whether any energy
            // is left.
            SPUtils.getInstance().put("currentEnergy", energy);
            mainViewModel.currentProgress.set(energy);
            mainViewModel.powerProgressTip.set(energy + "/" + energy);
            powerPop.dismiss();
        });
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show();
    }
}
