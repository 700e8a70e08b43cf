/*
 * Launch tests: the splash hands over to a home screen that has its map, header and search panel,
 * and the tutorial opens on the first launch only. Launches inside one test share the app's state,
 * because AppDriver resets its singletons only before each test.
 */
package masd.mobi.saigonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

public class LaunchTest extends AppDriver {

	@Test
	public void splashOpensHomeWithMapHeaderAndSearchPanel() throws Exception {
		Activity home = launch();
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(home instanceof HomeActivity);
		assertTrue(splash.isFinishing());
		assertNotNull(((HomeActivity) home).map);
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_header_menu_button).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.map_control_layout).getVisibility());
	}

	@Test
	public void introductionOpensOnTheFirstLaunchOnly() throws Exception {
		Intent intro = shadowOf(launch()).getNextStartedActivity();
		assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
		// A second launch within the same test starts nothing further from the home screen.
		assertEquals(null, shadowOf(launch()).getNextStartedActivity());
	}
}
