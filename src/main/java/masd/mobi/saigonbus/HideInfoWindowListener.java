/*
 * Info-window click handler: tapping a marker's open info window hides it again, and the stored
 * activity is never used.
 */
package masd.mobi.saigonbus;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class HideInfoWindowListener implements GoogleMap.OnInfoWindowClickListener {
  final HomeActivity activity;

  HideInfoWindowListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onInfoWindowClick(Marker marker) {
    if (marker.isInfoWindowShown())
      marker.hideInfoWindow();
  }
}
