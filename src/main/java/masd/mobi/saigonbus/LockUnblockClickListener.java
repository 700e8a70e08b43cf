/*
 * Click listener that LockActivity sets on its unblock button; its onClick performs no action.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class LockUnblockClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockUnblockClickListener(LockActivity lockActivity) {
		activity = lockActivity;
	}

	@Override
	public final void onClick(View v) {

	}
}
