/*
 * Finds the web shell's settings button, its bottom navigation and the container that web views go
 * into, once, from the root view. setVariable is empty, so no view model is ever bound to this
 * layout.
 */
package app.game.core.databinding;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.guangjiu.fjcy.R;

/** activity_main_web: the settings button, the web pages and their navigation. */
public class ActivityMainWebBinding {
    public final View settingButton;
    public final BottomNavigationView bottomNavigation;
    public final ViewGroup webContainer;

    public ActivityMainWebBinding(View root) {
        settingButton = root.findViewById(R.id.setting_button);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
        webContainer = root.findViewById(R.id.web_container);
    }

    /** Nothing in this layout shows the view model. */
    public void setVariable(int variableId, Object variable) {
    }
}
