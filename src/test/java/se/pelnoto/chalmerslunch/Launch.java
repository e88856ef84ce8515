/*
 * Launches the app as the launcher would and prints its main screen: the toolbar title, the setup
 * prompt when no campus is stored, and each campus tab's card titles. The h2000dp qualifier gives
 * a tall screen, so the card lists lay out all their rows as children for titles to read.
 */
package se.pelnoto.chalmerslunch;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start command: starts the app as the launcher does and prints what its main
 * screen shows. Not part of the test run (its name matches none of Surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Launch {
    @Test
    public void start() throws Exception {
        TestSupport.startApp();
        Context app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry, not from a name in this
        // code; asSubclass throws ClassCastException if that class is not a MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views are laid out before they are read.
        MainActivity main = Robolectric.buildActivity(activity, launcher).setup().get();

        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        // The panel is visible only when no campus is stored, as on a fresh start with empty
        // preferences.
        if (main.findViewById(R.id.setup_container).getVisibility() == View.VISIBLE) {
            System.out.println("First run: " + main.getString(R.string.setup_title) + " ("
                    + main.getString(R.string.location_johanneberg) + " / " + main.getString(R.string.location_lindholmen) + ")");
        }
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            System.out.println("Tab " + tabs.getTabAt(tab).getText() + ":");
            // cards switches the pager to the tab and waits until its list has children, so titles
            // are read after that tab's cards are added.
            for (String title : TestSupport.titles(TestSupport.cards(main, tab))) {
                System.out.println("  " + title);
            }
        }
    }
}
