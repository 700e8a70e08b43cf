/*
 * Robolectric tests of the tool library: the HTTP helper against the bus server, the emptiness
 * check, widgets that take a custom font, the pager lock, the index bar of IndexableListView, and
 * how a list, a grid and an image view measure themselves. The helpers at the end build adapters
 * whose rows are 40 px high, lay views out at exact sizes and send them synthetic touches. The
 * view-taking touch helper lays the list out again after each event, so a jump made by
 * setSelection shows in the first visible position.
 */
package com.mellanor.toollibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellanor.toollibrary.util.HttpConnection;
import com.mellanor.toollibrary.util.ObjectUtils;
import com.mellanor.toollibrary.widgets.CustomFontAutoCompleteTextView;
import com.mellanor.toollibrary.widgets.CustomListView;
import com.mellanor.toollibrary.widgets.CustomViewPager;
import com.mellanor.toollibrary.widgets.ExpandableHeightGridView;
import com.mellanor.toollibrary.widgets.IndexableListView;
import com.mellanor.toollibrary.widgets.ScaleImageView;

import java.util.ArrayList;

import masd.mobi.saigonbus.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolLibraryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void httpGetAndPostReturnTheBodyOrNullWhenUnreachable() throws Exception {
		// get returns the raw body text, which is parsed here as JSON that must contain a route
		// key.
		assertTrue(new JSONObject(HttpConnection.get("http://bus-api.example/demo/busmap/api/getAllRoute")).has("route"));
		ArrayList<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
		form.add(new BasicNameValuePair("long", "106.6981"));
		form.add(new BasicNameValuePair("lat", "10.7713"));
		form.add(new BasicNameValuePair("distance", "100"));
		// The form carries a longitude, a latitude and a distance, and the answer's data array
		// must hold exactly one entry.
		String near = HttpConnection.post("http://bus-api.example/demo/busmap/api/getNear", form);
		assertEquals(1, new JSONObject(near).getJSONArray("data").length());
		// An address that nothing answers gives null instead of an exception, for GET and POST
		// alike.
		assertNull(HttpConnection.get("http://127.0.0.1:9/"));
		assertNull(HttpConnection.post("http://127.0.0.1:9/", form));
	}

	@Test
	public void isEmptyMeansNullBlankOrASpelledNull() {
		// Text made only of spaces counts as empty, and so does "null" in any case, even with
		// brackets around it.
		for (Object empty : new Object[] { null, "", "   ", "null", "(NULL)", "<null>" })
			assertTrue(String.valueOf(empty), ObjectUtils.isEmpty(empty));
		// A lone tab is not empty although spaces alone are. An integer zero and an empty list are
		// not empty either.
		for (Object full : new Object[] { "\t", " a ", "nul", 0, new ArrayList<Object>() })
			assertFalse(String.valueOf(full), ObjectUtils.isEmpty(full));
	}

	@Test
	public void customFontWidgetsApplyTheFontNamedByTheirAttribute() {
		// The layout is inflated without a parent. Three of the checked views come from it, and
		// the fourth is built from an attribute set that names the font.
		View status = LayoutInflater.from(context).inflate(R.layout.activity_status, null);
		TextView menu = (TextView) status.findViewById(R.id.home_header_menu_button);
		for (TextView view : new TextView[] { menu, (TextView) ((ViewGroup) menu.getParent()).getChildAt(1),
				(TextView) status.findViewById(R.id.status_search_input),
				new CustomFontAutoCompleteTextView(context, Robolectric.buildAttributeSet()
						.addAttribute(R.attr.customFont, "fonts/DejaVuSans.ttf").build()) })
			assertEquals("fonts/DejaVuSans.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void customViewPagerTakesTouchesOnlyAfterEnablePaging() {
		CustomViewPager pager = new CustomViewPager(context, null);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		// Before enablePaging the pager refuses both to intercept a down touch and to handle it.
		assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
		assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
		pager.enablePaging();
		// After enablePaging the same down touch is taken.
		assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
	}

	@Test
	public void indexBarTouchJumpsToTheSectionUnderIt() {
		IndexableListView list = new IndexableListView(context, null);
		list.setAdapter(new Sections());
		list.setFastScrollEnabled(true);
		// The test's coordinates assume density 1. The bar then spans x 170 to 190 and y 10 to
		// 410, from a 10 px margin and a 20 px width.
		layout(list, 200, 420);
		// x = 180 lies inside the bar, and each of the four sections is 100 px tall.
		float x = 200 - 20, step = (420 - 20) / 4f;
		// y = 260 gives (260 - 10) * 4 / 400 = 2.5, which truncates to section 2, and that section
		// starts at position 2 * 30 = 60.
		assertEquals(60, touch(list, MotionEvent.ACTION_DOWN, x, 10 + step * 2.5f));
		// y = 160 gives 1.5, which is section 1 at position 30.
		assertEquals(30, touch(list, MotionEvent.ACTION_MOVE, x, 10 + step * 1.5f));
		// A point far below the bar clamps to the last section, 3, at position 90. A point far
		// above clamps to section 0.
		assertEquals(90, touch(list, MotionEvent.ACTION_MOVE, x, 5000));
		assertEquals(0, touch(list, MotionEvent.ACTION_MOVE, x, -5000));
		// Lifting the finger ends the tracking, so the next touch is taken only if it starts
		// inside the bar.
		touch(list, MotionEvent.ACTION_UP, x, -5000);
		// x = 50 is left of the bar, so the scroller lets this touch go and the list stays at
		// position 0.
		touch(list, MotionEvent.ACTION_DOWN, 50, 10 + step * 3.5f);
		assertEquals(0, touch(list, MotionEvent.ACTION_UP, 50, 10 + step * 3.5f));
	}

	@Test
	public void customListViewMeasuresToItsRowsFullHeight() {
		CustomListView list = new CustomListView(context, null);
		list.setAdapter(rows(3));
		list.setDividerHeight(2);
		int width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
		// Three rows of 40 px plus two dividers of 2 px make 124 px, with no limit and also under
		// a 500 px cap.
		list.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(3 * 40 + 2 * 2, list.getMeasuredHeight());
		list.measure(width, MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
		assertEquals(3 * 40 + 2 * 2, list.getMeasuredHeight());
		// A 100 px cap is smaller than the rows' height, so the measured height is cut to 100.
		list.measure(width, MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
		assertEquals(100, list.getMeasuredHeight());
	}

	@Test
	public void expandedGridTakesItsFullHeightAsLayoutHeight() {
		ExpandableHeightGridView grid = new ExpandableHeightGridView(context, null);
		grid.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
		grid.setAdapter(rows(10));
		grid.setExpanded(true);
		// The grid is measured with an exact 100 px height, yet when expanded it measures all ten
		// rows in one column, 10 * 40 = 400 px. It also writes that height into its layout params.
		layout(grid, 200, 100);
		assertEquals(10 * 40, grid.getMeasuredHeight());
		assertEquals(10 * 40, grid.getLayoutParams().height);
	}

	@Test
	public void scaleImageViewDerivesAZeroSideFromTheAspectRatio() {
		ScaleImageView image = new ScaleImageView(context, null);
		ShapeDrawable drawable = new ShapeDrawable();
		// A 200 by 100 drawable has a width-to-height ratio of 2.
		drawable.setIntrinsicWidth(200);
		drawable.setIntrinsicHeight(100);
		image.setImageDrawable(drawable);
		// With the width fixed at 300 and the height free, the height is 300 * 100 / 200 = 150.
		image.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(150, image.getMeasuredHeight());
		// With the height fixed at 150 and the width free, the width is 150 * 200 / 100 = 300.
		image.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY));
		assertEquals(300, image.getMeasuredWidth());
	}

	/** 120 rows in sections A, B, C, D of 30 rows each. */
	private class Sections extends ArrayAdapter<String> implements SectionIndexer {
		Sections() {
			super(context, android.R.layout.simple_list_item_1);
			// "ABCD".charAt(i / 30) labels rows 0 to 29 with A and rows 30 to 59 with B, and so
			// on; for example, row 45 reads "B45".
			for (int i = 0; i < 120; i++)
				add("ABCD".charAt(i / 30) + "" + i);
		}

		@Override
		public Object[] getSections() {
			return new String[] { "A", "B", "C", "D" };
		}

		@Override
		public int getPositionForSection(int section) {
			// Section s starts at row s * 30, which gives the positions the index bar test
			// expects.
			return section * 30;
		}

		@Override
		public int getSectionForPosition(int position) {
			return position / 30;
		}
	}

	/** Rows 40 px high. */
	private ArrayAdapter<String> rows(int count) {
		// Only the row count matters here. getView ignores the added texts and convertView and
		// returns a new 40 px TextView each time.
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
			{
				for (int i = 0; i < count; i++)
					add("row " + i);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = new TextView(context);
				row.setHeight(40);
				return row;
			}
		};
	}

	private static void layout(View view, int width, int height) {
		// Exact specs fix the size whatever the view would ask for, and layout then places the
		// view at the origin.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/** Touches the list, lays it out again and returns its first visible position. */
	private static int touch(View list, int action, float x, float y) {
		list.dispatchTouchEvent(touch(action, x, y));
		// setSelection moves the rows only at the next layout, so the list is laid out again at
		// the index bar test's 200 by 420 before its first visible position is read.
		layout(list, 200, 420);
		return ((ListView) list).getFirstVisiblePosition();
	}

	private static MotionEvent touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The down time equals the event time and no meta state is set, so each event stands alone
		// at the given point.
		return MotionEvent.obtain(t, t, action, x, y, 0);
	}
}
