/*
 * Click handler that only closes the popup it was built with; the stored activity reference is
 * never read by the click.
 */
package masd.mobi.saigonbus;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupListener implements View.OnClickListener {
  final HomeActivity activity;

  DismissPopupListener(HomeActivity activity, PopupWindow _popupWindow) {
    this.activity = activity;
    popupWindow = _popupWindow;
  }

  private final PopupWindow popupWindow;

  @Override
  public final void onClick(View v) {
    popupWindow.dismiss();
  }
}
