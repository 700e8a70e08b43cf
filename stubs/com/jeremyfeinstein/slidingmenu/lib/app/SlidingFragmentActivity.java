// Stands in for the SlidingMenu library's SlidingFragmentActivity: a support FragmentActivity whose window
// holds a SlidingMenu around the content, so views in the content and in both menus can be found.
// BACK while a menu shows returns to the content.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
        super.setContentView(slidingMenu);
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing())
            slidingMenu.showContent();
        else
            super.onBackPressed();
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
