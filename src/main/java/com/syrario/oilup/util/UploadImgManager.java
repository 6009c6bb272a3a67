/*
 * Lets the user add image paths from the camera or an album picker, then compresses and uploads
 * them. toOperate starts one of the two flows. onActivityResult adds the camera photo or replaces
 * the list with the picker's result, recording paths either through the adapter or into imgList.
 * startCompressUpload compresses every path on a worker thread into compressFileList, then hands
 * back to the UI thread for uploadImg. uploadImg posts the files through CommonDao and passes the
 * response to the caller's callback after a short delay. The host activity must forward its
 * permission and activity results here.
 */
package com.syrario.oilup.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.common.UploadRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.FloderChooseActivity;
import com.syrario.base.bean.MultiUploadReq;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageFactory;
import com.syrario.base.util.PermissionUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.ImgGvAdapter;
import com.syrario.oilup.dao.CommonDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Introduce: 上传图片管理类
 */
public class UploadImgManager {


    private BaseActivity activity;
    /**
     * Camera output file chosen in toOperate(0) and read back in onActivityResult case 101, so it
     * must outlive the trip to the camera app.
     */
    private File tempFile;
    private boolean isError = false;
    /**
     * Filled by the worker thread at the same index as the source path in imgList, then read by
     * uploadImg on the UI thread.
     */
    private List<File> compressFileList = new ArrayList<>();

    private ImgGvAdapter imgAdapter;
    private List<String> imgList = new ArrayList<>();

    public UploadImgManager(BaseActivity activity, List<String> imgList) {
        this.activity = activity;
        this.imgList = imgList;
    }

    public UploadImgManager(BaseActivity activity, ImgGvAdapter imgAdapter) {
        // imgList becomes the list returned by the adapter's getmImgList, so startCompressUpload
        // reads that same list object.
        this(activity, imgAdapter.getmImgList());
        this.imgAdapter = imgAdapter;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(activity, requestCode, permissions, grantResults);
        if (isOpenPermission) {
            // The request code doubles as the operation. A grant for request 0 opens the camera,
            // for 1 the album picker, and toOperate ignores any other code.
            toOperate(requestCode);
        }
    }

    /**
     * 拍照或从相册选择图片
     */
    public void toOperate(int operatePos) {
        if (operatePos == 0) {//相机
            tempFile = new File(Environment.getExternalStorageDirectory(), BaseSystem.getPhotoFileName());
            BaseSystem.jumpToSysCamera(activity, tempFile);
        } else if (operatePos == 1) {//相册
            Intent intent = new Intent(activity, FloderChooseActivity.class);
            // A copy of the current paths goes out as OBJ_LIST so the picker starts from the
            // present selection.
            intent.putExtra("OBJ_LIST", new ArrayList(imgList));
            activity.startActivityForResult(intent, 105);
        }
    }


    //压缩图片并上传图片
    public void startCompressUpload(final BaseCallBack<UploadRes> uploadCallBack) {
        // Reset for each run so files or a failure flag from an earlier call do not carry over.
        compressFileList.clear();
        isError = false;
        activity.showProgress(activity.getString(R.string.uploading_img), true, true);

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    for (int i = 0; i < imgList.size(); i++) {
                        String path = imgList.get(i);
                        // The first empty or missing path stops the loop and fails the whole
                        // batch. With three paths and the second missing, only the first is
                        // compressed and nothing is uploaded.
                        if (TextUtils.isEmpty(path)) {
                            isError = true;
                            break;
                        }
                        File file = new File(path);
                        if (file.exists()) {
                            // 图片压缩的新路径
                            String out_path = BaseSystem.getImgPath() + File.separator + BaseSystem.getPhotoFileName(path);
                            //进行图片的压缩
                            ImageFactory.compressAndGenImage(path, out_path, 1024, false);
                            // Each earlier index was added before any break could happen, so i
                            // always equals the current size and the insert appends in imgList
                            // order.
                            compressFileList.add(i, new File(out_path));
                            LogUtil.i(out_path);
                        } else {
                            isError = true;
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    isError = true;
                }
                // An empty imgList skips the loop with isError still false, so uploadImg runs with
                // an empty file list.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isError) {
                            activity.hideProgress();
                            activity.showToast(R.string.fail_compress_img);
                        } else {
                            uploadImg(uploadCallBack);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 上传压缩后的图片
     */
    private void uploadImg(final BaseCallBack<UploadRes> uploadCallBack) {
        // Any compressed file that has vanished since the worker wrote it cancels the whole
        // upload.
        for (File file : compressFileList) {
            if (!file.exists()) {
                activity.hideProgress();
                activity.showToast(R.string.fail_file_no_exist);
                return;
            }
        }
        MultiUploadReq req = new MultiUploadReq();
        req.setFileList(compressFileList);

        CommonDao.upload(activity, req, new BaseCallBack<UploadRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, String errorMsg) {
                super.onFailure(baseActivity, errorMsg);
                activity.hideProgress();
            }

            @Override
            public void onSuccess(final UploadRes res) {
                // Compressed copies are deleted as soon as the server answers, before the delayed
                // callback runs.
                BaseUtil.deleteFile(compressFileList);
                // After the 800 ms wait, the result is dropped if the activity is finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            List<Attachment> attachments = res.getAttachments();
                            // No attachments ends with the progress hidden and uploadCallBack
                            // never called. On the path that calls it, this method leaves the
                            // progress shown.
                            if (attachments == null || attachments.isEmpty()) {
                                activity.hideProgress();
                                return;
                            }
                            if (uploadCallBack != null) {
                                uploadCallBack.onSuccess(res);
                            }
                        }
                    }
                }, 800);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != activity.RESULT_OK) {
            return;
        }
        String imgPath;
        switch (requestCode) {
            // 拍照
            case 101:
                // Without a tempFile from toOperate(0) there is no photo path to record.
                if (tempFile == null) {
                    break;
                }
                Uri photoUri = Uri.fromFile(tempFile);
                if (photoUri != null) {
                    imgPath = photoUri.getPath();
                    // With an adapter, the path goes through the adapter and the grid is
                    // refreshed. Otherwise it is appended straight to imgList.
                    if (imgAdapter != null) {
                        imgAdapter.add(imgPath);
                        imgAdapter.notifyDataSetChanged();
                    } else {
                        imgList.add(imgPath);
                    }
                }
                break;
            // 照片
            case 105:
                if (data != null) {
                    ArrayList<String> intentimgPathList = data.getStringArrayListExtra("OBJ_LIST");
                    if (intentimgPathList != null && !intentimgPathList.isEmpty()) {
                        if (imgAdapter != null) {
                            // The picker's list replaces the adapter's contents, and without an
                            // adapter it replaces imgList's contents.
                            imgAdapter.clear();
                            imgAdapter.addAll(intentimgPathList);
                        } else {
                            imgList.clear();
                            imgList.addAll(intentimgPathList);
                        }
                    }
                }
                break;
        }
    }
}
