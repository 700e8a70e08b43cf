/*
 * Tests of the tutorial screen that the first launch opens: which images its pages show, when its
 * go button appears and animates, how the screen closes, and that the home screen's left menu
 * opens it again. Each image is traced back to its source through the image loader's memory cache,
 * by matching the exact bitmap instance an ImageView shows.
 */
package masd.mobi.saigonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class IntroductionTest extends AppDriver {

	/** The URI the image loader loaded the bitmap an ImageView shows from. */
	private static String uriOf(ImageView image) {
		// The shown bitmap is compared by identity with each cached entry. The text after the last
		// underscore in the key is dropped, leaving the URI, and null comes back when no entry
		// holds this bitmap.
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		for (String key : cache.keys())
			if (cache.get(key) == shown)
				return key.substring(0, key.lastIndexOf('_'));
		return null;
	}

	@Test
	public void fiveTutorialPagesAndTheGoButtonOnTheLastOne() throws Exception {
		// The home screen of the first launch starts the tutorial, and that intent is built here.
		IntroductionActivity intro = (IntroductionActivity) start(shadowOf(launch()).getNextStartedActivity());
		ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
		View go = intro.findViewById(R.id.button_go);
		assertEquals(5, pager.getAdapter().getCount());
		Set<String> shown = new TreeSet<>();
		for (int page = 0; page < 5; page++) {
			// the go button is reached through the circle indicator, the pager's listener
			pager.setCurrentItem(page);
			idle();
			// The pager can hold neighbouring pages as children, so every child is awaited and
			// recorded, and the set drops repeats.
			for (int i = 0; i < pager.getChildCount(); i++) {
				ImageView image = (ImageView) pager.getChildAt(i);
				waitFor(() -> image.getDrawable() != null);
				shown.add(uriOf(image));
			}
		}
		assertEquals(Set.of("assets://tutorial1.jpg", "assets://tutorial2.jpg", "assets://tutorial3.jpg",
				"assets://tutorial4.jpg", "assets://tutorial5.jpg"), shown);
		// The last page is now current, but the go button stays hidden until a delay has run on
		// the looper.
		assertEquals(View.GONE, go.getVisibility());
		// After 990 ms the button is still hidden and its animation has not begun. Ten more
		// milliseconds, 1000 ms in all, make it visible and start the scale animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(990));
		assertEquals(View.GONE, go.getVisibility());
		assertFalse(intro.zoomAnimation.hasStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(View.VISIBLE, go.getVisibility());
		assertTrue(intro.zoomAnimation instanceof ScaleAnimation && intro.zoomAnimation.hasStarted());
		// Leaving the last page hides the button at once, without running the looper.
		pager.setCurrentItem(3);
		assertEquals(View.GONE, go.getVisibility());
	}

	@Test
	public void goAndBackLeaveWithTheFadeTransition() throws Exception {
		Intent first = shadowOf(launch()).getNextStartedActivity();
		// The same intent is built twice, so each way out is checked on its own activity.
		IntroductionActivity byGo = (IntroductionActivity) start(first);
		byGo.findViewById(R.id.button_go).performClick();
		IntroductionActivity byBack = (IntroductionActivity) start(first);
		byBack.onBackPressed();
		// Both ways out must finish the activity with the same enter and exit animations.
		for (IntroductionActivity intro : new IntroductionActivity[] { byGo, byBack }) {
			assertTrue(intro.isFinishing());
			assertEquals(R.anim.fade_in, shadowOf(intro).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.push_right_out, shadowOf(intro).getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void leftMenuIntroEntryOpensItAgain() throws Exception {
		HomeActivity home = launchHome();
		home.findViewById(R.id.menuleft_intro_button).performClick();
		Intent intro = shadowOf(home).getNextStartedActivity();
		assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
		// The menu entry passes the retour extra set to true.
		assertTrue(intro.getBooleanExtra("retour", false));
	}
}
