/*
 * Tests of the bus route flow against the bus server: loading and storing the route list, typing
 * and picking a line, choosing a direction and searching, drawing stops as markers and one
 * polyline, opening marker windows, and the preference store and JSON parsers underneath. Expected
 * values are fetched from the server through HttpConnection, so markers and line points are
 * compared with the server's own answer. pick and assertSearchDoesNothing drive and check the
 * search panel. Callbacks lets a test look at an activity right after its onCreate.
 */
package masd.mobi.saigonbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.MapProbe;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.mellanor.toollibrary.util.HttpConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import masd.mobi.saigonbus.database.AppPreferences;
import masd.mobi.saigonbus.database.PreferenceProvider;
import masd.mobi.saigonbus.model.BusLine;
import masd.mobi.saigonbus.model.BusStop;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProgressDialog;

public class RoutesTest extends AppDriver {

	/**
	 * Base path of the server's API; each call appends a method name.
	 */
	private static final String API = "http://bus-api.example/demo/busmap/api/";

	@Test
	public void routesLoadAreStoredOnceAndReadBeforeTheNextAnswer() throws Exception {
		// Gets one entry per HomeActivity creation: the routes the activity holds right after
		// onCreate.
		List<Object> atCreate = new ArrayList<Object>();
		((Application) app).registerActivityLifecycleCallbacks(new Callbacks() {
			@Override
			public void onActivityPostCreated(Activity a, Bundle b) {
				if (a instanceof HomeActivity)
					atCreate.add(((HomeActivity) a).routes);
			}
		});
		// The answer is fetched directly so the test knows the exact text the app should store.
		String answer = HttpConnection.get(API + "getAllRoute");
		HomeActivity home = launchHome();
		assertEquals(new JSONObject(answer).getJSONArray("route").length(), home.routes.size());
		AppPreferences store = PreferenceProvider.getInstance(app);
		assertEquals(answer, store.getContent(AppPreferences.routeKey));
		// The stored text is replaced with a one-route list named "cached". This shows whether the
		// next launch reads the store before the server answers.
		store.update(AppPreferences.routeKey, "{\"route\":[{\"route_id\":7,\"name\":\"cached\"}]}");
		home = launchHome();
		// The first launch found no stored routes at create time, and the second one started from
		// the stored list.
		assertNull(atCreate.get(0));
		assertEquals("cached", ((BusLine) ((List) atCreate.get(1)).get(0)).name);
		// Once the server's answer arrives, it replaces the stored list.
		assertEquals(new JSONObject(answer).getJSONArray("route").length(), home.routes.size());
		// Storing the answer again updated the key's row in place, so there is one row per key.
		// The content column holds the text Base64-encoded.
		Cursor rows = store.getDatabase().rawQuery("SELECT content FROM main WHERE key = ?",
				new String[] { AppPreferences.routeKey });
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals(answer, new String(Base64.decode(rows.getString(0), Base64.DEFAULT)));
		rows.close();
	}

