// Stands in for Google Play services' sign-in button creator stub: gives a local creator that makes a plain
// "Sign in" button; no binder is used.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.widget.Button;

import com.google.android.gms.a.n;

public final class ld {
    private ld() {
    }

    public static lc a(IBinder binder) {
        return new lc() {
            @Override
            public n a(n context, int buttonSize, int colorScheme) {
                Button button = new Button((Context) n.a(context));
                button.setText("Sign in");
                return n.a(button);
            }
        };
    }
}
