/*
 * Joins any number of values with spaces and logs them at error level under a single tag.
 */
package com.peltario.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class KLog {
    public static void e(Object... messages) {
        Log.e("KLog", TextUtils.join(" ", messages));
    }
}
