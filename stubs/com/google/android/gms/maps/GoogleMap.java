// Stands in for Google Maps' GoogleMap: keeps the camera, markers, lines, circles, listeners and the open
// info window that MapView draws; no tiles, no Google service.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    final MapView view;
    /** CircleOptions and PolylineOptions of the circles and lines on the map, in the order added. */
    final List<Object> shapes = new ArrayList<Object>();
    final List<Pin> markers = new ArrayList<Pin>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    /** The marker whose info window is open and that window, or null. */
    Pin shown;
    View window;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMapLongClickListener mapLongClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(Context context) {
        view = new MapView(context, this);
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** The device's last GPS fix while my-location is enabled, else null. */
    public final Location getMyLocation() {
        if (!myLocationEnabled)
            return null;
        LocationManager locationManager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /**
     * The move happens at once and simply records target and zoom, without any animation or
     * clamping of the zoom.
     */
    public final void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.requestLayout();
        view.invalidate();
    }

    public final Marker addMarker(MarkerOptions options) {
        Pin marker = new Pin(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(final PolylineOptions options) {
        shapes.add(options);
        view.invalidate();
        return new Polyline() {
            @Override
            public List<LatLng> getPoints() {
                return options.getPoints();
            }

            @Override
            public void remove() {
                shapes.remove(options);
                view.invalidate();
            }
        };
    }

    public final Circle addCircle(final CircleOptions options) {
        shapes.add(options);
        view.invalidate();
        return new Circle() {
            @Override
            public void remove() {
                shapes.remove(options);
                view.invalidate();
            }
        };
    }

    public final void clear() {
        openInfoWindow(null);
        markers.clear();
        shapes.clear();
        view.invalidate();
    }

    /**
     * Closes the open info window, then opens the marker's (none for null): the adapter's window, else its
     * contents, else a default window with the title and snippet.
     */
    void openInfoWindow(Pin marker) {
        if (window != null)
            view.removeView(window);
        shown = null;
        window = null;
        if (marker == null)
            return;
        View w = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (w == null && infoWindowAdapter != null)
            w = infoWindowAdapter.getInfoContents(marker);
        if (w == null) {
            TextView text = new TextView(view.getContext());
            String snippet = marker.getSnippet();
            text.setText(snippet == null || snippet.isEmpty() ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.WHITE);
            int padding = Math.round(8 * view.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            w = text;
        }
        // the adapter may hand back the same view for every marker
        if (w.getParent() != null)
            ((ViewGroup) w.getParent()).removeView(w);
        // The window is added as a live child view of MapView, so views inside it receive touches.
        // Google Maps instead draws the info window as a rendered image, where only a click on the
        // whole window is reported.
        view.addView(w, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shown = marker;
        window = w;
    }

    final class Pin extends Marker {
        final MarkerOptions options;

        Pin(MarkerOptions options) {
            this.options = options;
        }

        @Override
        public String getTitle() {
            return options.getTitle();
        }

        @Override
        public String getSnippet() {
            return options.getSnippet();
        }

        @Override
        public LatLng getPosition() {
            return options.getPosition();
        }

        @Override
        public boolean isInfoWindowShown() {
            return shown == this;
        }

        @Override
        public void showInfoWindow() {
            openInfoWindow(this);
        }

        @Override
        public void hideInfoWindow() {
            if (shown == this)
                openInfoWindow(null);
        }

        @Override
        public void remove() {
            hideInfoWindow();
            markers.remove(this);
            view.invalidate();
        }
    }
}
