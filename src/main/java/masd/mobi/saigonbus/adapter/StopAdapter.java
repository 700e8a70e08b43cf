/*
 * Lists bus stops in the same row layout the route list uses. The three labels are reused to show
 * the stop code, its address and street, and the lines that pass through it. getView reuses a
 * recycled row when one is offered.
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
import masd.mobi.saigonbus.model.BusStop;

public final class StopAdapter extends ArrayAdapter {
	private Context		context;
	private int			layoutId;
	private ArrayList	items;

	public StopAdapter(final Context context, final ArrayList items) {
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
		final TextView addressLabel = (TextView) view.findViewById(R.id.result_route_distance);
		final BusStop stop = (BusStop) this.items.get(position);
		numberLabel.setText(stop.tramCode);
		addressLabel.setText("Địa chỉ: " + stop.address + " - " + stop.street);
		// busList is a bracketed list of quoted route names; strip the brackets and quotes
		nameLabel.setText("Tuyến đi qua: " + stop.busList.substring(1, stop.busList.length() - 1).replaceAll("\"", ""));
		return view;
	}
}
