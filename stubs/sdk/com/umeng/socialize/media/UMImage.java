// Stand-in for Umeng's share image: a drawable id or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private Object source;

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }
}
