/*
 * Shows a three-page screen whose pages are switched only by a bottom navigation bar. initData
 * builds the fragments into the shared fragments list, which MainPagerAdapter reads for both its
 * page count and its pages. It then wires two listeners: a navigation tap moves the ViewPager2 to
 * a fixed index, and each page change checks the menu item at the same index. Because both
 * directions go by index, the menu items must stay in the same order as the fragments are added.
 */
package com.peltario.cyjdd;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.game.core.databinding.ActivityMainBinding;
import app.game.core.fragment.MineFragment;
import app.game.core.fragment.TaskFragment;

import com.google.android.material.navigation.NavigationBarView;
import com.guangjiu.fjcy.R;
import com.peltario.common.base.BaseActivity;
import com.peltario.cyjdd.ui.fragment.IdiomFragment;
import com.peltario.cyjdd.viewModel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three fragment pages in a ViewPager2 that follows the bottom navigation. The page order is
 * fixed by the order of the adds in initData().
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    public static final int startPage = 0;

    /**
     * Filled only in initData. The adapter reads this field directly, so the number of entries
     * here is the page count it reports.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public class MainPagerAdapter extends FragmentStateAdapter {
        public MainPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already in the list rather than building a new one, so position
            // must be below the list size (0 to 2 here).
            return fragments.get(position);
        }
    }

    public MainPagerAdapter pagerAdapter;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());

        Fragment taskFragment = new TaskFragment();
        Bundle taskArgs = new Bundle();
        // Each fragment gets a label under "param1" and its own page index under "param2". The
        // index equals its position in the list (0, 1, 2).
        taskArgs.putString("param1", "任务");
        taskArgs.putInt("param2", 0);
        taskFragment.setArguments(taskArgs);
        fragments.add(taskFragment);

        Fragment answerFragment = new IdiomFragment();
        Bundle answerArgs = new Bundle();
        answerArgs.putString("param1", "答题");
        answerArgs.putInt("param2", 1);
        answerFragment.setArguments(answerArgs);
        fragments.add(answerFragment);

        Fragment mineFragment = new MineFragment();
        Bundle mineArgs = new Bundle();
        mineArgs.putString("param1", "我的");
        mineArgs.putInt("param2", 2);
        mineFragment.setArguments(mineArgs);
        fragments.add(mineFragment);

        // keep the bottom navigation in sync with the selected page
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The page position is used directly as a menu index, so page 1 checks the second
                // menu item. A menu with fewer items than pages would throw here.
                binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });

        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off, so pages change only through the navigation listener below.
        binding.viewPager.setUserInputEnabled(false);
        // A null tint list leaves the menu icons in their own colours.
        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_task:
                        binding.viewPager.setCurrentItem(0);
                        // Returning false tells the bar not to mark the item as selected itself.
                        // The page-change callback above checks it once the pager has moved.
                        return false;
                    case R.id.item_idioms:
                        binding.viewPager.setCurrentItem(1);
                        return false;
                    case R.id.item_mine:
                        binding.viewPager.setCurrentItem(2);
                        return false;
                }
                return false;
            }
        });
    }
}
