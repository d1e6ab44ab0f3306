/*
 * Robolectric tests of the web shell. MainWebActivity's bottom navigation changes which WebView is
 * on top, its settings popup opens policy pages in WebActivity, and WebActivity loads the url it
 * is started with. Each test builds its own activity, and a page is identified by the last url its
 * WebView's shadow recorded.
 */
package com.peltario.cyjdd;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.guangjiu.fjcy.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltario.cyjdd.dialog.SettingPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainWebTest {
    /** The address of the web page on top, the one shown. */
    private static String shownUrl(ViewGroup container) {
        // The last child is drawn on top, so it is taken as the page in view; the shadow records
        // the url without fetching it.
        return shadowOf((WebView) container.getChildAt(container.getChildCount() - 1)).getLastLoadedUrl();
    }

    @Test
    public void navigationShowsTheSelectedPage() {
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        Menu menu = navigation.getMenu();
        ViewGroup container = activity.findViewById(R.id.web_container);
        // At start the idiom item is selected and its page is shown.
        assertTrue(menu.findItem(R.id.item_idioms).isChecked());
        assertTrue(shownUrl(container).endsWith("/idiomGameEasy/index.html"));

        navigation.setSelectedItemId(R.id.item_answer);
        assertTrue(menu.findItem(R.id.item_answer).isChecked());
        assertTrue(shownUrl(container).endsWith("/iKnowledgeEasy/index.html"));

        // Returning to the idiom item brings its page back on top of the answer page.
        navigation.setSelectedItemId(R.id.item_idioms);
        assertTrue(menu.findItem(R.id.item_idioms).isChecked());
        assertTrue(shownUrl(container).endsWith("/idiomGameEasy/index.html"));
    }

    @Test
    public void settingsOpenThePolicyPagesAndClose() {
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        // setting_button opens SettingPop.
        activity.findViewById(R.id.setting_button).performClick();
        SettingPop pop = Screen.popup(activity, SettingPop.class);
        pop.performClick();
        assertNotNull("a touch outside keeps it", pop.getParent());

        // Each policy link starts WebActivity with the matching page in its url extra.
        String[] taps = {"tv_app_privacy", "tv_app_user"};
        String[] pages = {"public-user-privacy.html", "public-user-aggrement.html"};
        for (int i = 0; i < 2; i++) {
            Screen.tap(pop, taps[i]);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains(pages[i]));
        }
        // iv_close dismisses the popup.
        Screen.tap(pop, "iv_close");
        assertNull(pop.getParent());
    }

    @Test
    public void webActivityShowsItsUrl() {
        // createIntent carries the url that WebActivity then loads.
        Intent intent = WebActivity.createIntent(RuntimeEnvironment.getApplication(), "http://page.example/a.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://page.example/a.html", shownUrl(activity.findViewById(R.id.web_container)));
    }
}
