/*
 * Asks the host activity to show its add-device popup when the add button is tapped; unlike the
 * left menu listeners, it does not call closeMenu.
 */
package masd.mobi.saigonbus.menu;

import android.view.View;

import masd.mobi.saigonbus.HomeActivity;

final class RightMenuAddListener implements View.OnClickListener {

	final RightMenuFragment fragment;
	
	RightMenuAddListener(RightMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((HomeActivity) fragment.context).showAddDevicePopup();
	}

}
