package masd.mobi.saigonbus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen. It shows the splash layout, then SplashToHomeRunnable opens HomeActivity.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashToHomeRunnable(this), 1500L);
    }
}
