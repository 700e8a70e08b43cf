package masd.mobi.saigonbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.MapProbe;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import masd.mobi.saigonbus.database.FirstRunChecker;
import masd.mobi.saigonbus.database.PreferenceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the app from its launcher as a phone does, waits for its background work, and
 * touches views. The app's singletons hold the previous test's context, so they are reset first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

	protected Context app;
	protected Activity splash;

	@Before
	public final void resetSingletons() throws Exception {
		for (String name : new String[] { "preferences", "editor" })
			setStatic(FirstRunChecker.class, name);
		for (String name : new String[] { "database", "preferences" })
			setStatic(PreferenceProvider.class, name);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public final void stopImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	private static void setStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Launches the manifest's launcher activity and returns the activity the splash hands over to. */
	protected final Activity launch() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return start(shadowOf(splash).getNextStartedActivity());
	}

	/** Launches the app after its first use, so no introduction opens, and waits for the routes. */
	protected final HomeActivity launchHome() throws Exception {
		FirstRunChecker.recordFirstUse(app, 1L);
		HomeActivity home = (HomeActivity) launch();
		waitFor(() -> home.routeAdapter != null);
		return home;
	}

	protected static Activity start(Intent intent) throws Exception {
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the progress dialog of a search closes. */
	protected static void waitForSearch() throws InterruptedException {
		waitFor(() -> org.robolectric.shadows.ShadowProgressDialog.getLatestDialog() == null
				|| !org.robolectric.shadows.ShadowProgressDialog.getLatestDialog().isShowing());
	}

	protected static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	protected static void longPress(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Long-presses the home map at a point: the camera is moved there first, so it is under the centre. */
	protected static void longPressMap(HomeActivity home, LatLng point) {
		home.map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(point, 15));
		idle();
		View map = MapProbe.view(home.map);
		longPress(map, map.getWidth() / 2f, map.getHeight() / 2f);
	}
}
