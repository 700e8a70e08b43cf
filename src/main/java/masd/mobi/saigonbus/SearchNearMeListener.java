/*
 * Click handler that closes its popup and starts a SearchNearbyTask around one point: the device
 * location when the map has one, otherwise the activity's current map point. If both are missing,
 * no search starts.
 */
package masd.mobi.saigonbus;

import android.location.Location;
import android.os.AsyncTask;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.maps.model.LatLng;

final class SearchNearMeListener implements View.OnClickListener {
  final HomeActivity activity;

  SearchNearMeListener(HomeActivity activity, PopupWindow _popupWindow) {
    this.activity = activity;
    popupWindow = _popupWindow;
  }

  private final PopupWindow popupWindow;

  @Override
  public final void onClick(View v) {
    popupWindow.dismiss();
    // choosingOnMap is cleared before any search starts.
    activity.choosingOnMap = false;
    LatLng point = activity.getCurrentLatLng();
    Location loc = activity.map.getMyLocation();
    // One task per click; the point goes in as a one-element LatLng array that the task reads as
    // params[0].
    if (loc != null)
      (new SearchNearbyTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[]{new LatLng(loc.getLatitude(), loc.getLongitude())});
    else if (point != null)
      (new SearchNearbyTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[]{point});
  }
}
