/*
 * Runs the app's main screen: a map with two sliding side menus, a panel for searching bus lines
 * by number and direction, and a panel for choosing a start and a destination and showing a found
 * route. onCreate sets up the menus, the map and its listeners. It then loads the cached line list
 * from preferences and starts a background load of all lines, handing this activity to many
 * listener and task classes. The panel methods switch which control layout is visible, and each
 * first clears the map and records the current MapMode in mode. showRoute draws a route's legs and
 * stops from startLatLng and endLatLng, which must already be set, and then opens a step-by-step
 * guide popup whose walking distances come from a flat degree-to-metre estimate.
 */
package masd.mobi.saigonbus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import masd.mobi.saigonbus.adapter.RouteListAdapter;
import masd.mobi.saigonbus.adapter.GuidelineAdapter;
import masd.mobi.saigonbus.database.AppPreferences;
import masd.mobi.saigonbus.database.FirstRunChecker;
import masd.mobi.saigonbus.database.PreferenceProvider;
import masd.mobi.saigonbus.mode.MapMode;
import masd.mobi.saigonbus.log.Logger;
import masd.mobi.saigonbus.menu.LeftMenuFragment;
import masd.mobi.saigonbus.menu.RightMenuFragment;
import masd.mobi.saigonbus.model.BusLine;
import masd.mobi.saigonbus.model.Journey;
import masd.mobi.saigonbus.model.Route;
import masd.mobi.saigonbus.model.Summary;

import org.json.JSONObject;

public class HomeActivity extends SlidingFragmentActivity{

