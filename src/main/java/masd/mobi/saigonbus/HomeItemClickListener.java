/*
 * Handles a tap on a route suggestion. It first hides the soft keyboard, then stores the tapped
 * route's id in HomeActivity.selectedRouteId and writes the route's name into the route input.
 */
package masd.mobi.saigonbus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeActivity activity;

	HomeItemClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// hide the soft keyboard
		// The focused view's window token is used when one exists, otherwise the route input's
		// token.
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (activity.getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(
					activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if (activity.routeInput != null) {
			inputManager.hideSoftInputFromWindow(
					activity.routeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// position indexes the adapter on the suggestion list. HomeSearchWatcher sets routeAdapter
		// and that adapter together, so this lookup sees the same filtered items that are on
		// screen.
		activity.selectedRouteId = activity.routeAdapter.getRoute(position).routeId;
		// Setting the text notifies any TextWatcher attached to routeInput.
		activity.routeInput.setText(activity.routeAdapter.getRoute(position).name);
	}
}
