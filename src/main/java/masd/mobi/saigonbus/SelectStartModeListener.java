package masd.mobi.saigonbus;

import android.view.View;

final class SelectStartModeListener implements View.OnClickListener {
  final HomeActivity activity;

  SelectStartModeListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 1 makes the next PickPointListener pick set the start.
    activity.endpointToSet = 1;
    activity.showLocationChoice();
  }
}
