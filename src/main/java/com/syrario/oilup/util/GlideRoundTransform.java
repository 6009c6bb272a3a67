/*
 * A Glide bitmap transformation that repaints an image through a rectangle whose selected corners
 * are rounded with one fixed radius. The constructor converts and stores the radius and the corner
 * type. transform hands the source to roundCrop, which gets a same-size bitmap and a shader paint.
 * drawRoundRect turns the corner type into eight radii, and drawPath fills that shape. equals,
 * hashCode and updateDiskCacheKey are all built from the radius and the corner type, so Glide can
 * match cached results.
 */
package com.syrario.oilup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * ID feeds both hashCode and the disk cache key, so changing it makes earlier cached
     * transformed images no longer match.
     */
    private static final String ID = "com.syrario.oilup"
            + "GlideRoundedCornersTransform.1";
    /**
     * Encoded once with Glide's CHARSET and reused for every disk-cache digest.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;
    private float mRadius;
    private CornerType mCornerType;

    public GlideRoundTransform(Context context, float radius, CornerType cornerType) {
        // The radius passes through DeviceUtils.dp2px once, here. Drawing, equality and hashing
        // all use this converted value, not the argument.
        mRadius = DeviceUtils.dp2px(context, radius);
        mCornerType = cornerType;
    }

    /**
     * outWidth and outHeight are not used; the result has the source bitmap's own width and
     * height.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a same-size ARGB_8888 bitmap from Glide's pool when one is returned and creates a
        // new one otherwise. ARGB_8888 keeps an alpha channel for the cut corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints each source pixel at its own coordinates, so filling the path copies
        // the image inside it. CLAMP would matter only outside the source bounds, which the path
        // never reaches because its rectangle equals the bitmap size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A fresh Path is made on each call because drawPath adds a rectangle to it, and a reused
        // path would keep the earlier shapes.
        Path path = new Path();
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    /**
     * Picks eight radii for Path.addRoundRect, which reads them as x/y pairs in this order: A,B
     * top-left; C,D top-right; E,F bottom-right; G,H bottom-left. Chosen corners get mRadius and
     * the rest get 0, which gives a square corner. Example: TOP_LEFT_BOTTOM_RIGHT with radius 12
     * gives {12,12,0,0,12,12,0,0}.
     */
    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        float radiusA;
        float radiusB;
        float radiusC;
        float radiusD;
        float radiusE;
        float radiusF;
        float radiusG;
        float radiusH;
        float radius0 = 0;
        switch (mCornerType) {
            case ALL:
                radiusA = radiusB = radiusC = radiusD = radiusE = radiusF = radiusG = radiusH = mRadius;
                float[] rids1 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids1, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                radiusA = radiusB = mRadius;
                radiusC = radius0;
                radiusD = radius0;
                radiusE = radius0;
                radiusF = radius0;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids2 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids2, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radiusD = mRadius;
                radiusE = radius0;
                radiusF = radius0;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids3 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids3, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radius0;
                radiusD = radius0;
                radiusE = radiusF = mRadius;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids4 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids4, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radius0;
                radiusD = radius0;
                radiusE = radius0;
                radiusF = radius0;
                radiusG = radiusH = mRadius;

                float[] rids5 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids5, canvas, paint, path, width, height);
                break;
            // TOP and TOP_LEFT_TOP_RIGHT share these radii, which round only the two upper
            // corners.
            case TOP:
            case TOP_LEFT_TOP_RIGHT:
                radiusA = radiusB = radiusC = radiusD = mRadius;
                radiusE = radius0;
                radiusF = radius0;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids6 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids6, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radius0;
                radiusD = radius0;
                radiusE = radiusF = radiusG = radiusH = mRadius;

                float[] rids7 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids7, canvas, paint, path, width, height);
                break;
            // Rounds top-left (A,B) and bottom-left (G,H) and leaves both right corners square.
            case LEFT:
                radiusA = radiusB = mRadius;
                radiusC = radius0;
                radiusD = radius0;
                radiusE = radius0;
                radiusF = radius0;
                radiusG = radiusH = mRadius;

                float[] rids8 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids8, canvas, paint, path, width, height);
                break;
            case RIGHT:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radiusD = radiusE = radiusF = mRadius;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids9 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids9, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                radiusA = radiusB =  mRadius;
                radiusC = radius0;
                radiusD = radius0;
                radiusE = radiusF =  mRadius;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids10 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids10, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radiusD =  mRadius;
                radiusE = radius0;
                radiusF = radius0;
                radiusG = radiusH =  mRadius;

                float[] rids11 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids11, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radiusA = radiusB = radiusC = radiusD =  mRadius;
                radiusE = radiusF =  mRadius;
                radiusG = radius0;
                radiusH = radius0;

                float[] rids12 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids12, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radiusA = radius0;
                radiusB = radius0;
                radiusC = radiusD = mRadius;
                radiusE = radiusF = radiusG = radiusH =  mRadius;

                float[] rids13 = {radiusA, radiusB, radiusC, radiusD, radiusE, radiusF, radiusG, radiusH};
                drawPath(rids13, canvas, paint, path, width, height);
                break;
            // Every current constant has a case, so this throws only if a CornerType is added
            // without one. A null corner type fails earlier, with a NullPointerException from the
            // switch.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }

    }

    /**
     * drawRoundRect needs a case for each constant. updateDiskCacheKey hashes the constant's name,
     * so renaming a constant changes the cache keys.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * Adds a rectangle covering the whole bitmap with the given corner radii and fills it once
     * with the shader paint; the parts cut off at the corners are not drawn.
     */
    private void drawPath(float[] rids, Canvas canvas, Paint paint, Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), rids, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }


    @Override
    public boolean equals(Object o) {
        // Two instances compare equal when their radius and corner type match. hashCode and the
        // disk cache key depend on ID, radius and corner type, which keeps them consistent with this.
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which matches
        // the bit-based Float.floatToIntBits used in hashCode.
        return Float.compare(mRadius, other.mRadius) == 0 && mCornerType == other.mCornerType;
    }

    @Override
    public int hashCode() {
        // Starts from the hash of ID and mixes in the radius bits and the corner type with
        // multiplier 31, so equal instances hash alike.
        int result = ID.hashCode();
        result = 31 * result + Float.floatToIntBits(mRadius);
        result = 31 * result + mCornerType.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest covers the ID, the radius as four big-endian float bytes (ByteBuffer's
        // default order) and the corner type's name.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        messageDigest.update(mCornerType.name().getBytes(CHARSET));
    }
}
