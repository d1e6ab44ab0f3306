/*
 * Writes messages to the Android debug log only while debug is set, which starts false.
 */
package lib.core.base.util;

import android.util.Log;

public class LogUtil {
    public static boolean debug;

    public static void log(String message) {
        if (debug) {
            Log.d("LogUtil", message);
        }
    }
}
