/*
 * Builds bus line records, each holding a name and a route id, from JSON objects.
 */
package masd.mobi.saigonbus.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mellanor.toollibrary.util.Logger;

public final class BusLine {

	public int routeId;
	public String name;

	public static ArrayList parseList(JSONArray jsonArray) {
		ArrayList ret = new ArrayList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				ret.add(BusLine.parse(obj));
			}
		} catch (Exception e) {
			// An element that is not an object ends the loop, and only the lines parsed before it
			// are returned; a null array gives an empty list.
			Logger.logException(e);
		}
		return ret;
	}

	public static BusLine parse(JSONObject obj) {
		BusLine line = new BusLine();
		try {
			// Name is read first, so if it is missing the route id stays 0 and the partly filled
			// line is still returned.
			line.name = obj.getString("name");
			line.routeId = obj.getInt("route_id");
		} catch (Exception e) {
			Logger.logException(e);
		}
		return line;
	}

}
