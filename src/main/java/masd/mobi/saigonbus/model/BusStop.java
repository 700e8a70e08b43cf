/*
 * Turns JSON stop records into BusStop objects: identifiers, name, coordinates stored as strings,
 * address parts and an optional list of coordinate pairs. Fields are read in order, and parsing
 * stops at the first missing or malformed one. The partly filled stop is still returned.
 */
package masd.mobi.saigonbus.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mellanor.toollibrary.util.Logger;

public final class BusStop {

	public String name;
	public int id, tramId;
	public String address;
	public String busList;
	public String type;
	public String district;
	public String street;
	public String addNumber;

	public String tramCode;
	/**
	 * Stays null when the record has no node key, rather than becoming an empty list.
	 */
	public ArrayList nodes;
	public double longitude, latitude;

	public static ArrayList parseList(JSONArray jsonArray) {
		ArrayList ret = new ArrayList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				ret.add(BusStop.parse(obj));
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return ret;
	}

	public static BusStop parse(JSONObject obj) {
		BusStop stop = new BusStop();
		try {
			stop.id = obj.getInt("id");
			stop.tramId = obj.getInt("id_tram");
			stop.name = obj.getString("name");
			// Coordinates arrive as strings, so a non-numeric value throws NumberFormatException
			// and is caught below just like a missing key.
			stop.longitude = Double.parseDouble(obj.getString("longitude"));
			stop.latitude = Double.parseDouble(obj.getString("latitude"));

			stop.address = obj.getString("address");
			stop.busList = obj.getString("listbus");
			stop.type = obj.getString("type");

			stop.district = obj.getString("district");
			stop.street = obj.getString("street");
			stop.addNumber = obj.getString("addNum");
			stop.tramCode = obj.getString("tramID");

			if (obj.has("node")) {
				stop.nodes = new ArrayList();
				JSONArray jArray = obj.getJSONArray("node");
				for (int i = 0; i < jArray.length(); i++) {
					JSONArray arr = jArray.getJSONArray(i);
					// Each pair gives longitude first, so the indexes are swapped for LatLng: the
					// pair ["2.5","1.5"] gives latitude 1.5 and longitude 2.5.
					LatLng node = new LatLng(Double.parseDouble(arr
							.getString(1)), Double.parseDouble(arr
							.getString(0)));
					stop.nodes.add(node);
				}
			}
		} catch (Exception er) {
			Logger.logException(er);
		}
		return stop;
	}
}
