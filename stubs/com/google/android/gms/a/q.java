// Stands in for Google Play services' remote creator exception.
package com.google.android.gms.a;

public class q extends Exception {
    public q(String message, Throwable cause) {
        super(message, cause);
    }
}
