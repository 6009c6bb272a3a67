/*
 * Shows up to nine images from a URL list in a pool of image children built in advance. They are
 * laid out as a grid of equal square cells, three per row or two per row when exactly four are
 * visible, or as one image scaled from its source size. setImg or setImgs pass the list to
 * dealWithImgs, which shows and loads one child per URL and hides the rest according to the mode.
 * onMeasure derives the cell edge once from the width and the height from the row count, and
 * onLayout places the children. Tapping a child reports its index and the current URL list to the
 * click callback.
 */
package com.syrario.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrario.base.R;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageUtil;

import java.util.List;

public class MultyPicView extends ViewGroup {
    /**
     * 一行最多的图片数目
     */
    public static final int LINE_MAX_COUNT = 3;
    /**
     * 大图时期望的最大值，当某个边的长度大于这个值的时候会将这个值当做最大值，同时缩放这个边的大小
     *
     * @see #sigleScaleRatio  缩放因子
     */
    private int sigleExpectMaxViewSize;

    /**
     * Divisor applied to both source sides of a single image; 1 means no shrinking.
     */
    private float sigleScaleRatio;
    /**
     * Scaled size of a single image; 0 means unknown, and measure and layout then fall back to a
     * square cell.
     */
    private int sigleSrcWidth;
    private int sigleSrcHeight;

    /**
     * Size of the last non-empty URL list, which can be larger than the number of child views.
     */
    private int mImgCount;
    private static final int minImgSize = 20;
    /**
     * Gap in pixels between cells, used both across and down; the picSpace attribute replaces it.
     */
    int space = 5;
    private int mMaxChildCount = 9;
    List<String> imgUrls;
    /**
     * Side of each square cell; it stays 0 until the first measure pass computes it, and it is
     * computed only once.
     */
    private int  mChildEdgeSize;
    /**
     * Number of children that are not GONE, taken in onMeasure and reused by onLayout to choose
     * the row length.
     */
    private int  mChildVisibleCount;
    private boolean  mIntercept=false;
    /**
     * Decides how unused children are hidden: INVISIBLE ones still count as cells in measure and
     * layout, GONE ones do not.
     */
    private  Mode mCurrentMode=Mode.GONE;
    public   enum  Mode{
        INVISIBLE,
       GONE
    }

    private ClickCallback mClickCallback;
    public interface ClickCallback{
        void callback(int index,List<String> url);
    }

    public MultyPicView(Context context) {
        super(context);
        // Provisional cap of 60% of the shorter screen side; the first measure pass replaces it
        // with two cell edges.
        sigleExpectMaxViewSize = (int) (Math.min(BaseUtil.getScreenHeight(context), BaseUtil.getScreenWidth(context)) * 0.6F);
        setMaxChildCount(mMaxChildCount);
    }


