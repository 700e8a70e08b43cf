/*
 * Sends a click on the attached view, IntroductionActivity's go button, to its onBackPressed,
 * which closes the tutorial.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class IntroBackClickListener implements View.OnClickListener {
	final IntroductionActivity activity;

	IntroBackClickListener(IntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
