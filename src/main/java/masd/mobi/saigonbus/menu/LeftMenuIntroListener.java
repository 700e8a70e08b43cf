/*
 * Starts the introduction activity from the menu, building the intent from the fragment's stored
 * context and launching it through the fragment.
 */
package masd.mobi.saigonbus.menu;

import android.content.Intent;
import android.view.View;

import masd.mobi.saigonbus.IntroductionActivity;

final class LeftMenuIntroListener implements View.OnClickListener {

	final LeftMenuFragment fragment;
	
	LeftMenuIntroListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, IntroductionActivity.class);
		// This boolean extra under the key retour is set true on every launch from this menu.
		intent.putExtra("retour", true);
		fragment.startActivity(intent);
	}
}
