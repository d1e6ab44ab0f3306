package com.peltario.cyjdd;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.game.core.databinding.ActivityMainBinding;
import app.game.core.fragment.AnswerFragment;
import app.game.core.fragment.MineFragment;
import app.game.core.fragment.TaskFragment;

import b.n.b.c0;
import b.n.b.m;
import b.p.f_2;

import com.guangjiu.fjcy.R;
import com.peltario.cyjdd.viewModel.MainViewModel;

import f.a.a.b.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three fragment pages in a ViewPager2 that follows the bottom navigation. The page order is
 * fixed by the order of the adds in w().
 */
public class MainActivity extends h_2<ActivityMainBinding, MainViewModel> {

    public static final int startPage = 0;

    public List<m> fragments = new ArrayList<>();

    /**
     * This is an inner class so the page count reads the activity's fragments list. Pages must be
     * added before the adapter is attached.
     */
    public class MainPagerAdapter extends FragmentStateAdapter {
        public MainPagerAdapter(c0 fm, f_2 lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int c() {
            return fragments.size();
        }
    }

    public MainPagerAdapter pagerAdapter;

    @Override
    public int v(Bundle bundle) {
        return R.layout.activity_main;
    }

    @Override
    public int x() {
        return 1;
    }

    @Override
    public void w() {
        pagerAdapter = new MainPagerAdapter(m(), d_4);

        // The add order sets each page's index: task 0, answer 1, mine 2. param2 repeats that
        // index, and the setCurrentItem calls below rely on the same order.
        m taskFragment = new TaskFragment();
        Bundle taskArgs = new Bundle();
        taskArgs.putString("param1", "任务");
        taskArgs.putInt("param2", 0);
        taskFragment.q0(taskArgs);
        fragments.add(taskFragment);

        m answerFragment = new AnswerFragment();
        Bundle answerArgs = new Bundle();
        answerArgs.putString("param1", "答题");
        answerArgs.putInt("param2", 1);
        answerFragment.q0(answerArgs);
        fragments.add(answerFragment);

        m mineFragment = new MineFragment();
        Bundle mineArgs = new Bundle();
        mineArgs.putString("param1", "我的");
        mineArgs.putInt("param2", 2);
        mineFragment.q0(mineArgs);
        fragments.add(mineFragment);

        for (int i = 0; i < fragments.size(); i++) {
            m fragment = fragments.get(i);
        }

        // keep the bottom navigation in sync with the selected page
        p.viewPager.d.a.add(new ViewPager2.e_2() {
            @Override
            public void c(int position) {
                // getItem(position) needs the menu items in page order and at least as many items
                // as pages. Otherwise it throws.
                p.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });

        p.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the bottom navigation.
        p.viewPager.setUserInputEnabled(false);
        // A null tint list keeps the menu icons in their own drawable colors.
        p.bottomNavigation.setItemIconTintList(null);
        p.bottomNavigation.setOnItemSelectedListener(new c.d.a.a.u.e_2.c_2() {
            @Override
            public boolean a(MenuItem item) {
                // Returning false leaves the checked state to the page callback above, so the
                // navigation and the page cannot disagree.
                switch (item.getItemId()) {
                    case R.id.item_task:
                        p.viewPager.setCurrentItem(0);
                        return false;
                    case R.id.item_idioms:
                        p.viewPager.setCurrentItem(1);
                        return false;
                    case R.id.item_mine:
                        p.viewPager.setCurrentItem(2);
                        return false;
                }
                return false;
            }
        });
    }
}
