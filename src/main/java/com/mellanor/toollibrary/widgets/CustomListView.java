package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 
 * This is a {@link ListView} like widget to be used as one of the items inside of a {@link android.widget.ScrollView}
 * 
 *
 */
public class CustomListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

	/** Current scroll state of the list */
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE - 1;

	/**
	 * Constructors
	 * 
	 * @param context
	 * @param attrs
	 */
	public CustomListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// The list registers itself as its own scroll and touch listener, so a later
		// setOnScrollListener or setOnTouchListener call replaces this one.
		setOnScrollListener(this);
		setOnTouchListener(this);
	}
	
	/**
	 * @see android.widget.ListView#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		int newHeight = 0;

		// EXACTLY keeps the height that super measured from the imposed size.
		if(heightMode == View.MeasureSpec.EXACTLY) {
			newHeight = getMeasuredHeight();
		} else {

			final ListAdapter listAdapter = getAdapter();

			// With no adapter or no items, the list measures to zero height.
			if(listAdapter == null || listAdapter.isEmpty()) {
				newHeight = 0;
			} else {

				int i = 0;
				// At most 99 items are measured. Example: 3 rows of 40px with a 2px divider give
				// 3*40 + 2*2 = 124, one divider between each two measured items.
				for(final int maxCount = 99;
						i < listAdapter.getCount() && i < maxCount;
						i++) {

					// A null convertView makes the adapter build a fresh view for every row on
					// every measure pass.
					final View childView = listAdapter.getView(i, null, this);
					if (childView instanceof ViewGroup) {
                        final ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
						layoutParams.width = LayoutParams.WRAP_CONTENT;
						layoutParams.height = LayoutParams.WRAP_CONTENT;
                        childView.setLayoutParams(layoutParams);
					}
					// Rows are measured with the list's own specs, so under AT_MOST each row is
					// bounded by the list's height limit.
					childView.measure(widthMeasureSpec, heightMeasureSpec);

					newHeight += childView.getMeasuredHeight();
				}

				newHeight += getDividerHeight() * (i - 1);

			}

			// The sum is clamped to heightSize only under AT_MOST; UNSPECIFIED keeps the full
			// total.
			if(heightMode == View.MeasureSpec.AT_MOST) {
				if(newHeight > heightSize) {
					newHeight = heightSize;
				}
			}

		}

		// Only the height is replaced; the width comes from super.onMeasure.
		setMeasuredDimension(getMeasuredWidth(), newHeight);
	}

	/**
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(final AbsListView listView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// This applies only to adapters with more than 99 items, and only while scrollState reads
		// as a fling.
		if(getAdapter() != null && getAdapter().getCount() > 99) {
			if(scrollState == OnScrollListener.SCROLL_STATE_FLING) {
				scrollBy(0, -1);
			}
		}
	}

	/**
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(final AbsListView listView, final int scrollState) {
	}

	/**
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		if(getAdapter() != null && getAdapter().getCount() > 99) {
			if(scrollState == OnScrollListener.SCROLL_STATE_FLING) {
				scrollBy(0, 1);
			}
		}
		// Returning false leaves the touch to the ListView's normal handling.
		return false;
	}

}
