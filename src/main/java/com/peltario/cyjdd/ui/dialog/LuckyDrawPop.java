/*
 * Is set up only through its Builder, which writes directly into the popup's fields before it is
 * shown. onCreate then copies those fields into the splash_popup layout, hides the close button
 * and labels the other button. The button either calls the listener at once, or first calls
 * AdvertUtils.showRewardVideo for the lucky_video slot and calls the listener only when the
 * callback reports verify as true. The popup never dismisses itself; the listener receives it so
 * that it can.
 */
package com.peltario.cyjdd.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.peltario.ad.utils.AdvertUtils;

/** A text and one button; with a reward video, the button plays it first. */
public class LuckyDrawPop extends CenterPopupView {
    private String content;
    private String btnText;
    private boolean isShowRewardVideo;
    private OnSureClickListener sureClickListener;

    /**
     * Private, so the Builder is the only way to create one.
     */
    private LuckyDrawPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.splash_popup;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_close).setVisibility(GONE);
        TextView button = findViewById(R.id.tv_agree);
        button.setText(btnText);
        button.setOnClickListener(v -> {
            if (!isShowRewardVideo) {
                sureClickListener.onSure(this);
            } else {
                AdvertUtils.showRewardVideo("lucky_video", 0, (verify, amount) -> {
                    // An unverified result leaves the popup open with its button still active.
                    if (verify) {
                        sureClickListener.onSure(this);
                    }
                });
            }
        });
    }

    public void setSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void onSure(LuckyDrawPop pop);
    }

    public static class Builder {
        private final LuckyDrawPop pop;

        public Builder(Context context) {
            pop = new LuckyDrawPop(context);
        }

        public Builder setContent(String content) {
            pop.content = content;
            return this;
        }

        public Builder setIsShowRewardVideo(boolean isShowRewardVideo) {
            pop.isShowRewardVideo = isShowRewardVideo;
            return this;
        }

        public Builder setBtnText(String btnText) {
            pop.btnText = btnText;
            return this;
        }

        /**
         * Returns the same instance on every call, so one Builder yields exactly one popup.
         */
        public LuckyDrawPop create() {
            return pop;
        }
    }
}
