/*
 * Looks up the main screen's views once from the inflated root, then keeps the top bar in step
 * with MainViewModel. setVariable registers one shared callback on five observable fields.
 * Whichever field changes, the callback rereads all five and rewrites the bar's progress and its
 * three texts. Nothing is drawn at binding time, so the bar first updates on the first change.
 */
package app.game.core.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.guangjiu.fjcy.R;
import com.peltario.cyjdd.viewModel.MainViewModel;

/** activity_main: the pages, their navigation, and a top bar that shows MainViewModel. */
public class ActivityMainBinding {
    public final ViewPager2 viewPager;
    public final BottomNavigationView bottomNavigation;
    public final ProgressBar powerProgress;
    public final TextView tvPower;
    public final TextView tvWithDraw;
    public final TextView tvGetMoney;

    public ActivityMainBinding(View root) {
        viewPager = root.findViewById(R.id.view_pager);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
        powerProgress = root.findViewById(R.id.power_progress);
        tvPower = root.findViewById(R.id.tv_power);
        tvWithDraw = root.findViewById(R.id.tv_with_draw);
        tvGetMoney = root.findViewById(R.id.tv_get_money);
    }

    public void setVariable(int variableId, Object variable) {
        // The variable id is ignored, and the object must be a MainViewModel or the cast throws
        // ClassCastException.
        MainViewModel viewModel = (MainViewModel) variable;
        Observable.OnPropertyChangedCallback show = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The maximum is set before the progress so that a progress above the old maximum
                // isn't clamped by ProgressBar.
                powerProgress.setMax(viewModel.progress.get());
                powerProgress.setProgress(viewModel.currentProgress.get());
                tvPower.setText(viewModel.powerProgressTip.get());
                tvWithDraw.setText(viewModel.withDrawTip.get());
                tvGetMoney.setText(viewModel.getMoneyTip.get());
            }
        };
        for (Observable field : new Observable[]{viewModel.progress, viewModel.currentProgress,
                viewModel.powerProgressTip, viewModel.withDrawTip, viewModel.getMoneyTip}) {
            field.addOnPropertyChangedCallback(show);
        }
    }
}
