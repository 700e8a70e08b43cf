/*
 * Fetches one bus route's stops from the route-detail API in the background and draws the route on
 * HomeActivity's map. A progress dialog is shown in onPreExecute and closed at the end of
 * onPostExecute. For a response, onPostExecute clears the map and adds a marker for each stop with
 * a "--"-joined snippet for BusStationInfoWindowAdapter. It then zooms to the first stop and draws
 * one line through the stops and their nodes.
 */
package masd.mobi.saigonbus;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.mellanor.toollibrary.util.HttpConnection;

import java.util.ArrayList;

import masd.mobi.saigonbus.model.BusStop;
import masd.mobi.saigonbus.log.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class RouteDetailTask extends AsyncTask {
	private ProgressDialog progressDialog;
	final HomeActivity activity;

	RouteDetailTask(HomeActivity homeActivity) {
		activity = homeActivity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// params must be an Integer[] with at least two elements: the route id, then the reverse
		// value. They are sent as the route_id and reverse POST fields.
		Integer[] arg = (Integer[])params;
		int routeId = arg[0];
		int reverse = arg[1];
		ArrayList postParams = new ArrayList();
		postParams.add(new BasicNameValuePair("route_id", String.valueOf(routeId)));
		postParams.add(new BasicNameValuePair("reverse", String.valueOf(reverse )));
		
		return HttpConnection.post("http://api.example/demo/busmap/api/getRouteDetail", postParams);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;
		super.onPostExecute(jsonString);
		if (jsonString != null) {
			try {
				// The map is cleared only when a response arrived, so a null result leaves the
				// previous route on screen.
				activity.clearMap();
				JSONArray jsonArray = new JSONObject(jsonString)
						.getJSONArray("listTram");
				ArrayList stations = BusStop.parseList(jsonArray);

				ArrayList nodes = new ArrayList();
				// Each stop's own position is added before its nodes, so the line runs stop, nodes,
				// next stop. The snippet fields are joined with "--" in the order
				// BusStationInfoWindowAdapter splits them.
				for (Object station : stations) {
					BusStop busStation = (BusStop) station;
					nodes.add(new LatLng(busStation.latitude,
							busStation.longitude));
					activity.showMarker(
							new LatLng(busStation.latitude,
									busStation.longitude), 0, busStation.name,
							busStation.tramCode + "--" + busStation.type + "--" + busStation.address
									+ "--" + busStation.street + "--" + busStation.district
									+ "--" + busStation.busList);
					nodes.addAll(busStation.nodes);
				}
				// An empty listTram makes get(0) throw here. The catch logs the exception, and the
				// map stays cleared with no route drawn.
				activity.zoomTo(new LatLng(
						((BusStop) stations.get(0)).latitude,
						((BusStop) stations.get(0)).longitude));

				activity.drawBusRoute(nodes);
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		// Reached on every path, including a null response or a parse error, so the dialog is
		// always closed.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity.context, ProgressDialog.THEME_HOLO_DARK);
		progressDialog.setTitle("PROCESSING");
		progressDialog.setMessage("Đang xử lý ...");
		progressDialog.show();
	}
}
