/*
 * Click handler that empties the activity's route search box and hides the clear button beside it.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class ClearSearchListener implements View.OnClickListener {
  final HomeActivity activity;

  ClearSearchListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.routeInput.setText("");
    activity.clearButton.setVisibility(View.GONE);
  }
}