    public MultyPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.multy_pic_view, 0, 0);
        int idx= mTypeArray.getIndexCount();
        // Only attributes set in XML are iterated, so without picSpace the space keeps its 5-pixel
        // default.
        for (int i = 0; i < idx; i++) {
            int itemId= mTypeArray.getIndex(i);
            if (itemId==R.styleable.multy_pic_view_picSpace){
                float vs =mTypeArray.getFloat(itemId,1f);
                space=BaseUtil.dip2px(context,vs);
            }
        }
        sigleExpectMaxViewSize = Math.min(BaseUtil.getScreenHeight(context), BaseUtil.getScreenWidth(context));
        sigleExpectMaxViewSize = (int) (sigleExpectMaxViewSize * 0.6F);
        mTypeArray.recycle();
        setMaxChildCount(mMaxChildCount);
    }
    public static final float[] BT_NOT_SELECTED = new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0,};


    @SuppressLint("AppCompatCustomView")
    public static class ImageViewCanChangeBg extends ImageView {
        public ImageViewCanChangeBg(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    setDrawingCacheEnabled(true);//获取视图缓存
                    // Darkens the image with a translucent black filter while pressed; ACTION_UP
                    // or ACTION_CANCEL swaps it for the BT_NOT_SELECTED matrix filter.
                    setColorFilter(Color.parseColor("#66000000"));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //恢复视图的颜色效果
                    setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
                    break;
            }
            // Passing the event to the superclass keeps normal press and click handling, so the
            // click listener still fires.
            return super.onTouchEvent(event);
        }
    }

    /**
     * Rebuilds the pool: existing children are dropped and len new cropping image views are added,
     * each tagged with its index. Values outside 0 to 9 throw. Images must be set again
     * afterwards, because the new children are empty.
     */
    public void setMaxChildCount(int len) {
        if (len < 0 || len > 9) {
            throw new RuntimeException("len is > 0 && <9");
        }
        removeAllViews();
        mMaxChildCount=len;
        for (int i = 0; i <len; i++) {
            ImageViewCanChangeBg iv=new ImageViewCanChangeBg(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof ImageView){
                        // The tag is the child's position, which is also the index of its URL in
                        // imgUrls; before any images are set, the callback receives a null list.
                        Integer index= (Integer) v.getTag();
                        if (mClickCallback != null) {
                            mClickCallback.callback(index, imgUrls);
                        }
                    }
                }
            });
            iv.setTag(i);
            addView(iv);
        }
    }
    /**
     * Takes effect on the next dealWithImgs call; children that are already hidden keep their
     * current visibility.
     */
    public void setMode(Mode mMode) {
        this.mCurrentMode=mMode;
    }

    public List<String> getImgUrl() {
        return imgUrls;
    }
    private boolean isSingleImg(List<String> imgs) {
        return imgs != null && imgs.size() == 1;
    }

    /**
     * 单张图片时根据原图宽高计算布局大小
     * @param srcWidth    图片宽度
     * @param srcHeight   图片高度
     */
    public void setImg(List<String> imgs, int srcWidth, int srcHeight) {
        // Example: with a cap of 600, a 1200 by 800 source gives ratio 2 and a 600 by 400 view,
        // while a 300 by 200 source keeps ratio 1 and its own size. A list of any other size goes
        // to setImgs, which clears these values.
        if (isSingleImg(imgs)) {
            int maxSize = Math.max(srcWidth, srcHeight);
            sigleScaleRatio = 1;
            if (maxSize > sigleExpectMaxViewSize) {
                sigleScaleRatio = maxSize * 1f / sigleExpectMaxViewSize;
            }
            sigleSrcWidth = (int) (srcWidth / sigleScaleRatio);
            sigleSrcHeight = (int) (srcHeight / sigleScaleRatio);
            boolean needRequestLayout = false;
            imgUrls = imgs;
            if (imgUrls != null && imgUrls.size() == 1) {
                needRequestLayout = true;
            }
            dealWithImgs(imgs);
            if (needRequestLayout) {
                // Forces a new measure pass so onMeasure picks up the new single-image size.
                requestLayout();
            }
        } else {
            setImgs(imgs);
        }
    }

    /**
     * 重置单张图片的尺寸后显示图片
     **/
    public void setImgs(List<String> imgs) {
        // Zeroed sizes make onMeasure and onLayout use the square cell, even when the list holds
        // one image.
        sigleSrcWidth = 0;
        sigleSrcHeight = 0;
        sigleScaleRatio = 1;
        dealWithImgs(imgs);
    }

    private void dealWithImgs(List<String> imgs) {
        // A null or empty list returns early and leaves the previous images, count and child
        // visibility untouched.
        if (imgs == null || imgs.size() == 0) {
            return;
        }
        imgUrls=imgs;
        mImgCount = imgs.size();
        int imgLen=mImgCount;
        Mode tMode= mCurrentMode;
        int ic=mMaxChildCount;
        // Walks every pooled child; URLs past mMaxChildCount are not shown, although mImgCount
        // still counts them.
        for (int i = 0; i <ic; i++) {
            ImageView chileIv= (ImageView) getChildAt(i);
            if (i<imgLen){
                chileIv.setVisibility(VISIBLE);
                ImageUtil.showImg(chileIv, BaseUtil.formatThumbnailUrl(imgs.get(i)));
            }else{
                if (tMode==Mode.INVISIBLE){
                    chileIv.setVisibility(INVISIBLE);
                }else {
                    chileIv.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recreates the pool if all children were removed from outside this view.
        if (getChildCount()==0){
            setMaxChildCount(mMaxChildCount);
        }
        measureImgWidth(widthMeasureSpec);
        mChildVisibleCount = getVisibleChildCount();
        int imgCount=mChildVisibleCount;
        int rowCount=getMulitImgLines(imgCount);
        // Example: width 330, space 5 and no padding give a cell of 106; five visible cells make 2
        // rows, so the height is 5 + 212 = 217.
        int hei = (rowCount - 1) * space + mChildEdgeSize * rowCount + getPaddingTop() + getPaddingBottom();

        // A sized single image sets the height to its scaled height alone, with no padding added.
        if (mImgCount == 1 && sigleSrcHeight != 0) {
            hei = sigleSrcHeight;
        }
        // The width is always the size given by the parent spec, whatever the number of images.
        int wid = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(wid, hei);

        int childWidth = mChildEdgeSize,childHeight = mChildEdgeSize;
        if (mImgCount == 1 && sigleSrcWidth != 0) {
            childWidth = sigleSrcWidth;
            childHeight = sigleSrcHeight;
        }
        measureChildren(childWidth, childHeight);
    }
    /**
     * 计算出子view的宽度
     * */
    protected void measureImgWidth(int widthMeasureSpec) {
        // Because this runs once, later width changes keep the first cell size. The single-image
        // cap is reset here to two cells, so setImg calls made after the first measure scale
        // against this cap rather than the screen-based one.
        if (mChildEdgeSize==0){
            int wid = MeasureSpec.getSize(widthMeasureSpec);
            mChildEdgeSize = (wid - space * (LINE_MAX_COUNT-1) - getPaddingLeft() - getPaddingRight()) / 3;
            sigleExpectMaxViewSize = mChildEdgeSize * 2;//定义在单个大图的时候，最大宽高，主要是用做计算缩放比例
        }
    }

    private static boolean checkImgIsNarrow(int srcWidth, int srcHeight) {
        if (srcHeight <= minImgSize || srcWidth <= minImgSize) {
            return true;
        }
        return false;
    }

     public  static int getMulitImgLines(int imgCount){
        if (imgCount==0){
            return 1;
        }
        // Ceiling division by three, so 7 images give 3 rows; zero images still return one row,
        // and the empty view keeps one cell of height.
        return (imgCount+LINE_MAX_COUNT-1)/LINE_MAX_COUNT;
    }

    public void setIntercept(boolean isIntercept) {
        this.mIntercept=isIntercept;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this is true the group takes the touches, so children get neither the pressed tint
        // nor clicks.
        return mIntercept;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tmpL = getPaddingLeft();
        int tmpT = getPaddingTop();
        int tmpbaseL=tmpL;
        int childCount=getChildCount();
        int visibleCount=mChildVisibleCount;
        int breakLineC=LINE_MAX_COUNT;
        // Exactly four visible cells are arranged two by two; getMulitImgLines(4) also gives 2
        // rows, so measure and layout agree.
        if (visibleCount==4){
            breakLineC=2;
        }else{
         breakLineC=LINE_MAX_COUNT;
        }
        for (int i=0;i<childCount;i++){
            View child=getChildAt(i);
            // GONE children take no cell, but INVISIBLE ones do.
            if (child.getVisibility()==GONE){
                continue;
            }
            // Each non-GONE child is placed at the top-left origin; in INVISIBLE mode the hidden
            // ones overlap the single image.
            if (mImgCount==1){
                if (sigleSrcWidth != 0 && sigleSrcHeight != 0) {
                    child.layout(tmpL, tmpT, tmpL + sigleSrcWidth, tmpT + sigleSrcHeight);
                } else {
                    child.layout(tmpL, tmpT, tmpL + mChildEdgeSize, tmpT + mChildEdgeSize);
                }
            }else {
                    child.layout(tmpL, tmpT, tmpL + mChildEdgeSize, tmpT + mChildEdgeSize);
                    tmpL += +space + mChildEdgeSize;
                    // The wrap test uses the child index, which equals the cell position because
                    // dealWithImgs only hides trailing children. Example: with cell 106 and space
                    // 5, children 0 to 2 start at x 0, 111 and 222, and child 3 starts a new row
                    // at y 111.
                    if ((i + 1) % breakLineC == 0) { // 换行
                        tmpT += mChildEdgeSize + space;
                        tmpL = tmpbaseL;
                    }
            }
        }
    }

    private int getVisibleChildCount() {
        int count=0;
        int childCount= getChildCount();
        for (int i=0;i<childCount;i++){
            View v=getChildAt(i);
            // INVISIBLE children are counted here, so they add rows in onMeasure.
            if (v.getVisibility()==GONE){
                continue;
            }
            count++;
        }
        return count;
    }
    public void setClickCallback(ClickCallback mClickCallback) {
        this.mClickCallback = mClickCallback;
    }


    public int getImgCount() {
        return mImgCount;
    }
}
