/*
 * Click listener for ReportActivity's right header button; its onClick performs no action.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class ReportRightClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportRightClickListener(ReportActivity reportActivity) {
		activity = reportActivity;
	}

	@Override
	public final void onClick(View v) {

	}
}
