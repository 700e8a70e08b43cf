package masd.mobi.saigonbus;

import android.os.AsyncTask;
import android.view.View;

final class SearchByStopsListener implements View.OnClickListener {
  final HomeActivity activity;

  SearchByStopsListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // A negative value means the line or the direction is not chosen, so the search needs both to
    // be zero or more.
    if (activity.selectedRouteId >= 0 && activity.selectedDirection >= 0) {
      activity.suggestionList.setVisibility(View.GONE);
      new RouteDetailTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{activity.selectedRouteId, activity.selectedDirection});
    }
  }
}
