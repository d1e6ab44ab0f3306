package com.peltario.cyjdd;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import app.game.core.databinding.ActivityMainWebBinding;

import c.g.a.d_2;

import com.guangjiu.fjcy.R;
import com.lxj.xpopup.core.BasePopupView;
import com.peltario.cyjdd.dialog.SettingPop;
import com.peltario.cyjdd.viewModel.MainViewModel;

import f.a.a.b.h_2;

/**
 * The bottom navigation swaps a web page into webContainer. There is no pager here, and each
 * selection loads a page.
 */
public class MainWebActivity extends h_2<ActivityMainWebBinding, MainViewModel> {
    @Override
    public int x() {
        return 1;
    }

    @Override
    public int v(Bundle bundle) {
        return R.layout.activity_main_web;
    }

    @Override
    public void w() {
        p.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.h.b.d.c_2 popupInfo = new c.h.b.d.c_2();
                popupInfo.a = Boolean.FALSE;
                BasePopupView settingPop = new SettingPop(MainWebActivity.this);
                settingPop.b_4 = popupInfo;
                settingPop.v();
            }
        });

        p.bottomNavigation.setItemIconTintList(null);
        p.bottomNavigation.setOnItemSelectedListener(new c.d.a.a.u.e_2.c_2() {
            @Override
            public boolean a(MenuItem item) {
                switch (item.getItemId()) {
                    // A new web handler is built into the same container on every selection. The
                    // item is checked by hand because the listener returns false.
                    case R.id.item_idioms:
                        item.setChecked(true);
                        // -1 is MATCH_PARENT, so the page fills the container in both directions.
                        d_2.e_2 handler = d_2.a(MainWebActivity.this)
                                .a(p.webContainer, new LinearLayout.LayoutParams(-1, -1))
                                .a().a();
                        handler.b();
                        handler.a("http://www.games.example/public/activities/idiomGameEasy/index.html");
                        return false;
                    case R.id.item_answer:
                        item.setChecked(true);
                        d_2.e_2 handler1 = d_2.a(MainWebActivity.this)
                                .a(p.webContainer, new LinearLayout.LayoutParams(-1, -1))
                                .a().a();
                        handler1.b();
                        handler1.a("http://www.games.example/public/activities/iKnowledgeEasy/index.html");
                        return false;
                }
                return false;
            }
        });
        // This must stay after the listener is set. Selecting the item here fires the listener,
        // which loads the idiom page on start.
        p.bottomNavigation.setSelectedItemId(R.id.item_idioms);
    }
}
