// Stands in for Google Play services' object wrapper: wraps an object for a creator and unwraps it again.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.object;
    }
}
