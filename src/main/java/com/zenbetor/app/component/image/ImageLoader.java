/*
 * Wraps Glide behind a lazily created shared instance. Each setImageUri overload fills in defaults
 * and passes down to the six-argument version, which builds one Glide request and loads it into
 * the view. The other methods hand request pausing, resuming, clearing and cache trimming to
 * Glide. getDiskCacheDirPath finds an image folder under the external cache directory.
 */
package com.zenbetor.app.component.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class ImageLoader {

    /**
     * Volatile so the double-checked locking in getDefault never gives another thread a reference
     * to a partly built instance.
     */
    private static volatile ImageLoader imageLoader;

    public static ImageLoader getDefault() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each constructing one.
        if (imageLoader == null) {
            synchronized (ImageLoader.class) {
                if (imageLoader == null)
                    imageLoader = new ImageLoader();
            }
        }
        return imageLoader;
    }

    public RequestBuilder<Drawable> with(Context context){
        return Glide.with(context).asDrawable();
    }

    public RequestBuilder<Bitmap> withBitmap(Context context){
        return Glide.with(context).asBitmap();
    }

    public void setImageUri(ImageView imageView, @Nullable Object uri) {
        // Defaults are resource id 0, original size and quality 80; for example, this call becomes
        // setImageUri(view, uri, 0, SIZE_ORIGINAL, SIZE_ORIGINAL, 80).
        setImageUri(imageView, uri, 0);
    }

    public void setImageUri(ImageView imageView, @Nullable Object uri, @DrawableRes int resId) {
        setImageUri(imageView, uri, resId, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public void setImageUri(ImageView imageView, @Nullable Object uri, int width, int height) {
        setImageUri(imageView, uri, 0, width, height);
    }

    public void setImageUri(ImageView imageView, @Nullable Object uri, @DrawableRes int resId, int width, int height) {
        setImageUri(imageView, uri, resId, width, height, 80);
    }

    public void setImageUri(ImageView imageView, @Nullable Object uri, @DrawableRes int resId, int width, int height, int quality) {
        // The same resId is the error, fallback (null uri) and placeholder image. The cache
        // signature is String.valueOf(uri), so a null uri is keyed as "null". RGB_565 uses two
        // bytes per pixel and has no alpha.
        Glide.with(imageView.getContext())
                .asDrawable()
                .load(uri)
                .error(resId)
                .fallback(resId)
                .placeholder(resId)
                .skipMemoryCache(false)
                .encodeQuality(quality)
                .override(width, height)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .signature(new ObjectKey(String.valueOf(uri)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 暂停 RequestManager 的所有请求
     */
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * 暂停所有的请求
     */
    public void pauseAllRequests(Context context) {
        Glide.with(context).pauseAllRequests();
    }

    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 清理磁盘缓存
     */
    public void clearDiskCache(Context context) {
        // Glide requires this call on a background thread, while clearMemory requires the main
        // thread.
        Glide.get(context).clearDiskCache();
    }

    /**
     * Does nothing while the view is in a layout pass.
     */
    public void clear(View view) {
        if (!view.isInLayout()) {
            Glide.with(view).clear(view);
        }
    }

    /**
     * 清理内存缓存
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * 按等级释放内存
     */
    public void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    public String getDiskCacheDirPath(Context context) {
        // Prefers an "image" subfolder of the external cache directory. If that folder cannot be
        // used, it returns the cache directory itself, or an empty string when that is
        // unavailable.
        File file = this.createImageDiskFile(context.getExternalCacheDir());
        if (file == null || !file.isDirectory()) {
            file = context.getExternalCacheDir();
            return file == null ? "" : file.getAbsolutePath();
        } else {
            return file.getAbsolutePath();

        }
    }

    private File createImageDiskFile(File directory) {
        File file = new File(directory, "image");
        return !this.createImageDiskDir(file) ? null : file;
    }

    private boolean createImageDiskDir(File directory) {
        // mkdir returns false when the folder already exists, so the second clause accepts an
        // existing directory; an existing plain file named "image" fails.
        return directory.mkdir() || directory.exists() && directory.isDirectory();
    }
}
