/*
 * Builds the left slide-out menu by inflating its layout, finding the four entry rows and giving
 * each row its own click listener. Every listener gets this fragment and reads its context field
 * only when clicked, so each menu action runs against the hosting activity.
 */
package masd.mobi.saigonbus.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import masd.mobi.saigonbus.R;

public final class LeftMenuFragment extends Fragment {

	/**
	 * Package-visible so the menu listeners can reach the host activity; it is set in onCreate,
	 * which runs before onCreateView attaches those listeners.
	 */
	Context context;
	
	private TextView nameLabelL, nameLabel;
	
	private RelativeLayout routeResearchButton, findBusStationButton,
			findNavigationButton, introButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so nothing is attached here; the framework adds the returned
		// view to the container.
		View rootView = inflater
				.inflate(R.layout.fragment_menu_left, null);
		
		nameLabel = (TextView) rootView.findViewById(R.id.menu_name_label);
		nameLabelL = (TextView) rootView.findViewById(R.id.menu_name_l_label);

		routeResearchButton = (RelativeLayout) rootView
				.findViewById(R.id.menuleft_routeresearch_button);
		findBusStationButton = (RelativeLayout) rootView
				.findViewById(R.id.menuleft_findbusstation_button);
		findNavigationButton = (RelativeLayout) rootView
				.findViewById(R.id.menuleft_findnavigation_button);
		introButton = (RelativeLayout) rootView
				.findViewById(R.id.menuleft_intro_button);

		introButton.setOnClickListener(new LeftMenuIntroListener(this));
		findNavigationButton
				.setOnClickListener(new LeftMenuNavigationListener(this));
		findBusStationButton
				.setOnClickListener(new LeftMenuBusStationListener(this));
		routeResearchButton
				.setOnClickListener(new LeftMenuRouteResearchListener(this));

		return rootView;
	}
}
