package com.peltario.cyjdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.game.core.databinding.ActivityWebBinding;

import c.g.a.d_2;

import com.guangjiu.fjcy.R;
import com.peltario.cyjdd.viewModel.WebViewModel;

import f.a.a.b.h_2;

/**
 * Shows the single URL passed in the "url" extra. Start it through createIntent so the key
 * matches.
 */
public class WebActivity extends h_2<ActivityWebBinding, WebViewModel> {

    @Override
    public int x() {
        return 1;
    }

    @Override
    public int v(Bundle bundle) {
        return R.layout.activity_web;
    }

    @Override
    public void w() {
        // This is null if the activity was started without that extra.
        final String Url = getIntent().getStringExtra("url");
        d_2.e_2 handler = new d_2.b_2(this)
                .a(p.webContainer, new LinearLayout.LayoutParams(-1, -1))
                .a().a();
        handler.b();
        handler.a(Url);
    }

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

}
