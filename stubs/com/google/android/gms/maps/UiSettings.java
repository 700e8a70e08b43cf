// Stands in for Google Maps' UiSettings; the stand-in map draws no buttons of its own.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        // no my-location button is drawn, shown or hidden
    }
}
