/*
 * Robolectric tests of app start and the splash flow: the configuration set at start, the
 * agreement popup on first launch with its links and its agree and refuse paths, and the countdown
 * on later launches. The stored firstInit flag chooses the path: false shows SplashPop, and true
 * starts a timer on the Rx computation scheduler. Leaving the app ends in System.exit, which
 * assertExits intercepts so the test run continues. tearDown removes the Rx hook that the
 * countdown test installs.
 */
package com.peltario.cyjdd;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;

import com.guangjiu.fjcy.R;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.dialog.SplashPop;
import com.peltario.cyjdd.view.StrokeTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import common.app.global.GlobalContext;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import lib.core.base.config.AppConfig;
import lib.core.base.config.ConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The raw preferences behind SPUtils, read with defaults so that a missing key can be told
     * apart from a stored zero.
     */
    private final SharedPreferences prefs = SPUtils.getInstance().preferences;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void assertStarted(SplashActivity activity, Class<?> type) {
        // Each call takes the next queued start, so a second expected start needs a second call.
        assertEquals(type.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the action, which must end in System.exit; a security manager stops the exit itself. */
    private static void assertExits(Runnable action) {
        // checkPermission allows everything, so installing this manager and removing it later are
        // not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit before the process ends.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
            // Reached only when the action returns without calling exit.
            fail("no exit");
        } catch (SecurityException expected) {
            // the process would have ended here
        } finally {
            // Removed in finally so later tests run without the manager.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void appStartSetsConfigAndSeedsIdiomCountOnce() {
        // The application's onCreate has already run before the test starts, so its settings are
        // in place.
        AppConfig config = ConfigManager.config;
        assertEquals(0, config.groupId);
        assertTrue(config.onCache && config.onGroup && config.onPM && config.onPF);
        assertEquals(2000, config.onFlow);
        assertEquals(R.mipmap.ic_launcher, config.notificationIcon);
        assertEquals(MainActivity.class, config.mainActivity);
        assertSame(app, GlobalContext.context);
        // The -1 default shows that idiom_count was written as 0, not just left missing.
        assertEquals(0, prefs.getInt("idiom_count", -1));

        // A second onCreate must leave a field it does not set untouched and must not reseed an
        // idiom_count that already exists.
        config.extraOption = "kept";
        prefs.edit().putInt("idiom_count", 5).commit();
        app.onCreate();
        assertEquals("kept", ConfigManager.config.extraOption);
        assertEquals(5, SPUtils.getInstance().getInt("idiom_count"));
    }

    @Test
    public void firstLaunchAgreementOpensWebShellOnAgree() {
        SplashActivity activity = splash();
        SplashPop pop = Screen.popup(activity, SplashPop.class);
        assertEquals(app.getString(R.string.splash_thanks), pop.titleView.getText().toString());
        assertEquals(app.getString(R.string.splash_content), pop.contentView.getText().toString());
        assertEquals(app.getString(R.string.splash_agree), pop.agreeButton.getText().toString());
        assertEquals(app.getString(R.string.splash_disagree), pop.closeButton.getText().toString());
        pop.performClick();
        assertNotNull("a touch outside keeps it", pop.getParent());

        // Agreeing stores firstInit, starts MainWebActivity and finishes the splash.
        pop.agreeButton.performClick();
        assertTrue(prefs.getBoolean("firstInit", false));
        assertStarted(activity, MainWebActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinksAreRedAndOpenTheirPages() {
        SplashActivity activity = splash();
        Spanned content = (Spanned) Screen.popup(activity, SplashPop.class).contentView.getText();
        String[] pages = {"public-user-aggrement.html", "public-user-privacy.html"};
        String[] links = {"《用户协议》", "《隐私保护政策说明》"};
        // Index i in both span arrays is checked against link i and page i.
        ClickableSpan[] spans = content.getSpans(0, content.length(), ClickableSpan.class);
        UnderlineSpan[] colors = content.getSpans(0, content.length(), UnderlineSpan.class);
        for (int i = 0; i < 2; i++) {
            assertEquals(links[i], content.subSequence(content.getSpanStart(spans[i]), content.getSpanEnd(spans[i])).toString());
            TextPaint paint = new TextPaint();
            // Applying the span to a fresh paint exposes the color it draws with.
            colors[i].updateDrawState(paint);
            assertEquals(Color.RED, paint.getColor());
            // Clicking a link starts WebActivity with that page in its url extra.
            spans[i].onClick(null);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains(pages[i]));
        }
    }

    @Test
    public void firstRefusalShowsSecondPopupWhoseAgreeOpensWebShell() {
        SplashActivity activity = splash();
        SplashPop first = Screen.popup(activity, SplashPop.class);
        // The first refusal replaces the popup with a second one that has its own title and refuse
        // label.
        first.closeButton.performClick();
        assertNull(first.getParent());
        SplashPop retry = Screen.popup(activity, SplashPop.class);
        assertEquals(app.getString(R.string.splash_tip), retry.titleView.getText().toString());
        assertEquals(app.getString(R.string.splash_still_disagree), retry.closeButton.getText().toString());

        retry.agreeButton.performClick();
        assertTrue(prefs.getBoolean("firstInit", false));
        assertStarted(activity, MainWebActivity.class);
    }

    @Test
    public void secondRefusalAndBackLeaveTheApp() {
        SplashActivity activity = splash();
        // The second refusal starts the home screen and then exits.
        Screen.popup(activity, SplashPop.class).closeButton.performClick();
        assertExits(() -> Screen.popup(activity, SplashPop.class).closeButton.performClick());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // The back key on the splash does the same.
        assertExits(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // A direct onBackPressed call leaves the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterLaunchCountsDownToWebShell() {
        // firstInit true skips the popup and starts the countdown.
        prefs.edit().putBoolean("firstInit", true).commit();
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // A splash destroyed before its 2 seconds are up must start nothing when that time passes.
        left.pause().stop().destroy();
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        Screen.idle();
        assertNull("a splash that was left starts nothing", shadowOf(left.get()).getNextStartedActivity());

        // The new splash shows no popup and starts nothing before time moves.
        SplashActivity activity = splash();
        assertNull(Screen.popup(activity, SplashPop.class));
        Screen.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Two seconds of virtual time later it opens MainWebActivity and finishes.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        Screen.idle();
        assertStarted(activity, MainWebActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupTitleDrawsItsOutlineInTheAssetFont() {
        StrokeTextView title = (StrokeTextView) Screen.popup(splash(), SplashPop.class).titleView;
        // Draws once first, because the checks read the stroke paint as it stands after a draw.
        title.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.parseColor("#6B1112"), title.strokePaint.getColor());
        assertEquals(4f, title.strokePaint.getStrokeWidth(), 0f);
        assertEquals(Paint.Style.STROKE, title.strokePaint.getStyle());
        // A typeface is set on the stroke paint.
        assertNotNull(title.strokePaint.getTypeface());
    }
}
