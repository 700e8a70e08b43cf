package masd.mobi.saigonbus;

import android.app.Activity;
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
		Activity context = activity;
		// The focused view's window token is used when one exists, otherwise the route input's
		// token.
		View focusView = activity.routeInput;
		if (context != null) {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (context.getCurrentFocus() != null) {
				inputManager.hideSoftInputFromWindow(
						context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (focusView != null) {
				inputManager.hideSoftInputFromWindow(
						focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		// position indexes the adapter currently set, which is the filtered list after typing, so
		// the id and name come from the same entry.
		activity.selectedRouteId = activity.routeAdapter.getRoute(position).routeId;
		activity.routeInput.setText(activity.routeAdapter.getRoute(position).name);
	}
}
