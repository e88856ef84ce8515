package se.pelnoto.chalmerslunch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsCampusTabsWithCards() {
        TestSupport.startApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Johanneberg", tabs.getTabAt(0).getText());
        RecyclerView list = activity.findViewById(R.id.cardListView);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("KÅRRESTAURANGEN", ((TextView) list.getChildAt(0).findViewById(R.id.restaurant_title)).getText().toString());
    }
}
