/*
 * Lists candidate routes, one row per Route, showing its type, total distance in whole metres and
 * the bus lines taken in order. getView reuses a recycled row when offered and builds the line
 * text by walking the route's journeys.
 */
package masd.mobi.saigonbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import masd.mobi.saigonbus.R;
import masd.mobi.saigonbus.model.Journey;
import masd.mobi.saigonbus.model.Route;

public final class RouteAdapter extends ArrayAdapter {
	private Context		context;
	private int			layoutId;
	private ArrayList	items;

	public RouteAdapter(final Context context, final ArrayList items) {
		super(context, R.layout.item_bus_navigation, items);
		this.context = context;
		this.layoutId = R.layout.item_bus_navigation;
		this.items = items;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId,
					null);
		}
		final TextView numberLabel = (TextView) view.findViewById(R.id.result_number_routes);
		final TextView nameLabel = (TextView) view.findViewById(R.id.result_route_name);
		final TextView distanceLabel = (TextView) view.findViewById(R.id.result_route_distance);
		final Route route = (Route) this.items.get(position);
		numberLabel.setText(route.type);
		// The distance is rounded to the nearest metre, so 1534.5 shows as 1535.
		distanceLabel.setText("Quãng đường dự tính: " + (int) Math.round(route.totalDistance) + " m");
		final int size = route.journeys.size();
		String text = "";
		int index = 0;
		// Each journey becomes a numbered line, with a newline between lines but none after the
		// last. Two journeys give two lines, and an empty journey list leaves the label empty.
		while (index < size) {
			final Journey journey = (Journey) route.journeys.get(index);
			if (index == size - 1) {
				text = text + "Tuyến " + (index + 1) + ": " + journey.detail.name;
			}
			else {
				text = text + "Tuyến " + (index + 1) + ": " + journey.detail.name + "\n";
			}
			index++;
		}
		nameLabel.setText(text);
		return view;
	}
}
