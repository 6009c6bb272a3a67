/*
 * Compresses an image file to JPEG bytes no larger than a size in KB, where it can, and writes
 * them to another path. It decodes once, then re-encodes at falling quality until the bytes fit or
 * the quality floor is reached, and only then writes the file.
 */
package com.syrario.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageFactory {

    /**
     * 按质量压缩图片（JPEG），生成到 outPath
     *
     * @param maxSize     目标大小（KB），质量最低降到 10
     * @param needsDelete 压缩后是否删除原图（只用于临时文件，如裁剪结果）
     */
    public static void compressAndGenImage(String imgPath, String outPath, double maxSize, boolean needsDelete) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(imgPath);
        if (image == null) {
            throw new IOException("Cannot decode image: " + imgPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Quality steps 100, 90, … 10. For example, with maxSize 200: 350 KB at 100, then 260 KB
        // at 90, then 190 KB at 80 stops the loop. At quality 10 the bytes are written even if
        // still too large.
        while (os.size() / 1024.0 > maxSize && quality > 10) {
            // Clears the previous encoding so that os.size() measures only the newest attempt.
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        // The encoded bytes are held in os, so the bitmap's pixels can be freed before the write.
        image.recycle();

        File outFile = new File(outPath);
        outFile.getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            os.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }

        if (needsDelete) {
            new File(imgPath).delete();
        }
    }
}
