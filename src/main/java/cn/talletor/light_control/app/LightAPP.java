/*
 * Sets up the shared image loader when the application starts, and exposes the loader, its display
 * options and the application object. onCreate builds a disk-cache folder path, configures the
 * library singleton, and then stores the application in a static field, so getInstance returns
 * null until onCreate has run.
 */
package cn.talletor.light_control.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.talletor.light_control.R;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class LightAPP extends Application {

    private static LightAPP instance;

    private ImageLoader imageLoader;
    private ImageLoaderConfiguration imageLoaderConfig;
    private DisplayImageOptions displayOptions;

    public static LightAPP getInstance() {
        return instance;
    }

    private void initImageLoader() {
        String saveFolderName;
        imageLoader = ImageLoader.getInstance();
        // When external storage is mounted, the cache sits under its root; otherwise it goes under
        // the data directory, with the package name as an extra path segment.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveFolderName = new StringBuffer().append(Environment.getExternalStorageDirectory()).append(File.separator).append("AHead/imageCache").toString();
        } else {
            saveFolderName = new StringBuffer().append(Environment.getDataDirectory()).append(File.separator).append(this.getPackageName()).append(File.separator).append("AHead/imageCache").toString();
        }
        int memoryCacheSize = (int) Runtime
                .getRuntime().maxMemory() / 8;
        // The loader uses five threads, a disk cache rooted at the folder chosen above, and a
        // weak-reference memory cache whose bitmaps the garbage collector may clear.
        imageLoaderConfig = new ImageLoaderConfiguration
                .Builder(this.getApplicationContext()).threadPoolSize(5)
                .diskCache(new UnlimitedDiskCache(new File(saveFolderName)))
                .diskCacheSize(60 * 1024 * 1024).diskCacheFileCount(200).memoryCache(new WeakMemoryCache()).build();

        ImageLoader.getInstance().init(imageLoaderConfig);

        // Images are cached in memory and on disk, scaled exactly to the target view and decoded
        // as 32-bit ARGB. The logo drawable is shown while an image loads and again if it fails.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).showImageOnLoading(R.mipmap.logo)
                .showImageOnFail(R.mipmap.logo).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        // This runs after initImageLoader, so once getInstance returns non-null the loader and the
        // display options already exist.
        instance = this;
    }
}
