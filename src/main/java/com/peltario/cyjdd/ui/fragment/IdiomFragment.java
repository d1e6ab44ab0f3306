/*
 * Runs the idiom quiz screen. It passes the argument list to the view model and watches view-model
 * events for option and grid taps, answer results, config loads, reward videos and quick-pass
 * requests, and turns them into popups, SPUtils counters and fields on the activity's view model.
 * Energy, correct-answer counters and the bottom streak bar are kept under SPUtils keys and
 * mirrored into observable fields. Each config event, requested on every resume, refreshes energy,
 * the withdrawal tips and the streak bar, and the first one after initData starts the danmaku
 * timer. Three Rx subscriptions are held in fields and disposed in onDestroy.
 */
package com.peltario.cyjdd.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.guangjiu.fjcy.R;
import com.lxj.xpopup.XPopup;
import com.peltario.ad.advert.RewardVideoAdWrap;
import com.peltario.ad.utils.AdvertUtils;
import com.peltario.common.base.BaseFragment;
import com.peltario.common.utils.AppConfigUtils;
import com.peltario.common.utils.KLog;
import com.peltario.common.utils.MathUtils;
import com.peltario.common.utils.ReporterUtils;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.MainActivity;
import com.peltario.cyjdd.app.AppViewModelFactory;
import com.peltario.cyjdd.bean.IdiomConfig;
import com.peltario.cyjdd.bean.IdiomEntity;
import com.peltario.cyjdd.databinding.FragmentIdiomBinding;
import com.peltario.cyjdd.ui.dialog.AdvertNativePop;
import com.peltario.cyjdd.ui.dialog.AnswerRightPop;
import com.peltario.cyjdd.ui.dialog.AnswerWrongPop;
import com.peltario.cyjdd.ui.dialog.LuckyDrawPop;
import com.peltario.cyjdd.ui.dialog.QuickPop;
import com.peltario.cyjdd.utils.CreatName;
import com.peltario.cyjdd.utils.PopManager;
import com.peltario.cyjdd.utils.RechargeMoneyUtils;
import com.peltario.cyjdd.utils.SoundPoolUtils;
import com.peltario.cyjdd.viewModel.IdiomViewModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.littlefogcat.danmakulib.danmaku.Danmaku;
import top.littlefogcat.danmakulib.danmaku.DanmakuManager;

public class IdiomFragment extends BaseFragment<FragmentIdiomBinding, IdiomViewModel> {
    /**
     * Periodic danmaku subscription created in sendDanMu; disposed by its own error handler or in
     * onDestroy.
     */
    private Disposable disposable;
    /**
     * Handle for the staggered icon-loading stream, captured in onSubscribe inside initGif.
     */
    private Disposable gifDisposable;
    /**
     * Energy recovery timer; setTopLeftEnergy also uses it as its "already started" flag, so it
     * stays non-null after the first start.
     */
    private Disposable energyDisposable;
    /**
     * Danmaku singleton, configured and bound to the layout container in initDanMu; sendDanMu
     * sends through it.
     */
    private DanmakuManager dm;
    private Danmaku danmaku;
    /**
     * Host activity, taken in initParam; its initViewModel() result holds the energy and money
     * fields this fragment updates.
     */
    private MainActivity mainActivity;
    private int times;

    /**
     * Idioms for this screen; replaced by the "list" argument when arguments exist, then handed to
     * viewModel.initIdiom.
     */
    private ArrayList<IdiomEntity> mList = new ArrayList<>();
    /**
     * The four money icons, in the order that initGif loads them.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * True from initData until the first config event, so sendDanMu starts one timer per initData
     * call.
     */
    private boolean danmaTag = false;
    private int endTag;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_idiom;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public IdiomViewModel initViewModel() {
        // The view model is scoped to this fragment, and the factory is built from the activity's
        // Application.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(IdiomViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        // The cast fails with ClassCastException if another activity hosts this fragment.
        mainActivity = (MainActivity) getActivity();
        if (getArguments() != null) {
            mList = getArguments().getParcelableArrayList("list");
        }
    }

