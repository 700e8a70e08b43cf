// Stands in for Google Maps' Marker; GoogleMap implements it for the markers it draws.
package com.google.android.gms.maps.model;

public abstract class Marker {
    public abstract String getTitle();

    public abstract String getSnippet();

    public abstract LatLng getPosition();

    public abstract boolean isInfoWindowShown();

    public abstract void showInfoWindow();

    public abstract void hideInfoWindow();

    public abstract void remove();
}
