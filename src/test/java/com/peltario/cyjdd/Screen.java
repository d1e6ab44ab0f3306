/*
 * Test helpers that find, tap and print views by id name or visible text, and that find popups,
 * which sit as children of the activity's content frame. After each click, tap runs the main
 * looper for half a second of simulated time, so posted work finishes before the next check.
 */
package com.peltario.cyjdd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Reads and drives what an activity shows, for StartApp and the tests. */
class Screen {
    static void idle() {
        // Runs the main-looper tasks due within the next 500 ms of simulated time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The newest popup of that type over the activity, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        // Scans from the last child, the one added most recently, so the newest popup is returned.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** Taps the view with that id name or text under root, or its nearest clickable parent. */
    static void tap(View root, String name) {
        View view = find(root, name);
        // Climbs to the nearest clickable ancestor, so a match on a label reaches the row or
        // button that holds it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static String idName(View view) {
        // Only ids above 0xFFFFFF are looked up as resource names; generated ids and NO_ID give an
        // empty name.
        return view.getId() > 0xFFFFFF ? view.getResources().getResourceEntryName(view.getId()) : "";
    }

    static View find(View view, String name) {
        // A hidden or gone view, and everything under it, is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on id name or on a TextView's whole text; the first match in depth-first order
        // is returned.
        if (name.equals(idName(view)) || view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Prints the visible tree for debugging, one view per line indented by depth, with id name,
     * text and loaded url where present.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view).isEmpty() ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        text += view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