    @Override
    public void initData() {
        // Set before any config event can arrive, so the first config result starts the danmaku.
        danmaTag = true;
        viewModel.initIdiom(mList);
        HashMap<String, Object> properties = new HashMap<>();
        HashMap<String, Object> commonProperties = new HashMap<>();
        ReporterUtils.reportAction(getActivity(), "EnterHomePage", properties, commonProperties);
        // A fresh list on each initData keeps the icons from being added twice; the add order
        // below sets the order in which icons appear.
        imageViews = new ArrayList<>();
        imageViews.add(binding.ivMoney);
        imageViews.add(binding.ivMoney2);
        imageViews.add(binding.ivMoney3);
        imageViews.add(binding.ivMoney4);
        // initGif builds its stream from imageViews, so it must run after the four icons are
        // added.
        initGif();
        initDanMu();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e();
        // The result comes back through configEvent (observed in refreshApi), so energy and money
        // tips are recomputed each time the screen returns.
        viewModel.getIdiomConfig();

    }

    private void showRulePop() {
        // Rules popup with no reward video; its only button just dismisses it.
        LuckyDrawPop pop = new LuckyDrawPop.Builder(getActivity())
                .setContent("1、点击将字填上，点击填上的字\n可以将它取下来哦～\n2、点击其他空白格子可以切换选\n择的空白格子～\n3、填满正确的字可以完成成语～\n4、完成所有成语即可过关！")
                .setIsShowRewardVideo(false)
                .setBtnText("知道了")
                .create();
        pop.setSureClickListener(new LuckyDrawPop.OnSureClickListener() {
            @Override
            public void onSure(LuckyDrawPop pop) {
                pop.dismiss();

            }
        });
        // Touching outside is disabled, so only the button closes the popup.
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show();

    }

