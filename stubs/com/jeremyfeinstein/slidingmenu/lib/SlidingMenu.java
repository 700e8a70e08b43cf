// Stands in for the SlidingMenu library's SlidingMenu: the content, a left menu and a right (secondary) menu,
// one of the three on screen at a time; nothing slides, fades or follows a swipe.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    private static final int CONTENT = 0, MENU = 1, SECONDARY_MENU = 2;
    /** The content, the left menu and the right menu; all stay attached, the hidden ones GONE. */
    private final View[] views = new View[3];
    private int shown = CONTENT;
    private int mode = LEFT;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View view) {
        put(CONTENT, view);
    }

    public void setMenu(View view) {
        put(MENU, view);
    }

    public void setSecondaryMenu(int layoutResId) {
        put(SECONDARY_MENU, LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    /** LEFT_RIGHT lets the secondary menu show. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFadeDegree(float degree) {
        // nothing fades: the content is hidden while a menu shows
    }

    public void setTouchModeAbove(int touchMode) {
        // no swipe opens a menu here, whatever the mode: only the show and toggle calls do
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showMenu() {
        show(MENU);
    }

    public void showSecondaryMenu() {
        if (mode == LEFT_RIGHT)
            show(SECONDARY_MENU);
    }

    /** The content while a menu shows, else the left menu. */
    public void toggle() {
        show(isMenuShowing() ? CONTENT : MENU);
    }

    /** True while either menu shows. */
    public boolean isMenuShowing() {
        return shown != CONTENT;
    }

    public boolean isSecondaryMenuShowing() {
        return shown == SECONDARY_MENU;
    }

    private void put(int slot, View view) {
        if (views[slot] != null)
            removeView(views[slot]);
        views[slot] = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(shown);
    }

    private void show(int slot) {
        shown = slot;
        for (int i = 0; i < views.length; i++)
            if (views[i] != null)
                views[i].setVisibility(i == slot ? VISIBLE : GONE);
    }
}
