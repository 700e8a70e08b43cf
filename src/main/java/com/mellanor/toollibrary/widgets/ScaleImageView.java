package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 
 * This class provides an auto-size to-scale image view.<br>
 * When one measured dimension is zero, it is derived from the other one<br>
 * and the aspect ratio of the drawable.
 *
 */
public class ScaleImageView extends ImageView {

	/**
	 * Constructors
	 * @param context
	 * @param attrs
	 */
	public ScaleImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructors
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ScaleImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @see android.widget.ImageView#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		try {

			final Drawable drawable = getDrawable();

			if (drawable == null) {
				// Without a drawable, the view measures 0x0 whatever the specs say.
				setMeasuredDimension(0, 0);
			} else {

				// Sizes come from the specs regardless of their mode.
				int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
				int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

				if (measuredHeight == 0 && measuredWidth == 0) {
					setMeasuredDimension(measuredWidth, measuredHeight);
				} else if (measuredHeight == 0) {
					// Example: width 300 with a 200x100 drawable gives 300*100/200 = 150. Integer
					// division truncates.
					measuredHeight = measuredWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
					setMeasuredDimension(measuredWidth, measuredHeight);
				} else if (measuredWidth == 0) {
					// Example: height 150 with a 200x100 drawable gives 200*150/100 = 300.
					measuredWidth = drawable.getIntrinsicWidth() * measuredHeight / drawable.getIntrinsicHeight();
					setMeasuredDimension(measuredWidth, measuredHeight);
				} else {
					setMeasuredDimension(measuredWidth, measuredHeight);
				}

			}

		} catch (final Exception e) {
			// For example, a zero intrinsic size makes the division throw, and ImageView's own
			// measuring is used instead.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
