/*
 * Passes a click to ReportActivity.onBackPressed, so the attached view acts like the system back
 * key.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class ReportBackClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportBackClickListener(ReportActivity reportActivity) {
		activity = reportActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
