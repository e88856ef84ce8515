/*
 * Shows one day's lunch menu, grouped under dish-type headers. addDishes parses the day's JSON
 * into itemArrayMap, which maps each type to its dishes, using one of two layouts chosen by the
 * xml flag. reloadItems then flattens the map into the adapter. A day comes in through the
 * arguments in onCreateView or through setDay, and the day and xml fields survive recreation
 * through @State. Callers run clearDishes, then addDishes, then reloadItems, and reloadItems needs
 * the adapter that onCreateView creates.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evernote.android.state.State;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import org.json2.JSONArray;
import org.json2.JSONObject;

import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.widgets.items.LunchItem;
import se.pelnoto.chalmerslunch.widgets.items.LunchTypeItem;

public class LunchListFragment extends Fragment
{

	@BindView(R.id.lunch_list_view) protected RecyclerView mRecyclerView;
	/**
	 * true selects the table-row parser in addDishes; false selects the recipeCategories parser.
	 */
	@State protected boolean xml;
	@State protected JSONObject day;
	//FastItems
	private FastItemAdapter fastItemAdapter;
	/**
	 * Keyed by header text. Each list keeps dishes in the order they were parsed.
	 */
	private ArrayMap<String, List<LunchItem>> itemArrayMap = new ArrayMap<>();

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.lunch_list_view, container, false);
		ButterKnife.bind(this, view);

		fastItemAdapter = new FastItemAdapter();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setItemAnimator(new FadeInUpAnimator());
		mRecyclerView.setAdapter(fastItemAdapter);

		if (getArguments() != null)
		{
			// Read as a Serializable so that a missing key gives null instead of a default false.
			Serializable serializableXML = getArguments().getSerializable("xml");
			// A restored day is used as is; otherwise the arguments need both a day and the xml flag
			if (day != null
					|| (day = (JSONObject) getArguments().getSerializable("day")) != null && serializableXML != null)
			{
				// A missing xml argument keeps the flag that was restored with the day.
				xml = serializableXML != null ? (Boolean) serializableXML : xml;
				// The map outlives the view, so it is cleared before re-parsing, or a recreated
				// view would show every dish twice.
				clearDishes();
				addDishes(day);
			}
		}

		// Runs even without arguments, so the new adapter reflects whatever the map holds,
		// possibly nothing.
		reloadItems();
		return view;
	}

	/**
	 * Replaces the page's day: the map is cleared here and the adapter in reloadItems.
	 */
	public void setDay(JSONObject day, boolean xml)
	{
		// onCreateView must have run first, because reloadItems uses the adapter created there.
		this.day = day;
		this.xml = xml;
		clearDishes();
		addDishes(this.day);
		reloadItems();
	}

	public void clearDishes()
	{
		itemArrayMap.clear();
	}

	public void addDishes(JSONObject jsonObject)
	{
		// The language is read from preferences at parse time, so changing it needs a re-parse to
		// take effect.
		boolean english = isEnglish(getActivity());
		if (xml)
		{
			// The XML layout is description.table.tr, and tr holds either an array of rows or a
			// single row object.
			jsonObject = jsonObject.getJSONObject("description");
			jsonObject = jsonObject.getJSONObject("table");
			if (!jsonObject.isNull("tr"))
			{
				Object object = jsonObject.get("tr");
				if (object instanceof JSONArray)
				{
					JSONArray jsonArray = (JSONArray) object;
					for (int i = 0; i < jsonArray.length(); i++)
					{
						addDish(((JSONObject) jsonArray.get(i)).getJSONArray("td"));
					}
				}
				else if (object instanceof JSONObject)
				{
					addDish(((JSONObject) object).getJSONArray("td"));
				}
			}
			else
			{
				// With no tr, the map gets a single placeholder header and dish in the chosen
				// language.
				addDish(english ? "No Dishes" : "Inga rätter",
						new LunchItem(english ? "There's no dishes for this day" : "Det finns inga rätter för denna dagen"));
			}
		}
		else
		{
			// The JSON layout has categories, each with a name and nameEnglish and a list of
			// recipes, and each recipe has displayNames entries.
			JSONArray jsonArray = jsonObject.getJSONArray("recipeCategories");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject category = jsonArray.getJSONObject(i);
				String type = category.getString(english ? "nameEnglish" : "name");
				JSONArray typeArray = category.getJSONArray("recipes");
				for (int j = 0; j < typeArray.length(); j++)
				{
					JSONObject recipe = typeArray.getJSONObject(j);
					JSONArray dishes = recipe.getJSONArray("displayNames");
					// The preferred slot is checked for its typeID: slot 1 with typeID 2 for
					// English, slot 0 with typeID 1 for Swedish. If it doesn't match, the other
					// slot's name is used. For example, English with displayNames[1].typeID == 1
					// shows displayNames[0].
					if (dishes.getJSONObject(english ? 1 : 0).getInt("typeID") == (english ? 2 : 1))
					{
						addDish(type, new LunchItem(dishes.getJSONObject(english ? 1 : 0).getString("displayName")));
					}
					else
					{
						addDish(type, new LunchItem(dishes.getJSONObject(english ? 0 : 1).getString("displayName")));
					}
				}
			}
		}
	}

	public void reloadItems()
	{
		// Headers come out in natural string order, each followed by its dishes. The adapter is
		// emptied first, so it lists the map alone.
		fastItemAdapter.clear();
		List<String> keys = new ArrayList<>(itemArrayMap.keySet());
		// Sorting uses String.compareTo, which orders by character code. Keys "Veg", "Fisk" and
		// "dessert" come out as "Fisk", "Veg", "dessert".
		Collections.sort(keys);
		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext())
		{
			String typeName = iterator.next();
			fastItemAdapter.add(new LunchTypeItem(typeName));
			// The type's whole list goes in right after its header.
			fastItemAdapter.add(itemArrayMap.get(typeName));
		}
	}

	public static boolean isEnglish(Context context)
	{
		// The stored value "1" means English. Any other value, including the default "0" when the
		// key is missing, means Swedish.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("lunch_language", "0").equals("1");
	}

	private void addDish(JSONArray dishes)
	{
		Log.i("JSON", dishes.toString());
		// Cell 0 must be an object with a "b" field holding the type, and cell 1 a plain string
		// holding the dish. Any other shape throws on the cast or the lookup.
		String typeName = ((JSONObject) dishes.get(0)).getString("b");
		String dishName = (String) dishes.get(1);
		addDish(typeName, new LunchItem(dishName));
	}

	public void addDish(String typeName, LunchItem lunchItem)
	{
		if (itemArrayMap.containsKey(typeName))
		{
			itemArrayMap.get(typeName).add(lunchItem);
		}
		else
		{
			// The singleton is copied into an ArrayList because the singleton itself cannot take
			// the later add calls.
			itemArrayMap.put(typeName, new ArrayList<>(Collections.singleton(lunchItem)));
		}
	}

}
