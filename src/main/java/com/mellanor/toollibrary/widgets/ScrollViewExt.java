package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.mellanor.toollibrary.listeners.ScrollListener;

/**
 * 
 * ScrollView that can hold a 'ScrollListener'.<br>
 * <br>
 * 'ScrollListener' not yet in use.
 * 
 */
public class ScrollViewExt extends ScrollView {

    /**
     * This field is private, and nothing in this class assigns it, so it stays null.
     */
    private ScrollListener scrollListener = null;

    /**
     * Constructors
     * @param context
     * @param attrs
     */
    public ScrollViewExt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructors
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ScrollViewExt(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

	/**
	 * @see android.widget.ScrollView#onScrollChanged(int, int, int, int)
	 */
	@Override
	protected void onScrollChanged(final int x, final int y, final int oldX, final int oldY) {
		// The call to super must stay, because ScrollView's own handling is the only effect of a
		// scroll change here.
		super.onScrollChanged(x, y, oldX, oldY);

		if (scrollListener != null) {
			// no callback is dispatched to the listener
		}
	}

}
