/*
 * Encodes text as a square black-and-white QR code bitmap with zxing. It asks QRCodeWriter for a
 * bit matrix of the requested size, copies it into an ARGB pixel array and hands that to a new
 * Bitmap.
 */
package com.syrario.base.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing）
 */
public class QRCodeUtil {

    /**
     * 生成 size × size 的黑白二维码，内容为空或编码失败时返回 null
     */
    public static Bitmap createQRImage(String content, int size) {
        // Empty text or a non-positive size returns null before any encoding.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Keeps the quiet border around the code at one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The pixels are row-major: index y*size+x. For size 200, the point (3, 1)
                    // goes to 203. Set modules are opaque black, the rest opaque white.
                    pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The stride equals the width, because each row of the array is exactly one bitmap
            // row.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
