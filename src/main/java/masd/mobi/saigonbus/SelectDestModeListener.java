package masd.mobi.saigonbus;

import android.view.View;

final class SelectDestModeListener implements View.OnClickListener {
  final HomeActivity activity;

  SelectDestModeListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 2 makes the next PickPointListener pick set the destination.
    activity.endpointToSet = 2;
    activity.showLocationChoice();
  }
}
