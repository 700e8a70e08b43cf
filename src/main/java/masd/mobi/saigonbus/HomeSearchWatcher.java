/*
 * Filters the route suggestions as the user types. On each change with non-empty text it refills
 * the shared items list from activity.routes and puts a new RouteListAdapter on the suggestion
 * list. For empty text it uses the full route list instead. Non-empty text also shows the clear
 * button, and the list is made visible in both cases.
 */
package masd.mobi.saigonbus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import masd.mobi.saigonbus.adapter.RouteListAdapter;
import masd.mobi.saigonbus.model.BusLine;

final class HomeSearchWatcher implements TextWatcher {
	final HomeActivity activity;
	private final ArrayList items;

	HomeSearchWatcher(HomeActivity homeActivity, ArrayList arraylist) {
		activity = homeActivity;
		items = arraylist;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
			// items is reused across calls, so it is cleared first to keep matches from earlier
			// text out.
			items.clear();

			for (int i = 0; i < activity.routes.size(); i++)	{
				// contains is case-sensitive and matches anywhere in the name, e.g. typing 15 also
				// matches a name containing 150.
				if (((BusLine) activity.routes.get(i)).name.contains(s))
					items.add(activity.routes.get(i));
			}

			// routeAdapter is replaced together with the list's adapter so HomeItemClickListener's
			// position lookups index the same items.
			activity.routeAdapter = new RouteListAdapter(activity.context, items);
			activity.suggestionList.setAdapter(activity.routeAdapter);
		} else {
			activity.routeAdapter = new RouteListAdapter(activity.context,
					activity.routes);
			activity.suggestionList.setAdapter(activity.routeAdapter);
		}
		activity.suggestionList.setVisibility(View.VISIBLE);
	}
}
