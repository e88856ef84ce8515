/*
 * Shows one restaurant's lunch menu for the week as scrollable tabs over a ViewPager. onCreate
 * reads the restaurant Data, the Connection, the header image and the favourite flag from the
 * launching intent; onPostCreate then wires the toolbar, pager, favourite toggle and Answers
 * events. finishLoading receives a fetched JSON response, keeps it in the @State field jsonData
 * and hands it to the pager adapter, so a recreated activity can pass the restored data to the
 * adapter at once. onResume uses jsonData and the base class's doneLoading flag to choose between
 * showing what is already loaded and starting a new load, and favourite changes are written to
 * shared preferences under a key built from the restaurant name.
 */
package se.pelnoto.chalmerslunch;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evernote.android.state.State;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.mikepenz.materialize.MaterializeBuilder;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json2.JSONObject;

import se.pelnoto.chalmerslunch.databinding.ActivityWeekBinding;
import se.pelnoto.chalmerslunch.widgets.Data;
import se.pelnoto.chalmerslunch.widgets.LunchFragmentAdapter;
import se.pelnoto.mountaincore.network.Connection;
import se.pelnoto.mountaincore.network.NetworkActivity;
import se.pelnoto.mountaincore.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WeekMenuActivity extends NetworkActivity {

    private Connections connection;
    /**
     * Current favourite state, seeded from the intent extra and flipped by setFav; the two heart
     * icons and the menu icon are drawn from it.
     */
    private boolean fav;
    private LunchFragmentAdapter mAdapter;
    @State
    protected JSONObject jsonData;
    private Data data;
    @DrawableRes
    private int image;

    @BindView(R.id.fragment_container)
    protected RelativeLayout fragmentContainer;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.restaurant_favourite_yes)
    protected IconicsImageView imageFavOn;
    @BindView(R.id.restaurant_favourite_no)
    protected IconicsImageView imageFavOff;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry both the top-level "data" extra and this nested bundle
        // with "connection", "image" and "fav".
        Bundle extras = getIntent().getBundleExtra("se.pelnoto.chalmerslunch.LUNCH_MENU_EXTRA");
        data = (Data) getIntent().getExtras().getSerializable("data");
        connection = (Connections) extras.getSerializable("connection");
        image = extras.getInt("image");
        fav = extras.getBoolean("fav");
        // The fields are filled before super.onCreate, so they are already set if the base class's
        // onCreate reaches bindData or getConnections, which read data and connection.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void bindData() {
        // Sets activity_week as the content view; the binding shows the upper-cased restaurant
        // name as the title text.
        ActivityWeekBinding binding = DataBindingUtil.setContentView(this, getViewLayout());
        binding.setSharedData(data);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // ButterKnife looks the views up by id in the window, so the content view has to be set
        // before this call.
        ButterKnife.bind(this);

        Picasso.get().load(image).into((ImageView) findViewById(R.id.restaurant_image_header));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setVisibility(View.VISIBLE);

        // mAdapter exists only from here on, and finishLoading uses it, so a response must not
        // arrive before onPostCreate has run.
        mAdapter = new LunchFragmentAdapter(getSupportFragmentManager(), this);

        // After recreation the restored menu goes to the adapter straight away instead of waiting
        // for a new response.
        if (jsonData != null) {
            mAdapter.setJsonData(jsonData, connection);
        }

        final ViewPager pager = new ViewPager(this);
        // A view added in code has no id unless given one; the fixed id lets its saved state be
        // matched to it again after recreation.
        pager.setId(R.id.lunch_pager);
        fragmentContainer.addView(pager);
        pager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(pager);

        RelativeLayout favContainer = findViewById(R.id.restaurant_favourite_container);

        // A scale of 1 shows an icon and 0 hides it: with fav true the "yes" heart is visible and
        // the "no" heart hidden, and the reverse when false.
        style(imageFavOn, fav ? 1 : 0);
        style(imageFavOff, fav ? 0 : 1);

        favContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setFav flips and stores the flag first, so animateClick receives the new state.
                setFav(!fav);
                Util.animateClick(imageFavOn, imageFavOff, fav);
            }
        });


        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);


        // DAY_OF_WEEK counts Sunday as 1 up to Saturday as 7, so Monday gives page 0 and Friday
        // page 4. Saturday gives 5, and Sunday gives -1, which is moved to 5, so both weekend days
        // open page 5.
        int item = cal.get(Calendar.DAY_OF_WEEK) - 2;

        if(item > 5)
            item = 5;
        if(item < 0){
            item = 5;
        }

        pager.setCurrentItem(item);


        // Logging to crashlytics
        Answers.getInstance().logCustom(new CustomEvent("Restaurant")
                .putCustomAttribute("name", Util.normalizeString(data.getName())));

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // Only the stored value "1" is logged as "en"; any other value, including the default "0"
        // for a missing key, is logged as "sv".
        String lang = sharedPref.getString("lunch_language", "0").equals("1") ? "en" : "sv";
        Answers.getInstance().logCustom(new CustomEvent("Language")
                .putCustomAttribute("lang", lang));

        new MaterializeBuilder(this)
                .withStatusBarPadding(true)
                .build();
    }

    /**
     * Writes the flag to the private preference file named by preference_file_key under
     * "<normalized restaurant name>_fav". apply() writes in the background and reports no failure.
     */
    public void setFav(boolean fav) {
        this.fav = fav;

        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(Util.normalizeString(data.getName()) + "_fav", fav);
        editor.apply();
    }

    /**
     * The same number is used for scaleX, scaleY and alpha: 1 is full size and opaque, 0 is
     * collapsed and transparent; this activity passes only 0 and 1.
     */
    private void style(View view, int scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(scale);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the menu is displayed, but adds no items to it here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggling from the menu also swaps the item icon to a filled or outlined 24dp white heart
        // matching the new state; every item, this one included, is still passed to super.
        if (id == R.id.menuFav) {
            setFav(!fav);
            item.setIcon(new IconicsDrawable(this, fav ? GoogleMaterial.Icon.gmd_favorite : GoogleMaterial.Icon.gmd_favorite_border).sizeDp(24).color(Color.WHITE));
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public JSONObject getRequestJson() {
        return null;
    }

    @NonNull
    @Override
    public List<? extends Connection> getConnections() {
        // Returns a one-element list holding the connection taken from the intent extras.
        return Collections.singletonList(connection);
    }

    @Nullable
    @Override
    public Map<String, String> getBaseUrlKeyValue() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getLoadMoreUrlKeyValue() {
        return null;
    }

    @Override
    public void loadedMore(JSONObject response) {

    }

    @Override
    public void finishLoading(JSONObject response) {
        // Storing the response lets the state saver keep it across recreation and lets onResume
        // see that data is present.
        jsonData = response;
        mAdapter.setJsonData(jsonData, connection);
    }

    @Override
    protected int getLoadView() {
        return R.id.load_view;
    }

    @IdRes
    @Override
    public int getViewDataId() {
        return R.id.fragment_container;
    }

    @LayoutRes
    @Override
    public int getViewLayout() {
        return R.layout.activity_week;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like Back.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the tabs again that onStop hid.
        if(tabLayout != null){
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Menu data present but loading not finished: toggleLoadingScreen. No data while
        // doneLoading is true: startLoading. The other two combinations change nothing.
        if (jsonData != null) {
            if (!doneLoading) {
                toggleLoadingScreen();
            }
        } else {
            if (doneLoading) {
                startLoading();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the tab strip while the activity is stopped; onResume shows it again.
        if(tabLayout != null){
            tabLayout.setVisibility(View.GONE);
        }
    }
}
