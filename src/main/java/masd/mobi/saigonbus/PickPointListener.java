/*
 * Click handler in the location-choice popup that closes the popup and writes one coordinate into
 * the activity's startLatLng or endLatLng, shows its address in the matching label and places a
 * marker. Which field it sets comes from endpointToSet, which SelectStartModeListener sets to 1
 * and SelectDestModeListener sets to 2 before showing the choice. When neither the device location
 * nor the current map point is available, nothing is set.
 */
package masd.mobi.saigonbus;

import android.location.Location;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.maps.model.LatLng;

/**
 * Sets the start or destination from the device location or map point, depending on
 * endpointToSet; any other value changes nothing.
 */
final class PickPointListener implements View.OnClickListener {
  final HomeActivity activity;

  PickPointListener(HomeActivity activity, PopupWindow _popupWindow) {
    this.activity = activity;
    popupWindow = _popupWindow;
  }

  private final PopupWindow popupWindow;

  @Override
  public final void onClick(View v) {
    popupWindow.dismiss();
    // Both candidates are read up front and each is null-checked below; getMyLocation gives null
    // while the map has no location fix.
    LatLng point = activity.getCurrentLatLng();
    Location loc = activity.map.getMyLocation();
    // the device location wins over the current map point
    if (activity.endpointToSet == 1) {
      if (loc != null) {
        activity.showAddress(activity.startLabel, loc.getLatitude(), loc.getLongitude());
        activity.startLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        // The start marker uses type 2 and the destination branch uses 3, so the two endpoints get
        // different markers.
        activity.showMarker(activity.startLatLng, 2, "Nơi bắt đầu đi", "");
      } else if (point != null) {
        activity.showAddress(activity.startLabel, point.latitude, point.longitude);
        activity.startLatLng = point;
        activity.showMarker(activity.startLatLng, 2, "Nơi bắt đầu đi", "");
      }
    } else if (activity.endpointToSet == 2) {
      if (loc != null) {
        activity.showAddress(activity.destinationLabel, loc.getLatitude(), loc.getLongitude());
        activity.endLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        activity.showMarker(activity.endLatLng, 3, "Nơi đến", "");
      } else if (point != null) {
        activity.showAddress(activity.destinationLabel, point.latitude, point.longitude);
        activity.endLatLng = point;
        activity.showMarker(activity.endLatLng, 3, "Nơi đến", "");
      }
    }
  }
}
