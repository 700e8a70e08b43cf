/*
 * Handles a tap on a right menu row. In route mode it passes the route at the tapped position to
 * the host activity, and in every mode it then closes the menu.
 */
package masd.mobi.saigonbus.menu;

import android.view.View;
import android.widget.AdapterView;

import masd.mobi.saigonbus.HomeActivity;
import masd.mobi.saigonbus.model.Route;

final class RightMenuItemClickListener implements AdapterView.OnItemClickListener {

	final RightMenuFragment fragment;
	
	RightMenuItemClickListener(RightMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.displayMode == 2) {
			((HomeActivity) fragment.context).showRoute((Route) fragment.routes.get(position));
		}
		((HomeActivity) fragment.context).closeMenu();
	}
}
