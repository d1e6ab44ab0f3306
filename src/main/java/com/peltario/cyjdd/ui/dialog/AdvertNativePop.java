/*
 * Shows a centered popup in the shared splash_popup layout, with a fixed title and the slot name
 * as its body. Both buttons are hidden, so the popup offers no button to close it.
 */
package com.peltario.cyjdd.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stand-in for the ad SDK's native ad (no ad network here): a popup that names the ad slot in
 * place of the ad.
 */
public class AdvertNativePop extends CenterPopupView {
    private final String slot;

    public AdvertNativePop(Context context, String slot) {
        super(context);
        this.slot = slot;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.splash_popup;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText("广告");
        ((TextView) findViewById(R.id.tv_content)).setText(slot);
        findViewById(R.id.tv_close).setVisibility(GONE);
        findViewById(R.id.tv_agree).setVisibility(GONE);
    }
}
