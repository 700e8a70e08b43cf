/*
 * Click listener that LockActivity sets on its lock button; its onClick performs no action.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class LockEmptyClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockEmptyClickListener(LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void onClick(View v) {

	}
}
