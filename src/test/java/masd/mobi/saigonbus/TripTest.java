/*
 * Runs whole trips on HomeActivity. Points are picked through the chooser popups, a GPS fix set on
 * Robolectric's LocationManager, or long presses on the map. After the searches run, the tests
 * check markers, lines, circles and the camera through MapProbe, as well as the right-menu result
 * rows, the guide popup's rows and its total distance. The field home must be set by each test
 * from launchHome() before any helper that reads it is used. The last test calls Route.parseList
 * directly on hand-written JSON.
 */
package masd.mobi.saigonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.MapProbe;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import masd.mobi.saigonbus.model.Journey;
import masd.mobi.saigonbus.model.Route;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TripTest extends AppDriver {

	/**
	 * Assigned at the start of each test; click, pickOnMap, rightList and titles dereference it.
	 */
	private HomeActivity home;

	private void click(int id) {
		home.findViewById(id).performClick();
		idle();
	}

	private PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Clicks a button inside the most recently shown popup, such as the choose-on-map or
	 * my-location option of the point chooser.
	 */
	private void choose(int id) {
		popup().getContentView().findViewById(id).performClick();
		idle();
	}

	/**
	 * Sets Robolectric's last known GPS fix. The GoogleMap used here reads getMyLocation() from
	 * exactly this provider while my-location is enabled, so the fix must be set before the
	 * my-location option is chosen.
	 */
	private void gps(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/**
	 * Tapping the label opens the chooser popup, the map option is picked from it, and only then
	 * is the point long-pressed.
	 */
	private void pickOnMap(TextView label, LatLng point) {
		label.performClick();
		idle();
		choose(R.id.popup_choose_map_button);
		longPressMap(home, point);
	}

	private ListView rightList() {
		return (ListView) home.findViewById(R.id.menuright_listview);
	}

	/**
	 * A hidden view reads as "-", so expected rows can show where a distance is not displayed.
	 */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	/**
	 * Titles in the order MapProbe returns the markers; the assertions rely on that order, with
	 * the picked-point marker last.
	 */
	private List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : MapProbe.markers(home.map))
			titles.add(marker.getTitle());
		return titles;
	}

	/**
	 * Tolerance is 1e-6 degrees. It is used for points entered by long press; points fed in
	 * directly, such as GPS fixes, are compared exactly.
	 */
	private static void near(LatLng expected, LatLng actual) {
		assertEquals(expected.latitude, actual.latitude, 1e-6);
		assertEquals(expected.longitude, actual.longitude, 1e-6);
	}

	/** Searches from a to b picked on the map, taps the first route and returns the guide popup. */
	private PopupWindow guide(LatLng a, LatLng b) throws Exception {
		click(R.id.menuleft_findnavigation_button);
		pickOnMap(home.startLabel, a);
		pickOnMap(home.destinationLabel, b);
		click(R.id.map_search_button2);
		waitForSearch();
		rightList().performItemClick(null, 0, 0);
		idle();
		return popup();
	}

	/** Each guide row as "icon label | distance" ("-" for a hidden distance). */
	private List<String> rows(PopupWindow guide) {
		ListView list = (ListView) guide.getContentView().findViewById(R.id.popup_listview);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Robolectric's shadow drawable records the resource id it was inflated from. Its
			// entry name gives the row's leading word, such as walking, bus or bus_yellow.
			int icon = shadowOf(((ImageView) row.findViewById(R.id.image_center)).getDrawable()).getCreatedFromResId();
			// For example, "bus Xuống trạm Nguyễn Văn Cừ | -" is an icon named bus, that label,
			// and a hidden distance.
			rows.add(home.getResources().getResourceEntryName(icon) + " " + text(row, R.id.guide_label) + " | "
					+ text(row, R.id.guide_distance_label));
		}
		return rows;
	}

	private static String total(PopupWindow guide) {
		return text(guide.getContentView(), R.id.popup_totaldistance);
	}

	@Test
	public void nearbyStopsAroundMyLocationAreMarkedCircledAndListed() throws Exception {
		home = launchHome();
		gps(10.774, 106.696);
		click(R.id.menuleft_findbusstation_button);
		choose(R.id.popup_my_location_button);
		waitForSearch();
		LatLng point = new LatLng(10.774, 106.696);
		assertEquals(Arrays.asList("Dinh Độc Lập", "Bến Thành", "Ngã 6 Phù Đổng", "Nơi bạn đã chọn"), titles());
		assertTrue(MapProbe.markers(home.map).get(1).getSnippet().startsWith("Q1 001--Nhà chờ--Công trường Quách"));
		CircleOptions circle = MapProbe.circles(home.map).get(0);
		assertEquals(point, circle.getCenter());
		assertEquals(450, circle.getRadius(), 0);
		assertEquals(point, MapProbe.target(home.map));
		ListView list = rightList();
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Q1 001", text(row, R.id.result_number_routes));
		assertEquals("Tuyến đi qua: 01,04,19,36", text(row, R.id.result_route_name));
		assertEquals("Địa chỉ: Công trường Quách Thị Trang - Hàm Nghi", text(row, R.id.result_route_distance));
		// no routes to show: the stops stay listed, and tapping one does not look up a route
		home.rightMenuFragment.showRoutes(new ArrayList<Route>());
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(4, titles().size());
	}

	@Test
	public void nearbyStopsAroundAPressedPointOrNoneWithAnErrorPopup() throws Exception {
		home = launchHome();
		click(R.id.menuleft_findbusstation_button);
		choose(R.id.popup_choose_map_button);
		LatLng point = new LatLng(10.79, 106.699);
		longPressMap(home, point);
		waitForSearch();
		assertEquals(Arrays.asList("Chợ Đa Kao", "Điện Biên Phủ - Đinh Tiên Hoàng", "Nơi bạn đã chọn"), titles());
		near(point, MapProbe.circles(home.map).get(0).getCenter());
		near(point, MapProbe.target(home.map));
		assertEquals(2, rightList().getAdapter().getCount());

		longPressMap(home, new LatLng(10.7, 106.6));
		waitForSearch();
		assertEquals("Không có kết quả được tìm thấy!", text(popup().getContentView(), R.id.error_content));
		assertTrue(popup().isShowing());
		assertNull(rightList().getAdapter());
	}

	@Test
	public void routeFromAPointOnTheMapToMyLocationIsListedInTheRightMenu() throws Exception {
		home = launchHome();
		click(R.id.menuleft_findnavigation_button);
		assertEquals(View.VISIBLE, home.findViewById(R.id.map_control_layout2).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.map_control_layout).getVisibility());
		pickOnMap(home.startLabel, new LatLng(10.768, 106.6942));
		near(new LatLng(10.768, 106.6942), home.startLatLng);
		// Built from the stored doubles, so the expected text matches the label exactly even after
		// the long-press tolerance.
		String start = home.startLatLng.latitude + "," + home.startLatLng.longitude;
		assertEquals(start, home.startLabel.getText().toString());
		Dialog before = ShadowDialog.getLatestDialog();
		click(R.id.map_search_button2);
		// The same latest-dialog object before and after the click means that click opened no
		// dialog.
		assertSame(before, ShadowDialog.getLatestDialog());

		gps(10.7596, 106.6848);
		home.destinationLabel.performClick();
		idle();
		choose(R.id.popup_my_location_button);
		assertEquals("10.7596,106.6848", home.destinationLabel.getText().toString());
		assertEquals(Arrays.asList("Nơi bắt đầu đi", "Nơi đến"), titles());
		click(R.id.map_reverse_button);
		assertEquals(new LatLng(10.7596, 106.6848), home.startLatLng);
		assertEquals("10.7596,106.6848", home.startLabel.getText().toString());
		assertEquals(start, home.destinationLabel.getText().toString());
		click(R.id.map_reverse_button);

		click(R.id.map_search_button2);
		waitForSearch();
		ListView list = rightList();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1 tuyến", text(row, R.id.result_number_routes));
		assertEquals("Quãng đường dự tính: 1388 m", text(row, R.id.result_route_distance));
		assertEquals("Tuyến 1: Bến Thành - Bến xe Chợ Lớn", text(row, R.id.result_route_name));
		assertTrue(home.getSlidingMenu().isSecondaryMenuShowing());
	}

	@Test
	public void pointsWithNoRouteGiveTheErrorPopup() throws Exception {
		home = launchHome();
		click(R.id.menuleft_findnavigation_button);
		pickOnMap(home.startLabel, new LatLng(10.7, 106.6));
		pickOnMap(home.destinationLabel, new LatLng(10.71, 106.61));
		click(R.id.map_search_button2);
		waitForSearch();
		assertEquals("Không có kết quả được tìm thấy!", text(popup().getContentView(), R.id.error_content));
		assertNull(rightList().getAdapter());
		assertFalse(home.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void tappingARouteDrawsItAndOpensItsGuide() throws Exception {
		home = launchHome();
		PopupWindow guide = guide(new LatLng(10.768, 106.6942), new LatLng(10.7596, 106.6848));
		assertEquals(Arrays.asList("Nơi bắt đầu đi", "Nơi đến", "Nguyễn Thái Học", "Nguyễn Văn Cừ"), titles());
		assertTrue(MapProbe.markers(home.map).get(2).getSnippet().startsWith("Q1 012--Trạm dừng--"));
		List<PolylineOptions> lines = MapProbe.lines(home.map);
		assertEquals(1, lines.size());
		assertEquals(Color.parseColor("#006600"), lines.get(0).getColor());
		assertEquals(new LatLng(10.7677, 106.6938), lines.get(0).getPoints().get(0));
		String start = home.startLabel.getText().toString();
		assertEquals(Arrays.asList(
				"walking Từ " + start + " đi bộ đến trạm Nguyễn Thái Học | Khoảng cách dự tính: 50 m",
				"bus Đón xe buýt Bến Thành - Bến xe Chợ Lớn | Khoảng cách dự tính: 1333 m",
				"bus Xuống trạm Nguyễn Văn Cừ | -",
				"walking Đi bộ đến " + home.destinationLabel.getText() + " | -"), rows(guide));
		assertEquals("TỔNG QUÃNG ĐƯỜNG DỰ TÍNH: 1383 m", total(guide));
		assertFalse(home.getSlidingMenu().isMenuShowing());
		guide.getContentView().findViewById(R.id.popup_close_popup).performClick();
		assertFalse(guide.isShowing());
	}

	@Test
	public void twoBusGuidesWalkOnlyBetweenDifferentStops() throws Exception {
		home = launchHome();
		PopupWindow guide = guide(new LatLng(10.7512, 106.6515), new LatLng(10.7929, 106.6534));
		List<String> rows = rows(guide);
		assertEquals(Arrays.asList(
				"bus Đón xe buýt Bến Thành - Bến xe Chợ Lớn | Khoảng cách dự tính: 5716 m",
				"bus Xuống trạm Bến Thành | -",
				"bus_yellow Đón xe buýt Bến Thành - Cộng Hòa - Bến xe An Sương | Khoảng cách dự tính: 5512 m",
				"bus_yellow Xuống trạm Ngã 4 Bảy Hiền | -"), rows.subList(1, 5));
		assertEquals(6, rows.size());
		assertEquals("TỔNG QUÃNG ĐƯỜNG DỰ TÍNH: 11228 m", total(guide));
		assertEquals(Arrays.asList(Color.parseColor("#006600"), Color.parseColor("#ff3333")),
				Arrays.asList(MapProbe.lines(home.map).get(0).getColor(), MapProbe.lines(home.map).get(1).getColor()));
		assertEquals(6, MapProbe.markers(home.map).size());

		guide = guide(new LatLng(10.8012, 106.7113), new LatLng(10.7872, 106.7044));
		rows = rows(guide);
		assertEquals(Arrays.asList(
				"bus Xuống trạm Điện Biên Phủ - Đinh Tiên Hoàng | -",
				"walking Đi bộ đến trạm Chợ Đa Kao | Khoảng cách dự tính: 222 m",
				"bus_yellow Đón xe buýt Bến Thành - KCX Linh Trung - ĐH Quốc gia | Khoảng cách dự tính: 584 m"),
				rows.subList(2, 5));
		assertEquals(7, rows.size());
		assertEquals("TỔNG QUÃNG ĐƯỜNG DỰ TÍNH: 2429 m", total(guide));
	}

	@Test
	public void routeParserReadsLngLatNodesAndStopsAtAMissingKey() throws Exception {
		ArrayList routes = Route.parseList(new JSONArray("[{\"type\":\"1 tuyến\",\"total_distance\":9,\"data\":"
				+ "[{\"detail\":{\"route_id\":1,\"name\":\"L\"},\"distance\":5,\"node\":[[\"106.7\",\"10.8\"]]}]},"
				+ "{\"type\":\"x\",\"data\":[]}]"));
		Journey journey = (Journey) ((Route) routes.get(0)).journeys.get(0);
		assertEquals(new LatLng(10.8, 106.7), journey.nodes.get(0));
		assertEquals(5, journey.distance, 0);
		assertNull(journey.startStop);
		Route partial = (Route) routes.get(1);
		assertEquals("x", partial.type);
		assertNull(partial.journeys);
	}
}
