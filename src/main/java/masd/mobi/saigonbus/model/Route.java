/*
 * Parses whole route options, each holding a type, a total distance and the ordered journeys taken
 * from its data array through Journey.parseList.
 */
package masd.mobi.saigonbus.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mellanor.toollibrary.util.Logger;

public final class Route {

	public ArrayList journeys;
	public double totalDistance;
	public String type;
	
	public static ArrayList parseList(JSONArray jsonArray) {
		ArrayList ret = new ArrayList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				ret.add(Route.parse(obj));
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return ret;
	}
	
	private static Route parse(JSONObject obj) {
		Route route = new Route();
		try {
			route.type = obj.getString("type");
			route.totalDistance = obj.getDouble("total_distance");
			// Journeys are read last, so a missing type or total_distance leaves this field null
			// rather than an empty list.
			route.journeys = Journey.parseList(obj.getJSONArray("data"));
		} catch (Exception e) {
			Logger.logException(e);
		}
		return route;
	}
}
