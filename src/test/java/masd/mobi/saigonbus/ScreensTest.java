/*
 * Drives the home, lock, status and report screens under Robolectric with clicks and back-key
 * presses, then checks menu state, map mode, panel visibility, toasts, popups and whether the
 * activity is finishing. Each input helper calls the driver's idle() before returning, so every
 * assertion runs after that step. The tests share no state: each builds its own activity, either
 * through launchHome() or Robolectric.buildActivity(...).setup().
 */
package masd.mobi.saigonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import masd.mobi.saigonbus.mode.MapMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppDriver {

	/**
	 * Every click in this class goes through here, so each check after it runs only once idle()
	 * has been called.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	@Test
	public void menuButtonTogglesTheLeftMenuListButtonOpensTheRightAndEntriesSwitchMode() throws Exception {
		HomeActivity home = launchHome();
		SlidingMenu menu = home.getSlidingMenu();
		click(home, R.id.home_header_menu_button);
		assertTrue(menu.isMenuShowing() && !menu.isSecondaryMenuShowing());
		click(home, R.id.home_header_menu_button);
		assertFalse(menu.isMenuShowing());
		click(home, R.id.home_header_list_button);
		assertTrue(menu.isSecondaryMenuShowing());
		click(home, R.id.home_header_menu_button);
		// Each row holds the left-menu button, the mode it must set and the control panel that
		// must be visible. Resource ids are never 0, so the 0 in the LOCATION_PICKER row matches
		// neither panel, and both panels must then be hidden.
		int[][] entries = { { R.id.menuleft_findnavigation_button, MapMode.ROUTE_RESULT, R.id.map_control_layout2 },
				{ R.id.menuleft_findbusstation_button, MapMode.LOCATION_PICKER, 0 },
				{ R.id.menuleft_routeresearch_button, MapMode.ROUTE_SEARCH, R.id.map_control_layout } };
		for (int[] entry : entries) {
			click(home, R.id.home_header_menu_button);
			assertTrue(menu.isMenuShowing());
			click(home, entry[0]);
			assertFalse(menu.isMenuShowing());
			assertEquals(entry[1], home.mode);
			// For the first row, map_control_layout2 must be VISIBLE and map_control_layout must
			// not be.
			for (int panel : new int[] { R.id.map_control_layout, R.id.map_control_layout2 })
				assertEquals(panel == entry[2], home.findViewById(panel).getVisibility() == View.VISIBLE);
		}
	}

	/**
	 * Activity starts tracking BACK on key down and acts on it at key up, so both events are
	 * needed for a single press.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void backClosesAnOpenMenuThenLeavesTheApp() throws Exception {
		HomeActivity home = launchHome();
		SlidingMenu menu = home.getSlidingMenu();
		// Whichever side is open, left or right, BACK must close it without finishing the
		// activity. Only the extra press at the end, with no menu open, finishes it.
		for (int button : new int[] { R.id.home_header_list_button, R.id.home_header_menu_button }) {
			click(home, button);
			assertTrue(menu.isMenuShowing());
			pressBack(home);
			assertFalse(menu.isMenuShowing());
			assertTrue(home.findViewById(R.id.home_header_menu_button).isShown());
			assertFalse(home.isFinishing());
		}
		pressBack(home);
		assertTrue(home.isFinishing());
	}

	/**
	 * Robolectric records the most recently shown PopupWindow app-wide, so after a popup is
	 * reopened the reference must be fetched again, as the add-device test does for the cancel
	 * check.
	 */
	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void addDevicePopupNeedsCodeAndPhone() throws Exception {
		HomeActivity home = launchHome();
		click(home, R.id.home_header_list_button);
		click(home, R.id.menuright_add_button);
		PopupWindow popup = latestPopup();
		View view = popup.getContentView();
		View ok = view.findViewById(R.id.add_ok_button);
		ok.performClick();
		assertEquals("Your code is empty", ShadowToast.getTextOfLatestToast());
		((EditText) view.findViewById(R.id.add_code_input)).setText("A1");
		ok.performClick();
		assertEquals("Your Phone is empty", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		((EditText) view.findViewById(R.id.add_phone_input)).setText("0901234567");
		ok.performClick();
		assertFalse(popup.isShowing());
		click(home, R.id.menuright_add_button);
		popup = latestPopup();
		popup.getContentView().findViewById(R.id.add_cancel_button).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void lockScreenMarksTheChosenWayAndGoesBack() {
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		click(lock, R.id.lock_button_sms);
		assertChosen(lock, true);
		click(lock, R.id.lock_button);
		click(lock, R.id.unblock_button);
		assertChosen(lock, true);
		assertFalse(lock.isFinishing());
		click(lock, R.id.lock_button_call);
		assertChosen(lock, false);
		click(lock, R.id.home_header_menu_button);
		assertTrue(lock.isFinishing());
	}

	/**
	 * The chosen label must have the frame_deactive fill and white text, and the other label the
	 * frame_popup fill and gray_text colour.
	 */
	private static void assertChosen(LockActivity lock, boolean sms) {
		int gray = lock.getResources().getColor(R.color.gray_text);
		TextView chosen = sms ? lock.smsLabel : lock.callLabel, other = sms ? lock.callLabel : lock.smsLabel;
		// Fills are compared as colours rather than as drawable objects, because the label's
		// background and a drawable loaded from resources are separate instances.
		assertEquals(fill(lock, R.drawable.frame_deactive), fill(chosen.getBackground()));
		assertEquals(Color.WHITE, chosen.getCurrentTextColor());
		assertEquals(fill(lock, R.drawable.frame_popup), fill(other.getBackground()));
		assertEquals(gray, other.getCurrentTextColor());
	}

	private static int fill(Activity activity, int drawable) {
		return fill(activity.getResources().getDrawable(drawable));
	}

	/**
	 * Throws ClassCastException unless the background is a GradientDrawable. A shape with no solid
	 * colour returns no ColorStateList from getColor(), which also fails here.
	 */
	private static int fill(Drawable background) {
		return ((GradientDrawable) background).getColor().getDefaultColor();
	}

	@Test
	public void statusScreenClearsAndGoesBack() {
		checkSearchScreen(StatusActivity.class);
	}

	@Test
	public void reportScreenClearsAndGoesBack() {
		checkSearchScreen(ReportActivity.class);
	}

	/**
	 * Status and report screens share these view ids. Typing shows the clear button. The right
	 * header button leaves the text, the clear button and the screen as they are. Clear empties
	 * the input and sets its button to GONE. The header menu button finishes the screen.
	 */
	private static void checkSearchScreen(Class<? extends Activity> type) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		EditText input = (EditText) screen.findViewById(R.id.status_search_input);
		View clear = screen.findViewById(R.id.cleartext_button);
		input.setText("19");
		assertEquals(View.VISIBLE, clear.getVisibility());
		click(screen, R.id.home_header_button_right);
		assertEquals("19", input.getText().toString());
		assertEquals(View.VISIBLE, clear.getVisibility());
		assertFalse(screen.isFinishing());
		clear.performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		click(screen, R.id.home_header_menu_button);
		assertTrue(screen.isFinishing());
	}
}
