/*
 * Handles a tap on the route search menu entry by closing the menu and then switching the host,
 * which must be a HomeActivity, into route search mode.
 */
package masd.mobi.saigonbus.menu;

import android.view.View;

import masd.mobi.saigonbus.HomeActivity;

final class LeftMenuRouteResearchListener implements View.OnClickListener {

	final LeftMenuFragment fragment;
	
	LeftMenuRouteResearchListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((HomeActivity)fragment.context).closeMenu();
		((HomeActivity)fragment.context).showRouteSearchMode();
	}

}
