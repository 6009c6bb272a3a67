/*
 * Feeds a ViewPager with advertisement images that loop: getCount reports many virtual pages, and
 * instantiateItem maps each page back onto the ad list by modulo. Each page is an inflated
 * ImageView, and tapping it opens a screen chosen by the ad's title. The constructor also builds a
 * one-entry enterprise list, which the guohai click reads for the extras of its detail screen.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrario.appbk.api.Advertise;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.EnterpriseShowDetailActivity;
import com.syrario.oilup.activity.SaleRecruitActivity;
import com.syrario.oilup.dao.EnterpriseShow;

import java.util.ArrayList;
import java.util.List;

public class LoopImgPageAdapter extends PagerAdapter {

    private Activity activity;
    private List<Advertise> newsList;
    private int mCount;
    private boolean isNeedFitXy = false;
    private String langStr;
    /**
     * String resource id used as the name of the single enterprise entry.
     */
    private int vendorText[] = {R.string.guohai_logo};
    /**
     * Holds exactly the one entry added in the constructor; the click handler reads index 0.
     */
    private List<EnterpriseShow> enterpriseShowList;

    public LoopImgPageAdapter(Activity context, List<Advertise> list, boolean isNeedFitXy) {
        this.activity = context;
        this.newsList = list;
        this.isNeedFitXy = isNeedFitXy;
        this.langStr = BaseUtil.getCurrentLanguage(activity);
        enterpriseShowList = new ArrayList<>();
        EnterpriseShow guohai = new EnterpriseShow();
        guohai.setId(0);
        guohai.setName(vendorText[0]);
        enterpriseShowList.add(guohai);
    }

    @Override
    public int getCount() {
        // With more than one ad, the count is multiplied by 1000 so swiping seems endless. For
        // example, 3 ads give 3000 pages, 1 ad gives a single page and no ads give none.
        return newsList.size() > 1 ? newsList.size() * 1000 : newsList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page after
        // notifyDataSetChanged, so changed ads appear.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = null;
        if (newsList != null && !newsList.isEmpty()) {
            // With 3 ads, page 3001 maps to ad 1; the negative fix-up keeps the index in range if
            // a negative position arrives.
            int newPosition = position % newsList.size();
            if (newPosition < 0) {
                newPosition = newPosition + newsList.size();
            }
            img = (ImageView) View.inflate(activity, R.layout.item_img_pager, null);
            if (isNeedFitXy) {
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            final Advertise news = newsList.get(newPosition);
            ImageUtil.showImg(img, news.getImgUrl());
            // addView throws if the view already has a parent, so any parent is detached first.
            ViewGroup parent = (ViewGroup) img.getParent();
            if (parent != null) {
                parent.removeView(img);
            }
            container.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an ad whose title is neither salesperson nor guohai does nothing.
                    if ("salesperson".equals(news.getTitle())) {
                        Intent intent = new Intent();
                        intent.setClass(activity, SaleRecruitActivity.class);
                        activity.startActivity(intent);
                    } else if ("guohai".equals(news.getTitle())) {
                        Intent intent = new Intent(activity, EnterpriseShowDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Name and id travel as strings produced by String.valueOf.
                        bundle.putString("enterprise_name", String.valueOf(enterpriseShowList.get(0).getName()));
                        bundle.putString("enterprise_id", String.valueOf(enterpriseShowList.get(0).getId()));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            });
        }
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
