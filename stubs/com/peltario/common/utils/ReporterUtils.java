/* Stand-in for the analytics reporter (no reporting server here): each report is logged. */
package com.peltario.common.utils;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class ReporterUtils {
    public static void reportAction(Activity activity, String action, HashMap<String, Object> properties,
                                    HashMap<String, Object> commonProperties) {
        Log.i("ReporterUtils", action + " " + properties + " " + commonProperties);
    }

    public static void reporter(Activity activity, String money, String from) {
        Log.i("ReporterUtils", "reward " + money + " from " + from);
    }
}
