/*
 * A restaurant list page whose addItems adds nothing, so its list stays empty, and whose
 * getConnection returns null for every position.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.support.annotation.NonNull;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import se.pelnoto.chalmerslunch.Connections;
import se.pelnoto.chalmerslunch.widgets.items.RestaurantItem;

public class FavouriteRestaurantsFragment extends RestaurantFragment
{

	@Override
	@NonNull
	protected Connections getConnection(int position)
	{
		return null;
	}

	@Override
	protected void addItems(FastItemAdapter<RestaurantItem> fastItemAdapter)
	{
	}

}
