/*
 * Sets up the application at startup: it initialises the base library, publishes the application
 * context, turns on debug logging, installs an app-specific AppConfig and seeds a stored counter
 * with zero on the first run.
 */
package com.peltario.cyjdd.app;

import com.guangjiu.fjcy.R;
import com.peltario.common.utils.SPUtils;
import com.peltario.cyjdd.MainActivity;

import common.app.global.GlobalContext;

import lib.core.base.app.BaseApplication;
import lib.core.base.config.AppConfig;
import lib.core.base.config.ConfigManager;
import lib.core.base.util.LogUtil;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.init(this);
        GlobalContext.context = getApplicationContext();
        LogUtil.debug = true;
        // Copy the current config, then override the values this app needs
        AppConfig current = ConfigManager.config;
        // A new object is filled from the current config so that extraOption and extendedOption
        // keep their existing values, while every other copied field is overwritten below.
        AppConfig config = new AppConfig();
        config.groupId = current.groupId;
        config.onCache = current.onCache;
        config.onGroup = current.onGroup;
        config.onPM = current.onPM;
        config.onPF = current.onPF;
        config.onFlow = current.onFlow;
        config.notificationIcon = current.notificationIcon;
        config.extraOption = current.extraOption;
        config.mainActivity = current.mainActivity;
        config.extendedOption = current.extendedOption;
        config.groupId = 0;
        config.onCache = true;
        config.onGroup = true;
        config.onPM = true;
        config.onPF = true;
        config.onFlow = 2000;
        config.notificationIcon = R.mipmap.ic_launcher;
        config.mainActivity = MainActivity.class;
        ConfigManager.config = config;
        // A stored value of -1 means the key is missing, so idiom_count is set to 0 only when
        // absent, and an existing count survives restarts.
        if (SPUtils.getInstance().preferences.getInt("idiom_count", -1) == -1) {
            SPUtils.getInstance().preferences.edit().putInt("idiom_count", 0).apply();
        }
    }
}
