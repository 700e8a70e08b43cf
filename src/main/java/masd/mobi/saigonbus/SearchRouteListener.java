/*
 * Click handler that starts a SearchRouteTask with startLatLng then endLatLng, in that order; it
 * does nothing until both endpoints have been picked.
 */
package masd.mobi.saigonbus;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

final class SearchRouteListener implements View.OnClickListener {
  final HomeActivity activity;

  SearchRouteListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.startLatLng != null && activity.endLatLng != null) {
      (new SearchRouteTask(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LatLng[]{activity.startLatLng, activity.endLatLng});
    }
  }
}
