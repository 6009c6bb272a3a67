// Stand-in for RongCloud's bundled image loader: decodes the image at a URL or file path off the main thread, shows it and reports to the listener on the main thread.
package io.rong.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(final String uri, final ImageView imageView, final SimpleImageLoadingListener listener) {
        // A null listener throws here, where the library falls back to its default listener.
        listener.onLoadingStarted(uri, imageView);
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread and caches nothing, unlike the library's pooled, memory-
        // and disk-cached loading.
        new Thread(() -> {
            Bitmap bitmap = null;
            FailReason.FailType fail = null;
            try (InputStream in = uri != null && uri.startsWith("/") ? new FileInputStream(uri) : new URL(uri).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    fail = FailReason.FailType.DECODING_ERROR;
                }
            } catch (IOException e) {
                fail = FailReason.FailType.IO_ERROR;
            } catch (OutOfMemoryError e) {
                fail = FailReason.FailType.OUT_OF_MEMORY;
            }
            final Bitmap loaded = bitmap;
            final FailReason.FailType failType = fail;
            main.post(() -> {
                if (loaded != null) {
                    imageView.setImageBitmap(loaded);
                    listener.onLoadingComplete(uri, imageView, loaded);
                } else {
                    listener.onLoadingFailed(uri, imageView, new FailReason(failType));
                }
            });
        }).start();
    }
}
