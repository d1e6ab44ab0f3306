/*
 * Robolectric tests of the idiom game inside MainActivity, run against the preferences that
 * SPUtils reads and writes. Each test seeds preferences as needed, calls open to build the
 * activity and move to the idiom page, then taps squares, options and popups through Screen and
 * checks text views, preferences and the IdiomViewModel. setUp routes Rx computation timers to a
 * TestScheduler, so energy recovery, red packets and the danmaku move only when a test advances
 * virtual time. Preferences must be written before open, because the page reads them as it starts.
 */
package com.peltario.cyjdd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.BasePopupView;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.app.AppViewModelFactory;
import com.peltario.cyjdd.ui.dialog.AdvertNativePop;
import com.peltario.cyjdd.ui.dialog.AnswerRightPop;
import com.peltario.cyjdd.ui.dialog.AnswerWrongPop;
import com.peltario.cyjdd.ui.dialog.LuckyDrawPop;
import com.peltario.cyjdd.ui.dialog.QuickPop;
import com.peltario.cyjdd.ui.fragment.IdiomFragment;
import com.peltario.cyjdd.viewModel.IdiomViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pages of MainActivity and the idiom game, from a first start on the first idiom, 画_添_ with 蛇足龙手. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Virtual clock for every Rx computation timer the page starts; time moves only through
     * advanceTimeBy.
     */
    private final TestScheduler scheduler = new TestScheduler();
    private final SPUtils sp = SPUtils.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Must be set before open, because timers created before the handler is installed would
        // run on the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the handler does not carry over into other tests.
        RxJavaPlugins.reset();
    }

    /** MainActivity as the app starts it, then the answer page as its menu item opens it. */
    private void open() {
        // setup drives create, start and resume, so the page is live before any tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Screen.tap finds the item_idioms view under the navigation bar and clicks it, which
        // switches the pager to the idiom page.
        Screen.tap(activity.findViewById(R.id.bottom_navigation), "item_idioms");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Text of the child at index in a layout, such as a grid square or an option cell.
     */
    private String cell(int layout, int index) {
        return ((TextView) ((ViewGroup) activity.findViewById(layout)).getChildAt(index)).getText().toString();
    }

    private void tapCell(int layout, int index) {
        ((ViewGroup) activity.findViewById(layout)).getChildAt(index).performClick();
    }

    /**
     * Acts inside the newest popup of that type, matching by text or id name.
     */
    private void tapPopup(Class<? extends BasePopupView> type, String text) {
        Screen.tap(Screen.popup(activity, type), text);
    }

    private IdiomViewModel viewModel() {
        // Index 1 is the idiom page. ViewModelProviders returns the instance already stored for
        // that fragment, so assertions see the page's live state.
        IdiomFragment fragment = (IdiomFragment) activity.fragments.get(1);
        return ViewModelProviders.of(fragment, AppViewModelFactory.getInstance(activity.getApplication())).get(IdiomViewModel.class);
    }

    /**
     * A right answer taps options 0 and 1, which hold 蛇 and 足 in the seeded idiom; a wrong one
     * taps 2 and 3, 龙 and 手.
     */
    private void answer(boolean right) {
        tapCell(R.id.options, right ? 0 : 2);
        tapCell(R.id.options, right ? 1 : 3);
    }

    /**
     * Advances virtual time, then runs the main-looper work that the fired timers posted.
     */
    private void passMinutes(int minutes) {
        scheduler.advanceTimeBy(minutes, TimeUnit.MINUTES);
        Screen.idle();
    }

    @Test
    public void menuItemsShowTheirPages() {
        open();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        String[] items = {"item_task", "item_idioms", "item_mine"};
        // Visits pages 1, 2 and then 0, so each tap moves away from the page currently shown.
        for (int page : new int[]{1, 2, 0}) {
            Screen.tap(navigation, items[page]);
            assertEquals(page, pager.getCurrentItem());
            assertTrue(navigation.getMenu().getItem(page).isChecked());
        }
        // The third page's root is a TextView showing 我的.
        assertEquals("我的", ((TextView) activity.fragments.get(2).getView()).getText().toString());
    }

    @Test
    public void gameStartShowsConfigEnergyMoneyAndIdiom() {
        open();
        // lotteryQuestions 3 matches the 3题 label below, and recoveryFrequency 2 with everyTime 1
        // matches one energy per two minutes in the recovery test.
        assertEquals(3, sp.getInt("lotteryQuestions"));
        assertEquals(2, sp.getInt("recoveryFrequency"));
        assertEquals(1, sp.getInt("everyTime"));
        assertEquals("0.3-5", sp.getString("redPacketWithdrawAmount"));
        assertEquals("10/10", text(R.id.tv_power));
        assertEquals("3题", text(R.id.tv_lianxu));
        // The withdraw tip shows the lower end of the range as written; the money tip formats it
        // to two decimals.
        assertEquals("￥0.3", text(R.id.tv_with_draw));
        assertEquals("￥0.30", text(R.id.tv_get_money));
        // Squares 1 and 3 are blank, so the four cells join to 画添.
        assertEquals("画添", cell(R.id.grid, 0) + cell(R.id.grid, 1) + cell(R.id.grid, 2) + cell(R.id.grid, 3));
        assertEquals("龙", cell(R.id.options, 2));
    }

    @Test
    public void cellsFillTakeBackAndHighlight() {
        open();
        // Selecting square 3 first makes the next option fill that square.
        tapCell(R.id.grid, 3);
        tapCell(R.id.options, 1);
        assertEquals("足", cell(R.id.grid, 3));
        // A used option cell is emptied.
        assertEquals("", cell(R.id.options, 1));

        // Tapping a filled square puts its character back in its option cell and marks that option
        // checked, and only that one.
        tapCell(R.id.grid, 3);
        assertEquals("", cell(R.id.grid, 3));
        assertEquals("足", cell(R.id.options, 1));
        assertTrue(viewModel().OptionList.get(1).checked.get());
        assertFalse(viewModel().OptionList.get(0).checked.get());
    }

    @Test
    public void rightAnswerSpendsEnergyCreditsRewardAndMovesOn() {
        open();
        answer(true);
        // One answer costs one energy: 10 becomes 9.
        assertEquals("9/10", text(R.id.tv_power));
        assertEquals(9, sp.getInt("currentEnergy"));
        assertEquals(1, sp.getInt("totalRightQuestion"));
        assertEquals(1, sp.getInt("continuousRightQuestion"));
        // The label counts what is left before the streak reward: 3 minus 1 gives 2题.
        assertEquals("2题", text(R.id.tv_lianxu));
        // the first idiom is a multiple of gamesuccess_popup_banner (3): the ad shows, a touch outside closes it
        AdvertNativePop ad = Screen.popup(activity, AdvertNativePop.class);
        ad.performClick();
        assertNull(ad.getParent());

        // Captured before 领取 so it can be compared with the amount credited to withDrawMoney.
        String reward = viewModel().tempRedMoney;
        tapPopup(AnswerRightPop.class, "领取");
        assertEquals(Float.parseFloat(reward), Float.parseFloat(sp.getString("withDrawMoney")), 0.001f);
        // Claiming counts the idiom and loads the next one, whose first square is 一.
        assertEquals(1, sp.getInt("idiom_count"));
        assertEquals("一", cell(R.id.grid, 0));
    }

    @Test
    public void wrongAnswerKeepsStreakByVideoOrGivesUp() {
        // With idiom_count at 1 no ad appears, and bottomRightQuestion 1 is the streak that is
        // kept or lost.
        sp.put("bottomRightQuestion", 1);
        sp.put("idiom_count", 1);
        open();
        tapCell(R.id.options, 2);
        tapCell(R.id.options, 3);
        // A wrong answer still costs one energy.
        assertEquals("9/10", text(R.id.tv_power));
        assertNull("1 is no multiple of 3", Screen.popup(activity, AdvertNativePop.class));
        AnswerWrongPop pop = Screen.popup(activity, AnswerWrongPop.class);
        // The popup reports the streak of 1 and the 2 still needed to reach 3.
        assertNotNull(Screen.find(pop, "当前答对1题目\n再答对2题可获得任务奖励"));
        // The revive video closes the popup and leaves the streak untouched.
        tapPopup(AnswerWrongPop.class, "看视频复活");
        assertNull(pop.getParent());
        assertEquals(1, sp.getInt("bottomRightQuestion"));

        // Takes 手 back out of square 3 and puts it in again, so the answer is wrong a second time.
        tapCell(R.id.grid, 3);
        tapCell(R.id.options, 3);
        // Giving up resets the streak to 0, restores the 3题 label and moves on to the next idiom.
        tapPopup(AnswerWrongPop.class, "放弃");
        assertEquals(0, sp.getInt("bottomRightQuestion"));
        assertEquals("3题", text(R.id.tv_lianxu));
        assertEquals(2, sp.getInt("idiom_count"));
    }

    @Test
    public void streakRewardIsClaimedOnce() {
        // Seeded at 2, so one right answer reaches the 3 needed.
        sp.put("bottomRightQuestion", 2);
        open();
        assertEquals("1题", text(R.id.tv_lianxu));
        answer(true);
        // Reaching it sets isGetContinuousMoney and the label drops to 0题.
        assertTrue(sp.getBoolean("isGetContinuousMoney"));
        assertEquals("0题", text(R.id.tv_lianxu));
        tapPopup(AnswerRightPop.class, "领取");
        // On the second idiom the right characters are options 1 and then 0.
        tapCell(R.id.options, 1);
        tapCell(R.id.options, 0);
        // The count stays at 3 while the reward is unclaimed.
        assertEquals("the counter stops", 3, sp.getInt("bottomRightQuestion"));
        tapPopup(AnswerRightPop.class, "领取");

        // tv_get claims the reward: it clears the flag, restores 3题 and shows the streak reward
        // popup.
        Screen.tap(activity.findViewById(R.id.tv_get), "tv_get");
        assertFalse(sp.getBoolean("isGetContinuousMoney"));
        assertEquals("3题", text(R.id.tv_lianxu));
        AnswerRightPop reward = Screen.popup(activity, AnswerRightPop.class);
        assertNotNull(Screen.find(reward, "连续答题奖励"));
        tapPopup(AnswerRightPop.class, "领取");
        // With the flag cleared, a second tap opens nothing.
        Screen.tap(activity.findViewById(R.id.tv_get), "tv_get");
        assertNull(Screen.popup(activity, AnswerRightPop.class));
    }

    @Test
    public void quickPassIsWonByVideoThenCompletesTheIdiom() {
        open();
        // The quick button shows the recharge image while no pass is held.
        assertEquals(R.drawable.ic_recharge_btn, viewModel().isClickable.get());
        // Without a pass, tv_quick opens QuickPop; watching its video adds one to
        // fast_custom_sclearance.
        Screen.tap(activity.findViewById(R.id.tv_quick), "tv_quick");
        tapPopup(QuickPop.class, "看视频");
        assertNull(Screen.popup(activity, QuickPop.class));
        assertEquals(1, sp.getInt("fast_custom_sclearance"));
        assertEquals("快速通关\n1/3", text(R.id.tv_quick));
        assertEquals(R.drawable.btn_yellow, viewModel().isClickable.get());

        // Using the pass fills the blanks with 蛇足, counts a right answer and spends the pass.
        Screen.tap(activity.findViewById(R.id.tv_quick), "tv_quick");
        assertNull("a pass in hand opens no popup", Screen.popup(activity, QuickPop.class));
        assertEquals("蛇足", cell(R.id.grid, 1) + cell(R.id.grid, 3));
        assertEquals(1, sp.getInt("totalRightQuestion"));
        assertEquals(0, sp.getInt("fast_custom_sclearance"));
    }

    @Test
    public void ruleButtonShowsRulesUntilKnown() {
        open();
        Screen.tap(activity.findViewById(R.id.tv_rule), "tv_rule");
        LuckyDrawPop pop = Screen.popup(activity, LuckyDrawPop.class);
        assertTrue(((TextView) pop.findViewById(R.id.tv_content)).getText().toString().startsWith("1、点击将字填上"));
        tapPopup(LuckyDrawPop.class, "知道了");
        assertNull(pop.getParent());
    }

    @Test
    public void noEnergyOpensEnergyPopupWhoseVideoRefills() {
        sp.put("currentEnergy", 0);
        open();
        // At zero energy an option tap fills no square.
        tapCell(R.id.options, 0);
        assertEquals("", cell(R.id.grid, 1));
        // A right answer at zero costs nothing and leaves the energy popup, a LuckyDrawPop, whose
        // video refills the energy to 10.
        answer(true);
        assertEquals("spent nothing at zero energy", "0/10", text(R.id.tv_power));
        tapPopup(LuckyDrawPop.class, "看视频");
        assertEquals("10/10", text(R.id.tv_power));
        assertEquals(10, sp.getInt("currentEnergy"));
    }

    @Test
    public void energyRecoversEveryPeriodUpToTheCap() {
        // Starting from 8, each 2-minute period adds one: 9 after 2 minutes, 10 after 4, and the
        // third period adds nothing beyond the cap.
        sp.put("currentEnergy", 8);
        open();
        passMinutes(2);
        assertEquals("9/10", text(R.id.tv_power));
        passMinutes(2);
        passMinutes(2);
        assertEquals("10/10", text(R.id.tv_power));
        assertEquals(10, sp.getInt("currentEnergy"));

        // After destroy, a period that passes must leave the stored 5 unchanged.
        sp.put("currentEnergy", 5);
        controller.pause().stop().destroy();
        passMinutes(2);
        assertEquals("the timer ends with the page", 5, sp.getInt("currentEnergy"));
    }

    @Test
    public void redPacketsAppearOnePerPeriodAndPay() {
        // Written before open; here it also sets the red-packet period that passMinutes(2) waits
        // out.
        sp.put("recoveryFrequency", 2);
        open();
        passMinutes(2);
        // Glide leaves its target tag on any view it loaded an image into, so the tag marks a
        // shown packet; after one period only the first slot has one.
        assertNotNull(activity.findViewById(R.id.iv_money).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertNull(activity.findViewById(R.id.iv_money2).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // Tapping the packet credits a positive amount to withDrawMoney.
        activity.findViewById(R.id.iv_money).performClick();
        assertTrue(Float.parseFloat(sp.getString("withDrawMoney")) > 0);
    }

    @Test
    public void danmakuScrollsAWithdrawalEveryFiveSeconds() {
        open();
        ViewGroup container = activity.findViewById(R.id.container);
        List<String> lines = new ArrayList<>();
        // Records each line as it is added, because the container drops lines again once they
        // scroll out.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                lines.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Five seconds of virtual time produce exactly one line.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        Screen.idle();
        assertEquals(1, lines.size());
        // The line shows one character followed by ** and one end of the 0.3-5 withdraw range.
        assertTrue(lines.get(0), lines.get(0).matches("恭喜 .\\*\\* 成功提现¥(0\\.3|5)"));
        assertEquals("scrolled out", 0, container.getChildCount());
    }
}
