/*
 * Shows HomeActivity's suggestion list while the watched view has focus, and sets it to GONE so it
 * takes no layout space once focus leaves.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class HomeFocusChangeListener implements View.OnFocusChangeListener {
	final HomeActivity activity;

	HomeFocusChangeListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			activity.suggestionList.setVisibility(View.VISIBLE);
		else
			activity.suggestionList.setVisibility(View.GONE);
	}
}
