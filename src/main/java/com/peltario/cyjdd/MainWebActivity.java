/*
 * Shows web pages inside the activity, chosen with a bottom navigation bar, plus a settings button
 * that opens a popup. Each tap on a known item checks that item and loads a fixed page into
 * webContainer. initData ends by selecting the idiom item, so a page is loaded as soon as the
 * screen starts.
 */
package com.peltario.cyjdd;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import app.game.core.databinding.ActivityMainWebBinding;

import com.google.android.material.navigation.NavigationBarView;
import com.guangjiu.fjcy.R;
import com.just.agentweb.AgentWeb;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.peltario.common.base.BaseActivity;
import com.peltario.cyjdd.dialog.SettingPop;
import com.peltario.cyjdd.viewModel.MainViewModel;

public class MainWebActivity extends BaseActivity<ActivityMainWebBinding, MainViewModel> {
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_main_web;
    }

    @Override
    public void initData() {
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupInfo popupInfo = new PopupInfo();
                // The settings popup is not closed by touches outside it.
                popupInfo.dismissOnTouchOutside = Boolean.FALSE;
                BasePopupView settingPop = new SettingPop(MainWebActivity.this);
                settingPop.popupInfo = popupInfo;
                settingPop.show();
            }
        });

        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_idioms:
                        // The listener returns false, so the item is checked here by hand to show
                        // it as selected.
                        item.setChecked(true);
                        // A new AgentWeb is built into webContainer on every tap of this item,
                        // filling the container in both directions.
                        AgentWeb.PreAgentWeb idiomHandler = AgentWeb.with(MainWebActivity.this)
                                .setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                                .useDefaultIndicator().createAgentWeb();
                        idiomHandler.ready();
                        idiomHandler.go("http://www.games.example/public/activities/idiomGameEasy/index.html");
                        return false;
                    case R.id.item_answer:
                        item.setChecked(true);
                        AgentWeb.PreAgentWeb answerHandler = AgentWeb.with(MainWebActivity.this)
                                .setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                                .useDefaultIndicator().createAgentWeb();
                        answerHandler.ready();
                        answerHandler.go("http://www.games.example/public/activities/iKnowledgeEasy/index.html");
                        return false;
                }
                return false;
            }
        });
        // Selecting an item by id runs the listener above, so this loads the idiom page at
        // start-up as if it had been tapped.
        binding.bottomNavigation.setSelectedItemId(R.id.item_idioms);
    }
}
