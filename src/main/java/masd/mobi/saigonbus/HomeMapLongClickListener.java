package masd.mobi.saigonbus;

import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import masd.mobi.saigonbus.enums.MapMode;

/**
 * A long press either searches for stops near the point, or, while finding a route, sets the start
 * or destination for the current step.
 */
final class HomeMapLongClickListener implements GoogleMap.OnMapLongClickListener {
	final HomeActivity activity;

	HomeMapLongClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onMapLongClick(LatLng latLng) {

		if (activity.mode == MapMode.NEARBY_SEARCH) {
			// Uses the thread pool so the search does not wait behind other tasks on the default
			// serial executor.
			new SearchNearbyTask(activity, (byte) 0).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[] { latLng });
		} else if (activity.mode == MapMode.FIND_ROUTE && activity.isSearching) {
			// Set label point for place start
			if (activity.routeStepIndex == 1) {
				activity.updateVNMapPoint(activity.startLabel, latLng.latitude,
						latLng.longitude);
				activity.startLatLng = latLng;
				// The empty snippet makes BusStationInfoWindowAdapter fall back to a window
				// showing only the title. Any other step value ignores the press.
				activity.showMarker(activity.startLatLng,
						2, "Nơi bắt đầu đi", "");
			} else if (activity.routeStepIndex == 2) {
				activity.updateVNMapPoint(activity.destinationLabel,
						latLng.latitude, latLng.longitude);
				activity.endLatLng = latLng;
				activity.showMarker(activity.endLatLng,
						3, "Nơi đến", "");
			}

		}
	}
}
