/*
 * Uses splash_popup for a wrong answer: the given message and two buttons that report 1 or 2,
 * together with the popup itself. Neither button dismisses the popup, and the listener must be set
 * before either is tapped.
 */
package com.peltario.cyjdd.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.CenterPopupView;

/** A wrong answer: give up (type 1) or watch a video to keep the streak (type 2). */
public class AnswerWrongPop extends CenterPopupView {
    private final String msg;
    private OnSureClickListener sureClickListener;

    public AnswerWrongPop(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.splash_popup;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText("答错了");
        ((TextView) findViewById(R.id.tv_content)).setText(msg);
        TextView giveUp = findViewById(R.id.tv_close);
        giveUp.setText("放弃");
        // Passing the popup lets the listener dismiss it once it has acted on the choice.
        giveUp.setOnClickListener(v -> sureClickListener.onSure(this, 1));
        TextView reborn = findViewById(R.id.tv_agree);
        reborn.setText("看视频复活");
        reborn.setOnClickListener(v -> sureClickListener.onSure(this, 2));
    }

    public void setSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void onSure(AnswerWrongPop pop, int type);
    }
}
