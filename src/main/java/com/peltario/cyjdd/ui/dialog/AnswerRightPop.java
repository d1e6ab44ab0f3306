/*
 * Uses the splash_popup layout for a reward message. The title and the text depend on whether
 * count is negative. The close button is hidden, and the single button dismisses the popup before
 * passing the money string to the listener.
 */
package com.peltario.cyjdd.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The reward of a right answer (count is the number of right answers) or, with count -1, of a
 * finished streak. Its button hands the amount on and closes it.
 */
public class AnswerRightPop extends CenterPopupView {
    private final String money;
    private final int count;
    private OnSureClickListener sureClickListener;

    public AnswerRightPop(Context context, int type, String money, int count) {
        super(context);
        this.money = money;
        this.count = count;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.splash_popup;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(count < 0 ? "连续答题奖励" : "恭喜答对");
        // A count of 3 adds a second line naming 3 right answers, while -1 adds nothing.
        String answered = count < 0 ? "" : "\n已答对" + count + "题";
        ((TextView) findViewById(R.id.tv_content)).setText("获得红包￥" + money + answered);
        findViewById(R.id.tv_close).setVisibility(GONE);
        TextView button = findViewById(R.id.tv_agree);
        button.setText("领取");
        button.setOnClickListener(v -> {
            dismiss();
            // setSureClickListener must be called before the button is tapped, because the
            // listener is called without a null check.
            sureClickListener.onSure(money);
        });
    }

    public void setSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface OnSureClickListener {
        void onSure(String money);
    }
}
