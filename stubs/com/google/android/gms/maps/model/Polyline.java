// Stands in for Google Maps' Polyline; GoogleMap implements it for the lines it draws.
package com.google.android.gms.maps.model;

import java.util.List;

public abstract class Polyline {
    public abstract List<LatLng> getPoints();

    public abstract void remove();
}
