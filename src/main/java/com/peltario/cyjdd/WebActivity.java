/*
 * Shows a single web page whose address comes from the launching intent. createIntent stores the
 * address under the "url" extra, and initData reads that same key and loads the page into an
 * AgentWeb view that fills webContainer.
 */
package com.peltario.cyjdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.game.core.databinding.ActivityWebBinding;

import com.just.agentweb.AgentWeb;
import com.guangjiu.fjcy.R;
import com.peltario.common.base.BaseActivity;
import com.peltario.cyjdd.viewModel.WebViewModel;

public class WebActivity extends BaseActivity<ActivityWebBinding, WebViewModel> {

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // The key must match the one written in createIntent. The agreement links in
        // SplashActivity open this screen through that method.
        final String url = getIntent().getStringExtra("url");
        AgentWeb.PreAgentWeb handler = new AgentWeb.AgentBuilder(this)
                .setAgentWebParent(binding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().createAgentWeb();
        handler.ready();
        handler.go(url);
    }

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

}
