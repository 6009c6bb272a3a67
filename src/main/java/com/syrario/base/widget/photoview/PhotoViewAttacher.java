/*
 * Keeps an ImageView in MATRIX scale type and draws it through two matrices: a base matrix that
 * fits the drawable into the padded view, and a supplementary matrix that holds the user's zoom
 * and pan. Touch events go to a ScaleGestureDetector and a GestureDetector. Pinch, drag and each
 * double-tap animation frame change only the supplementary matrix; checkAndDisplayMatrix then
 * pulls the image back into bounds and pushes base-then-supplementary to the view. Scale is read
 * from the supplementary matrix alone, so 1 means fitted, and pinch zoom is held between 1 and 3.
 * Resizes and update calls refit and drop any zoom.
 */
package com.syrario.base.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Adds pinch zoom, drag, double-tap zoom and a photo tap callback to an ImageView. The image is
 * fitted to the view's centre; call update after the drawable changes.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Interface definition for a callback to be invoked when the photo is tapped.
     */
    public interface OnPhotoTapListener {
        /**
         * A tap inside the shown photo; x and y are fractions (0 to 1) of its width and height.
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Double-tap zooms to this scale from anything below it, and back to 1 from this scale or
     * above.
     */
    private static final float MID_SCALE = 2.0f;
    /**
     * Upper bound for pinch zoom, relative to the fitted size.
     */
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    // 适配视图的矩阵 + 用户缩放/拖动的矩阵
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix that getDrawMatrix rebuilds on every call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused result of getDisplayRect, overwritten by every call.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch buffer that getScale fills with the supplementary matrix's nine values.
     */
    private final float[] mValues = new float[9];
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // The listener returns true for every event, so the view's own click handling no longer
        // sees touches.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        // Clamps the step so that scale times factor stays within 1 to MAX_SCALE.
                        // At scale 2.5 a pinch factor of 1.5 becomes min(1.5, 3/2.5 = 1.2), ending
                        // at 3.0. At scale 1 a factor of 0.8 becomes max(1, 0.8) = 1.
                        float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // Drags are skipped while a pinch is in progress, so onScale alone moves
                        // the image then.
                        if (!mScaleDetector.isInProgress()) {
                            mSuppMatrix.postTranslate(-distanceX, -distanceY);
                            checkAndDisplayMatrix();
                        }
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        RectF rect = getDisplayRect();
                        // Taps outside the drawn image, or with no drawable or no listener, return
                        // false. The fractions come from the mapped rect: with rect left 100 and
                        // width 800, a tap at x 500 gives 0.5.
                        if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                            mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                                    (e.getY() - rect.top) / rect.height());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // The zoom centres on the tap point.
                        zoomTo(getScale() < MID_SCALE ? MID_SCALE : 1f, e.getX(), e.getY());
                        return true;
                    }
                });
        // Fits once now. If the view is not laid out yet, update leaves the base matrix as
        // identity, and onLayoutChange refits when the size arrives.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 重新适配图片：缩放还原，图片居中显示
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        // Any user zoom or pan is dropped on each refit.
        mSuppMatrix.reset();
        // Without a drawable of positive intrinsic size, or a view of positive inner size, the
        // base matrix falls back to identity.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            mBaseMatrix.reset();
        } else {
            // Scales the drawable uniformly to fit inside the inner view area and centres it on
            // both axes.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height refits; a pure move keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ViewParent parent = v.getParent();
        // While zoomed in, a pager around the image must not take the drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && parent != null) {
            // This is decided only on ACTION_DOWN, so it holds for the whole gesture.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        // Both detectors see every event. The scale detector goes first, so its isInProgress state
        // is current when onScroll checks it.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return true;
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Only the X scale is read. Both axes are always scaled by the same factor here, so it
        // stands for the whole zoom.
        return mValues[Matrix.MSCALE_X];
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user matrix after the fit, so zoom focus points are in view
        // coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds to where they appear in the view.
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 限制拖动范围：图片小于视图时居中，大于视图时边缘不离开视图
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            // Worked on a view 1000 wide. A rect from 100 to 700 is narrower, so dx = (1000-600)/2
            // - 100 = 100 and it centres. A rect from 100 to 1600 gets -100 to close the left gap.
            // A rect from -700 to 800 gets +200 so its right edge meets the view's.
            float dx = offset(rect.left, rect.right, viewWidth);
            float dy = offset(rect.top, rect.bottom, viewHeight);
            // The correction goes into the supplementary matrix, so later gestures start from the
            // clamped position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private static float offset(float start, float end, int viewSize) {
        float size = end - start;
        // Returns the shift that centres content no larger than the view, or else closes any gap
        // at the leading or trailing edge. It returns 0 when the content already covers the view.
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /**
     * 双击缩放动画，每帧经 SDK16.postOnAnimation 执行
     */
    private void zoomTo(final float targetScale, final float focusX, final float focusY) {
        // The zoom is linear over ZOOM_DURATION, starting from the scale at the moment of the tap.
        final long startTime = System.currentTimeMillis();
        final float startScale = getScale();
        SDK16.postOnAnimation(mImageView, new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
                float scale = startScale + (targetScale - startScale) * t;
                // The matrix already holds the previous frame's scale, so each frame applies only
                // the ratio. Going from 1 to 2, at t = 0.5 the wanted scale is 1.5; if 1.2 is
                // current, the delta is 1.25.
                float delta = scale / getScale();
                mSuppMatrix.postScale(delta, delta, focusX, focusY);
                checkAndDisplayMatrix();
                // Re-posts itself until t reaches 1, so the last frame runs with t = 1 at the
                // target scale.
                if (t < 1f) {
                    SDK16.postOnAnimation(mImageView, this);
                }
            }
        });
    }
}
