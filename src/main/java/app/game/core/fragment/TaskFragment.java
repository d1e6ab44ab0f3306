/*
 * Builds the whole page in code as one centered 24sp TextView showing the param1 argument.
 * requireArguments throws if the fragment was created without arguments.
 */
package app.game.core.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** A page that shows its title argument, param1. */
public class TaskFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(24);
        // A missing param1 gives null, which the TextView shows as empty text.
        title.setText(requireArguments().getString("param1"));
        return title;
    }
}
