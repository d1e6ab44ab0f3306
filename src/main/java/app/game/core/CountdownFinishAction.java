/*
 * Opens the main web screen by calling SplashActivity's static starter with the activity this
 * action was built with, once the countdown completes.
 */
package app.game.core;

import com.peltario.cyjdd.SplashActivity;

import io.reactivex.functions.Action;

/** The end of the splash countdown opens the web shell. */
public class CountdownFinishAction implements Action {
    private final SplashActivity activity;

    public CountdownFinishAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.startMainWebActivity(activity);
    }
}
