/*
 * Builds a sign-in button View through a RemoteCreator whose implementation class is named by a
 * string. Static a uses the one shared instance. getButton gets the remote creator for the
 * context, casts it to lc, and passes it the wrapped context with the size and color. It then
 * unwraps the result as a View.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;

public final class ll extends RemoteCreator {
    private static final ll INSTANCE = new ll();

    private ll() {
        super("com.google.android.gms.common.ui.SignInButtonCreatorImpl");
    }

    public static View a(Context context, int buttonSize, int colorScheme) throws RemoteCreator.RemoteCreatorException {
        return INSTANCE.getButton(context, buttonSize, colorScheme);
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        return ld.a(iBinder);
    }

    private View getButton(Context context, int buttonSize, int colorScheme) throws RemoteCreator.RemoteCreatorException {
        try {
            return (View) ObjectWrapper.unwrap(((lc) getRemoteCreatorInstance(context)).a(ObjectWrapper.wrap(context), buttonSize, colorScheme));
        } catch (Exception e) {
            // Any exception, a failed cast included, becomes one RemoteCreatorException that names
            // both ints.
            throw new RemoteCreator.RemoteCreatorException("Could not get button with size " + buttonSize + " and color " + colorScheme, e);
        }
    }
}
