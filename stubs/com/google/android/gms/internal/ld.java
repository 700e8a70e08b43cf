// Stands in for Google Play services' sign-in button creator stub: gives a local creator that makes a plain
// "Sign in" button; no binder is used.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.widget.Button;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ld {
    private ld() {
    }

    public static lc a(IBinder binder) {
        return new lc() {
            @Override
            public ObjectWrapper a(ObjectWrapper context, int buttonSize, int colorScheme) {
                Button button = new Button((Context) ObjectWrapper.unwrap(context));
                button.setText("Sign in");
                return ObjectWrapper.wrap(button);
            }
        };
    }
}
