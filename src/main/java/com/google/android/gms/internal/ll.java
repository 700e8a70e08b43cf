package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.view.View;

public final class ll extends com.google.android.gms.a.p {
    /**
     * The single shared instance; the private constructor keeps all callers on it.
     */
    private static final ll a = new ll();

    private ll() {
        super("com.google.android.gms.common.ui.SignInButtonCreatorImpl");
    }

    public static View a(Context context, int buttonSize, int colorScheme) throws com.google.android.gms.a.q {
        return a.b(context, buttonSize, colorScheme);
    }

    @Override
    public final Object a(IBinder iBinder) {
        return ld.a(iBinder);
    }

    private View b(Context context, int buttonSize, int colorScheme) throws com.google.android.gms.a.q {
        try {
            return (View) com.google.android.gms.a.n.a(((lc) a(context)).a(com.google.android.gms.a.n.a(context), buttonSize, colorScheme));
        } catch (Exception e) {
            // Any failure, including a failed cast of the result, reaches the caller as one
            // checked exception that carries the requested size and color.
            throw new com.google.android.gms.a.q("Could not get button with size " + buttonSize + " and color " + colorScheme, e);
        }
    }
}
