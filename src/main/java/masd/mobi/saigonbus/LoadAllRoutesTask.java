/*
 * Fetches the full bus route list with an HTTP GET on a worker thread, then on the UI thread
 * parses it into activity.routes, caches the raw text in the preference store and rebuilds route
 * search. A null response changes nothing, and any parse or store error is only logged.
 */
package masd.mobi.saigonbus;

import android.os.AsyncTask;

import com.mellanor.toollibrary.util.HttpConnection;

import masd.mobi.saigonbus.database.AppPreferences;
import masd.mobi.saigonbus.model.BusLine;
import masd.mobi.saigonbus.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadAllRoutesTask extends AsyncTask<Object, Object, Object> {
  final HomeActivity activity;

  LoadAllRoutesTask(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    String url = "http://bus-api.example/demo/busmap/api/getAllRoute";
    return HttpConnection.get(url);
  }

  @Override
  protected final void onPostExecute(Object result) {
    String response = (String) result;
    super.onPostExecute(response);
    try {
      if (response != null) {
        JSONObject jRoutes = new JSONObject(response);
        JSONArray jsonRouteList = jRoutes.getJSONArray("route");
        activity.routes = BusLine.parseList(jsonRouteList);
        // save or update to storage
        if (activity.preferenceStore.exists(AppPreferences.routeKey)) {
          activity.preferenceStore.update(AppPreferences.routeKey, response);
        } else {
          activity.preferenceStore.insert(AppPreferences.routeKey, response);
        }
        activity.setupRouteSearch();
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
  }
}
