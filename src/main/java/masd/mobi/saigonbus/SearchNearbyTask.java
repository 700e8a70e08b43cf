/*
 * Searches for bus stops near one point: onPreExecute shows a progress dialog, doInBackground
 * POSTs the point's longitude, latitude and a fixed distance, and onPostExecute on the UI thread
 * clears the map, parses the "data" array into stops, lists them in the right menu, marks each
 * stop and the picked point, draws the search radius and zooms there. An empty result or any
 * exception shows the error popup.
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

final class SearchNearbyTask extends AsyncTask<Object, Object, Object> {
  final HomeActivity activity;

  SearchNearbyTask(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Set on the worker thread in doInBackground and read in onPostExecute, which AsyncTask runs
   * afterwards, so markers and radius use the searched point.
   */
  private LatLng point;
  private ProgressDialog progressDialog;

  @Override
  protected final Object doInBackground(Object... params) {
    // The caller must pass a LatLng array; the varargs array itself is cast, so any other array
    // type fails here.
    LatLng[] points = (LatLng[]) params;
    point = points[0];
    double lng = point.longitude;
    double lat = point.latitude;
    String url = "http://bus-api.example/demo/busmap/api/getNear";
    ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
    postParams.add(new BasicNameValuePair("long", String.valueOf(lng)));
    postParams.add(new BasicNameValuePair("lat", String.valueOf(lat)));
    postParams.add(new BasicNameValuePair("distance", String.valueOf(400)));
    return HttpConnection.post(url, postParams);
  }

  @Override
  protected final void onPostExecute(Object result) {
    String response = (String) result;
    super.onPostExecute(response);
    if (response != null) {
      try {
        activity.clearMap();
        JSONObject jStops = new JSONObject(response);
        JSONArray jsonStops = jStops.getJSONArray("data");
        ArrayList<BusStop> stops = BusStop.parseList(jsonStops);
        if (stops != null && stops.size() > 0) {
          activity.rightMenuFragment.showStops(stops);
          for (BusStop stop : stops) {
            // The stop's other fields are joined with "--" into the marker snippet: tram code,
            // type, address, street, district, then bus list.
            activity.showMarker(new LatLng(stop.latitude, stop.longitude), 0, stop.name,
              stop.tramCode + "--" + stop.type + "--" + stop.address + "--" + stop.street + "--" + stop.district + "--" + stop.busList);
          }
          activity.showMarker(point, 1, "Nơi bạn đã chọn", "");
          activity.drawSearchRadius(point);
          activity.zoomTo(point);
        } else {
          activity.rightMenuFragment.clear();
          activity.showErrorPopup();
        }
      } catch (Exception e) {
        Logger.logException(e);
        activity.showErrorPopup();
      }
    }
    // The dialog is closed on every path, including a null response, which shows no error popup.
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    progressDialog = new ProgressDialog(activity.context, ProgressDialog.THEME_HOLO_LIGHT);
    progressDialog.setTitle("PROCESSING");
    progressDialog.setMessage("Đang xử lý ...");
    progressDialog.show();
  }
}
