/*
 * Empties the report search input and then hides the clear button. The watcher makes no change for
 * empty text, so the button stays hidden.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class ReportClearClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportClearClickListener(ReportActivity reportActivity) {
		activity = reportActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchInput.setText("");
		activity.clearButton.setVisibility(View.GONE);
	}
}
