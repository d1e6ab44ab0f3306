/*
 * Shows the given title and text in splash_popup with a single video button. The button calls
 * AdvertUtils.showRewardVideo for the quick_video slot, and the listener runs only when the
 * callback reports verify as true. The popup never dismisses itself; the listener receives it for
 * that purpose and must be set before a tap.
 */
package com.peltario.cyjdd.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.peltario.ad.utils.AdvertUtils;

/** Offers a quick pass for a watched video. */
public class QuickPop extends CenterPopupView {
    private final String title;
    private final String content;
    private OnSureClickListener sureClickListener;

    public QuickPop(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.splash_popup;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_close).setVisibility(GONE);
        TextView button = findViewById(R.id.tv_agree);
        button.setText("看视频");
        button.setOnClickListener(v -> AdvertUtils.showRewardVideo("quick_video", 0, (verify, amount) -> {
            // An unverified result does nothing and leaves the popup open.
            if (verify) {
                sureClickListener.onSure(this);
            }
        }));
    }

    public void setSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void onSure(QuickPop pop);
    }
}
