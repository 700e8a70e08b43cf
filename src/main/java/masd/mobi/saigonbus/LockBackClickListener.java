/*
 * Passes a click to LockActivity.onBackPressed, so the attached view acts like the system back
 * key.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class LockBackClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockBackClickListener(LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
