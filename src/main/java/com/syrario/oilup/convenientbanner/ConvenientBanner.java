/*
 * Banner that pages through a data list: setPages gives the ViewPager an adapter that builds each
 * page from a fresh Holder, a page listener keeps the row of indicator dots in step, and a
 * self-reposting Runnable flips pages while turning is on. The dot images and the data list are
 * shared fields, so setPages and setPageIndicator may be called in either order and the dots are
 * rebuilt to match. Setters return this for chaining.
 */
package com.syrario.oilup.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrario.oilup.convenientbanner.holder.CBViewHolderCreator;
import com.syrario.oilup.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件：ViewPager 显示每页（由 Holder 创建和绑定），底部一排圆点指示当前页，可自动翻页。
 * Auto turning goes back to the first page after the last one.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * 指示器的位置
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private int[] page_indicatorId;
    private long autoTurningTime;
    /**
     * Set by startTurning and cleared by stopTurning; the task checks it before moving and before
     * posting itself again.
     */
    private boolean turning;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                int count = mDatas.size();
                if (count > 1) {
                    // With 3 pages and page 2 showing, (2 + 1) % 3 wraps to 0. With one page or
                    // none the pager is left alone, but the task is still re-posted.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        // 10dp in pixels, for example 20 at a density of 2.0.
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        pointParams.setMargins(margin, margin, margin, margin);
        addView(loPageTurningPoint, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    /**
     * 设置页面数据；每页由 holderCreator 新建的 Holder 创建视图并绑定对应的数据
     */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        // The list is kept by reference, and a null becomes an empty list so that the sizes read
        // below are 0.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new Holder is made for every page instantiated; holders are not reused.
                Holder<T> holder = holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Dots built before data arrived number zero, so they are rebuilt here for the new page
        // count.
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        return this;
    }

    /**
     * 设置指示器圆点
     *
     * @param page_indicatorId {未选中, 选中} 的图片
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(padding, 0, padding, 0);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        updatePoints(viewPager.getCurrentItem());
        return this;
    }

    private void updatePoints(int position) {
        for (int i = 0; i < mPointViews.size(); i++) {
            // Index 0 of the array is the unselected image and index 1 the selected one, so it
            // needs at least two entries. While no dots exist the loop does nothing, which lets
            // the page listener run before any indicator is set.
            mPointViews.get(i).setImageResource(page_indicatorId[i == position ? 1 : 0]);
        }
    }

    /**
     * 设置指示器的位置
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        // 0 clears the rule, so a null align leaves the dots at the default left.
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime 翻页间隔（毫秒）
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Cancelling first keeps only one pending task even when called twice; the first flip
        // comes after one full interval.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        // Removing the queued Runnable stops flips that were already scheduled, not just later
        // re-posts.
        removeCallbacks(adSwitchTask);
    }
}
