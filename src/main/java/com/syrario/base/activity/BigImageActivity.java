/*
 * Shows a list of image urls or paths full screen, one swipeable page per image, starting at the
 * index passed in the intent.
 */
package com.syrario.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.syrario.base.util.BaseIntentFlag;

import java.util.ArrayList;

/**
 * 查看大图: one ImageDetailFragment page per image, opened at BaseIntentFlag.POSITION.
 */
public class BigImageActivity extends BaseActivity {

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        final ArrayList<String> imgUrls = getIntent().getStringArrayListExtra(BaseIntentFlag.OBJ_LIST);
        ViewPager pager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its pages into the container by view id, so a pager built
        // in code needs an id before the adapter is set.
        pager.setId(android.R.id.list);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(imgUrls.get(position));
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        // Set after setAdapter so the index points at an existing page; without the extra the
        // first image shows.
        pager.setCurrentItem(getIntent().getIntExtra(BaseIntentFlag.POSITION, 0));
    }

    @Override
    protected void loadData() {
    }
}
