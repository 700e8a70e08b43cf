/*
 * Shows the status screen's clear button as soon as the search input holds text. It only ever sets
 * the button to VISIBLE; hiding it is done by StatusClearClickListener.
 */
package masd.mobi.saigonbus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class StatusSearchWatcher implements TextWatcher {
	final StatusActivity activity;

	StatusSearchWatcher(StatusActivity statusActivity) {
		activity = statusActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() > 0)
			activity.clearButton.setVisibility(View.VISIBLE);
	}
}