	@Test
	public void searchByLineAndDirectionDrawsItsStops() throws Exception {
		HomeActivity home = launchHome();
		// Typing part of a line's name leaves four suggestions and shows the clear button.
		home.routeInput.setText("Bến Thành");
		assertEquals(4, home.routeAdapter.getCount());
		assertEquals(View.VISIBLE, home.clearButton.getVisibility());
		home.clearButton.performClick();
		assertEquals("", home.routeInput.getText().toString());
		pick(home, "Chợ Lớn");
		assertEquals(1, home.selectedRouteId);
		assertEquals("Bến Thành - Bến xe Chợ Lớn", home.routeInput.getText().toString());
		// A line with no direction chosen does not start a search.
		assertSearchDoesNothing(home);
		Spinner spinner = home.findViewById(R.id.map_direct_spinner);
		// Position 1 sets direction 1, as the filter test shows, and the request below matches it
		// with reverse 1.
		spinner.setSelection(1);
		idle();
		home.findViewById(R.id.map_search_button).performClick();
		// The progress dialog stays open while the search runs in the background.
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		waitForSearch();
		JSONArray stops = new JSONObject(HttpConnection.post(API + "getRouteDetail", new ArrayList<BasicNameValuePair>(Arrays.asList(
				new BasicNameValuePair("route_id", "1"), new BasicNameValuePair("reverse", "1")))))
				.getJSONArray("listTram");
		List<Marker> markers = MapProbe.markers(home.map);
		List<LatLng> line = new ArrayList<LatLng>();
		assertEquals(stops.length(), markers.size());
		// Markers follow the stops' order. The polyline runs through each stop and then through
		// that stop's nodes.
		for (int i = 0; i < stops.length(); i++) {
			JSONObject s = stops.getJSONObject(i);
			JSONArray nodes = s.getJSONArray("node");
			LatLng at = new LatLng(s.getDouble("latitude"), s.getDouble("longitude"));
			assertEquals(at, markers.get(i).getPosition());
			line.add(at);
			// Each node is a [longitude, latitude] pair, so index 1 holds the latitude.
			for (int n = 0; n < nodes.length(); n++)
				line.add(new LatLng(nodes.getJSONArray(n).getDouble(1), nodes.getJSONArray(n).getDouble(0)));
			assertEquals(s.getString("name"), markers.get(i).getTitle());
			// The snippet joins the stop's code, type, address, street and district and the JSON
			// text of its bus list with "--".
			assertEquals(s.getString("tramID") + "--" + s.getString("type") + "--" + s.getString("address") + "--"
					+ s.getString("street") + "--" + s.getString("district") + "--" + s.getJSONArray("listbus"),
					markers.get(i).getSnippet());
		}
		assertEquals(1, MapProbe.lines(home.map).size());
		assertEquals(line, MapProbe.lines(home.map).get(0).getPoints());
		// The camera ends on the first stop.
		assertEquals(markers.get(0).getPosition(), MapProbe.target(home.map));
	}

	@Test
	public void stopMarkerOpensItsDetailsAndStartMarkerItsTitle() throws Exception {
		HomeActivity home = launchHome();
		pick(home, "Chợ Lớn");
		((Spinner) home.findViewById(R.id.map_direct_spinner)).setSelection(0);
		idle();
		home.findViewById(R.id.map_search_button).performClick();
		waitForSearch();
		View map = MapProbe.view(home.map);
		// The camera centres on the first stop after the search, so a tap at the view's centre
		// hits that stop's marker.
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
		View window = MapProbe.window(home.map);
		// These are the expected fields of the first stop in this direction, in the same order as
		// the window's seven labels below.
		String[] expected = { "Bến Thành", "Q1 001", "Nhà chờ", "Công trường Quách Thị Trang", "Hàm Nghi", "Quận 1",
				"01,04,19,36" };
		int[] ids = { R.id.popup_title_time, R.id.popup_code_label, R.id.popup_label_type, R.id.popup_label_address,
				R.id.popup_street_label, R.id.popup_label_district, R.id.popup_label_routes };
		for (int i = 0; i < ids.length; i++)
			assertEquals(expected[i], ((TextView) window.findViewById(ids[i])).getText().toString());
		// A tap on the window's top-left corner closes it.
		tap(map, window.getLeft() + 1, window.getTop() + 1);
		assertNull(MapProbe.window(home.map));

		// The menu, the navigation entry, the start field and the popup's choose-on-map button
		// together put the map into location picking.
		home.findViewById(R.id.home_header_menu_button).performClick();
		home.findViewById(R.id.menuleft_findnavigation_button).performClick();
		home.startLabel.performClick();
		shadowOf((Application) app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_choose_map_button).performClick();
		// The long press drops the start marker at the map's centre. The tap then opens its
		// window, which is a plain TextView showing the start title.
		longPressMap(home, new LatLng(10.78, 106.69));
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
		assertEquals("Nơi bắt đầu đi", ((TextView) MapProbe.window(home.map)).getText().toString());
	}

