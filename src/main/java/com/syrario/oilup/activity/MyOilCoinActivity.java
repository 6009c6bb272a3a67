/*
 * Hosts two tabs, income and expenditure, each a MyOilFragment created with index 0 or 1, in a
 * ViewPager tied to a TabLayout, plus a button that opens the coin rule screen. Selecting a tab
 * calls that fragment's refreshData. The sign-in state arrives in the "STATE" extra. When a child
 * started with TO_EARN_COIN returns RESULT_OK with data, its state is passed back to this screen's
 * caller.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.oilup.R;
import com.syrario.oilup.fragment.MyOilFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_oil_coin)
public class MyOilCoinActivity extends BaseActivity {

    /**
     * 一键赚币的跳转到赚币的页面的请求码
     */
    public static final int TO_EARN_COIN = 2;
    @ViewInject(R.id.btn_oil)
    private Button btn_oil;

    @ViewInject(R.id.tablayout)
    private TabLayout tablayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    private List<Fragment> fragmentsList;
    private FragmentPagerAdapter pagerAdapter;
    @ViewInject(R.id.tv_titail)
    public TextView tv_titail;


    /**
     * 是否签到了
     */
    private int isSign;

    @Override
    protected String initTitle() {
        return getString(R.string.my_oil_coin);
    }

    @Override
    protected void init() {
        btn_oil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyOilCoinActivity.this, OilCoinRuleActivity.class));
            }
        });

        initViewPager();

    }

    @Override
    protected void loadData() {
        isSign = getIntent().getIntExtra("STATE", 0);
    }

    private void initViewPager() {
        fragmentsList = new ArrayList<>();
        String[] titleList = new String[]{getString(R.string.tv_income), getString(R.string.tv_expenditure)};
        // One fragment is added per title, so a fragment's list index equals its tab position,
        // which refreshFragmentData relies on.
        for (int i = 0; i < titleList.length; i++) {
            fragmentsList.add(MyOilFragment.newInstance(i));
        }
        //为viewpager设置适配器
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList);
        viewpager.setAdapter(pagerAdapter);
        //在适配器设置完成之后，初始显示第一页
        viewpager.setCurrentItem(0);

        //viewpager可缓存的页面数，即左右切换时加载并缓存的页面数量，默认值为1，缓存是当前页的相邻页面
        viewpager.setOffscreenPageLimit(0);

        //初始化后，使用setupWithViewPager()方法将TabLayout和ViewPager关联起来
        tablayout.setupWithViewPager(viewpager);

        //设置TabLayout的Mode，模式，Fixed : 在TAB较少等宽布局，Scroll : 可滚动显示子项的布局
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        //为viewpager添加滑动监听，并刷新当前页的数据
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This fires only for changes after registration, so the first tab, set before the
                // listener, is not refreshed here.
                refreshFragmentData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 刷新fragment的数据
     *
     * @param position
     */
    public void refreshFragmentData(int position) {
        // The cast holds because initViewPager adds only MyOilFragment instances.
        MyOilFragment oilFragment = (MyOilFragment) fragmentsList.get(position);
        oilFragment.refreshData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Forwards the child's state to this screen's caller; a returned STATE of 1 makes this
            // activity's result OK with STATE 1, while a missing extra forwards 0.
            if (requestCode == TO_EARN_COIN && data != null) {
                isSign = data.getIntExtra("STATE", 0);
                Intent intent = new Intent();
                intent.putExtra("STATE", isSign);
                setResult(RESULT_OK, intent);
            }
        }
    }


}
