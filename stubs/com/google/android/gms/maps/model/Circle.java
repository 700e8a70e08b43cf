// Stands in for Google Maps' Circle; GoogleMap implements it for the circles it draws.
package com.google.android.gms.maps.model;

public abstract class Circle {
    public abstract void remove();
}
