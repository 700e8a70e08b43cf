package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 
 * This is a custom viewpager which gives the ability to disable touch.
 * 
 *
 */
public class CustomViewPager extends ViewPager {

	/**
	 * Touch paging starts off, and nothing here turns it off again once it is enabled.
	 */
	private boolean swipeEnabled = false;

	/**
	 * Constructor
	 * @param context
	 * @param attrs
	 */
	public CustomViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/*
	 * Enables paging by touch
	 */
	public final void enablePaging() {
		swipeEnabled = true;
	}

	/**
	 * @see android.support.v4.view.ViewPager#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {

		if(swipeEnabled) {
			return super.onInterceptTouchEvent(motionEvent);
		}

		// While paging is disabled, the pager never intercepts, so child views keep receiving
		// touches.
		return false;
	}

	/**
	 * @see android.support.v4.view.ViewPager#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent motionEvent) {

		if(swipeEnabled) {
			return super.onTouchEvent(motionEvent);
		}

		// Returning false claims no gesture, so swipes do not page. setCurrentItem is unaffected.
		return false;
	}

}
