/*
 * Passes clicks on the view it is attached to on to HomeActivity.onHomeButtonClick and keeps no
 * state of its own.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class HomeButtonClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeButtonClickListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.onHomeButtonClick();
	}
}
