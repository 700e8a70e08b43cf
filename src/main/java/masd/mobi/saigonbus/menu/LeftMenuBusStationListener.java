/*
 * Handles a tap on the bus station menu entry by closing the menu and then showing the location
 * picker on the host, which must be a HomeActivity.
 */
package masd.mobi.saigonbus.menu;

import android.view.View;

import masd.mobi.saigonbus.HomeActivity;

final class LeftMenuBusStationListener implements View.OnClickListener {

	final LeftMenuFragment fragment;
	
	LeftMenuBusStationListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((HomeActivity)fragment.context).closeMenu();
		((HomeActivity)fragment.context).showLocationPicker();
	}

}
