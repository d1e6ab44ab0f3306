/*
 * Runs one idiom puzzle at a time for the binding and the fragment. initIdiom loads the idioms and
 * restores the played count from preferences; showIdiom then builds the grid and option items and
 * selects the first blank. An option tap only records the option and posts its character.
 * refreshSelectUI then moves that character into the selected blank, and once the grid is full it
 * posts whether the answer is right. Every cell change flows through onCellChanged into cells,
 * which the binding watches to redraw.
 */
package com.peltario.cyjdd.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.guangjiu.fjcy.R;
import com.peltario.common.utils.AppConfigUtils;
import com.peltario.common.utils.KLog;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.bean.IdiomConfig;
import com.peltario.cyjdd.bean.IdiomEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The idiom game: the current idiom on a grid with its blanks, the options under it, and the events
 * that IdiomFragment turns into popups.
 */
public class IdiomViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> gameRuleEvent = new MutableLiveData<>();
    public final MutableLiveData<String> currentOptionStr = new MutableLiveData<>();
    public final MutableLiveData<String> currentItemStr = new MutableLiveData<>();
    public final MutableLiveData<Integer> redPacketEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> getContinuousEvent = new MutableLiveData<>();
    /**
     * Posts the number of passes held at the moment the quick button is tapped.
     */
    public final MutableLiveData<Integer> tempNumEvent = new MutableLiveData<>();
    public final MutableLiveData<IdiomConfig> configEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showAnswerPop = new MutableLiveData<>();
    public final MutableLiveData<String> randomRedMoney = new MutableLiveData<>();
    /**
     * onQuickClick reads the cap from here. It stays null until getIdiomConfig succeeds, so a
     * quick tap with a pass in hand needs that call to have run first.
     */
    public final ObservableField<IdiomConfig> configField = new ObservableField<>();
    public final ObservableField<String> lianxuTip = new ObservableField<>("");
    public final ObservableField<String> quickTip = new ObservableField<>("");
    public final ObservableInt bottomProgress = new ObservableInt();
    public final ObservableInt bottomCurrentProgress = new ObservableInt();
    /** The quick button's drawable: ic_recharge_btn while no pass is in hand. */
    public final ObservableInt isClickable = new ObservableInt(R.drawable.ic_recharge_btn);
    /** Notified whenever a cell of the grid or of the options changes. */
    public final BaseObservable cells = new BaseObservable();
    /**
     * Index i holds the idiom's i-th character, or an empty blank; each item's currentPos equals
     * its index.
     */
    public final List<Item> gridList = new ArrayList<>();
    /**
     * One item per character of the options string, in order. A used option's text stays empty
     * until takeBack returns it.
     */
    public final List<Item> OptionList = new ArrayList<>();
    /** How many idioms were played; the current one is dataNumber modulo their count. */
    public int dataNumber;
    /** The current idiom's reward. */
    public String tempRedMoney;

    private final Random random = new Random();
    private List<IdiomEntity> idioms;
    private IdiomEntity idiom;
    /** The blank that the next option fills, and the option tapped last. */
    private int selected = -1;
    /**
     * Set by onOptionClick and read by refreshSelectUI, so an option must have been tapped before
     * refreshSelectUI runs.
     */
    private int selectedOption = -1;

    /**
     * Shared by the text and the background of every item, so each changed field notifies cells
     * once.
     */
    private final Observable.OnPropertyChangedCallback onCellChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            cells.notifyChange();
        }
    };

    /** A cell of the grid or an option; its text is "" while it is empty. */
    public class Item {
        public final int currentPos;
        /**
         * True only for grid positions the player fills; fixed characters and options are false.
         */
        public final boolean blank;
        public final ObservableField<String> rightEntity = new ObservableField<>();
        public final ObservableInt bgResource = new ObservableInt(R.drawable.shape_red_border);
        public final ObservableBoolean checked = new ObservableBoolean();
        public final ObservableInt isRedMoney = new ObservableInt();
        /** For a filled blank: the option it came from. */
        private int from = -1;

        Item(int currentPos, String text, boolean blank) {
            this.currentPos = currentPos;
            this.blank = blank;
            rightEntity.set(text);
            // Only text and background are watched, so changes to checked or isRedMoney don't
            // cause a redraw.
            rightEntity.addOnPropertyChangedCallback(onCellChanged);
            bgResource.addOnPropertyChangedCallback(onCellChanged);
        }
    }

    public IdiomViewModel(Application application) {
        super(application);
        // The quick button's drawable follows the stored pass count but is refreshed only when the
        // tip text changes, so every update to the passes must also set quickTip.
        quickTip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean inHand = SPUtils.getInstance().getInt("fast_custom_sclearance", 0) > 0;
                isClickable.set(inHand ? R.drawable.btn_yellow : R.drawable.ic_recharge_btn);
            }
        });
    }

    /** Plays the handed-in idioms, or else those of assets/idioms.json. */
    public void initIdiom(ArrayList<IdiomEntity> list) {
        idioms = list;
        if (list == null || list.isEmpty()) {
            idioms = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(AppConfigUtils.readAsset("idioms.json"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    idioms.add(new IdiomEntity(item.getString("idiom"), item.getString("question"), item.getString("options")));
                }
            } catch (IOException | JSONException e) {
                KLog.e(e);
            }
        }
        // Resumes where the player left off. For example, with 3 idioms and a stored count of 7,
        // idiom 7 % 3 = 1 is shown.
        dataNumber = SPUtils.getInstance().getInt("idiom_count", 0);
        showIdiom();
    }

    /** Reads the config, keeps the values that other screens read, and hands it on. */
    public void getIdiomConfig() {
        IdiomConfig config = AppConfigUtils.getAppConfigTextBean();
        // Without a readable config, the stored values, the progress maximum and the pass tip all
        // stay unchanged.
        if (config == null) {
            return;
        }
        SPUtils sp = SPUtils.getInstance();
        sp.put("lotteryQuestions", config.getLotteryQuestions());
        sp.put("recoveryFrequency", config.getRecoveryFrequency());
        sp.put("everyTime", config.getEveryTime());
        sp.put("redPacketWithdrawAmount", config.getRedPacketWithdrawAmount());
        configField.set(config);
        bottomProgress.set(config.getLotteryQuestions());
        // For example, 2 stored passes with a cap of 5 give 2/5 as the tip's second line.
        quickTip.set("快速通关\n" + sp.getInt("fast_custom_sclearance", 0) + "/" + config.getFastCustomsClearance());
        configEvent.setValue(config);
    }

    public void goToNextTime() {
        dataNumber++;
        SPUtils.getInstance().put("idiom_count", dataNumber);
        showIdiom();
    }

    public float getRandomFloatMoney() {
        // nextInt(50) gives 0 to 49, so the reward ranges from 0.01 to 0.50.
        return (1 + random.nextInt(50)) / 100f;
    }

    /** A grid tap: a filled blank gives its character back, a blank is selected. */
    public void onGridClick(int pos) {
        Item cell = gridList.get(pos);
        String text = cell.rightEntity.get();
        if (cell.blank) {
            // A filled blank is first emptied, which returns its character to the option it came
            // from; then the blank is selected.
            takeBack(cell);
            select(pos);
        }
        // Posts the text read before takeBack, so a filled blank still reports the character it
        // held.
        currentItemStr.setValue(text);
    }

    /** An option tap: its character, or "0" when no energy is left. */
    public void onOptionClick(int pos) {
        String text = OptionList.get(pos).rightEntity.get();
        // An empty option has already been used, so the tap is ignored and selectedOption keeps
        // its old value.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        selectedOption = pos;
        // Only an explicitly stored 0 blocks the tap. An unset key reads as -1, so the character
        // is posted.
        currentOptionStr.setValue(SPUtils.getInstance().getInt("currentEnergy") == 0 ? "0" : text);
    }

    /** Puts the tapped option into the selected blank; a full grid is checked. */
    public void refreshSelectUI() {
        // With no blank selected, for example after the grid has filled, the tap changes nothing.
        if (selected < 0) {
            return;
        }
        Item cell = gridList.get(selected);
        Item option = OptionList.get(selectedOption);
        takeBack(cell);
        cell.rightEntity.set(option.rightEntity.get());
        // Remembered so that takeBack can return this character to the same option slot.
        cell.from = selectedOption;
        option.rightEntity.set("");
        // Moves the selection to the leftmost empty blank, or to -1 when none remains, which
        // starts the answer check below.
        select(nextBlank());
        if (selected < 0) {
            StringBuilder answer = new StringBuilder();
            for (Item item : gridList) {
                answer.append(item.rightEntity.get());
            }
            // Posts true only when the grid spells the idiom exactly, with every blank holding its
            // own character.
            showAnswerPop.setValue(answer.toString().equals(idiom.idiom));
        }
    }

    /** A pass in hand completes the idiom as a right answer; without one the quick popup opens. */
    public void onQuickClick() {
        int passes = SPUtils.getInstance().getInt("fast_custom_sclearance", 0);
        tempNumEvent.setValue(passes);
        if (passes > 0) {
            SPUtils.getInstance().put("fast_custom_sclearance", passes - 1);
            // Setting quickTip also makes its callback recolor the quick button for the new count;
            // 3 passes become 2.
            quickTip.set("快速通关\n" + (passes - 1) + "/" + configField.get().getFastCustomsClearance());
            for (Item cell : gridList) {
                // Any option placed in a blank is returned first, so the options list ends up
                // complete again.
                takeBack(cell);
                cell.rightEntity.set(idiom.idiom.substring(cell.currentPos, cell.currentPos + 1));
            }
            // Clears the selection, so refreshSelectUI ignores further option taps until the next
            // idiom is shown.
            select(-1);
            showAnswerPop.setValue(true);
        }
    }

    private void showIdiom() {
        idiom = idioms.get(dataNumber % idioms.size());
        gridList.clear();
        OptionList.clear();
        for (int i = 0; i < idiom.idiom.length(); i++) {
            boolean blank = idiom.question.charAt(i) == '_';
            gridList.add(new Item(i, blank ? "" : idiom.idiom.substring(i, i + 1), blank));
        }
        for (int i = 0; i < idiom.options.length(); i++) {
            OptionList.add(new Item(i, idiom.options.substring(i, i + 1), false));
        }
        // A new reward is drawn each time an idiom is shown, including the resumed one after a
        // restart.
        tempRedMoney = String.valueOf(getRandomFloatMoney());
        randomRedMoney.setValue(tempRedMoney);
        select(nextBlank());
        // Forces one redraw even when no item field changed, such as for an idiom without blanks.
        cells.notifyChange();
    }

    private void takeBack(Item cell) {
        if (cell.from >= 0) {
            OptionList.get(cell.from).rightEntity.set(cell.rightEntity.get());
            cell.rightEntity.set("");
            cell.from = -1;
        }
    }

    private int nextBlank() {
        for (Item cell : gridList) {
            if (cell.blank && TextUtils.isEmpty(cell.rightEntity.get())) {
                return cell.currentPos;
            }
        }
        return -1;
    }

    private void select(int pos) {
        selected = pos;
        for (Item cell : gridList) {
            cell.bgResource.set(cell.currentPos == pos ? R.drawable.shape_red_select_border : R.drawable.shape_red_border);
        }
    }
}
