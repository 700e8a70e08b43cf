/*
 * Click handler that only opens the activity's menu, the same call SearchRouteTask makes after
 * finding routes.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class ShowMenuListener implements View.OnClickListener {
  final HomeActivity activity;

  ShowMenuListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.showMenu();
  }
}
