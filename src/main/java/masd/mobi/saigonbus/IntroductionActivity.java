/*
 * Shows a swipeable tutorial of five asset images, with a circle indicator that follows the pager.
 * Page changes go through the indicator to IntroPageChangeListener, which reveals the go button
 * shortly after the fifth page is reached. The go button and the system back key both end the
 * activity with a fade-in and push-right-out transition. An optional "retour" boolean extra sets
 * the returning flag.
 */
package masd.mobi.saigonbus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.mellanor.toollibrary.widgets.CustomViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import masd.mobi.saigonbus.adapter.ImagePagerAdapter;

public class IntroductionActivity extends Activity {
    private CirclePageIndicator circleIndicator;
    protected PageIndicator pageIndicator;
    private CustomViewPager viewPager;
    Button goButton;
    Animation zoomAnimation;
    private Context context;
    private boolean returning;
    /**
     * The pager shows one page per entry. IntroPageChangeListener treats index 4, the fifth entry,
     * as the last page.
     */
    private String[] tutorialImages = {
            "assets://tutorial1.jpg", "assets://tutorial2.jpg",
            "assets://tutorial3.jpg", "assets://tutorial4.jpg",
            "assets://tutorial5.jpg" };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after back starts closing the activity, so these animations replace the
        // default exit transition.
        this.overridePendingTransition(R.anim.fade_in, R.anim.push_right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduct);

        context = this;
        circleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        goButton = (Button) findViewById(R.id.button_go);
        zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom);

        ImagePagerAdapter pageAdapter = new ImagePagerAdapter(context,
                tutorialImages);

        viewPager.setAdapter(pageAdapter);
        viewPager.enablePaging();

        pageIndicator = circleIndicator;
        circleIndicator.setViewPager(viewPager);
        // The listener is given to the indicator rather than the pager because setViewPager makes
        // the indicator the pager's page-change listener, and the indicator forwards events to
        // this one.
        circleIndicator.setOnPageChangeListener(new IntroPageChangeListener(this));

        Bundle extras = getIntent().getExtras();
        // returning becomes true only when the extra is present and true; otherwise it keeps its
        // default of false.
        if (extras != null && extras.containsKey("retour"))
            if (extras.getBoolean("retour") == true)
                returning = true;
        goButton.setOnClickListener(new IntroBackClickListener(this));
    }
}
