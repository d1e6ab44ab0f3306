/*
 * Shows a centered settings popup built from the setting_popup layout, with a close icon and two
 * text links. Each link builds an intent with WebActivity.createIntent from a fixed page address
 * and starts it from the context given to the constructor.
 */
package com.peltario.cyjdd.dialog;

import android.content.Context;
import android.view.View;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.peltario.cyjdd.WebActivity;

import lib.core.base.util.LogUtil;

public class SettingPop extends CenterPopupView {
    /**
     * Kept from the constructor because the click handlers need it to start WebActivity.
     */
    public Context context;

    public SettingPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        LogUtil.log("getImplLayoutId");
        return R.layout.setting_popup;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public void onCreate() {
        // Views are looked up in onCreate, after the popup has inflated its layout; the close icon
        // only dismisses the popup.
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPop.this.dismiss();
            }
        });

        findViewById(R.id.tv_app_privacy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page in WebActivity; the user-agreement handler below follows
                // the same steps with its own address.
                String privacy = "http://www.app-publisher.example/public-user-privacy.html?cn=%E5%AF%8C%E7%94%B2%E6%88%90%E8%AF%AD";
                context.startActivity(WebActivity.createIntent(context, privacy));
            }
        });

        findViewById(R.id.tv_app_user).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = "http://www.app-publisher.example/public-user-aggrement.html?cn=%E5%AF%8C%E7%94%B2%E6%88%90%E8%AF%AD";
                context.startActivity(WebActivity.createIntent(context, user));
            }
        });
    }

    /**
     * These three overrides only delegate to the default popup behaviour.
     */
    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }
}
