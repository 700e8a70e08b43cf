package com.mellanor.toollibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

/**
 * 
 * Index bar drawn over the right edge of an {@link IndexableListView}.<br>
 * <br>
 * It lists the sections of the list's {@link SectionIndexer} adapter; a touch on the bar moves the list to the
 * section under the finger. The bar is shown by a fling or a touch and hides a moment after the last touch.
 * 
 */
public class FastScroller {

	/** Time the bar stays shown after the last touch or fling, in ms */
	private static final long HIDE_DELAY = 1500;

	private IndexableListView listView = null;
	private SectionIndexer indexer = null;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			shown = false;
			invalidate();
		}
	};

	private final float density;
	private final float barWidth;
	private final float margin;
	private final RectF barRect = new RectF();
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private boolean shown = false;
	private boolean tracking = false;
	private int currentSection = -1;

	/**
	 * Constructor
	 * @param context
	 * @param listView the list the bar is drawn over
	 */
	public FastScroller(final Context context, final IndexableListView listView) {
		this.listView = listView;
		density = context.getResources().getDisplayMetrics().density;
		barWidth = 20 * density;
		margin = 10 * density;
		barPaint.setColor(Color.argb(96, 0, 0, 0));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setAdapter(listView.getAdapter());
		onSizeChanged(listView.getWidth(), listView.getHeight());
	}

	/**
	 * Draws the bar while it is shown, and the picked section large in the list's centre while a touch lasts.
	 * @param canvas
	 */
	public void draw(final Canvas canvas) {
		final Object[] sections = getSections();
		if (!shown || sections.length == 0) {
			return;
		}
		canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);

		final float sectionHeight = barRect.height() / sections.length;
		textPaint.setTextSize(Math.min(12 * density, sectionHeight));
		for (int i = 0; i < sections.length; i++) {
			drawCentred(canvas, String.valueOf(sections[i]), barRect.centerX(), barRect.top + sectionHeight * (i + 0.5f));
		}

		if (tracking && currentSection >= 0) {
			final float half = 35 * density;
			final float centreX = listView.getWidth() / 2f;
			final float centreY = listView.getHeight() / 2f;
			canvas.drawRoundRect(new RectF(centreX - half, centreY - half, centreX + half, centreY + half), 10 * density, 10 * density, barPaint);
			textPaint.setTextSize(40 * density);
			drawCentred(canvas, String.valueOf(sections[currentSection]), centreX, centreY);
		}
	}

	/**
	 * Keeps the bar at the list's right edge.
	 * @param width the list's width
	 * @param height the list's height
	 */
	public void onSizeChanged(final int width, final int height) {
		barRect.set(width - margin - barWidth, margin, width - margin, height - margin);
	}

	/**
	 * Takes a touch that starts inside the bar, and the rest of that touch.
	 * @param motionEvent
	 * @return true if the scroller took the event
	 */
	public boolean onTouchEvent(final MotionEvent motionEvent) {
		final int action = motionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			if (getSections().length == 0 || !barRect.contains(motionEvent.getX(), motionEvent.getY())) {
				return false;
			}
			tracking = true;
			shown = true;
			handler.removeCallbacks(hideRunnable);
		} else if (!tracking) {
			return false;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			tracking = false;
			currentSection = -1;
			show();
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			scrollToSection(motionEvent.getY());
		}
		return true;
	}

	/**
	 * Keeps the adapter's {@link SectionIndexer}, or null when it has none.
	 * @param adapter
	 */
	public void setAdapter(final ListAdapter adapter) {
		indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	/**
	 * Shows the bar and hides it again after {@link #HIDE_DELAY}.
	 */
	public void show() {
		shown = true;
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, HIDE_DELAY);
		invalidate();
	}

	/**
	 * Removes the pending hide and drops the references.
	 */
	public void destroy() {
		handler.removeCallbacks(hideRunnable);
		indexer = null;
		listView = null;
	}

	/**
	 * @param y a y coordinate on the list
	 * @return the index of the section drawn at y, clamped to the sections
	 */
	int getSectionAt(final float y) {
		final int count = getSections().length;
		final int section = (int) ((y - barRect.top) * count / barRect.height());
		return Math.max(0, Math.min(count - 1, section));
	}

	private void scrollToSection(final float y) {
		currentSection = getSectionAt(y);
		listView.setSelection(indexer.getPositionForSection(currentSection));
		invalidate();
	}

	private Object[] getSections() {
		final Object[] sections = indexer == null ? null : indexer.getSections();
		return sections == null ? new Object[0] : sections;
	}

	private void drawCentred(final Canvas canvas, final String text, final float x, final float y) {
		canvas.drawText(text, x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}

	private void invalidate() {
		if (listView != null) {
			listView.invalidate();
		}
	}

}
