/*
 * Holds one activity and the popup that shows this button, both fixed at construction; a click
 * closes that popup before setting the flag, so the popup must not be null.
 */
package masd.mobi.saigonbus;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Same effect as EnableFlagPopupListener: closes the popup, then sets choosingOnMap.
 */
final class ConfirmFlagPopupListener implements View.OnClickListener {
  final HomeActivity activity;

  ConfirmFlagPopupListener(HomeActivity activity, PopupWindow _popupWindow) {
    this.activity = activity;
    popupWindow = _popupWindow;
  }

  private final PopupWindow popupWindow;

  @Override
  public final void onClick(View v) {
    popupWindow.dismiss();
    activity.choosingOnMap = true;
  }
}
