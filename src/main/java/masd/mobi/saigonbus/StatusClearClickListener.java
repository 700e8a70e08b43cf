/*
 * Empties the status search input and then hides the clear button. The watcher makes no change for
 * empty text, so the button stays hidden.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class StatusClearClickListener implements View.OnClickListener {
	final StatusActivity activity;

	StatusClearClickListener(StatusActivity statusActivity) {
		activity = statusActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchInput.setText("");
		activity.clearButton.setVisibility(View.GONE);
	}
}
