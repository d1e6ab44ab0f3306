/*
 * The launch intent comes from the package manager unless the activity property names a class.
 * launch builds each activity through Robolectric. After every tap the shadow application is asked
 * for a newly started activity, which then replaces the one that later taps go to.
 */
package com.peltario.cyjdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the application and the launcher activity of the manifest (or
 * -Dactivity=full.class.Name), then prints what the screen shows. -Dtap=a,b taps, one after the
 * other, the views whose id name or text is given, follows an activity that a tap starts and prints
 * the screen after each. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            // The component pairs the app's own package name with the full class name given.
            intent = new Intent().setClassName(context, name);
        }
        Activity activity = launch(intent);
        // An unset property splits into one empty string, and "a,,b" yields an empty middle entry;
        // the check below skips both.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("== tap " + tap);
            Screen.tap(activity.getWindow().getDecorView(), tap);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each started
            // activity is followed only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // launch cannot resolve an intent without a component to a class, so the current
            // activity stays and is printed again.
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            } else {
                Screen.print(activity.getWindow().getDecorView(), "");
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.idle();
        System.out.println("== " + type.getName());
        Screen.print(activity.getWindow().getDecorView(), "");
        return activity;
    }
}
