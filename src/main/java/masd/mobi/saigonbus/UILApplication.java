/*
 * Configures the Universal Image Loader singleton once, when the application process starts and
 * before any activity is created. It keeps one cached size per image in memory, writes debug logs,
 * hashes disk cache file names with MD5, and processes load tasks first in, first out.
 */
package masd.mobi.saigonbus;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .writeDebugLogs()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO).build();
        // init must run before ImageLoader is used.
        ImageLoader.getInstance().init(config);
    }
}
