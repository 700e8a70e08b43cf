// Stands in for Google Play services' remote creator base: the served one loads the creator from the
// installed Play services app, which a host without it lacks; here the creator is made by
// getRemoteCreator and nothing remote is loaded.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

public abstract class RemoteCreator {
    private Object creator;

    protected RemoteCreator(String creatorClassName) {
        // the creator is made locally, so the remote class name is not looked up
    }

    protected abstract Object getRemoteCreator(IBinder binder);

    protected final Object getRemoteCreatorInstance(Context context) throws RemoteCreatorException {
        if (creator == null)
            creator = getRemoteCreator(null);
        return creator;
    }

    /** Stands in for the remote creator's exception. */
    public static class RemoteCreatorException extends Exception {
        public RemoteCreatorException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
