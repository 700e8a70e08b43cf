/*
 * Lists bus lines by name, one row per BusLine. getItem is overridden to return the typed BusLine
 * from the same list the rows are drawn from, so a position maps to the same object in both.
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
import masd.mobi.saigonbus.model.BusLine;

public final class RouteListAdapter extends ArrayAdapter {
	private Context		context;
	private int			layoutId;
	private ArrayList	items;

	public RouteListAdapter(final Context context, final ArrayList items) {
		super(context, R.layout.item_routes, items);
		this.context = context;
		this.layoutId = R.layout.item_routes;
		this.items = items;
	}

	/**
	 * The position must be within the list, since get throws for an index out of range.
	 */
	public final BusLine getRoute(final int position) {
		return (BusLine) this.items.get(position);
	}

	@Override
	public final Object getItem(final int position) {
		return this.getRoute(position);
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId,
					null);
		}
		((TextView) view.findViewById(R.id.route_label)).setText(((BusLine) this.items.get(position)).name);
		return view;
	}
}