	@Test
	public void filterIsCaseSensitiveAndSearchNeedsALine() throws Exception {
		HomeActivity home = launchHome();
		// Lower-case text matches no line, so the filter is case-sensitive. Empty text brings back
		// every route.
		home.routeInput.setText("bến");
		assertEquals(0, home.routeAdapter.getCount());
		home.routeInput.setText("");
		assertEquals(home.routes.size(), home.routeAdapter.getCount());
		Spinner spinner = home.findViewById(R.id.map_direct_spinner);
		// The spinner starts at position 2, one past its two items. It shows an empty label with a
		// hint and leaves the direction at -1.
		assertEquals(2, spinner.getSelectedItemPosition());
		assertEquals(-1, home.selectedDirection);
		TextView hint = spinner.getSelectedView().findViewById(R.id.spinner_label);
		assertEquals("", hint.getText().toString());
		assertEquals("Chọn chiều", hint.getHint().toString());
		assertEquals(2, spinner.getAdapter().getCount());
		spinner.setSelection(1);
		idle();
		assertEquals(1, home.selectedDirection);
		// A direction with no line picked does not start a search either.
		assertSearchDoesNothing(home);
	}

	@Test
	public void preferencesInsertUpdateAndMissKeys() {
		AppPreferences store = PreferenceProvider.getInstance(app);
		assertFalse(store.exists("k"));
		assertNull(store.getContent("k"));
		// insert reports success. update returns the number of rows it changed: 1 for a stored key
		// and 0 for a missing one.
		assertTrue(store.insert("k", "one"));
		assertTrue(store.exists("k"));
		assertEquals(1, store.update("k", "two"));
		assertEquals("two", store.getContent("k"));
		assertEquals(0, store.update("absent", "x"));
	}

	@Test
	public void parsersSwapCoordinatesAndStopAtAMissingKey() throws Exception {
		// These are the shared stop fields without a closing brace, so each case appends its own
		// ending. The coordinates are quoted strings.
		String stop = "{id:1,id_tram:2,name:n,longitude:'106.7',latitude:'10.8',address:a,listbus:['01'],type:t,"
				+ "district:d,street:s,addNum:'1',tramID:c";
		// The node is given as longitude then latitude, so it becomes LatLng(10.2, 106.1).
		BusStop full = BusStop.parse(new JSONObject(stop + ",node:[['106.1','10.2']]}"));
		assertEquals(10.8, full.latitude, 0);
		assertEquals(106.7, full.longitude, 0);
		assertEquals(Arrays.asList(new LatLng(10.2, 106.1)), full.nodes);
		// Without a node key, the other fields, tramCode among them, are still set, and nodes
		// stays null.
		BusStop noNode = BusStop.parse(new JSONObject(stop + "}"));
		assertEquals("c", noNode.tramCode);
		assertNull(noNode.nodes);
		// The test expects parsing to stop at the missing type. The address is set, while district
		// and nodes stay null even though node is present.
		JSONObject noType = new JSONObject(stop + ",node:[]}");
		noType.remove("type");
		BusStop partial = BusStop.parse(noType);
		assertEquals("a", partial.address);
		assertNull(partial.district);
		assertNull(partial.nodes);
		// The test expects a missing name to leave routeId at 0, although route_id is 3.
		BusLine line = BusLine.parse(new JSONObject("{route_id:3}"));
		assertNull(line.name);
		assertEquals(0, line.routeId);
	}

	private static void pick(HomeActivity home, String typed) {
		home.routeInput.setText(typed);
		// Clicks the first suggestion, passing null as the view and 0 as the id.
		home.suggestionList.performItemClick(null, 0, 0);
		idle();
	}

	private static void assertSearchDoesNothing(HomeActivity home) {
		home.findViewById(R.id.map_search_button).performClick();
		idle();
		// No progress dialog was opened and no marker was drawn.
		assertNull(ShadowProgressDialog.getLatestDialog());
		assertEquals(0, MapProbe.markers(home.map).size());
	}

	/**
	 * Gives empty bodies to the other callbacks, so a test overrides only the one it needs.
	 * onActivityPostCreated already has a default body in the interface.
	 */
	private abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
		public void onActivityCreated(Activity a, Bundle b) {}
		public void onActivityStarted(Activity a) {}
		public void onActivityResumed(Activity a) {}
		public void onActivityPaused(Activity a) {}
		public void onActivityStopped(Activity a) {}
		public void onActivitySaveInstanceState(Activity a, Bundle b) {}
		public void onActivityDestroyed(Activity a) {}
	}
}
