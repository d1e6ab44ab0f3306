/*
 * Decides at launch between an agreement prompt and a short timed splash. A stored "firstInit"
 * flag, which stays false until the user agrees, chooses the path. Without the flag, a popup with
 * linked agreement text is shown; a refusal brings a second popup, and a second refusal leaves the
 * app. Agreeing in either popup saves the flag and opens MainWebActivity. With the flag set, an
 * RxJava interval drives a tick consumer and a finish action, and its Disposable is kept so
 * onDestroy can cancel it.
 */
package com.peltario.cyjdd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;

import app.game.core.CountdownFinishAction;
import app.game.core.CountdownTickConsumer;
import app.game.core.databinding.ActivitySplashBinding;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.PopupInfo;
import com.peltario.common.base.BaseActivity;
import com.peltario.common.utils.KLog;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.dialog.SplashPop;
import com.peltario.cyjdd.viewModel.SplashViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_splash;
    }

    /**
     * Set only on the timed path. It stays null while the agreement popup is shown, which is why
     * onDestroy checks for null.
     */
    public Disposable countdownDisposable;

    public static final int startPage = 0;

    /**
     * finish() removes the splash from the back stack, so Back in MainWebActivity does not return
     * here.
     */
    public static void startMainWebActivity(SplashActivity splashActivity) {
        Intent intent = new Intent(splashActivity, MainWebActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
    }

    @Override
    public void initData() {
        // The default of false means a fresh install, or one with cleared data, takes the
        // agreement path.
        boolean isFirst = SPUtils.getInstance().preferences.getBoolean("firstInit", false);
        if (!isFirst) {
            String title = getString(R.string.splash_thanks);
            // Offsets 15 to 21 and 22 to 32 mark the two linked ranges in the content string, with
            // the end excluded. They must stay within the text of R.string.splash_content, or
            // setSpan throws.
            SpannableString content = createAgreementText(getString(R.string.splash_content), 15, 21, 22, 32);
            String agree = getString(R.string.splash_agree);
            String cancel = getString(R.string.splash_disagree);
            SplashPop splashPop = new SplashPop(this);
            splashPop.titleText = title;
            splashPop.contentSpan = content;
            splashPop.agreeText = agree;
            splashPop.closeText = cancel;
            splashPop.setSureClickListener(new SplashPop.SureClickListener() {
                @Override
                public void onAgreeClick() {
                    //用户同意协议，直接进入应用
                    SPUtils.getInstance().preferences.edit().putBoolean("firstInit", true).apply();
                    startMainWebActivity(SplashActivity.this);
                }

                @Override
                public void onCloseClick(SplashPop splashPop) {
                    KLog.e("onCancel1");
                    // The first popup is dismissed before the second is shown, so only one is on
                    // screen. The second has the same content but a different title and close
                    // text.
                    splashPop.dismiss();
                    String title = SplashActivity.this.getString(R.string.splash_tip);
                    SpannableString content = createAgreementText(getString(R.string.splash_content), 15, 21, 22, 32);
                    String agree = getString(R.string.splash_agree);
                    String cancel = getString(R.string.splash_still_disagree);
                    SplashPop retryPop = new SplashPop(SplashActivity.this);
                    retryPop.titleText = title;
                    retryPop.contentSpan = content;
                    retryPop.agreeText = agree;
                    retryPop.closeText = cancel;
                    retryPop.setSureClickListener(new SplashPop.SureClickListener() {
                        @Override
                        public void onAgreeClick() {
                            //用户同意协议，直接进入应用
                            SPUtils.getInstance().preferences.edit().putBoolean("firstInit", true).apply();
                            startMainWebActivity(SplashActivity.this);
                        }

                        @Override
                        public void onCloseClick(SplashPop splashPop) {
                            // A second refusal leaves the app instead of showing a third popup.
                            SplashActivity.this.exitApp();
                            KLog.e("onCancel2");
                        }
                    });
                    showPopup(retryPop);
                }
            });
            showPopup(splashPop);
        } else {
            // two-second countdown on the main thread
            Flowable<Long> countdown = Flowable.intervalRange(0L, 2L, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            CountdownTickConsumer tickConsumer = new CountdownTickConsumer(this);
            // Each emitted value goes to tickConsumer, and completion runs CountdownFinishAction.
            // Both run on the main thread because of observeOn above, and both receive this
            // activity.
            countdownDisposable = countdown.doOnNext(tickConsumer)
                    .doOnComplete(new CountdownFinishAction(this))
                    .subscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the countdown ends opens nothing.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Touches outside are ignored, so the user has to answer with the popup's own buttons.
     */
    public final void showPopup(SplashPop splashPop) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.dismissOnTouchOutside = Boolean.FALSE;
        splashPop.popupInfo = popupInfo;
        splashPop.show();
    }

    public void exitApp() {
        // Sending the user to the home screen first means the launcher is showing when
        // System.exit(0) ends the process.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        System.exit(0);
    }

    public final SpannableString createAgreementText(String text, int user_start, int user_end, int pri_start, int pri_end) {
        SpannableString spannableString = new SpannableString(text);
        // Clicking the first range opens WebActivity on the first fixed page, through
        // createIntent.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(WebActivity.createIntent(SplashActivity.this, "http://www.portal.example/public-user-aggrement.html?cn=%E5%AF%8C%E7%94%B2%E6%88%90%E8%AF%AD"));
            }
        }, user_start, user_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Paints the same range red with no underline; the anonymous subclass turns off the
        // underline its type would draw.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);//设置颜色
                ds.setUnderlineText(false);//设置下划线
            }
        }, user_start, user_end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Clicking the second range opens the second fixed page in the same way.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(WebActivity.createIntent(SplashActivity.this, "http://www.portal.example/public-user-privacy.html?cn=%E5%AF%8C%E7%94%B2%E6%88%90%E8%AF%AD"));
            }
        }, pri_start, pri_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);//设置颜色
                ds.setUnderlineText(false);//设置下划线
            }
        }, pri_start, pri_end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back key event, whether down or up, exits the app at once and is reported as
        // handled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("onResume");
    }
}
