// Stands in for Google Play services' sign-in button creator interface.
package com.google.android.gms.internal;

import com.google.android.gms.dynamic.ObjectWrapper;

public interface lc {
    /** The wrapped button for the wrapped context, in the given size and colour scheme. */
    ObjectWrapper a(ObjectWrapper context, int buttonSize, int colorScheme);
}
