// Stands in for Google Play services' sign-in button creator interface.
package com.google.android.gms.internal;

import com.google.android.gms.a.n;

public interface lc {
    /** The wrapped button for the wrapped context, in the given size and colour scheme. */
    n a(n context, int buttonSize, int colorScheme);
}
