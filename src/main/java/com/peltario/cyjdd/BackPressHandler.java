/*
 * Contains one static method whose body is empty, so calling it has no effect.
 */
package com.peltario.cyjdd;

/**
 * What the splash screen's onBackPressed does: nothing, since SplashActivity already leaves the app
 * when it sees the back key, and the default would only finish the splash.
 */
public class BackPressHandler {
    public static void handle() {
    }
}
