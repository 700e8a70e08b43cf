/*
 * Parses one leg of a route: its bus line, its distance, its path of coordinate pairs and the
 * stops where it starts and ends. Nested objects go to BusLine.parse and BusStop.parse, which
 * catch their own errors, so only failures at this level cut the journey short.
 */
package masd.mobi.saigonbus.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mellanor.toollibrary.util.Logger;

public final class Journey {
	
	public ArrayList nodes;
	public BusLine detail;
	public BusStop startStop, endStop;
	public double distance;
	
	public static ArrayList parseList(JSONArray jsonArray) {
		ArrayList ret = new ArrayList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				ret.add(Journey.parse(obj));
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return ret;
	}

	private static Journey parse(JSONObject obj) {
		Journey journey = new Journey();
		try {
			journey.detail = BusLine.parse(obj.getJSONObject("detail"));
			journey.distance = obj.getDouble("distance");
			journey.nodes = parseNodes(obj.getJSONArray("node"));

			JSONArray stops = obj.getJSONArray("listTram");
			// Only the first two entries of listTram are read, as the start and end stop; with
			// fewer than two entries, the missing stop stays null.
			journey.startStop = BusStop.parse(stops.getJSONObject(0));
			journey.endStop = BusStop.parse(stops.getJSONObject(1));
		} catch (Exception er) {
			Logger.logException(er);
		}
		return journey;
	}
	
	private static ArrayList parseNodes(JSONArray jsonArray) {
		ArrayList ret = new ArrayList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray arr = jsonArray.getJSONArray(i);
				// Pairs are longitude then latitude, so index 1 becomes the LatLng latitude. A
				// malformed pair ends the loop, and the points read before it are kept.
				ret.add(new LatLng(Double.parseDouble(arr.getString(1)), Double.parseDouble(arr.getString(0))));
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return ret;
	}
}
