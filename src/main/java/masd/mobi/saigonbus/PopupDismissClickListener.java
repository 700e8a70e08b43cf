/*
 * Dismisses the PopupWindow given at construction when the attached view is clicked, the same as
 * PopupCloseClickListener does.
 */
package masd.mobi.saigonbus;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
	final HomeActivity activity;
	private final PopupWindow popupWindow;

	PopupDismissClickListener(HomeActivity homeActivity, PopupWindow popupwindow) {
		activity = homeActivity;
		popupWindow = popupwindow;
	}

	@Override
	public final void onClick(View v) {
		popupWindow.dismiss();
	}
}
