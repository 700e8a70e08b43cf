/*
 * Handles a tap on the navigation menu entry by closing the menu first and then showing the result
 * panel on the host, which must be a HomeActivity.
 */
package masd.mobi.saigonbus.menu;

import android.view.View;

import masd.mobi.saigonbus.HomeActivity;

final class LeftMenuNavigationListener implements View.OnClickListener {

	final LeftMenuFragment fragment;
	
	LeftMenuNavigationListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((HomeActivity) fragment.context).closeMenu();
		((HomeActivity) fragment.context).showResultPanel();
	}
}
