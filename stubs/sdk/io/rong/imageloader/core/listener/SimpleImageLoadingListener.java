// Stand-in for RongCloud's image loader listener: empty callbacks to override.
package io.rong.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import io.rong.imageloader.core.assist.FailReason;

public class SimpleImageLoadingListener {

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
