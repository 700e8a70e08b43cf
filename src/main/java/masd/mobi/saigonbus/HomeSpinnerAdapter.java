/*
 * Adapts spinner entries so that the last entry added serves as a hint. getCount leaves it out of
 * the count, and getView draws that position with empty text and the entry's value as the hint.
 */
package masd.mobi.saigonbus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mellanor.toollibrary.widgets.CustomFontTextView;

final class HomeSpinnerAdapter extends ArrayAdapter {
	final HomeActivity activity;

	HomeSpinnerAdapter(HomeActivity homeActivity, Context context) {
		super(context, R.layout.item_spinner);
		activity = homeActivity;
	}

	// the last item is only used as the hint
	@Override
	public final int getCount() {
		// E.g. with four entries added this returns 3, and index 3 is the hint entry.
		return super.getCount() - 1;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		// Only the hint position, which equals getCount(), is rewritten. All other positions keep
		// the default item view.
		if (position == getCount()) {
			((CustomFontTextView) view.findViewById(R.id.spinner_label))
					.setText("");
			((CustomFontTextView) view.findViewById(R.id.spinner_label))
					.setHint((CharSequence) getItem(getCount()));
		}

		return view;
	}
}
