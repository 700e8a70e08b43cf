package masd.mobi.saigonbus;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.c;
import com.a.a.b.g_2;

public class UILApplication extends Application {

    /**
     * Runs once per process, before any activity is created, so this configuration is in place
     * before the first screen loads.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        g_2 config = new com.a.a.b.h(context)
                .a().b().d()
                .c()
                .a(new c())
                .a(com.a.a.b.a.h.FIFO).e();
        com.a.a.b.f_2.a().a(config);
    }
}
