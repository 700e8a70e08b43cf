package masd.mobi.saigonbus;

import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import masd.mobi.saigonbus.mode.MapMode;

/**
 * A long press either searches for stops near the point, or, while finding a route, sets the start
 * or destination, whichever is being chosen.
 */
final class HomeMapLongClickListener implements GoogleMap.OnMapLongClickListener {
	final HomeActivity activity;

	HomeMapLongClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onMapLongClick(LatLng latLng) {

		if (activity.mode == MapMode.LOCATION_PICKER) {
			// Uses the thread pool so the search does not wait behind other tasks on the default
			// serial executor.
			new SearchNearbyTask(activity).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[] { latLng });
		} else if (activity.mode == MapMode.ROUTE_RESULT && activity.choosingOnMap) {
			// Set label point for place start
			if (activity.endpointToSet == 1) {
				activity.showAddress(activity.startLabel, latLng.latitude,
						latLng.longitude);
				activity.startLatLng = latLng;
				// The empty snippet makes BusStationInfoWindowAdapter fall back to a window
				// showing only the title. Any other endpointToSet value ignores the press.
				activity.showMarker(activity.startLatLng,
						2, "Nơi bắt đầu đi", "");
			} else if (activity.endpointToSet == 2) {
				activity.showAddress(activity.destinationLabel,
						latLng.latitude, latLng.longitude);
				activity.endLatLng = latLng;
				activity.showMarker(activity.endLatLng,
						3, "Nơi đến", "");
			}

		}
	}
}
