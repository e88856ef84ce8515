/*
 * Base for the restaurant list pages. It puts a selectable card list on a RecyclerView, lets
 * subclasses fill it through addItems and map a tapped position to a Connections value through
 * getConnection. A tap opens WeekMenuActivity with a shared-element transition and passes along
 * the connection, the image, the favourite flag and the restaurant name. onResume rebuilds the
 * whole list whenever any item reports shouldUpdate.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import se.pelnoto.chalmerslunch.Connections;
import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.WeekMenuActivity;
import se.pelnoto.chalmerslunch.widgets.Data;
import se.pelnoto.chalmerslunch.widgets.items.RestaurantItem;

public abstract class RestaurantFragment extends Fragment implements OnClickListener<RestaurantItem>
{

	/**
	 * Keys of the bundle sent under the LUNCH_MENU_EXTRA intent extra.
	 */
	public static final String CON = "connection";
	public static final String FAV = "fav";
	public static final String IMG = "image";

	private FastItemAdapter<RestaurantItem> fastItemAdapter;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.restaurant_list_view, container, false);
		RecyclerView cardListView;
		// The layout's root may itself be the list, with id cardListView; otherwise the list is
		// looked up as a child with id card_list_view.
		if (view.getId() == R.id.cardListView)
		{
			cardListView = (RecyclerView) view;
		}
		else
		{
			cardListView = view.findViewById(R.id.card_list_view);
		}

		fastItemAdapter = new FastItemAdapter<>();
		fastItemAdapter.withSelectable(true);
		fastItemAdapter.withOnClickListener(this);
		// Favourite taps on a card go to this hook and not to onClick.
		fastItemAdapter.withEventHook(new RestaurantItem.RestaurantFavClickEvent());
		cardListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		cardListView.setItemAnimator(new FadeInUpAnimator());
		cardListView.setAdapter(fastItemAdapter);
		// The Handler is tied to the calling thread's looper, so items are added on a later pass
		// of the loop, after this view has been returned, and not during inflation.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				addItems(fastItemAdapter);
			}
		}, 1);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// One stale item is enough to trigger a full rebuild. The loop stops right away because
		// the list it walks has just been cleared and refilled.
		for (RestaurantItem restaurantItem : fastItemAdapter.getAdapterItems())
		{
			if (restaurantItem.shouldUpdate())
			{
				fastItemAdapter.clear();
				addItems(fastItemAdapter);
				break;
			}
		}
	}

	/**
	 * position is the adapter index, and implementations must map it in the same order their
	 * addItems adds cards.
	 */
	@NonNull
	protected abstract Connections getConnection(int position);

	@Override
	public boolean onClick(View v, IAdapter<RestaurantItem> adapter, final RestaurantItem item, final int position)
	{
		final Bundle bundle = new Bundle();
		bundle.putSerializable(CON, getConnection(position));
		bundle.putInt(IMG, item.getImage());
		bundle.putBoolean(FAV, item.isFav());
		final Intent intent = new Intent(getActivity(), WeekMenuActivity.class);
		intent.putExtra("se.pelnoto.chalmerslunch.LUNCH_MENU_EXTRA", bundle);
		intent.putExtra("data", new Data(item.getRestaurantName()));

		// These views are looked up inside the tapped card, and each is paired below with a
		// transition name for the scene transition.
		View image = v.findViewById(R.id.restaurant_image);
		View backLay = v.findViewById(R.id.restaurant_title_back);
		View title = v.findViewById(R.id.restaurant_title);
		View favOn = v.findViewById(R.id.restaurant_favourite_yes);
		View favOff = v.findViewById(R.id.restaurant_favourite_no);

		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), Pair.create(image, "restaurant_img"),
				Pair.create(backLay, "restaurant_title_back"), Pair.create(title, "restaurant_title"),
				Pair.create(favOn, "restaurant_fav_on"), Pair.create(favOff, "restaurant_fav_off"));
		startActivity(intent, options.toBundle());
		// Returning true marks the click as handled.
		return true;
	}

	/**
	 * Called from the posted runnable in onCreateView and again in onResume after the adapter is
	 * cleared, so each call must add the full list.
	 */
	protected abstract void addItems(FastItemAdapter<RestaurantItem> fastItemAdapter);

}
