/*
 * Robolectric tests of the week menu opened from a restaurant card, served by the local menu
 * server. They cover a JSON and an XML menu, a favourite set on the week screen showing on its
 * card, English chosen in settings, state kept across recreation, and a failed load. resumed stops
 * at resumed, before any page is built, while open also makes the activity visible and can wait
 * for the menu. Tests that stop the server leave it null, so the next setUp starts it again.
 */
package se.pelnoto.chalmerslunch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.json2.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import se.pelnoto.chalmerslunch.widgets.Data;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WeekMenuActivityTest {
    /**
     * Positions of the campus tabs in the main pager, the same values as MainActivity's CAMPUS
     * preference.
     */
    private static final int JOHANNEBERG = 0;
    private static final int LINDHOLMEN = 1;

    /**
     * The main screen stays alive, paused and stopped, under the week screen, so a test can return
     * to it.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<WeekMenuActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        // Starts the server only when it is not already running, so it serves across tests until
        // one stops it.
        TestSupport.startMenuServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        TestSupport.endApp();
    }

    /** Opens a card's week screen up to resumed: the clock stands still and the pager has built no page. */
    private WeekMenuActivity resumed(int tab, int card) throws Exception {
        // openCard clicks the card and returns the recorded intent without starting it; main is
        // then paused and stopped as when another activity covers it.
        Intent intent = TestSupport.openCard(main.get(), tab, card);
        main.pause().stop();
        controller = Robolectric.buildActivity(WeekMenuActivity.class, intent).create().start().postCreate(null).resume();
        return controller.get();
    }

    private WeekMenuActivity open(int tab, int card, boolean waitForMenu) throws Exception {
        WeekMenuActivity week = resumed(tab, card);
        // visible attaches the window so the pager lays out and builds its pages, and
        // topActivityResumed marks this activity as the top resumed one.
        controller.visible().topActivityResumed(true);
        if (waitForMenu) {
            // jsonData becomes non-null once the menu is parsed; callers pass false when they need
            // no menu or expect the load to fail.
            TestSupport.idleUntil(() -> week.jsonData != null);
        }
        return week;
    }

    @Test
    public void cardOpensJsonWeek() throws Exception {
        WeekMenuActivity week = resumed(JOHANNEBERG, 0);
        ViewPager pager = week.findViewById(R.id.lunch_pager);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday 2 gives page 0 and Friday 6
        // gives 4. Saturday gives 5 and Sunday -1, both outside 0 to 4, and then page 4 is
        // expected.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
        assertEquals(today < 0 || today > 4 ? 4 : today, pager.getCurrentItem());
        // Friday has no menu; its page is built when the menu arrives, before the pages get it.
        pager.setCurrentItem(4, false);
        // Only now are the pages built, after the pager was moved to Friday.
        controller.visible();
        TestSupport.idleUntil(() -> week.jsonData != null);
        // A day without dishes shows one header and one line saying there are none.
        assertEquals(asList("INGA RÄTTER", "Det Finns Inga Rätter För Denna Dagen"), TestSupport.day(week, 4));

        Intent intent = week.getIntent();
        // Card details travel in a bundle under this key: the connection, the image resource and
        // the favourite flag; fav is false because no favourite is stored.
        Bundle extras = intent.getBundleExtra("se.pelnoto.chalmerslunch.LUNCH_MENU_EXTRA");
        assertEquals(Connections.KARRESTAURANGEN, extras.getSerializable("connection"));
        assertEquals(R.drawable.image_karrestaurangen, extras.getInt("image"));
        assertFalse(extras.getBoolean("fav"));
        assertEquals("Kårrestaurangen", ((Data) intent.getSerializableExtra("data")).getName());
        View titleBack = week.findViewById(R.id.restaurant_title_back);
        // The title text is the fourth child (index 3) of the header that holds the back arrow.
        assertEquals("KÅRRESTAURANGEN", ((TextView) ((ViewGroup) titleBack.getParent()).getChildAt(3)).getText().toString());

        TabLayout tabs = week.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Måndag", tabs.getTabAt(0).getText());
        assertEquals("Fredag", tabs.getTabAt(4).getText());
        // Once the menu is shown the list container is visible and the loading view is gone.
        assertEquals(View.VISIBLE, week.findViewById(R.id.fragment_container).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.load_view).getVisibility());

        // Type headers appear upper case, each followed by its dishes, in the order the menu lists
        // them.
        assertEquals(asList("DAGENS", "Pannbiff Med Lök", "Fiskgratäng", "VECKANS SOPPA", "Tomatsoppa Med Basilika",
                "VEGETARISK", "Linsgryta Med Ris"), TestSupport.day(week, 0));
        assertEquals(asList("DAGENS", "Köttbullar Med Potatismos", "VEGETARISK", "Halloumiburgare"), TestSupport.day(week, 1));
    }

    @Test
    public void cardOpensXmlWeek() throws Exception {
        // Card 0 on Lindholmen is Kokboken, an XML feed.
        WeekMenuActivity week = open(LINDHOLMEN, 0, true);

        assertEquals(asList("DAGENS", "Stekt Fläsk Med Löksås", "Kycklingfilé Med Ris", "VEGETARISK", "Grönsakslasagne"),
                TestSupport.day(week, 0));
        assertEquals(asList("DAGENS", "Fiskpinnar Med Potatis"), TestSupport.day(week, 1));
        // Wednesday, page 2, has no dishes in this menu.
        assertEquals(asList("INGA RÄTTER", "Det Finns Inga Rätter För Denna Dagen"), TestSupport.day(week, 2));
    }

    @Test
    public void favouriteFromWeekMenuShowsOnItsCard() throws Exception {
        // No wait for the menu: the favourite does not depend on it.
        WeekMenuActivity week = open(JOHANNEBERG, 0, false);
        week.findViewById(R.id.restaurant_favourite_container).performClick();
        // The week screen is paused and stopped, not destroyed, before the main screen comes back.
        controller.pause().stop();

        // On resume the first card is expected to show the favourite set on the week screen.
        main.start().resume();
        RecyclerView cards = TestSupport.cards(main.get(), JOHANNEBERG);
        TestSupport.idleUntil(() -> cards.getChildAt(0).findViewById(R.id.restaurant_favourite_yes).getAlpha() == 1f);
        View card = cards.getChildAt(0);
        assertEquals(1f, card.findViewById(R.id.restaurant_favourite_yes).getAlpha(), 0f);
        // The no icon is fully faded out while the yes icon is shown.
        assertEquals(0f, card.findViewById(R.id.restaurant_favourite_no).getAlpha(), 0f);
    }

    @Test
    public void englishFromSettingsShowsEnglishMenu() throws Exception {
        // The settings screen is reached through the menu; setting the list value to "1" persists
        // English into the default preferences before the week screen opens.
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        PreferenceActivity preferences = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        ((ListPreference) preferences.findPreference("lunch_language")).setValue("1");

        WeekMenuActivity week = open(JOHANNEBERG, 0, true);

        // The English menu lists the soup before today's dishes, and this order is expected as
        // given.
        assertEquals(asList("SOUP OF THE WEEK", "Tomato Soup With Basil", "TODAY'S", "Beef Patty With Onions", "Fish Gratin",
                "VEGETARIAN", "Lentil Stew With Rice"), TestSupport.day(week, 0));
        // Friday is empty in English as well, with the English texts.
        assertEquals(asList("NO DISHES", "There's No Dishes For This Day"), TestSupport.day(week, 4));
    }

    @Test
    public void recreatingKeepsTheLoadedMenu() throws Exception {
        open(JOHANNEBERG, 0, true);
        // With the server down, only the saved state can bring the menu back.
        TestSupport.stopMenuServer();

        // recreate saves the state, destroys the activity and creates a new one, so with the
        // server down jsonData can come only from the saved bundle.
        WeekMenuActivity recreated = controller.recreate().get();

        assertNotNull(recreated.jsonData);
        // Page 2, Wednesday, shows the menu held in the restored state.
        assertEquals(asList("DAGENS", "Kycklinggryta"), TestSupport.day(recreated, 2));
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.fragment_container).getVisibility());
    }

    @Test
    public void recreatingWithTheServerUpListsEachDishOnce() throws Exception {
        // Runs once for each campus, so both the JSON and the XML path are recreated.
        for (int tab : new int[]{JOHANNEBERG, LINDHOLMEN}) {
            WeekMenuActivity week = open(tab, 0, true);
            // Kårrestaurangen has no menu on Friday, so the page is Thursday at the latest and has dishes.
            int page = Math.min(((ViewPager) week.findViewById(R.id.lunch_pager)).getCurrentItem(), 3);
            List<String> dishes = TestSupport.day(week, page);
            // Recreated step by step, so the restored menu is seen before the reload answers.
            Bundle saved = new Bundle();
            // The state is saved before destruction as the platform does, then the same bundle
            // feeds create, restoreInstanceState and postCreate.
            controller.saveInstanceState(saved).pause().stop().destroy();
            controller = Robolectric.buildActivity(WeekMenuActivity.class, week.getIntent())
                    .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume();
            WeekMenuActivity recreated = controller.get();
            // The object restored from the bundle; the loop below waits until the reload replaces
            // it with another object, which marks the server's answer.
            JSONObject restored = recreated.jsonData;
            controller.visible();
            TestSupport.idleUntil(() -> recreated.jsonData != restored);

            // The same dishes as before recreation, each listed once even though both the restored
            // and the reloaded menu reached the pages.
            assertEquals(dishes, TestSupport.day(recreated, page));
            assertEquals(View.VISIBLE, recreated.findViewById(R.id.fragment_container).getVisibility());
            assertEquals(View.GONE, recreated.findViewById(R.id.load_view).getVisibility());
            // The main screen is started and resumed again so the next campus's openCard clicks on
            // a live activity.
            main.start().resume();
        }
    }

    @Test
    public void failedLoadKeepsLoadingViewShown() throws Exception {
        // With the server down and the log cleared, the first entry under the tag comes from this
        // load.
        TestSupport.stopMenuServer();
        ShadowLog.clear();

        // Card 1 on Johanneberg is J.A. Pripps; waitForMenu is false because no menu will arrive.
        WeekMenuActivity week = open(JOHANNEBERG, 1, false);
        // Waits until the load failure is logged under the "Chalmers Lunch" tag.
        TestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("Chalmers Lunch").isEmpty());

        assertTrue(ShadowLog.getLogsForTag("Chalmers Lunch").get(0).msg.startsWith("Load: "));
        assertNull(week.jsonData);
        // After the failure the loading view stays shown and the menu container stays hidden.
        assertEquals(View.VISIBLE, week.findViewById(R.id.load_view).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.fragment_container).getVisibility());
    }
}
