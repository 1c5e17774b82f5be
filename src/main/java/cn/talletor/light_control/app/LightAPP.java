package cn.talletor.light_control.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.talletor.light_control.R;

import com.nostra13.universalimageloader.a.a.a.b;
import com.nostra13.universalimageloader.a.b.a.c;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.a.e;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f_2;
import com.nostra13.universalimageloader.core.g;

import java.io.File;

/**
 * Application subclass that sets up the shared image loader once per process and exposes itself
 * through a static accessor.
 */
public class LightAPP extends Application {

    private static LightAPP instance;

    private g imageLoader;
    private ImageLoaderConfiguration imageLoaderConfig;
    private d_2 displayOptions;

    /**
     * Returns null until onCreate has run, so callers must not use it from static initialisers or
     * before the application is created.
     */
    public static LightAPP getInstance() {
        return instance;
    }

    private void initImageLoader() {
        String saveFolderName;
        imageLoader = g.a();
        // Falls back to the internal data directory when external storage is not mounted, so the
        // cache path always resolves.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveFolderName = new StringBuffer().append(Environment.getExternalStorageDirectory()).append(File.separator).append("AHead/imageCache").toString();
        } else {
            saveFolderName = new StringBuffer().append(Environment.getDataDirectory()).append(File.separator).append(this.getPackageName()).append(File.separator).append("AHead/imageCache").toString();
        }
        // One eighth of the heap limit; with a 256 MB limit this is 32 MB. This value is computed
        // but never handed to the configuration below.
        int memoryCacheSize = (int) Runtime
                .getRuntime().maxMemory() / 8;
        // Disk cache is capped at 60 MB (60 * 1024 * 1024 = 62914560 bytes) and 200 files.
        imageLoaderConfig = new ImageLoaderConfiguration
                .Builder(this.getApplicationContext()).a(5)
                .a(new b(new File(saveFolderName)))
                .b(60 * 1024 * 1024).c(200).a(new c()).a();

        // The loader must be configured before any display call, which is why this runs inside
        // onCreate.
        g.a().a(imageLoaderConfig);

        displayOptions = new f_2()
                .a(true).a(e.EXACTLY)
                .b(true).a(R.mipmap.logo)
                .b(R.mipmap.logo).a(Bitmap.Config.ARGB_8888).a();
    }

    public g getImageLoader() {
        return imageLoader;
    }

    public d_2 getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The loader is initialised before the instance is published, so anything reaching
        // getInstance sees a configured loader.
        initImageLoader();
        instance = this;
    }
}
