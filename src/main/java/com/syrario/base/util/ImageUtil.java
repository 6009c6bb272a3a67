/*
 * Loads images into ImageViews from a URL or a local path, showing a default drawable while
 * loading and on failure. Most overloads fill in defaults and pass to the seven-argument showImg,
 * which binds through the xUtils image loader. showAvatar takes a separate route for a Fresco
 * SimpleDraweeView, building a circular drawee hierarchy, and showImgFitXy builds its own xUtils
 * options. showLocalImg turns a bare path into a file URI before loading, and downloadImg saves a
 * remote image to a file and reports the outcome through a BaseCallBack.
 */
package com.syrario.base.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.syrario.base.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 加载网络图片
 */
public class ImageUtil {

    /**
     * Uses the touxiang mipmap as both placeholder and failure image.
     */
    public static void showAvatar(ImageView iv, String imgUrl) {
        showAvatar(iv, imgUrl, R.mipmap.touxiang);
    }

    public static void showAvatar(ImageView iv, String imgUrl, int defaultImg) {
        // A drawee view gets a new hierarchy on each call, which replaces any earlier settings.
        // The placeholder and failure images use defaultImg cropped to fill the circle, and the
        // loaded image is scaled to fit inside it without cropping.
        if (iv instanceof SimpleDraweeView) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) iv;
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(iv.getResources())
                    .setRoundingParams(RoundingParams.asCircle().setOverlayColor(Color.TRANSPARENT))
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setFailureImage(defaultImg)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImage(defaultImg)
                    .build();
            simpleDraweeView.setHierarchy(hierarchy);
            simpleDraweeView.setImageURI(imgUrl);

        } else {
            // Any other ImageView gets a circular, cropped image through xUtils, with width and
            // height passed as 0 and no loading drawable.
            ImageUtil.showImg(iv, imgUrl, defaultImg, true, 0, 0, null);
        }
    }

    public static void showImg(ImageView iv, String imgUrl) {
        showImg(iv, imgUrl, R.mipmap.default_img);
    }

    public static void showImg(ImageView iv, String imgUrl, Drawable loadingDrawable) {
        showImg(iv, imgUrl, R.mipmap.default_img, false, 0, 0, loadingDrawable);
    }

    public static void showImg(ImageView iv, String imgUrl, int defaultImg) {
        showImg(iv, imgUrl, defaultImg, false, 0, 0, null);
    }

    public static void showImg(ImageView iv, String imgUrl, int defaultImg, int width, int height) {
        showImg(iv, imgUrl, defaultImg, false, width, height, null);
    }

    /**
     * The single isCircluar flag sets both circular and crop. defaultImg is used as both the
     * loading and failure image, and loadingDrawable is passed as well and may be null.
     */
    public static void showImg(ImageView iv, String imgUrl, int defaultImg,
                               boolean isCircluar, int width, int height, Drawable loadingDrawable) {
        x.image().bind(iv, imgUrl, new ImageOptions.Builder()
                .setLoadingDrawableId(defaultImg)
                .setLoadingDrawable(loadingDrawable)
                .setFailureDrawableId(defaultImg)
                .setCircular(isCircluar)
                .setCrop(isCircluar)
                .setSize(width, height)
                .build());
    }

    /**
     * FIT_XY stretches the image to fill both dimensions of the view, ignoring its aspect ratio.
     */
    public static void showImgFitXy(ImageView iv, String imgUrl) {
        x.image().bind(iv, imgUrl, new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.default_img)
                .setFailureDrawableId(R.mipmap.default_img)
                .build());
    }

    /**
     * 本地图片
     */
    public static void showLocalImg(ImageView iv, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("file://")) {
            imgUrl = "file://" + imgUrl;
        }
        showImg(iv, imgUrl);
    }

    /**
     * 下载图片
     */
    public static void downloadImg(String imgUrl, String savePath, final BaseCallBack baseCallBack) {
        Logger.i("下载图片：" + imgUrl);
        RequestParams requestParams = new RequestParams(imgUrl);
        requestParams.setSaveFilePath(savePath);
        // The image is saved to savePath through an xUtils GET, and onSuccess receives the saved
        // File.
        x.http().get(requestParams, new Callback.CommonCallback<File>() {

            @Override
            public void onSuccess(File result) {
                Logger.i("下载图片成功");
                if (baseCallBack != null) {
                    baseCallBack.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e("下载图片失败:" + ex.getMessage());
                if (baseCallBack != null) {
                    // Failures are reported with a null activity and code 0, plus the exception
                    // message.
                    baseCallBack.onFailure(null, 0, ex.getMessage());
                }
            }

            // Cancellation calls neither onSuccess nor onFailure.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
