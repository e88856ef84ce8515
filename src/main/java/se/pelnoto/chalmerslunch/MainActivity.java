/*
 * Main screen with a toolbar, one pager page and tab per campus, and an options menu. On the first
 * start a setup panel asks for the campus and stores the choice in a private preference file.
 * Later starts read that value and open its tab directly, without the panel. The menu opens either
 * the settings screen or the libraries list.
 */
package se.pelnoto.chalmerslunch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.aboutlibraries.LibsBuilder;

import se.pelnoto.chalmerslunch.fragments.FirstRunSetupFragment;
import se.pelnoto.chalmerslunch.widgets.LibUiListenerSerializable;
import se.pelnoto.chalmerslunch.widgets.RestaurantFragmentAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    /**
     * Key of the chosen campus in the preference file: the adapter's position, 0 Johanneberg and
     * 1 Lindholmen.
     */
    public static final String CAMPUS = "campus";

    /**
     * Set in each onCreate to the newest activity; nothing in this class clears it.
     */
    public static MainActivity instance;

    private ViewPager pager;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pager = findViewById(R.id.main_pager);
        // setupWithViewPager takes tab count and titles from the adapter's pages, so the tabs
        // follow RestaurantFragmentAdapter.
        pager.setAdapter(new RestaurantFragmentAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);

        final SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A stored campus skips the setup: the pager opens on that position and no setup fragment
        // is added or looked up.
        if (sharedPref.contains(CAMPUS)) {
            pager.setCurrentItem(sharedPref.getInt(CAMPUS, 0));
            return;
        }

        // First run: ask for the campus, then keep it for every later start.
        final View setupContainer = findViewById(R.id.setup_container);
        setupContainer.setVisibility(View.VISIBLE);
        final FirstRunSetupFragment setupFragment;
        // Only a fresh start adds the fragment; after recreation the fragment manager has restored
        // it, so it is found by container id, as adding it again would place a second one in the
        // container.
        if (savedInstanceState == null) {
            setupFragment = new FirstRunSetupFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.setup_fragment, setupFragment).commit();
        } else {
            setupFragment = (FirstRunSetupFragment) getSupportFragmentManager().findFragmentById(R.id.setup_fragment);
        }
        findViewById(R.id.setup_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen id serves both as the stored value and as the pager position, e.g. 1
                // for Lindholmen opens the second tab now and on every later start.
                int campus = setupFragment.getSelectedId();
                // apply updates the in-memory preferences at once and writes to disk later, so an
                // activity started right after in the same process already sees the campus.
                sharedPref.edit().putInt(CAMPUS, campus).apply();
                setupContainer.setVisibility(View.GONE);
                pager.setCurrentItem(campus);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (id == R.id.menu_libraries) {
            new LibsBuilder().withUiListener(new LibUiListenerSerializable()).start(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
