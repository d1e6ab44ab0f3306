/*
 * Stand-in for the XPopup library (not served by any registry). show() lays the popup's layout,
 * centred, over the activity on a dimmed backdrop and calls onCreate the first time; dismiss() takes
 * it away. A tap on the backdrop dismisses it when popupInfo allows.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            addView(content);
            created = true;
            onCreate();
        }
        ((Activity) getContext()).addContentView(this, new ViewGroup.LayoutParams(-1, -1));
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public int getMaxWidth() {
        return 0;
    }

    public int getMaxHeight() {
        return 0;
    }

    public PopupAnimator getPopupAnimator() {
        return null;
    }
}
