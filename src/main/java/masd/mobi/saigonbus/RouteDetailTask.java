package masd.mobi.saigonbus;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.mellanor.toollibrary.util.HttpConnection;

import java.util.ArrayList;
import java.util.Iterator;

import masd.mobi.saigonbus.model.BusStop;
import masd.mobi.saigonbus.log.Logger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the stops of one route and draws them on the home map: a marker per stop, plus one
 * polyline through every stop and its nodes.
 */
final class RouteDetailTask extends AsyncTask {
	private ProgressDialog progressDialog;
	final HomeActivity activity;

	private RouteDetailTask(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor.
	 */
	RouteDetailTask(HomeActivity activity, byte byte0) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// Callers must execute with Integer arguments so the varargs array really is an Integer[].
		// The route id comes first, then the reverse flag.
		Integer[] arg = (Integer[])params;
		int route_id = ((Integer)arg[0]).intValue();
		int reverse = ((Integer)arg[1]).intValue();
		ArrayList localArrayList = new ArrayList();
		localArrayList.add(new BasicNameValuePair("route_id", String.valueOf(route_id)));
		localArrayList.add(new BasicNameValuePair("reverse", String.valueOf(reverse )));
		
		// Returns the raw response body. A null result skips all drawing in onPostExecute.
		return HttpConnection.post("http://api.example/demo/busmap/api/getRouteDetail", localArrayList);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;
		super.onPostExecute(jsonString);
		if (jsonString != null) {
			try {
				// The map is cleared before parsing, so a malformed response leaves an empty map
				// rather than the previous route.
				activity.clearMap();
				JSONArray jsonArray = new JSONObject(jsonString)
						.getJSONArray("listTram");
				ArrayList stations = BusStop.parseList(jsonArray);

				ArrayList nodes = new ArrayList();
				BusStop busStation;
				// Each stop's own position is added before its nodes (the loop update adds them),
				// so the line runs stop, nodes, next stop. The snippet fields are joined with "--"
				// in the order BusStationInfoWindowAdapter splits them.
				for (Iterator iterator = stations.iterator(); iterator.hasNext(); nodes
						.addAll(busStation.nodes)) {
					busStation = (BusStop) iterator.next();
					nodes.add(new LatLng(busStation.latitude,
							busStation.longitude));
					activity.showMarker(
							new LatLng(busStation.latitude,
									busStation.longitude), 0, busStation.name,
							(new StringBuilder(String.valueOf(busStation.tramCode)))
									.append("--").append(busStation.type)
									.append("--").append(busStation.address)
									.append("--").append(busStation.street)
									.append("--").append(busStation.district)
									.append("--").append(busStation.busList)
									.toString());
				}
				// An empty listTram makes get(0) throw. The catch only logs it, so no camera move
				// and no line are drawn.
				HomeActivity.zoomTo(activity, new LatLng(
						((BusStop) stations.get(0)).latitude,
						((BusStop) stations.get(0)).longitude));

				HomeActivity.drawBusRoute(activity, nodes);
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		// Reached on every path, so the dialog also closes after a null response or a parse
		// failure.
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
