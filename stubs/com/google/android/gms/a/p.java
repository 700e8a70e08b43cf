// Stands in for Google Play services' remote creator base: the creator is made here by a(IBinder), nothing
// remote is loaded.
package com.google.android.gms.a;

import android.content.Context;
import android.os.IBinder;

public abstract class p {
    private Object creator;

    protected p(String creatorClassName) {
        // the creator is made locally, so the remote class name is not looked up
    }

    public abstract Object a(IBinder binder);

    protected final Object a(Context context) throws q {
        if (creator == null)
            creator = a((IBinder) null);
        return creator;
    }
}
