/*
 * Checks runtime permissions and asks the user for those not yet granted. Arrays of permissions
 * grouped by feature are kept here. A caller first calls applyPermission; if it returns false, the
 * caller reads the answer in onRequestPermissionsResult through checkIsOpenPermission.
 */
package com.syrario.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtil {

    /**
     * 拍照：相机，照片写入外部存储
     */
    public static final String[] PER_CAMERA = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 选择相册图片：读取图片，裁剪结果写入外部存储
     */
    public static final String[] PER_SELECT_PHOTO = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 下载文件到外部存储
     */
    public static final String[] PER_DOWNLOAD_FILE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns true when every permission is already granted. Otherwise asks for the missing ones
     * with requestCode and returns false; the answer comes to the activity's
     * onRequestPermissionsResult.
     */
    public static boolean applyPermission(Activity activity, String[] permissions, int requestCode) {
        // Only the permissions not yet granted are requested. With PER_CAMERA where the camera is
        // already allowed, just WRITE_EXTERNAL_STORAGE is asked for.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also gives true without any request.
        if (missing.isEmpty()) {
            return true;
        }
        // The answer comes later and asynchronously, so false means "pending", not "denied".
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    /**
     * 权限申请结果：全部允许时为 true
     */
    public static boolean checkIsOpenPermission(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Android passes an empty array when the request was interrupted, so that counts as not
        // granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // One denied permission is enough to return false, whatever the others are.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
