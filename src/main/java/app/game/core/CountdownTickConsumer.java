/*
 * Handles each countdown tick only by logging a line at error level: the activity's local class
 * name, the word countdown and the tick number. It changes no state.
 */
package app.game.core;

import com.peltario.common.utils.KLog;
import com.peltario.cyjdd.SplashActivity;

import io.reactivex.functions.Consumer;

/** One tick of the splash countdown. */
public class CountdownTickConsumer implements Consumer<Long> {
    private final SplashActivity activity;

    public CountdownTickConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        KLog.e(activity.getLocalClassName(), "countdown", tick);
    }
}
