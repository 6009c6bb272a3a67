/*
 * Shows one exhibitor's details as swipeable tabs under a TabLayout. initTitle reads the name
 * resource id and the index from the extras sent by the exhibitor grid, and returns the resolved
 * name as the title. init then uses that index to pick the tab title array and which fragments go
 * into the pager. Every exhibitor gets an info tab and a product tab; indexes 2, 3 and 5 add a
 * qualification tab, index 4 adds a program tab, and the others get only the first two.
 */
package com.syrario.oilup.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.oilup.R;
import com.syrario.oilup.fragment.EnterpriseCaseFragment;
import com.syrario.oilup.fragment.EnterpriseProgramFragment;
import com.syrario.oilup.fragment.EnterpriseQualificationFragment;
import com.syrario.oilup.fragment.EnterpriseShowInfoFragment;
import com.syrario.oilup.fragment.EnterpriseShowProductFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_enterprise_show_detail)
public class EnterpriseShowDetailActivity extends BaseActivity {

    @ViewInject(R.id.vp_tab)
    private TabLayout vp_tab;
    @ViewInject(R.id.my_view_pager)
    public ViewPager viewpager;

    //定义Fragment
    private EnterpriseProgramFragment enterpriseProgramFragment;
    private EnterpriseQualificationFragment enterpriseQualificationFragment;
    private EnterpriseCaseFragment enterpriseCaseFragment;
    private EnterpriseShowInfoFragment enterpriseShowInfoFragment;
    private EnterpriseShowProductFragment enterpriseShowProductFragment;

    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentsList;
    private String[] titleArr;
    private int titleInt;

    private String  mEnterpriseId;
    private String  mEnterpriseName;
    /**
     * Exhibitor index parsed from mEnterpriseId; it stays 0 if there were no extras, which gives
     * the two-tab layout.
     */
    private int mEnterpriseIdInt;

    @Override
    protected String initTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The name extra holds an int resource id as text, so it is parsed back to an int
            // before lookup; non-numeric text throws NumberFormatException.
            int titleName = Integer.parseInt(bundle.getString("enterprise_name"));
            mEnterpriseName = getResources().getString(titleName);
            mEnterpriseId = bundle.getString("enterprise_id");
            mEnterpriseIdInt = Integer.parseInt(mEnterpriseId);
        }
        return mEnterpriseName;
    }

    @Override
    protected void init() {
        // Fragments are added in tab order; the adapter pairs position i with titleArr[i].
        fragmentsList = new ArrayList<>();
        fragmentsList.clear();

        // Index 4 uses a separate title array because its third tab is the program fragment rather
        // than qualification.
        if (4 == mEnterpriseIdInt) {
            titleInt = R.array.business_related_two;
        } else {
            titleInt = R.array.business_related;
        }
        titleArr = getResources().getStringArray(titleInt);

        enterpriseShowInfoFragment = EnterpriseShowInfoFragment.newInstance(mEnterpriseIdInt);
        enterpriseShowProductFragment = EnterpriseShowProductFragment.newInstance(mEnterpriseIdInt);
        enterpriseQualificationFragment = EnterpriseQualificationFragment.newInstance(mEnterpriseIdInt);
        // The case and program fragments take no exhibitor index. The case fragment is created but
        // never added to the list.
        enterpriseCaseFragment = EnterpriseCaseFragment.newInstance();
        enterpriseProgramFragment = EnterpriseProgramFragment.newInstance();

        fragmentsList.add(enterpriseShowInfoFragment);
        fragmentsList.add(enterpriseShowProductFragment);

        // Chooses the optional third tab; cases 0, 1 and any other value fall to default and add
        // nothing.
        switch (mEnterpriseIdInt) {
            case 2:
                fragmentsList.add(enterpriseQualificationFragment);
                break;
            case 3:
                fragmentsList.add(enterpriseQualificationFragment);
                break;
            case 4:
                fragmentsList.add(enterpriseProgramFragment);
                break;
            case 5:
                fragmentsList.add(enterpriseQualificationFragment);
                break;
            default:
        }

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleArr);
        //给ViewPager设置适配器
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);    //默认显示第0个
        // ViewPager raises limits below 1 to 1, so one page on each side of the current one stays
        // in memory.
        viewpager.setOffscreenPageLimit(0); //缓存1个
        //将TabLayout和ViewPager关联起来
        vp_tab.setupWithViewPager(viewpager);
        vp_tab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void loadData() {
    }

}
