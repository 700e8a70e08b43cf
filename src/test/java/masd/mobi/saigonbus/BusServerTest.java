package masd.mobi.saigonbus;

import static org.junit.Assert.assertEquals;

import com.mellanor.toollibrary.util.HttpConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import masd.mobi.saigonbus.model.BusLine;
import masd.mobi.saigonbus.model.BusStop;
import masd.mobi.saigonbus.model.Journey;
import masd.mobi.saigonbus.model.Route;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusServerTest {

	private static final String API = "http://bus-api.example/demo/busmap/";

	@Test
	public void answersAreComputedFromTheRequest() throws Exception {
		List<Integer> lines = new ArrayList<Integer>();
		for (Object line : BusLine.parseList(new JSONObject(HttpConnection.get(API + "api/getAllRoute")).getJSONArray("route")))
			lines.add(((BusLine) line).routeId);
		assertEquals(Arrays.asList(1, 4, 14, 19, 36), lines);

		String detail = "http://api.example/demo/busmap/api/getRouteDetail";
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), stops(detail, "listTram", "route_id", "1", "reverse", "0"));
		assertEquals(Arrays.asList(5, 4, 3, 2, 1), stops(detail, "listTram", "route_id", "1", "reverse", "1"));
		assertEquals(Arrays.asList(), stops(detail, "listTram", "route_id", "999", "reverse", "0"));

		assertEquals(Arrays.asList(6, 1, 20, 2),
				stops(API + "api/getNear", "data", "long", "106.6950", "lat", "10.7720", "distance", "600"));

		ArrayList routes = Route.parseList(new JSONArray(post(API + "map/search",
				"longA", "106.6981", "latA", "10.7713", "longB", "106.6515", "latB", "10.7512")));
		assertEquals(1, routes.size());
		Journey ride = (Journey) ((Route) routes.get(0)).journeys.get(0);
		assertEquals(Arrays.asList(1, 1, 5), Arrays.asList(ride.detail.routeId, ride.startStop.id, ride.endStop.id));
		assertEquals("[]", post(API + "map/search", "longA", "106.60", "latA", "10.70", "longB", "106.6515", "latB", "10.7512"));
	}

	private static List<Integer> stops(String url, String key, String... form) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object stop : BusStop.parseList(new JSONObject(post(url, form)).getJSONArray(key)))
			ids.add(((BusStop) stop).id);
		return ids;
	}

	private static String post(String url, String... form) {
		ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		for (int i = 0; i < form.length; i += 2)
			pairs.add(new BasicNameValuePair(form[i], form[i + 1]));
		return HttpConnection.post(url, pairs);
	}
}
