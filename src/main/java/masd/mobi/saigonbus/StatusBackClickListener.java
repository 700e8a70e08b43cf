/*
 * Passes a click to StatusActivity.onBackPressed, so the attached view acts like the system back
 * key.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class StatusBackClickListener implements View.OnClickListener {
	final StatusActivity activity;

	StatusBackClickListener(StatusActivity statusActivity) {
		activity = statusActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
