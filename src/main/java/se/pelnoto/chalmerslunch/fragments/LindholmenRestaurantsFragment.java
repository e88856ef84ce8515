/*
 * Lists three Lindholmen restaurants as cards and maps a tapped card's position to its Connections
 * value. The add order in addItems must line up with the switch in getConnection.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import se.pelnoto.chalmerslunch.Connections;
import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.widgets.items.RestaurantItem;

public class LindholmenRestaurantsFragment extends RestaurantFragment
{

	@Override
	@NonNull
	protected Connections getConnection(int position)
	{
		// Index 0 is Kokboken, 1 is L's Kitchen and 2 is L's Resto, in the same order addItems
		// adds them.
		switch (position)
		{
			case 0:
			{
				return Connections.KOKBOKEN;
			}
			case 1:
			{
				return Connections.LSKITCHEN;
			}
			case 2:
			{
				return Connections.LSRESTO;
			}
		}
		// Any position outside 0 to 2 yields EXPRESS.
		return Connections.EXPRESS;
	}

	@Override
	protected void addItems(FastItemAdapter<RestaurantItem> fastItemAdapter)
	{
		FragmentActivity activity = getActivity();
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_kokboken, getString(R.string.title_kokboken), activity));
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_lskitchen, getString(R.string.title_lskitchen), activity));
		fastItemAdapter.add(new RestaurantItem(R.drawable.image_lsresto, getString(R.string.title_lsresto), activity));
	}

}
