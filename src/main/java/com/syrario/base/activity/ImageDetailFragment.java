/*
 * Shows one image by URL in a zoomable view. It can also load a full-resolution variant or save
 * that variant to device storage. loadData reads the "url" argument that newInstance stored and
 * displays it through ImageLoader. The "view original" button and the download button both derive
 * the full-image URL from it in onClick. That URL is kept in a field because the download may
 * start later from the permission callback. displayImage reports results either to a supplied
 * callback or, when none is given, straight to the host activity's toast and progress views.
 */
package com.syrario.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.base.R;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.PermissionUtil;
import com.syrario.base.widget.photoview.PhotoViewAttacher;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * 大图预览fragment
 */
public class ImageDetailFragment extends BaseFragment implements View.OnClickListener {
    // 原图水印
    private static final String FLAG_FULL_IMG = "_original_water";
    private String intentUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private TextView tv_look_img;
    private ImageView img_down;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        tv_look_img = (TextView) v.findViewById(R.id.tv_look_img);
        tv_look_img.setOnClickListener(this);
        img_down = (ImageView) v.findViewById(R.id.img_down);
        img_down.setOnClickListener(this);
        // PhotoViewAttacher adds pinch and zoom to the image view. A single tap on the photo
        // finishes the whole host activity.
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }
        });

        return v;
    }

    @Override
    protected void init() {

    }

    private String fullImgUrl;

    @Override
    public void onClick(View v) {

        // 完整图地址
        String fullImgUrl = intentUrl;
        // Builds the full-image URL by stripping every "_water" and inserting FLAG_FULL_IMG before
        // the last dot. For example, "a/b_water.jpg" becomes "a/b.jpg" and then
        // "a/b_original_water.jpg". A URL with no dot just gets the flag appended.
        if (fullImgUrl.contains("_water")) {
            fullImgUrl = fullImgUrl.replaceAll("_water", "");
        }
        // lastIndexOf finds the last dot anywhere in the string, so a dot in a directory or host
        // name counts when the file name has none.
        int index = fullImgUrl.lastIndexOf(".");
        if (index != -1) {
            StringBuffer sb = new StringBuffer(fullImgUrl);
            sb.insert(index, FLAG_FULL_IMG);
            fullImgUrl = sb.toString();
        } else {
            fullImgUrl = fullImgUrl + FLAG_FULL_IMG;
        }

        // The field, not the local copy, is what downloadFullImg reads. It must be set before
        // either branch below runs.
        this.fullImgUrl = fullImgUrl;

        int id = v.getId();
        if (id == R.id.tv_look_img) {
            // 加载原图
            displayImage(fullImgUrl, new BaseCallBack() {
                @Override
                public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                    // On failure the button is re-enabled and its label restored so the user can
                    // retry.
                    super.onFailure(activity, code, getString(R.string.fail_load_img, errorMsg));
                    if (activity != null && !activity.isFinishing()) {
                        tv_look_img.setEnabled(true);
                        tv_look_img.setText(R.string.full_image);
                    }
                }

                @Override
                public void onSuccess(Object res) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.hideProgress();
                        tv_look_img.setText(R.string.done);
                        // After a successful load the button is disabled, then hidden 1200 ms
                        // later.
                        tv_look_img.setEnabled(false);
                        // 延迟隐藏
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_look_img.setVisibility(View.GONE);
                            }
                        }, 1200);
                    }
                }
            });
        } else if (id == R.id.img_down) {
            // When this returns false the download is not started here. It runs from
            // onRequestPermissionsResult once the request with REQ_APPLY_PERMISSION is granted.
            boolean isHasPermission = PermissionUtil.applyPermission(activity, PermissionUtil.PER_DOWNLOAD_FILE, REQ_APPLY_PERMISSION);
            if (isHasPermission) {
                downloadFullImg();
            }
        }
    }

    /**
     * Request code that ties the permission prompt from onClick to its result in
     * onRequestPermissionsResult.
     */
    private static final int REQ_APPLY_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_APPLY_PERMISSION: {
                boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(activity, requestCode, permissions, grantResults);
                if (isOpenPermission) {
                    downloadFullImg();
                }
                break;
            }
        }
    }

    /**
     * 下载原图
     */
    private void downloadFullImg() {
        activity.showProgressNoDim();
        // The target file name is derived from fullImgUrl, so this depends on onClick having set
        // that field first.
        String savePath = BaseSystem.getSaveImgPath() + File.separator + BaseSystem.getPhotoFileName(fullImgUrl);
        Logger.i("download img:" + fullImgUrl);
        ImageUtil.downloadImg(fullImgUrl, savePath, new BaseCallBack<File>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, getString(R.string.fail_download_img, errorMsg));
            }

            @Override
            public void onSuccess(File file) {
                // Callbacks arrive asynchronously, so each UI step is skipped once the host
                // activity is gone or finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.hideProgress();
                    activity.showToastLong(getString(R.string.save_img_tip, "OilUp/oilUpImg"));
                    // 发送广播，重新加载媒体库
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Loads only once the view is created, the fragment is visible and it has not loaded yet,
        // which defers work for pages not on screen.
        if (isInited && isVisible && !isLoaded && activity != null) {
            intentUrl = getArguments() != null ? getArguments().getString("url") : null;

            // A null callback makes displayImage show failures as a toast and hide the progress
            // itself.
            displayImage(intentUrl, null);
        }
    }

    /**
     * 加载图片
     */
    private void displayImage(String showImgUrl, final BaseCallBack callBack) {
        Logger.i("load img:" + showImgUrl);
        ImageLoader.getInstance().displayImage(showImgUrl, mImageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (activity != null && !activity.isFinishing()) {
                    activity.showProgressNoDim();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (activity != null && !activity.isFinishing()) {
                    int message;
                    // Each ImageLoader failure type maps to a string resource; any type not listed
                    // falls back to R.string.location_error.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = R.string.download_error;
                            break;
                        case DECODING_ERROR:
                            message = R.string.img_notshow;
                            break;
                        case NETWORK_DENIED:
                            message = R.string.nonet_nodownload;
                            break;
                        case OUT_OF_MEMORY:
                            message = R.string.img_big_noshow;
                            break;
                        default:
                            message = R.string.location_error;

                            break;
                    }
                    if (callBack != null) {
                        // The callback receives the failure type's ordinal as its error code,
                        // along with the resolved message text.
                        callBack.onFailure(activity, failReason.getType().ordinal(), getString(message));
                    } else {
                        activity.showToast(message);
                    }
                    activity.hideProgress();
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (activity != null && !activity.isFinishing()) {
                    // update() makes the zoom attacher recompute its bounds for the newly loaded
                    // bitmap.
                    mAttacher.update();
                    if (callBack != null) {
                        // With a callback, hiding the progress indicator is left to it: the
                        // onSuccess in onClick does this.
                        callBack.onSuccess(loadedImage);
                    } else {
                        activity.hideProgress();
                    }
                }
            }
        });
    }

}
