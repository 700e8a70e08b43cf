// Stands in for Google Play services' object wrapper: wraps an object for a creator and unwraps it again.
package com.google.android.gms.a;

public final class n {
    private final Object object;

    private n(Object object) {
        this.object = object;
    }

    public static n a(Object object) {
        return new n(object);
    }

    public static Object a(n wrapper) {
        return wrapper.object;
    }
}
