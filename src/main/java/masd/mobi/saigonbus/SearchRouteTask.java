/*
 * Plans a trip between two points: onPreExecute shows a progress dialog, doInBackground POSTs the
 * start as longA/latA and the end as longB/latB, and onPostExecute clears the map, parses the
 * reply as a top-level JSON array of routes, lists them in the right menu and opens the menu. No
 * routes or any exception shows the error popup; a null response shows nothing but still closes
 * the dialog.
 */
package masd.mobi.saigonbus;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.mellanor.toollibrary.util.HttpConnection;

import java.util.ArrayList;

import masd.mobi.saigonbus.log.Logger;
import masd.mobi.saigonbus.model.Route;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

final class SearchRouteTask extends AsyncTask<Object, Object, Object> {
  final HomeActivity activity;

  SearchRouteTask(HomeActivity activity) {
    this.activity = activity;
  }

  private LatLng startPoint;
  private LatLng endPoint;
  private ProgressDialog progressDialog;

  @Override
  protected final Object doInBackground(Object... params) {
    // Index 0 is the start and 1 the end, matching the order SearchRouteListener builds; an array
    // with fewer than two points throws here.
    LatLng[] points = (LatLng[]) params;
    startPoint = points[0];
    endPoint = points[1];
    double startPointLng = startPoint.longitude;
    double startPointLat = startPoint.latitude;
    double endPointLng = endPoint.longitude;
    double endPointLat = endPoint.latitude;
    String url = "http://bus-api.example/demo/busmap/map/search";
    ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
    postParams.add(new BasicNameValuePair("longA", String.valueOf(startPointLng)));
    postParams.add(new BasicNameValuePair("latA", String.valueOf(startPointLat)));
    postParams.add(new BasicNameValuePair("longB", String.valueOf(endPointLng)));
    postParams.add(new BasicNameValuePair("latB", String.valueOf(endPointLat)));
    return HttpConnection.post(url, postParams);
  }

  @Override
  protected final void onPostExecute(Object result) {
    String response = (String) result;
    super.onPostExecute(response);
    if (response != null) {
      try {
        // The map is cleared before parsing, so even a failed or empty search leaves it blank.
        activity.clearMap();
        // response is a list json array
        JSONArray jroutes = new JSONArray(response);
        ArrayList<Route> routes = Route.parseList(jroutes);
        if (routes != null && routes.size() > 0) {
          // display on menu fragment
          activity.rightMenuFragment.showRoutes(routes);
          activity.showMenu();
        } else {
          // An empty list shows the error popup and also clears results of any earlier search out
          // of the menu.
          activity.showErrorPopup();
          activity.rightMenuFragment.clear();
        }
      } catch (Exception e) {
        Logger.logException(e);
        activity.showErrorPopup();
      }
    }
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
