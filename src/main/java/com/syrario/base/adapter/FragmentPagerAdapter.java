/*
 * Backs a view pager with a fixed list of fragments and an optional array of tab titles that runs
 * alongside it. Because it extends the state-saving support pager adapter, pages are built through
 * getItem and their saved state is kept by the fragment manager. The page count comes from the
 * fragment list alone. Titles are looked up by position and either padded or reformatted,
 * depending on a flag chosen at construction.
 */
package com.syrario.base.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * <p/>
 * ScrollBar适配器
 */
public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitleList;
    /**
     * Only getPageTitle reads this; the three-argument constructor leaves it false.
     */
    private boolean isNeedReplace = false;

    private List<Fragment> fragmentList;

    /**
     * @param fm           FragmentManager
     * @param fragmentList Fragment list
     * @param titleList    标题列表
     */
    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleList) {
        super(fm);
        mTitleList = titleList;
        this.fragmentList = fragmentList;
    }

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleList, boolean isNeedReplace) {
        super(fm);
        mTitleList = titleList;
        this.fragmentList = fragmentList;
        this.isNeedReplace = isNeedReplace;
    }

    @Override
    public int getCount() {
        // The fragment list must be non-null, and the title array plays no part in the count.
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int postion) {
        return fragmentList.get(postion);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array or a position past its end gives an empty title. With the flag set,
        // each space becomes a line break, so "Top Sellers" shows on two lines. Otherwise the
        // title gets one leading and two trailing spaces, as in " News  ".
        return (mTitleList != null && position < mTitleList.length) ? isNeedReplace ? mTitleList[position].replaceAll(" ", "\n") : " " + mTitleList[position] + "  " : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        return fragment;
    }
}
