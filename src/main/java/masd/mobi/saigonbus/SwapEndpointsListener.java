/*
 * Click handler that exchanges start and destination, swapping both the stored coordinates and the
 * text of their two labels, but only when both points are already set.
 */
package masd.mobi.saigonbus;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

final class SwapEndpointsListener implements View.OnClickListener {
  final HomeActivity activity;

  SwapEndpointsListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.startLatLng != null && activity.endLatLng != null) {
      LatLng tempLatLngFrom = activity.startLatLng;
      activity.startLatLng = activity.endLatLng;
      activity.endLatLng = tempLatLngFrom;
      // Labels are swapped by their text only; nothing here moves the map markers.
      CharSequence tempLabelFrom = activity.startLabel.getText();
      activity.startLabel.setText(activity.destinationLabel.getText());
      activity.destinationLabel.setText(tempLabelFrom);
    }
  }
}
