/*
 * Shows a centered consent popup whose title, rich body text and two button labels come from
 * public fields, and reports button taps to a SureClickListener. Callers fill titleText,
 * contentSpan, agreeText and closeText before the popup is created, because onCreate copies them
 * into the views once and later field changes never reach the views.
 */
package com.peltario.cyjdd.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class SplashPop extends CenterPopupView implements View.OnKeyListener {
    public SureClickListener sureClickListener;
    public String titleText = "";
    public String agreeText = "";
    public String closeText = "";
    public SpannableString contentSpan;

    public TextView contentView;
    public TextView titleView;
    public TextView agreeButton;
    public TextView closeButton;

    public SplashPop(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.splash_popup;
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
        closeButton = findViewById(R.id.tv_close);
        agreeButton = findViewById(R.id.tv_agree);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);

        titleView.setText(titleText);
        // LinkMovementMethod makes clickable spans inside contentSpan respond to taps; without it,
        // links in the body show but cannot be pressed.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentSpan);
        agreeButton.setText(agreeText);
        closeButton.setText(closeText);

        // Neither button dismisses the popup itself, so closing it is up to the listener; with no
        // listener set, both taps do nothing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureClickListener != null) {
                    // The popup is passed so the listener can dismiss it or otherwise act on it.
                    sureClickListener.onCloseClick(SplashPop.this);
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureClickListener != null) {
                    sureClickListener.onAgreeClick();
                }
            }
        });

    }


    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    public interface SureClickListener {
        void onAgreeClick();

        void onCloseClick(SplashPop popupWindow);
    }

    /**
     * The handlers read this field at tap time, so the listener may be set before or after the
     * popup is shown.
     */
    public void setSureClickListener(SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }
}
