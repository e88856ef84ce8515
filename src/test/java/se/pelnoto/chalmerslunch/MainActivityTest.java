/*
 * Robolectric tests of the main screen: campus tabs and their cards, the first-run campus choice
 * that persists across starts, the favourite toggle on a card, and the libraries screen opened
 * from the menu. Each test gets an activity brought up to visible in setUp. tearDown switches
 * StateSaver off so the next test's app starts as a new process would. The h2000dp qualifier makes
 * the screen tall enough that every card is a laid-out child of its list.
 */
package se.pelnoto.chalmerslunch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import se.pelnoto.chalmerslunch.widgets.LibUiListenerSerializable;
import se.pelnoto.mountaincore.utils.Util;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    /**
     * Built anew for each test in setUp, so no test sees another's activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startApp();
        // setup brings the activity to resumed and visible, so its views are measured and laid out
        // before each test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        TestSupport.endApp();
    }

    /**
     * Same file name and mode that MainActivity opens, so the test reads exactly what the activity
     * writes.
     */
    private static SharedPreferences preferences() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsCampusTabsWithCards() throws Exception {
        MainActivity main = controller.get();
        assertEquals("Chalmers Lunch", main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Two tabs, at positions 0 and 1, the same values that the CAMPUS preference stores.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Johanneberg", tabs.getTabAt(0).getText());
        assertEquals("Lindholmen", tabs.getTabAt(1).getText());

        // Card order per campus matches the order of the Connections constants: the five JSON
        // feeds on Johanneberg, then the three XML feeds on Lindholmen.
        assertEquals(asList("KÅRRESTAURANGEN", "J.A. PRIPPS", "HYLLAN", "EXPRESS", "LINSEN"),
                TestSupport.titles(TestSupport.cards(main, 0)));
        assertEquals(asList("KOKBOKEN", "L'S KITCHEN", "L'S RESTO"), TestSupport.titles(TestSupport.cards(main, 1)));
    }

    @Test
    public void firstRunChoiceOpensItsCampusOnEveryStart() {
        MainActivity main = controller.get();
        // Robolectric gives each test empty preferences, so no campus is stored and the setup
        // panel shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.setup_container).getVisibility());
        // Choosing Lindholmen and pressing done should store 1, hide the panel and move the pager
        // to position 1.
        main.findViewById(R.id.setup_lindholmen).performClick();
        main.findViewById(R.id.setup_done).performClick();

        assertEquals(View.GONE, main.findViewById(R.id.setup_container).getVisibility());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());

        // A second activity in the same app reads the stored 1, so it opens on Lindholmen without
        // the panel.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, next.findViewById(R.id.setup_container).getVisibility());
        assertEquals(1, ((ViewPager) next.findViewById(R.id.main_pager)).getCurrentItem());
    }

    @Test
    public void favouriteOnCardFlipsItsKeyAndIcons() throws Exception {
        RecyclerView cards = TestSupport.cards(controller.get(), 0);
        View card = cards.getChildAt(0);
        // The key is the name's normalized form plus "_fav", built the same way as the one the
        // card writes.
        String key = Util.normalizeString("Kårrestaurangen") + "_fav";

        card.findViewById(R.id.restaurant_favourite_container).performClick();
        // Advancing the main looper by one second lets the view animations run to their end, so
        // alpha and scale hold their final values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preferences().getBoolean(key, false));
        // With the favourite on, the yes icon is fully shown (alpha 1) and the no icon is scaled
        // to 0, as Util.animateClick drives them.
        assertEquals(1f, card.findViewById(R.id.restaurant_favourite_yes).getAlpha(), 0f);
        assertEquals(0f, card.findViewById(R.id.restaurant_favourite_no).getScaleX(), 0f);

        card.findViewById(R.id.restaurant_favourite_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A default of true makes this check fail when the key is missing, so it passes only if
        // false was actually written.
        assertFalse(preferences().getBoolean(key, true));
        assertEquals(0f, card.findViewById(R.id.restaurant_favourite_yes).getAlpha(), 0f);
        assertEquals(1f, card.findViewById(R.id.restaurant_favourite_no).getScaleX(), 0f);

        // A change made elsewhere shows when the list comes back.
        controller.pause();
        // Written while the list is paused; the third card (index 2) is expected to show it once
        // the activity resumes.
        preferences().edit().putBoolean(Util.normalizeString("Hyllan") + "_fav", true).commit();
        controller.resume();
        // idleUntil gives up after about ten seconds, and the assertion after it then reports the
        // failure.
        TestSupport.idleUntil(() -> cards.getChildAt(2).findViewById(R.id.restaurant_favourite_yes).getAlpha() == 1f);
        assertEquals(1f, cards.getChildAt(2).findViewById(R.id.restaurant_favourite_yes).getAlpha(), 0f);
    }

    @Test
    public void librariesOpenFromTheMenu() throws Exception {
        // clickMenuItem runs onOptionsItemSelected, whose library item starts LibsActivity,
        // recorded as the next started intent.
        shadowOf(controller.get()).clickMenuItem(R.id.menu_libraries);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LibsActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the recorded intent, as the platform would start it.
        LibsActivity libraries = Robolectric.buildActivity(LibsActivity.class, intent).setup().get();
        // The list is shown inside load_view, as LibUiListenerSerializable wraps it.
        LibUiListenerSerializable listener = (LibUiListenerSerializable) LibsConfiguration.getInstance().getUiListener();
        // The configuration returns the listener passed in MainActivity, and its progressBar,
        // filled by the binding, is the libraries screen's progress_bar.
        assertNotNull(listener.getProgressBar());
        assertEquals(libraries.findViewById(R.id.progress_bar), listener.getProgressBar());
        View content = libraries.findViewById(android.R.id.content);
        // The library list fills asynchronously, so the test waits until a RecyclerView with at
        // least one item is present.
        TestSupport.idleUntil(() -> list(content) != null && list(content).getAdapter().getItemCount() > 0);
        assertTrue(list(content).getAdapter().getItemCount() > 0);
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView found, the view itself
     * included, or null when there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