    /**
     * Created in onCreate after the background route load has been started; addressAt reads it for
     * every reverse lookup.
     */
    private Geocoder geocoder;
    private RelativeLayout secondaryControlLayout;
    private Button secondarySearchButton,reverseButton;
    private Spinner directionSpinner;
    private LinearLayout controlLayout;
    private Button searchButton,menuButton,listButton;
    EditText routeInput;
    TextView startLabel,destinationLabel;
    ListView suggestionList;
    ArrayAdapter directionAdapter;
    GoogleMap map;
    /**
     * Raw list of lines parsed in onCreate from the cached JSON under AppPreferences.routeKey; it
     * stays null when nothing is cached or parsing fails, and setupRouteSearch then skips the
     * suggestion list.
     */
    ArrayList routes;
    /**
     * Kept so that the mode-switch methods can call clear() on the right menu's results.
     */
    RightMenuFragment rightMenuFragment;
    AppPreferences preferenceStore;
    Context context;
    Button clearButton;
    /**
     * -1 in the line, the direction and mode means nothing has been chosen yet. mode takes a
     * MapMode value once one of the show methods runs. endpointToSet is 1 while the start is
     * being chosen and 2 while the destination is.
     */
    int selectedRouteId = -1;
    int selectedDirection = -1;
    int endpointToSet;
    int mode = -1;
    String deviceCode;
    String devicePhone;
    boolean choosingOnMap;
    RouteListAdapter routeAdapter;
    /**
     * Chosen start and destination; showRoute and showRouteGuide read both, so they must be set
     * before a route is shown.
     */
    LatLng startLatLng,endLatLng;
    /**
     * startMarker and endMarker each hold the single marker of their kind, and showMarker removes
     * the old one before adding a replacement.
     */
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Holds only the most recently added stop marker; earlier stop markers stay on the map until
     * map.clear() runs.
     */
    private Marker stopMarker;
    /**
     * Holds only the last polyline drawn, so with two journeys only the second leg is referenced
     * here.
     */
    private Polyline routeLine;
    // rough planar distance: degree difference scaled to metres
    private static double distanceMeters(LatLng p1,LatLng p2)
    {
        // Ignores the earth's curvature and treats longitude and latitude degrees alike. For
        // example, a difference of 0.003 in latitude and 0.004 in longitude gives sqrt(0.000025) =
        // 0.005, times 100000, which is 500.
        return 100000*Math.sqrt(Math.pow((p1.latitude-p2.latitude),2) + Math.pow((p1.longitude-p2.longitude),2));
    }
    /**
     * Returns a comma-joined address for the point, or null when the geocoder finds nothing or
     * throws an IOException.
     */
    private String addressAt(double lat,double lng)
    {
        String result = null;
        try {
            // Up to two matches are requested, but only the first is used.
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 2);
            if(addressList == null || addressList.isEmpty())
                return null;
            Logger.log("d","HomeActivity",addressList.get(0).toString());
            Logger.log("d","HomeActivity", addressList.get(0).getAddressLine(0));
            Address foundLocation = addressList.get(0);
            result = foundLocation.getFeatureName() + ","+ foundLocation.getThoroughfare() + "," + foundLocation.getAddressLine(1) + ","+ foundLocation.getAddressLine(2) +",";
        } catch (IOException ex) {
            // The exception is logged and null is returned, so showAddress falls back to raw
            // coordinates.
            Logger.logException(ex);
        }
        return result;
    }
    private void moveCameraTo(LatLng p,float zoom){
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(p, zoom));
    }
    /**
     * Adds a marker whose icon depends on type: 0, 4 and 5 are stops with a snippet, 1 is a
     * person, 2 is the start and 3 is the destination. Any other type adds nothing. showRoute
     * passes journey index plus 4, so the first leg's stops get the green icon and the second
     * leg's stops get the red one.
     */
    final void showMarker(LatLng point,int type,String title,String snippet)
    {
        switch (type)
        {
            case 0:
                stopMarker = map.addMarker(new MarkerOptions()
                        .position(point).title(title).snippet(snippet)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_station)));
                break;
            case 1:
                // The returned marker is not kept, so only map.clear() removes it.
                map.addMarker(new MarkerOptions()
                        .position(point).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.person)));

                break;
            case 2:
                // Removing the previous start marker keeps at most one start flag on the map when
                // the start is picked again.
                if(startMarker != null)
                    startMarker.remove();
                startMarker = map.addMarker(new MarkerOptions()
                        .position(point).title(title)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.go)));
                break;
            case 3:
                if(endMarker != null)
                    endMarker.remove();
                endMarker = map.addMarker(new MarkerOptions()
                                .position(point).title(title)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pause))
                );
                break;
            case 4:
                stopMarker = map.addMarker(new MarkerOptions()
                        .position(point).title(title).snippet(snippet)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_station_green))
                );
                break;
            case 5:
                stopMarker = map.addMarker(new MarkerOptions()
                        .position(point).title(title).snippet(snippet)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_station_red))
                );
                break;
        }
    }
    /**
     * Draws the points of route, which are LatLng objects, as a 10-pixel polyline. Type 0 and type
     * 1 use fixed colours and type 2 uses the light_gray resource, matching journey indexes 0 and
     * 1 in showRoute.
     */
    private void drawRoute(ArrayList route,int type)
    {
        PolylineOptions polylineOptions = null;
        switch (type)
        {
            case 0:
                polylineOptions =  new PolylineOptions().width(10).color(Color.parseColor("#006600"));
                break;
            case 1:
                polylineOptions =  new PolylineOptions().width(10).color(Color.parseColor("#ff3333"));
                break;
            case 2:
                polylineOptions =  new PolylineOptions().width(10).color(getResources().getColor(R.color.light_gray));
                break;
        }

        // Points are added in list order, so the line follows the route's node order.
        for (int i = 0;i < route.size();i ++)
        {
            LatLng p = (LatLng) route.get(i);
            polylineOptions.add(p);
        }
        // Overwrites routeLine, so clearMap can remove only the latest line by reference.
        routeLine  = map.addPolyline(polylineOptions);
    }
    // shows the address of the point, or its coordinates when no address is found
    final void showAddress(TextView label, double lat, double lng)
    {
        String address = addressAt(lat, lng);
        if(address == null)
            label.setText(lat + "," + lng);
        else
            label.setText(address);
    }
    final void zoomTo(LatLng point)
    {
        // Zoom 14 is one step wider than the zoom of 15 that onCreate uses for the first view.
        moveCameraTo(point, 14);
    }
    final void drawSearchRadius(LatLng center)
    {
        // CircleOptions takes its radius in metres, so this marks a 450 m circle around the
        // centre.
        CircleOptions circleOptions = new CircleOptions().center(center).radius(450).fillColor(1080016366).strokeColor(6274542).strokeWidth(3);
        map.addCircle(circleOptions);
    }
    final void drawBusRoute(ArrayList nodes)
    {
        // Uses route colour type 0, the same colour as the first leg of a found route.
        drawRoute(nodes, 0);
    }
    final LatLng getCurrentLatLng()
    {
        // Uses only the GPS provider's last known fix; it returns null when there is none or when
        // any exception is thrown, such as a missing permission, so callers must handle null.
        LatLng out = null;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(location != null)
            {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                out = new LatLng(latitude,longitude);
            }
        }
        catch (Exception ex){Logger.logException(ex);}
        return out;
    }
    final void clearMap(){
        // map.clear() removes every marker, polyline and circle; the two remove calls below then
        // act on objects already gone from the map.
        map.clear();
        if(routeLine != null)
            routeLine.remove();
        if(stopMarker != null)
            stopMarker.remove();
    }
    final void setupRouteSearch()
    {
        // The suggestion list, its click listener, the text watcher and the focus listener are
        // wired only when the route list has loaded with at least one entry. The direction spinner
        // below is set up in every case.
        if(routes != null && routes.size() > 0)
        {
            routeAdapter = new RouteListAdapter(context,routes);
            suggestionList.setAdapter(routeAdapter);
            suggestionList.setOnItemClickListener(new HomeItemClickListener(this));
            // A fresh suggestions list is shared with the new watcher on each call, so suggestions
            // from an earlier call are not carried over.
            final ArrayList suggestions = new ArrayList();
            routeInput.addTextChangedListener(new HomeSearchWatcher(this,suggestions));
            routeInput.setOnFocusChangeListener(new HomeFocusChangeListener(this));
        }
        String[] spinnerArray =  getResources().getStringArray(R.array.direction);
        directionAdapter = new HomeSpinnerAdapter(this,context);
        directionAdapter.addAll(spinnerArray);
        directionAdapter.setDropDownViewResource(R.layout.item_spinner_big);
        directionSpinner.setAdapter(directionAdapter);
        // The starting selection is the position equal to the adapter's own count, so what the
        // spinner first shows depends on how HomeSpinnerAdapter reports its count.
        directionSpinner.setSelection(directionAdapter.getCount());
        directionSpinner.setOnItemSelectedListener(new HomeItemSelectedListener(this));
    }
    public final void showRoute(Route r)
    {
        // A null route does nothing, which leaves the current map and popups unchanged.
        if(r != null)
        {
            clearMap();
            //draw start and end markers
            showMarker(startLatLng,2,"Nơi bắt đầu đi","");
            showMarker(endLatLng,3,"Nơi đến","");
            // Journey i is drawn with colour type i and stop icon type i + 4, so the styling
            // covers two legs.
            ArrayList journeyList = r.journeys;
            for (int i = 0;i < journeyList.size();i++)
            {
                Journey journey = (Journey) journeyList.get(i);
                //draw route
                drawRoute(journey.nodes,i);
                //draw start and end stops
                LatLng latLng = new LatLng(journey.startStop.latitude,journey.startStop.longitude);
                // The snippet packs the stop's tram code, type, address, street, district and bus
                // list, separated by "--", for the map's info window adapter.
                showMarker(latLng, i + 4, journey.startStop.name,journey.startStop.tramCode+"--"+journey.startStop.type+"--"+journey.startStop.address+"--"+journey.startStop.street+"--"+journey.startStop.district+"--"+journey.startStop.busList);
                // This local endLatLng shadows the field only inside the loop; the destination
                // marker above and showRouteGuide still use the field.
                LatLng endLatLng = new LatLng(journey.endStop.latitude,journey.endStop.longitude);
                showMarker(endLatLng, i + 4, journey.endStop.name,journey.endStop.tramCode+"--"+journey.endStop.type+"--"+journey.endStop.address+"--"+journey.endStop.street+"--"+journey.endStop.district+"--"+journey.endStop.busList);
            }
            // The guide popup opens after drawing, so the route is already on the map behind it.
            showRouteGuide(r);
        }
    }
    // opens the right menu, where results are listed
    public final void showMenu(){
        getSlidingMenu().showSecondaryMenu();
    }
    public final void closeMenu(){
        getSlidingMenu().showContent();
    }
    // the header's menu button opens or closes the left menu
    final void onHomeButtonClick(){
        getSlidingMenu().toggle();
    }
    public final void showRouteSearchMode()
    {
        // Clearing first, then toggling the panels, then rebuilding the search wiring means each
        // entry into this mode starts from an empty map.
        clearMap();
        controlLayout.setVisibility(View.VISIBLE);
        secondaryControlLayout.setVisibility(View.GONE);
        setupRouteSearch();
        mode = MapMode.ROUTE_SEARCH;
        rightMenuFragment.clear();
    }
    public final void showLocationPicker()
    {
        clearMap();
        controlLayout.setVisibility(View.GONE);
        secondaryControlLayout.setVisibility(View.GONE);
        // Shows the same location-type popup as showLocationChoice, but here the two buttons
        // search near the user or confirm a map flag, and the map and both panels are cleared or
        // hidden first.
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_choose_location_type,null);
        // MATCH_PARENT on both sides with focusable set to true makes the popup cover the screen
        // and take input.
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        LinearLayout myLocationButton = (LinearLayout) popupView.findViewById(R.id.popup_my_location_button);
        LinearLayout chooseMapButton = (LinearLayout) popupView.findViewById(R.id.popup_choose_map_button);
        myLocationButton.setOnClickListener(new SearchNearMeListener(this,popupWindow));
        chooseMapButton.setOnClickListener(new ConfirmFlagPopupListener(this,popupWindow));
        // A background drawable is set so that the outside-touch setting takes effect, letting a
        // touch outside the content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
        // mode is set only after the popup is shown; the popup's listeners read the activity's
        // state once the user taps a button.
        mode = MapMode.LOCATION_PICKER;
        rightMenuFragment.clear();
    }
    public final void showResultPanel(){
        // Unlike the search mode, this keeps rightMenuFragment's contents, so the listed results
        // stay available.
        clearMap();
        controlLayout.setVisibility(View.GONE);
        secondaryControlLayout.setVisibility(View.VISIBLE);
        mode = MapMode.ROUTE_RESULT;
    }
    /**
     * Collects a device code and a phone number in a full-screen popup; HomeSubmitClickListener
     * receives both inputs and the popup, and the cancel button only closes it.
     */
    public final void showAddDevicePopup(){
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_add_device,null);
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        RelativeLayout closeButton = (RelativeLayout) popupView.findViewById(R.id.add_cancel_button);
        RelativeLayout okButton = (RelativeLayout) popupView.findViewById(R.id.add_ok_button);
        final EditText codeInput = (EditText)popupView.findViewById(R.id.add_code_input);
        final EditText phoneInput = (EditText)popupView.findViewById(R.id.add_phone_input);
        closeButton.setOnClickListener(new PopupCloseClickListener(this, popupWindow));
        okButton.setOnClickListener(new HomeSubmitClickListener(this, codeInput, phoneInput, popupWindow));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
    }
    /**
     * Unlike showLocationPicker, this leaves the map, panels and mode as they are, and its buttons
     * pick the current point or enable flag placement.
     */
    public final void showLocationChoice(){
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_choose_location_type,null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        LinearLayout myLocationButton = (LinearLayout) popupView.findViewById(R.id.popup_my_location_button);
        LinearLayout chooseMapButton = (LinearLayout) popupView.findViewById(R.id.popup_choose_map_button);
        myLocationButton.setOnClickListener(new PickPointListener(this, popupWindow));
        chooseMapButton.setOnClickListener(new EnableFlagPopupListener(this, popupWindow));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
    }
    /**
     * Shows a fixed no-result message with an empty title; it inflates through the stored context
     * rather than the base context the other popups use.
     */
    public final void showErrorPopup(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_error,null);
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        TextView errorTitle = (TextView)popupView.findViewById(R.id.error_title);
        TextView errorContent = (TextView)popupView.findViewById(R.id.error_content);
        TextView closeButton = (TextView)popupView.findViewById(R.id.error_close_button);
        errorTitle.setText("");
        errorContent.setText("Không có kết quả được tìm thấy!");
        // DismissPopupListener is the only way out besides touching outside the popup.
        closeButton.setOnClickListener(new DismissPopupListener(this,popupWindow));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
    }
    /**
     * Builds the step list for the guide popup from one or two journeys; any other journey count
     * leaves the list empty and shows a total of 0 m. Each row's topBand equals the previous row's
     * bottomBand, and the list starts with a top of 0 and ends with a bottom of 0.
     */
    private void showRouteGuide(Route r) {
        ArrayList summaryList = new ArrayList();
        ArrayList journeyList = r.journeys;
        // A single journey gives four rows: walk to the first stop, board, get off, and walk to
        // the destination. The two walks use distanceMeters and the ride uses the journey's own
        // distance.
        if(journeyList.size() == 1)
        {
            Journey journey = (Journey)journeyList.get(0);
            Summary walkS1 = new Summary();
            walkS1.label = "Từ "+startLabel.getText().toString()+" đi bộ đến trạm <b><font color='#006699'>"+journey.startStop.name+"</font></b>";
            walkS1.icon = R.drawable.walking;
            // Band pattern for one journey is (0,1), (1,2), (2,1), (1,0).
            walkS1.topBand = 0;
            walkS1.bottomBand = 1;
            walkS1.distance = distanceMeters(startLatLng,new LatLng(journey.startStop.latitude,journey.startStop.longitude));
            summaryList.add(walkS1);
            Summary busS1 = new Summary();
            busS1.label = "Đón xe buýt <b><font color='#006699'>"+journey.detail.name+"</font></b>";
            busS1.icon = R.drawable.bus;
            busS1.topBand = 1;
            busS1.bottomBand = 2;
            busS1.distance = journey.distance;
            summaryList.add(busS1);
            Summary busS2 = new Summary();
            busS2.label = "Xuống trạm <b><font color='#006699'>"+journey.endStop.name+"</font></b>";
            busS2.icon = R.drawable.bus;
            busS2.topBand = 2;
            busS2.bottomBand = 1;
            summaryList.add(busS2);
            Summary walkS2 = new Summary();
            walkS2.label = "Đi bộ đến "+destinationLabel.getText().toString();
            walkS2.icon = R.drawable.walking;
            walkS2.topBand = 1;
            walkS2.bottomBand = 0;
            walkS2.distance = distanceMeters(endLatLng,new LatLng(journey.endStop.latitude,journey.endStop.longitude));
            summaryList.add(walkS2);
        }
        else if(journeyList.size() == 2)
        {
            // Two journeys share the first walk and boarding rows and the final get-off and walk
            // rows; the middle part depends on whether the transfer happens at one stop.
            Journey journey1 = (Journey)journeyList.get(0);
            Journey journey2 = (Journey)journeyList.get(1);
            Summary walkS1 = new Summary();
            walkS1.label = "Từ "+startLabel.getText().toString()+" đi bộ đến trạm <b><font color='#006699'>"+journey1.startStop.name+"</font></b>";
            walkS1.icon = R.drawable.walking;
            walkS1.topBand = 0;
            walkS1.bottomBand = 1;
            walkS1.distance = distanceMeters(startLatLng,new LatLng(journey1.startStop.latitude,journey1.startStop.longitude));
            summaryList.add(walkS1);
            Summary busS1 = new Summary();
            busS1.label = "Đón xe buýt <b><font color='#006699'>"+journey1.detail.name+"</font></b>";
            busS1.icon = R.drawable.bus;
            busS1.topBand = 1;
            busS1.bottomBand = 2;
            busS1.distance = journey1.distance;
            summaryList.add(busS1);
            // Stops are compared by id. When the first leg ends where the second begins, the
            // transfer has no walking row, and both middle rows use band 2 on both sides.
            if(journey1.endStop.id == journey2.startStop.id)
            {
                Summary busS3 = new Summary();
                busS3.label = "Xuống trạm <b><font color='#006699'>"+journey1.endStop.name+"</font></b>";
                busS3.icon = R.drawable.bus;
                busS3.topBand = 2;
                busS3.bottomBand = 2;
                summaryList.add(busS3);
                Summary busS4 = new Summary();
                busS4.label = "Đón xe buýt <b><font color='#006699'>"+journey2.detail.name+"</font></b>";
                busS4.icon = R.drawable.bus_yellow;
                busS4.topBand = 2;
                busS4.bottomBand = 2;
                busS4.distance = journey2.distance;
                summaryList.add(busS4);
            }
            else{
                Summary busS2 = new Summary();
                busS2.label = "Xuống trạm <b><font color='#006699'>"+journey1.endStop.name+"</font></b>";
                busS2.icon = R.drawable.bus;
                busS2.topBand = 2;
                busS2.bottomBand = 1;
                summaryList.add(busS2);

                // Different transfer stops add a walking row between them, with its length
                // estimated by distanceMeters from the first leg's end stop to the second leg's
                // start stop.
                Summary walkS2 = new Summary();
                walkS2.label = "Đi bộ đến trạm <b><font color='#006699'>"+journey2.startStop.name+"</font></b>";
                walkS2.icon = R.drawable.walking;
                walkS2.topBand = 1;
                walkS2.bottomBand = 1;
                walkS2.distance = distanceMeters(new LatLng(journey1.endStop.latitude,journey1.endStop.longitude),new LatLng(journey2.startStop.latitude,journey2.startStop.longitude));
                summaryList.add(walkS2);

                Summary busS3 = new Summary();
                busS3.label = "Đón xe buýt <b><font color='#006699'>"+journey2.detail.name+"</font></b>";
                busS3.icon = R.drawable.bus_yellow;
                busS3.topBand = 1;
                busS3.bottomBand = 2;
                busS3.distance = journey2.distance;
                summaryList.add(busS3);
            }
            // The second leg's rows use the yellow bus icon to set them apart from the first leg.
            Summary busS4 = new Summary();
            busS4.label = "Xuống trạm <b><font color='#006699'>"+journey2.endStop.name+"</font></b>";
            busS4.icon = R.drawable.bus_yellow;
            busS4.topBand = 2;
            busS4.bottomBand = 1;
            summaryList.add(busS4);

            Summary walkS3 = new Summary();
            walkS3.label = "Đi bộ đến "+destinationLabel.getText().toString();
            walkS3.icon = R.drawable.walking;
            walkS3.topBand = 1;
            walkS3.bottomBand = 0;
            walkS3.distance = distanceMeters(endLatLng,new LatLng(journey2.endStop.latitude,journey2.endStop.longitude));
            summaryList.add(walkS3);
        }
        // The popup is built after the rows are complete, so the total below covers every row.
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_guide_line,null);
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        ImageView closeButton = (ImageView) popupView.findViewById(R.id.popup_close_popup);
        ListView listview = (ListView) popupView.findViewById(R.id.popup_listview);
        TextView totalDistance = (TextView) popupView.findViewById(R.id.popup_totaldistance);
        // Rows that only mark getting off never set distance, so they add 0. For example, walks of
        // 300.4 and 150.3 plus a bus leg of 2000 give 2450.7, shown as 2451 m.
        double sum = 0;
        for (Object aSummaryList : summaryList) {
            Summary summary = (Summary) aSummaryList;
            sum += summary.distance;
        }
        // Rounded to whole metres and cast to int for display.
        totalDistance.setText("TỔNG QUÃNG ĐƯỜNG DỰ TÍNH: "+(int)Math.round(sum)+" m");
        listview.setAdapter(new GuidelineAdapter(context, summaryList));
        closeButton.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById and before the map fragment lookup
        // below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Stored so that later code and helper classes can use the activity as a Context.
        context = this;
        SlidingMenu sm = getSlidingMenu();

        sm.setFadeDegree(0.35f);
        sm.setMode(SlidingMenu.LEFT_RIGHT);
        // With TOUCHMODE_NONE, swipes do not open the menus; they open only through the header
        // buttons via onHomeButtonClick and showMenu.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        // The left menu frame must be the behind view before LeftMenuFragment is put into
        // menu_frame_left; the right frame is then set as the secondary menu for
        // rightMenuFragment.
        setBehindContentView(getLayoutInflater().inflate(R.layout.layout_menu_frame_left, null));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame_left, new LeftMenuFragment())
                .commit();
        sm.setSecondaryMenu(R.layout.layout_menu_frame_right);
        // The instance is kept in a field because the mode methods call clear() on it.
        rightMenuFragment = new RightMenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame_right, rightMenuFragment)
                .commit();
        // When the map fragment returns no map, none of the map listeners or the first camera move
        // are set up.
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMap();

            if (map != null) {
                // The built-in my-location button is hidden while the blue location dot stays on.
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                // Info windows, info-window taps and long presses on the map are routed to helper
                // classes that receive this activity.
                map.setInfoWindowAdapter(new BusStationInfoWindowAdapter(this));
                map.setOnInfoWindowClickListener(new HideInfoWindowListener(this));
                map.setOnMapLongClickListener(new HomeMapLongClickListener(this));
                // Fixed first view at zoom 15, before any location is known.
                LatLng hcmLatLng = new LatLng(10.779206, 106.680348);
                moveCameraTo(hcmLatLng,15);
            }
        }
        menuButton = (Button)findViewById(R.id.home_header_menu_button);
        listButton = (Button) findViewById(R.id.home_header_list_button);
        //search panel
        controlLayout = (LinearLayout) findViewById(R.id.map_control_layout);
        searchButton = (Button) findViewById(R.id.map_search_button);
        routeInput = (EditText) findViewById(R.id.map_route_input);
        directionSpinner = (Spinner) findViewById(R.id.map_direct_spinner);
        suggestionList = (ListView) findViewById(R.id.listview);
        clearButton = (Button)findViewById(R.id.map_clear_button);
        //start and destination panel
        secondaryControlLayout = (RelativeLayout) findViewById(R.id.map_control_layout2);
        secondarySearchButton = (Button)findViewById(R.id.map_search_button2);
        reverseButton = (Button)findViewById(R.id.map_reverse_button);
        startLabel = (TextView)findViewById(R.id.map_start_label);
        destinationLabel = (TextView)findViewById(R.id.map_destination_label);
        // Preferences are read before the header listeners and the cached route load below.
        preferenceStore = PreferenceProvider.getInstance(context);

        menuButton.setOnClickListener(new HomeButtonClickListener(this));
        listButton.setOnClickListener(new ShowMenuListener(this));

        // The cached JSON holds the lines under a "route" array; any parse failure is logged and
        // leaves routes null.
        if(preferenceStore.exists(AppPreferences.routeKey))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(preferenceStore.getContent(AppPreferences.routeKey));
                routes = BusLine.parseList(jsonObject.getJSONArray("route"));
            }
            catch (Exception ex){
                Logger.logException(ex);
            }
        }
        // The thread pool executor lets this load run in parallel with other AsyncTasks instead of
        // waiting in the serial queue.
        new LoadAllRoutesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        searchButton.setOnClickListener(new SearchByStopsListener(this));
        clearButton.setOnClickListener(new ClearSearchListener(this));
        // Created after the background task has been started, but before any button listener that
        // can lead to a reverse lookup is attached.
        geocoder = new Geocoder(context);
        secondarySearchButton.setOnClickListener(new SearchRouteListener(this));
        reverseButton.setOnClickListener(new SwapEndpointsListener(this));
        startLabel.setOnClickListener(new SelectStartModeListener(this));
        destinationLabel.setOnClickListener(new SelectDestModeListener(this));
        // On first launch the current time is recorded before the introduction screen starts, so
        // the introduction appears only once.
        if(!FirstRunChecker.hasFirstUse(context))
        {
            FirstRunChecker.recordFirstUse(context,new Date().getTime());
            Intent i = new Intent(context, IntroductionActivity.class);
            startActivity(i);
        }
    }

}
