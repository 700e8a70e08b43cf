/*
 * Builds the custom info window for bus stop markers by filling one popup view, inflated once in
 * the constructor, from the marker's title and its "--"-separated snippet. The map calls
 * getInfoWindow first. When the snippet is empty that method returns null, getInfoContents also
 * returns null, and the map then shows its default window.
 */
package masd.mobi.saigonbus;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.mellanor.toollibrary.util.ObjectUtils;

final class BusStationInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final View popupView;
	final HomeActivity activity;

	public BusStationInfoWindowAdapter(HomeActivity activity) {
		this.activity = activity;
		popupView = activity.getLayoutInflater().inflate(
				R.layout.popup_bus_station, null);
	}

	@Override
	public final View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public final View getInfoWindow(Marker marker) {
		// The same popupView is refilled on every call, so only one marker's window can be shown
		// at a time.
		TextView title = (TextView) popupView
				.findViewById(R.id.popup_title_time);
		TextView code = (TextView) popupView.findViewById(R.id.popup_code_label);
		TextView type = (TextView) this.popupView.findViewById(R.id.popup_label_type);
		TextView address = (TextView) this.popupView.findViewById(R.id.popup_label_address);
		TextView street = (TextView) this.popupView.findViewById(R.id.popup_street_label);
		TextView district = (TextView) this.popupView.findViewById(R.id.popup_label_district);
		TextView routes = (TextView) this.popupView.findViewById(R.id.popup_label_routes);
		title.setText(marker.getTitle());
		if (ObjectUtils.isEmpty(marker.getSnippet()))
			return null;
		
		// The snippet needs at least six fields, in the order code, type, address, street,
		// district and routes, which is the order RouteDetailTask joins them in.
		String[] data = marker.getSnippet().split("--");
		code.setText(data[0]);
		type.setText(data[1]);
		address.setText(data[2]);
		street.setText(data[3]);
		district.setText(data[4]);
		
		// Removes the first and last characters and every double quote, e.g. ["19","150"] becomes
		// 19,150.
		String busRoute = data[5].substring(1, data[5].length() - 1).replaceAll("\"", "");
		routes.setText(busRoute);
		return this.popupView;
	}
}
