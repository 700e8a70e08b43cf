package masd.mobi.saigonbus;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the go button only on the last intro page and hides it on any other page.
 */
final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
	final IntroductionActivity activity;
	private final Handler handler = new Handler();

	IntroPageChangeListener(IntroductionActivity introductionActivity) {
		this.activity = introductionActivity;
	}

	@Override
	public final void onPageSelected(int position) {
		// show the go button shortly after reaching the last page
		if (position == 4) {
			// Index 4 is the fifth of the five tutorial images. The button appears 1000 ms after
			// that page is reached.
			Runnable r = new IntroFadeInRunnable(this);
			handler.postDelayed(r, 1000L);
		} else {
			// a button still pending from the last page must not appear here
			handler.removeCallbacksAndMessages(null);
			activity.goButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}
}
