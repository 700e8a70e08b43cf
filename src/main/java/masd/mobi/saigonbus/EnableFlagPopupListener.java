package masd.mobi.saigonbus;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup and sets choosingOnMap to true, as ConfirmFlagPopupListener does.
 */
final class EnableFlagPopupListener implements View.OnClickListener {
  final HomeActivity activity;

  EnableFlagPopupListener(HomeActivity activity, PopupWindow _popupWindow) {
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
