/*
 * Binds nothing: both the constructor and setVariable are empty, so no view of this layout is
 * reached from code.
 */
package app.game.core.databinding;

import android.view.View;

/** activity_splash: a plain background under the agreement popup. */
public class ActivitySplashBinding {
    public ActivitySplashBinding(View root) {
    }

    /** Nothing in this layout shows the view model. */
    public void setVariable(int variableId, Object variable) {
    }
}
