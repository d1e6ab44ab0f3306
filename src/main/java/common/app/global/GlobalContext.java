/*
 * Static holder for the application context; null until assigned.
 */
package common.app.global;

import android.content.Context;

/** The application context, set when the app starts. */
public class GlobalContext {
    public static Context context;
}
