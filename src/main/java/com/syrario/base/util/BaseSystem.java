/*
 * Builds the app's image folders and time-based file names under external storage, and launches
 * the system camera, gallery and crop screens with startActivityForResult, leaving each result to
 * the caller's onActivityResult. Camera and crop write to a file Uri fixed before launch, so the
 * caller must keep that file or the returned Uri to find the image afterwards; getRealPathFromURI
 * turns file or media-store Uris into paths.
 */
package com.syrario.base.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统相机、相册、裁剪，图片目录与文件名
 * 请求码：相册 100，相机 101；裁剪的请求码由调用者传入（102、103）
 */
public class BaseSystem {

    /**
     * 单张图片最大 5.0MB
     */
    private static final long MAX_IMG_SIZE = 5 * 1024 * 1024;

    /**
     * 应用图片目录：拍照、裁剪、压缩后的图片和保存的二维码
     */
    public static String getImgPath() {
        // The mkdirs result is ignored, so an existing folder and one that could not be made both
        // return the same path; a failure only shows when a file is written there.
        return mkdirs(Environment.getExternalStorageDirectory() + File.separator + "OilUp" + File.separator + "img");
    }

    /**
     * 下载的原图保存目录 OilUp/oilUpImg
     */
    public static String getSaveImgPath() {
        return mkdirs(Environment.getExternalStorageDirectory() + File.separator + "OilUp" + File.separator + "oilUpImg");
    }

    private static String mkdirs(String path) {
        // Also creates any missing parent folders.
        new File(path).mkdirs();
        return path;
    }

    /**
     * 以当前时间命名的图片文件名，如 IMG_20240102_103000123.jpg
     */
    public static String getPhotoFileName() {
        // The pattern goes down to milliseconds; two calls within the same millisecond give the
        // same name.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS").format(new Date()) + ".jpg";
    }

    /**
     * A new name for a copy of path (compressed or downloaded image): time plus a hash of path,
     * so it never equals the source's own name and several copies made at once stay apart.
     */
    public static String getPhotoFileName(String path) {
        String name = getPhotoFileName();
        // Cuts the 4 characters of ".jpg", then appends "_" and the path's hashCode in hex before
        // adding ".jpg" back; a negative hash prints as 8 hex digits without a minus sign.
        return name.substring(0, name.length() - 4) + "_" + Integer.toHexString(path.hashCode()) + ".jpg";
    }

    /**
     * @param isImg 图片限制 5.0MB；其它文件不限制
     * @return 0 大小允许，1 超过限制
     */
    public static int chekcMediaFileSize(File file, boolean isImg) {
        // The limit is 5 * 1024 * 1024 = 5242880 bytes; a file of exactly that size passes, and a
        // missing file has length 0, so it passes too.
        return isImg && file.length() > MAX_IMG_SIZE ? 1 : 0;
    }

    /**
     * 打开系统相机，照片写入 file，结果请求码 101
     */
    public static void jumpToSysCamera(Activity activity, File file) {
        // The camera app is given only an output Uri, so the folder is created here before the Uri
        // is handed over.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 101);
    }

    /**
     * 打开系统相册选择一张图片，结果请求码 100
     */
    public static void jumpToSysAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 打开系统裁剪（1:1），裁剪结果写入图片目录
     *
     * @return 裁剪结果的文件 Uri
     */
    public static Uri jumpToCropPhoto(Activity activity, Uri uri, int requestCode) {
        // The output file is chosen before launch and returned, because with return-data false the
        // crop result carries no bitmap; the caller reads the image from this Uri.
        Uri outUri = Uri.fromFile(new File(getImgPath(), getPhotoFileName()));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return outUri;
    }

    /**
     * Uri 转文件路径：file Uri 取其路径，content Uri 查媒体库
     */
    public static String getRealPathFromURI(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // A file Uri already holds the path, so no query is needed.
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column; an empty
                // cursor leaves path null.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 保存图片到图片目录（PNG）
     */
    public static void saveBitmap(Bitmap bitmap) {
        // Same timestamped name, with the extension switched to match the PNG format.
        File file = new File(getImgPath(), getPhotoFileName().replace(".jpg", ".png"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not compress succeeded; errors are only printed, and
            // the caller gets no result either way.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
