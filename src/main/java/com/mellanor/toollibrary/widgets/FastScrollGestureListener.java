package com.mellanor.toollibrary.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 
 * Gesture listener of an {@link IndexableListView}: a fling shows the list's fast scroller for a moment.
 * 
 */
public class FastScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final IndexableListView listView;

	/**
	 * Constructor
	 * @param listView the list whose scroller a fling shows
	 */
	public FastScrollGestureListener(final IndexableListView listView) {
		this.listView = listView;
	}

	/**
	 * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		if (listView.fastScroller != null) {
			listView.fastScroller.show();
		}
		// The fling is left to the list.
		return false;
	}

}
