/*
 * Finds only the container that a single web page's view is placed in, once, from the root.
 * setVariable does nothing.
 */
package app.game.core.databinding;

import android.view.View;
import android.view.ViewGroup;

import com.guangjiu.fjcy.R;

/** activity_web: one web page. */
public class ActivityWebBinding {
    public final ViewGroup webContainer;

    public ActivityWebBinding(View root) {
        webContainer = root.findViewById(R.id.web_container);
    }

    /** Nothing in this layout shows the view model. */
    public void setVariable(int variableId, Object variable) {
    }
}