    @Override
    public void initViewObservable() {
        // The emitted value is ignored; any emission shows the rules.
        viewModel.gameRuleEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bean) {
                showRulePop();
            }
        });
        this.viewModel.currentOptionStr.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                KLog.e("底部点击了：【" + s + "】");
                // Taps are ignored until the view model has filled OptionList.
                if (viewModel.OptionList.size() < 1) {
                    KLog.e("currentOptionStr:::::size() < 1");
                    return;
                }
                // The option string "0" asks for energy and opens the ad popup through PopManager
                // with the activity's view model; any other option updates the selection.
                if (s.equals("0")) {
                    PopManager.addPowerPop(mainActivity.initViewModel(), getActivity(), "获取体力", "看完视频即可获取体力哦");

                } else {
                    viewModel.refreshSelectUI();
                }
            }
        });
        this.viewModel.currentItemStr.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                KLog.e("item点击了：【" + s + "】");
                if (viewModel.OptionList.size() < 1) {
                    KLog.e("currentItemStr:::::size() < 1");
                    return;
                }
                // Highlights the grid cell whose answer matches the tapped item.
                resetGridUi(s);
            }
        });
        // These two register more observers; they sit here so every observer is attached in one
        // setup pass.
        questionResult();
        refreshApi();
        this.viewModel.redPacketEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Plays the "bubble_video" reward with amount 4; money is credited only when the
                // callback reports verify true and the same amount 4.
                AdvertUtils.showRewardVideo("bubble_video", 4, new RewardVideoAdWrap.CallBack() {
                    @Override
                    public void onRewardOk(boolean verify, int amount) {
                        if (verify && amount == 4) {
                            // Credits a random floating red-packet amount and reports it under the
                            // "悬浮红包" source.
                            setTopWithDrawMoney(viewModel.getRandomFloatMoney(), "悬浮红包");

                        }
                    }
                });
            }
        });
        dealQuickEvent();
        viewModel.getContinuousEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The streak reward can be claimed only while isGetContinuousMoney is set;
                // claiming clears the flag and the bottom counter.
                if (SPUtils.getInstance().getBoolean("isGetContinuousMoney")) {
                    SPUtils.getInstance().put("isGetContinuousMoney", false);
                    SPUtils.getInstance().put("bottomRightQuestion", 0);
                    binding.tvGet.setBackgroundResource(R.drawable.ic_money_get);
                    //连续答题N题赢取奖励
                    viewModel.lianxuTip.set(String.valueOf(viewModel.bottomProgress.get()) + "题");
                    viewModel.bottomCurrentProgress.set(0);
                    //弹出奖励弹框
                    showRightPop(-1);
                }
            }
        });
    }

    private void dealQuickEvent() {
        viewModel.tempNumEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer temp) {
                // isClickable stores a drawable resource id as a state; the quick-pass popup opens
                // only while it holds ic_recharge_btn.
                if (viewModel.isClickable.get() == R.drawable.ic_recharge_btn) {
                    addQuickPop("快速通关", "看完视频可获取通关次数");

                }
            }
        });

    }

    private void refreshApi() {
        viewModel.configEvent.observe(this, new Observer<IdiomConfig>() {
            @Override
            public void onChanged(@Nullable IdiomConfig bean) {
                // The button state is refreshed on every config event, even when the bean is null.
                dealButtonStatus();
                if (danmaTag) {
                    danmaTag = false;
                    sendDanMu();
                }
                if (bean != null) {
                    // Reads the saved streak count, 0 if absent, so the bar survives restarts.
                    int bottomRightQuestion = SPUtils.getInstance().getInt("bottomRightQuestion", 0);

                    //底部进度条
                    refreshBottomProgressUI(bottomRightQuestion);

                    //弹出新人红包提示弹窗
                    if (!SPUtils.getInstance().getBoolean("firstUser")) {
                        KLog.e("NewUserPop====AppConfig.firstUser===>>>" + SPUtils.getInstance().getBoolean("firstUser"));
                        mainActivity.initViewModel().isNewUser.setValue(bean.getNewUserShareRedPacket());
                    }
                    //设置体力
                    setTopLeftEnergy(bean);
                    //设置右上角红包值及去赚钱文字的状态
                    setTopRightTip(bean);
                }


            }
        });
    }

    private void questionResult() {
        // Fires once per answered question, and isAnswerRight is unboxed, so it must not be null.
        viewModel.showAnswerPop.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isAnswerRight) {
                setTopRightTip(viewModel.configField.get());
                int totalUseEnergy = SPUtils.getInstance().getInt("totalUseEnergy");
                totalUseEnergy += 1;
                // A sum of 0 is stored as 1, so a read value of -1 becomes 1 instead of 0.
                SPUtils.getInstance().put("totalUseEnergy", totalUseEnergy == 0 ? 1 : totalUseEnergy);
                int progress = mainActivity.initViewModel().progress.get();
                int currentProgress = mainActivity.initViewModel().currentProgress.get();

                int totalRightQuestion = SPUtils.getInstance().getInt("totalRightQuestion", 0);
                int continuousRightQuestion = SPUtils.getInstance().getInt("continuousRightQuestion", 0);
                int bottomRightQuestion = SPUtils.getInstance().getInt("bottomRightQuestion", 0);

                // Energy is spent only while it is above 0; at 0 the whole handler does nothing:
                // no popup, no counters and no ad.
                if (currentProgress > 0) {
                    // E.g. energy 5 of 10 becomes 4, and the tip reads "4/10".
                    int currentEnergy = currentProgress - 1;
                    SPUtils.getInstance().put("currentEnergy", currentEnergy);
                    mainActivity.initViewModel().currentProgress.set(currentEnergy);
                    mainActivity.initViewModel().powerProgressTip.set(currentEnergy + "/" + progress);


                    // A right answer raises the total and the continuous counts, then shows the
                    // reward popup with the new total.
                    if (isAnswerRight) {
                        totalRightQuestion++;
                        SPUtils.getInstance().put("totalRightQuestion", totalRightQuestion);
                        showRightPop(totalRightQuestion);

                        continuousRightQuestion++;
                        SPUtils.getInstance().put("continuousRightQuestion", continuousRightQuestion);
                        // The bottom counter stops growing while a streak reward is waiting to be
                        // claimed, so the bar holds at its target.
                        if (!SPUtils.getInstance().getBoolean("isGetContinuousMoney")) {
                            bottomRightQuestion++;
                            SPUtils.getInstance().put("bottomRightQuestion", bottomRightQuestion);

                        }
                        // Reaching the target inside refreshBottomProgressUI sets the
                        // pending-reward flag.
                        refreshBottomProgressUI(bottomRightQuestion);//底部进度条

                    } else {
                        SoundPoolUtils.play(getActivity(),R.raw.code_error,0);
                        int lotteryQuestions = SPUtils.getInstance().getInt("lotteryQuestions");
                        // lianxuTip holds the remaining count plus "题"; stripping the suffix and
                        // subtracting from the target gives the number already answered, e.g.
                        // target 10 and "7题" give 3.
                        int lianxu = Integer.parseInt(viewModel.lianxuTip.get().replace("题", ""));
                        String count = String.valueOf(lotteryQuestions - lianxu);
                        String msg = "当前答对" + count + "题目\n再答对" + viewModel.lianxuTip.get() + "可获得任务奖励";
                        AnswerWrongPop pop = new AnswerWrongPop(getActivity(), msg);
                        pop.setSureClickListener(new AnswerWrongPop.OnSureClickListener() {
                            @Override
                            public void onSure(AnswerWrongPop wrongPop, int type) {
                                // Type 1 gives up: the streak counters and the bar are reset and
                                // play moves on. Any other type plays "reborn_video" and dismisses
                                // only if the video verifies, which keeps the streak.
                                if (type == 1) {
                                    SPUtils.getInstance().put("continuousRightQuestion", 0);
                                    SPUtils.getInstance().put("bottomRightQuestion", 0);
                                    refreshBottomProgressUI(0);
                                    wrongPop.dismiss();
                                    viewModel.goToNextTime();
                                } else {
                                    AdvertUtils.showRewardVideo("reborn_video", 0, new RewardVideoAdWrap.CallBack() {
                                        @Override
                                        public void onRewardOk(boolean verify, int amount) {
                                            if (verify) {
                                                wrongPop.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        new XPopup.Builder(getActivity())
                                .dismissOnTouchOutside(false)
                                .asCustom(pop)
                                .show();
                    }
                    //游戏过关界面广告
                    if (AppConfigUtils.getAppConfigTextBean() != null && AppConfigUtils.getAppConfigTextBean().getGamesuccess_popup_banner() != 0 && viewModel.dataNumber % AppConfigUtils.getAppConfigTextBean().getGamesuccess_popup_banner() == 0) {
                        SPUtils.getInstance().put("nextTimes", 0);
                        new XPopup.Builder(getActivity())
                                .dismissOnTouchOutside(true)
                                .asCustom(new AdvertNativePop(getActivity(), "gamesuccess_popup_banner"))
                                .show();
                    }
                }

            }
        });
    }

    private void resetGridUi(String s) {
        // The option at the stored "tempRedMoney" position loses its red-money mark. Each option
        // whose rightEntity equals s is selected and every other option is cleared, so duplicate
        // answers all light up.
        for (int i = 0; i < viewModel.OptionList.size(); i++) {
            if (viewModel.OptionList.get(i).currentPos == SPUtils.getInstance().getInt("tempRedMoney")) {
                viewModel.OptionList.get(i).isRedMoney.set(0);
            }
            if (viewModel.OptionList.get(i).rightEntity.get().equals(s)) {
                viewModel.OptionList.get(i).bgResource.set(R.drawable.shape_red_select_border);
                viewModel.OptionList.get(i).checked.set(true);
            } else {
                viewModel.OptionList.get(i).bgResource.set(R.drawable.shape_red_border);
                viewModel.OptionList.get(i).checked.set(false);
            }
        }
    }


    private void addQuickPop(String title, String content) {

        // Each confirm raises fast_custom_sclearance up to the config limit, e.g. limit 3 and
        // stored 1 give 2 and "2/3". At the limit the counter stays and the tip shows "3/3".
        QuickPop pop = new QuickPop(getActivity(), title, content);
        pop.setSureClickListener(new QuickPop.OnSureClickListener() {
            @Override
            public void onSure(QuickPop pop) {
                endTag = 0;
                int temp = SPUtils.getInstance().getInt("fast_custom_sclearance", 0);
                int limit = viewModel.configField.get().getFastCustomsClearance();
                if (temp < limit) {
                    temp++;
                    SPUtils.getInstance().put("fast_custom_sclearance", temp);
                    viewModel.quickTip.set("快速通关\n" + temp + "/" + limit);
                } else {
                    viewModel.quickTip.set("快速通关\n" + limit + "/" + limit);
                }
                pop.dismiss();

            }
        });

        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show();
    }

    /**
     * A yellow button marks an unclaimed streak reward; otherwise the normal get icon is shown.
     */
    private void dealButtonStatus() {
        if (SPUtils.getInstance().getBoolean("isGetContinuousMoney")) {
            binding.tvGet.setBackgroundResource(R.drawable.btn_yellow);
        } else {
            binding.tvGet.setBackgroundResource(R.drawable.ic_money_get);
        }

    }


    private void showRightPop(int count) {
        SoundPoolUtils.play(getActivity(),R.raw.three_point,0);
        KLog.e(viewModel.randomRedMoney.getValue());
        // Passes the view model's tempRedMoney and the count: a question total, or -1 for the
        // streak reward.
        AnswerRightPop pop = new AnswerRightPop(getActivity(), 1, viewModel.tempRedMoney, count);
        pop.setSureClickListener(new AnswerRightPop.OnSureClickListener() {
            @Override
            public void onSure(String money) {
                SoundPoolUtils.play(getActivity(),R.raw.game_coin,0);
                // The popup returns the amount as text; it is credited, the remaining-to-withdraw
                // tip is recomputed, and the next question loads.
                setTopWithDrawMoney(Float.parseFloat(money), "答题");
                setTopRightTip(viewModel.configField.get());
                viewModel.goToNextTime();
            }
        });
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show();
    }


    /**
     * Maps the streak count onto the bar against lotteryQuestions. 0 resets it; below the target
     * it shows the remaining count, e.g. target 10 and 7 give "3题" and progress 7; equal to the
     * target sets the pending flag; above the target nothing changes.
     */
    private void refreshBottomProgressUI(int bottomRightQuestion) {
        int lotteryQuestions = SPUtils.getInstance().getInt("lotteryQuestions");

        if (bottomRightQuestion == 0) {
            viewModel.bottomProgress.set(lotteryQuestions);
            viewModel.bottomCurrentProgress.set(0);
            viewModel.lianxuTip.set(lotteryQuestions + "题");
            binding.tvGet.setBackgroundResource(R.drawable.ic_money_get);
        } else {
            if (bottomRightQuestion < lotteryQuestions) {
                int count = lotteryQuestions - bottomRightQuestion;
                viewModel.lianxuTip.set(count + "题");
                viewModel.bottomCurrentProgress.set(bottomRightQuestion);
            } else if (bottomRightQuestion == lotteryQuestions) {
                binding.tvGet.setBackgroundResource(R.drawable.btn_yellow);
                SPUtils.getInstance().put("isGetContinuousMoney", true);
                viewModel.lianxuTip.set("0题");
                viewModel.bottomCurrentProgress.set(lotteryQuestions);

            }
        }
    }

    /**
     * Reports the amount with its source, adds it through RechargeMoneyUtils, then publishes the
     * new running total as text to the activity.
     */
    private void setTopWithDrawMoney(float money, String from) {
        ReporterUtils.reporter(getActivity(), String.valueOf(money), from);
        RechargeMoneyUtils.setWithDrawMoney(money, getActivity(), from);
        mainActivity.initViewModel().topWithDrawEvent.setValue(String.valueOf(RechargeMoneyUtils.getCurrentFloatMoney()));
    }

    private void setTopLeftEnergy(IdiomConfig bean) {
        // Maximum energy always comes from the config.
        mainActivity.initViewModel().progress.set(bean.getEnergy());

        int temp = SPUtils.getInstance().getInt("currentEnergy");
        // A stored -1 counts as no value saved yet, so the player starts with full energy and that
        // value is saved.
        if (temp == -1) {
            temp = bean.getEnergy();
            SPUtils.getInstance().put("currentEnergy", bean.getEnergy());
            mainActivity.initViewModel().currentProgress.set(bean.getEnergy());
        } else {
            mainActivity.initViewModel().currentProgress.set(temp);
        }
        mainActivity.initViewModel().powerProgressTip.set(temp + "/" + bean.getEnergy());
        // The recovery timer is created once per fragment instance. Without the null check, every
        // config event would start another interval and add energy several times per period. The
        // period is read from recoveryFrequency only at creation; with none set or 0 no timer runs.
        int frequency = SPUtils.getInstance().getInt("recoveryFrequency", 0);
        if (energyDisposable == null && frequency > 0) {//基于倒计时来做累加，每recoveryFrequency分钟恢复一次
            energyDisposable = Flowable.interval(frequency, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (energyDisposable != null && !energyDisposable.isDisposed()) {
                                energyDisposable.dispose();
                            }
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public void accept(Long temp) throws Exception {
                                       refreshPower();
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (energyDisposable != null && !energyDisposable.isDisposed()) {
                                        energyDisposable.dispose();
                                    }
                                }
                            });
        }
    }

    /**
     * Adds "everyTime" to the saved energy on each recovery tick. Below the config limit the gain
     * also goes into totalGetEnergy; otherwise energy is clamped to the limit and nothing is added
     * to the total. E.g. limit 10, energy 8 and step 1 give 9; from 9 the sum reaches 10, so it is
     * set to 10 without counting.
     */
    private void refreshPower() {
        int currentEnergy = SPUtils.getInstance().getInt("currentEnergy");
        //最大体力值
        int limit = viewModel.configField.get().getEnergy();
        //累积获得体力
        int totalGetEnergy = SPUtils.getInstance().getInt("totalGetEnergy", 0);
        int energy = currentEnergy + SPUtils.getInstance().getInt("everyTime");
        if (energy < limit) {
            totalGetEnergy += SPUtils.getInstance().getInt("everyTime");
            SPUtils.getInstance().put("totalGetEnergy", totalGetEnergy);
            setEnergyProgress(energy);//恢复体力
        } else {
            setEnergyProgress(limit);//满体力
        }
    }

    /**
     * Updates the bar and the "current/max" tip, and saves the value so a restart resumes from it.
     */
    private void setEnergyProgress(int temp) {
        mainActivity.initViewModel().currentProgress.set(temp);
        mainActivity.initViewModel().powerProgressTip.set(temp + "/" + String.valueOf(mainActivity.initViewModel().progress.get()));
        SPUtils.getInstance().put("currentEnergy", temp);

    }

    private void setTopRightTip(IdiomConfig bean) {
        // redPacketWithdrawAmount is a "-"-separated list; without it the tips are left as they
        // are.
        if (bean == null || TextUtils.isEmpty(bean.getRedPacketWithdrawAmount()))
            return;
        String moneyOfWithDraw = bean.getRedPacketWithdrawAmount();
        String[] strMoney = moneyOfWithDraw.split("-");
        // The first element is the withdrawal threshold, e.g. "30-50" gives ￥30, and the second
        // tip is 30 minus the current money, rounded to 2 places by MathUtils.moneyMinus.
        SPUtils.getInstance().put("defaultWithDrawMoney", strMoney[0]);
        mainActivity.initViewModel().withDrawTip.set("￥" + strMoney[0]);
        mainActivity.initViewModel().getMoneyTip.set("￥" + MathUtils.moneyMinus(Float.parseFloat(strMoney[0]), RechargeMoneyUtils.getCurrentFloatMoney(), 2));
    }

    private void initDanMu() {
        // 获取DanmakuManager的单例
        dm = DanmakuManager.getInstance();
        // 配置弹幕显示内容：颜色，速度，大小等。
        DanmakuManager.Config config = dm.getConfig();
        // Each danmaku takes 5000 ms to scroll across, on up to 12 lines; beyond 120 messages the
        // oldest are dropped.
        config.setDurationScroll(5000);
        config.setMaxScrollLine(12);
        // 绑定container
        dm.init(getActivity(), binding.container);

        // 设置弹幕最大数量，超过这个数值后旧的弹幕就移除。
        dm.setMaxDanmakuSize(120);

    }

    /**
     * With no recovery frequency all four icons load at once. Otherwise zip pairs each icon with
     * one tick of intervalRange(0, 4, min, min), so icons appear one every min minutes, e.g. min 2
     * gives 2, 4, 6 and 8 minutes, then the stream completes.
     */
    private void initGif() {
        Observable<ImageView> imageObservable = Observable.fromIterable(imageViews);
        int min = SPUtils.getInstance().getInt("recoveryFrequency", 0);
        if (min == 0) {
            for (ImageView imageView : imageViews) {
                loadRedMoney(imageView);
            }
            return;
        }
        Observable.zip(imageObservable, Observable.intervalRange(0, 4, min, min, TimeUnit.MINUTES), new BiFunction<ImageView, Long, ImageView>() {
            @Override
            public ImageView apply(ImageView imageView, Long aLong) throws Exception {
                // The tick value only paces the stream; the icon passes through unchanged.
                KLog.e(aLong);
                return imageView;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ImageView>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        gifDisposable = d;
                    }

                    @Override
                    public void onNext(ImageView imageView) {
                        loadRedMoney(imageView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (gifDisposable != null && !gifDisposable.isDisposed()) {
                            gifDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        KLog.e("倒计时完毕事件处理：：onComplete");
                        if (gifDisposable != null && !gifDisposable.isDisposed()) {
                            gifDisposable.dispose();
                        }

                    }
                });
    }

    private void loadRedMoney(ImageView iv_money) {
        // Skips loading once the fragment is detached or the view is gone, since Glide.with needs
        // a live activity.
        if (getActivity() == null || iv_money == null || iv_money.getContext() == null)
            return;
        Glide.with(getActivity())
                .asGif()
                .load(R.drawable.red_money)
                .into(iv_money);
    }

    private void sendDanMu() {
        // The amounts come from the saved "redPacketWithdrawAmount" list split on "-"; each tick,
        // starting 5 s in and repeating every 5 s, picks a random entry and a generated name.
        String[] strMoneys = SPUtils.getInstance().getString("redPacketWithdrawAmount").split("-");

        // 每5秒发送一条弹幕
        disposable = Flowable.interval(5, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long temp) throws Exception {
                                   // Math.random() is below 1, so the index stays in 0 to length -
                                   // 1.
                                   int number = (int) (Math.random() * strMoneys.length);
                                   danmaku = new Danmaku("恭喜 " + CreatName.getName() + " 成功提现¥" + strMoneys[number], 36, Danmaku.Mode.scroll, "#C91C16");
                                   dm.send(danmaku);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the danmaku, icon and energy timers so they do not fire into a destroyed view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (energyDisposable != null && !energyDisposable.isDisposed()) {
            energyDisposable.dispose();
        }
        if (gifDisposable != null && !gifDisposable.isDisposed()) {
            gifDisposable.dispose();
        }
    }



}
