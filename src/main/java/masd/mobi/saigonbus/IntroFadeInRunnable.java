/*
 * Makes the intro go button visible and starts its zoom animation. IntroPageChangeListener posts
 * it with a one-second delay when the last page is reached.
 */
package masd.mobi.saigonbus;

import android.view.View;

final class IntroFadeInRunnable implements Runnable {
	final IntroPageChangeListener listener;

	IntroFadeInRunnable(IntroPageChangeListener introPageChangeListener) {
		listener = introPageChangeListener;
	}

	@Override
	public final void run() {
		listener.activity.goButton.setVisibility(View.VISIBLE);
		listener.activity.goButton.startAnimation(listener.activity.zoomAnimation);
	}
}
