/*
 * Lists five Johanneberg restaurants as cards and maps a tapped card's position to its Connections
 * value. The two methods share an order: addItems adds cards at positions 0 to 4, and
 * getConnection's switch must follow the same sequence.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import se.pelnoto.chalmerslunch.Connections;
import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.widgets.items.RestaurantItem;

public class JohannebergRestaurantsFragment extends RestaurantFragment
{

	@Override
	@NonNull
	protected Connections getConnection(int position)
	{
		// position is the adapter index, which matches the order of the add calls below. For
		// example, 2 is the third card added, Hyllan.
		switch (position)
		{
			case 0:
			{
				return Connections.KARRESTAURANGEN;
			}
			case 1:
			{
				return Connections.JAPRIPPS;
			}
			case 2:
			{
				return Connections.HYLLAN;
			}
			case 3:
			{
				return Connections.EXPRESS;
			}
			case 4:
			{
				return Connections.LINSEN;
			}
		}
		// Any position outside 0 to 4 falls back to LINSEN, the same value as index 4.
		return Connections.LINSEN;
	}

	@Override
	protected void addItems(FastItemAdapter<RestaurantItem> fastItemAdapter)
	{
		// The activity is read once and handed to every item.
		FragmentActivity activity = getActivity();
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_karrestaurangen, getString(R.string.title_karrestaurangen), activity));
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_ja_pripps, getString(R.string.title_ja_pripps), activity));
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_hyllan, getString(R.string.title_hyllan), activity));
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_express, getString(R.string.title_express), activity));
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_linsen, getString(R.string.title_linsen), activity));
	}

}
