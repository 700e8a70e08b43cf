/*
 * Click listener for StatusActivity's right header button; its onClick performs no action.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class StatusRightClickListener implements View.OnClickListener {
	final StatusActivity activity;

	StatusRightClickListener(StatusActivity statusActivity) {
		activity = statusActivity;
	}

	@Override
	public final void onClick(View v) {

	}
}
