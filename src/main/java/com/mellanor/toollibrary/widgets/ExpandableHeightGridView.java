package com.mellanor.toollibrary.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 
 * This class is a GridView extension which can be used as an internal item inside another ScrollView
 *
 */
public class ExpandableHeightGridView extends GridView {

	/**
	 * This is false by default, and in that case the grid measures like a plain GridView.
	 */
	boolean expanded = false;

	/**
	 * Constructors
	 * @param context
	 * @param attrs
	 */
	public ExpandableHeightGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructors
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ExpandableHeightGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Turn on to show every row, as inside a ScrollView
	 * @param expanded
	 */
	public void setExpanded(final boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * @see android.widget.GridView#onMeasure(int, int)
	 */
	@Override
	@SuppressLint("WrongCall")
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// When expanded, the parent's height limit is ignored.
		if (expanded) {
			// measure with the largest possible height so every row is laid out
			super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
			final ViewGroup.LayoutParams params = getLayoutParams();
			// Writing the full height into the layout params keeps later layouts at that height,
			// so every row shows and an enclosing ScrollView does the scrolling.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
