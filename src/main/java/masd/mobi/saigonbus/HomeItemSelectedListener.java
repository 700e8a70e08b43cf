package masd.mobi.saigonbus;

import android.view.View;
import android.widget.AdapterView;

final class HomeItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final HomeActivity activity;

	HomeItemSelectedListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		// Rejects positions past the last real item, so the hint entry never becomes
		// selectedDirection.
		if (position <= activity.directionAdapter.getCount() - 1)
			activity.selectedDirection = position;
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}
}
