/*
 * Runs the right slide-out menu, which has an add button and one list that shows either bus stops
 * or routes. showStops and showRoutes each install a matching adapter and record the kind shown in
 * displayMode. The item click listener reads that mode and the stored routes to turn a tapped row
 * into a route. clear and both show methods use the list view found in onCreateView, so they must
 * not be called before it has run.
 */
package masd.mobi.saigonbus.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import masd.mobi.saigonbus.R;
import masd.mobi.saigonbus.adapter.RouteAdapter;
import masd.mobi.saigonbus.adapter.StopAdapter;

public final class RightMenuFragment extends Fragment {

	/**
	 * Holds 1 while stops are shown and 2 while routes are shown; it stays 0 until a show method
	 * gets a non-empty list, and clear does not reset it.
	 */
	int displayMode;
	Context context;
	
	private ListView listView;
	private LinearLayout addButton;
	
	private ArrayList stops;
	ArrayList routes;

	public void clear() {
		listView.setAdapter(null);
	}
	
	public void showRoutes(ArrayList routes) {
		// A null or empty list changes nothing, so the mode keeps matching the adapter shown.
		if (routes != null && routes.size() > 0) {
			displayMode = 2;
			this.routes = routes;
			RouteAdapter adapter = new RouteAdapter(context, routes);
			listView.setAdapter(adapter);
			listView.invalidate();
		}
	}
	
	public void showStops(ArrayList stops) {
		if (stops != null && stops.size() > 0) {
			displayMode = 1;
			this.stops = stops;
			StopAdapter adapter = new StopAdapter(context, stops);
			listView.setAdapter(adapter);
			listView.invalidate();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater
				.inflate(R.layout.fragment_menu_right, null);

		listView = (ListView) rootView.findViewById(R.id.menuright_listview);
		addButton = (LinearLayout) rootView.findViewById(R.id.menuright_add_button);
		
		addButton.setOnClickListener(new RightMenuAddListener(this));
		listView.setOnItemClickListener(new RightMenuItemClickListener(this));

		return rootView;
	}
}
