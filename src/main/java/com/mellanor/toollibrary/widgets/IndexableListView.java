/*
 * Adds an optional fastScroller on top of a ListView. setFastScrollEnabled creates or destroys it,
 * and draw, onSizeChanged, setAdapter and onTouchEvent forward to it while it exists. Touch events
 * go to the scroller first. Only events it does not consume reach a lazily built GestureDetector
 * and then the list's own handling.
 */
package com.mellanor.toollibrary.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 
 * ListView with an optional fast scroller that is drawn over the list and receives touch events first.
 * 
 */
public class IndexableListView extends ListView {

	private boolean fastScrollEnabled = false;
	/**
	 * Package-private and null while fast scroll is off; every forwarding method checks it for
	 * null.
	 */
	FastScroller fastScroller = null;
	/**
	 * Created on the first touch that reaches the list, not in the constructors.
	 */
	private GestureDetector gestureDetector = null;

	/**
	 * Constructors
	 * @param context
	 * @param attrs
	 */
	public IndexableListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructors
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public IndexableListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @see android.widget.ListView#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(final Canvas canvas) {
		super.draw(canvas);

		// Drawn after super.draw, so it paints over the list items.
		if (fastScroller != null) {
			fastScroller.draw(canvas);
		}
	}

	/**
	 * @see android.widget.AbsListView#isFastScrollEnabled()
	 */
	@Override
	public boolean isFastScrollEnabled() {
		// Reports this class's own flag, not the platform's fast-scroll state.
		return fastScrollEnabled;
	}

	/**
	 * @see android.widget.ListView#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {	
		return super.onInterceptTouchEvent(motionEvent);
	}

	/**
	 * @see android.widget.ListView#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(final int width, final int height, final int widthOld, final int heightOld) {
		super.onSizeChanged(width, height, widthOld, heightOld);

		if (fastScroller != null) {
			fastScroller.onSizeChanged(width, height);
		}
	}

	/**
	 * @see android.widget.ListView#onTouchEvent(android.view.MotionEvent)
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent motionEvent) {
		// Intercept ListView's touch event
		if (fastScroller != null && fastScroller.onTouchEvent(motionEvent)) {
			// A consumed event skips the gesture detector and the list's own scrolling.
			return true;
		}

		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(getContext(), new FastScrollGestureListener(this));
		}
		// Its return value is ignored, so the list still handles the event below.
		gestureDetector.onTouchEvent(motionEvent);

		if (!super.onTouchEvent(motionEvent)) {
			return false;
		}

		return true;
	}

	/**
	 * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
	 */
	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter);
		if (fastScroller != null) {
			fastScroller.setAdapter(adapter);
		}
	}

	/**
	 * @see android.widget.AbsListView#setFastScrollEnabled(boolean)
	 */
	@Override
	public void setFastScrollEnabled(final boolean enabled) {
		fastScrollEnabled = enabled;

		if (fastScrollEnabled) {
			if (fastScroller == null) {
				// A scroller created here receives only the context and this list, so an adapter
				// set earlier is not forwarded to it.
				fastScroller = new FastScroller(getContext(), this);
			}
		} else {
			if (fastScroller != null) {
				// destroy runs before the reference is dropped. Disabling twice does nothing more,
				// since the second call finds null.
				fastScroller.destroy();
				fastScroller = null;
			}
		}
	}

}
