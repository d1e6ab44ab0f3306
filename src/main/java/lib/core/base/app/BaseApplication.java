/*
 * Keeps the application passed to init in a static field for later lookup.
 */
package lib.core.base.app;

import android.app.Application;

public class BaseApplication extends Application {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
