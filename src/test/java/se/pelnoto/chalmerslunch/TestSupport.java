package se.pelnoto.chalmerslunch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evernote.android.state.StateSaver;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import menuserver.MenuServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.pelnoto.chalmerslunch.fragments.LunchListFragment;

/**
 * What the platform does for the app and Robolectric does not,
 * the menu server that the URL strings name, and what a person does on the screens.
 */
public class TestSupport {
    public static HttpServer server;

    /** Installs Picasso's provider, as the platform does when the app starts. */
    public static void startApp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "se.pelnoto.chalmerslunch.com.squareup.picasso");
    }

    /**
     * Ends the app as its process would end. Each test's Application is new, but in the same JVM,
     * and StateSaver keeps its switch in a static field that a new process starts without.
     */
    public static void endApp() {
        StateSaver.setEnabledForAllActivitiesAndSupportFragments(RuntimeEnvironment.getApplication(), false);
    }

    public static synchronized void startMenuServer() throws IOException {
        if (server == null) {
            server = MenuServer.start(MenuServer.PORT, Paths.get("stubs/server/data").toAbsolutePath());
        }
    }

    public static synchronized void stopMenuServer() {
        server.stop(0);
        server = null;
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds (ten seconds at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The card list of a campus tab, once its cards are added. */
    public static RecyclerView cards(MainActivity main, int tab) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.main_pager);
        pager.setCurrentItem(tab, false);
        RecyclerView cards = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        idleUntil(() -> cards.getChildCount() > 0);
        return cards;
    }

    /** Clicks a card and gives the intent it starts. */
    public static Intent openCard(MainActivity main, int tab, int position) throws InterruptedException {
        cards(main, tab).getChildAt(position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The restaurant titles that the cards show, in order. */
    public static List<String> titles(RecyclerView cards) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.restaurant_title)).getText().toString());
        }
        return titles;
    }

    public static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** What the week menu shows for a day: type headers and dishes in order. */
    public static List<String> day(WeekMenuActivity week, int day) throws InterruptedException {
        ViewPager pager = week.findViewById(R.id.lunch_pager);
        pager.setCurrentItem(day, false);
        idleUntil(() -> true);
        for (Fragment fragment : week.getSupportFragmentManager().getFragments()) {
            // Pages restored with the activity are left out of the pager, which is built anew.
            if (fragment instanceof LunchListFragment && fragment.getUserVisibleHint()
                    && fragment.getView().getParent() == pager) {
                return texts((RecyclerView) fragment.getView());
            }
        }
        return null;
    }
}
