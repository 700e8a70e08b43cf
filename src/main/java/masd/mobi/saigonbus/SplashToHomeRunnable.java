/*
 * Opens HomeActivity and finishes the splash activity, so pressing back from home does not return
 * to the splash screen.
 */
package masd.mobi.saigonbus;

import android.content.Intent;

final class SplashToHomeRunnable implements Runnable {
	final SplashActivity activity;

	SplashToHomeRunnable(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
