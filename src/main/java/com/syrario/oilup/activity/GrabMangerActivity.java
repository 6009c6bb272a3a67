/*
 * Hosts one GrabMangerFragment per grab-status tab, plus a manage mode for batch actions. The
 * title button toggles isPressed and shows the bottom bar on pages 1 and 2 only. A tab change
 * leaves manage mode and asks that page's fragment to reload. refreshFragmentData records the
 * current page's fragment in fragment, which the select-all indicator and the revoke/delete button
 * then read, so it must run before either. On confirm, the selected ids go to the server as a
 * revoke on page 1 or a delete elsewhere, and then the page reloads.
 */
package com.syrario.oilup.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.demand.OperateDemandReq;
import com.syrario.appbk.api.demand.OperateDemandRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.MyDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.fragment.GrabMangerFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的抢单：按状态分页，已抢单可批量撤销，未选中可批量删除
 */
@ContentView(R.layout.activity_supply_demand)
public class GrabMangerActivity extends BaseActivity {

    @ViewInject(R.id.my_view_pager)
    private ViewPager viewpager;
    @ViewInject(R.id.vp_tab)
    private TabLayout vp_tab;
    //底部管理栏
    @ViewInject(R.id.ll_buttom)
    public RelativeLayout ll_buttom;
    @ViewInject(R.id.img_buttom_selelet)
    public TextView img_buttom_selelet;
    @ViewInject(R.id.tv_goods_up)
    public TextView tv_goods_up;
    //撤销或删除
    @ViewInject(R.id.tv_goods_out)
    public TextView tv_goods_out;
    //编辑标志
    public boolean isPressed;
    /**
     * Index of the page shown; it decides which actions the title button and bottom bar offer.
     */
    public int selectedPosition = 0;
    private List<Fragment> fragmentsList = new ArrayList<>();
    /**
     * Fragment of the page last refreshed; only refreshFragmentData sets it.
     */
    private GrabMangerFragment fragment;

    @Override
    protected String initTitle() {
        getTitleBar().setRightTextColor(getResources().getColor(R.color.main_color));
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips manage mode and switches the button label between finish and
                // manage.
                isPressed = !isPressed;
                getTitleBar().setRightBtnText(isPressed ? R.string.finish : R.string.management);
                ll_buttom.setVisibility(isPressed && (selectedPosition == 1 || selectedPosition == 2) ? View.VISIBLE : View.GONE);
                refreshFragmentData(selectedPosition);
            }
        });
        String name = getIntent().getStringExtra("NAME");
        // Without a NAME extra, the title falls back to entry 2 of the business title array.
        return name != null ? name : getResources().getStringArray(R.array.my_bussnise_title)[2];
    }

    @Override
    protected void init() {
        String[] titleList = getResources().getStringArray(R.array.grab_manger_options);
        for (int i = 0; i < titleList.length; i++) {
            // Each fragment receives its tab index.
            fragmentsList.add(GrabMangerFragment.newInstance(i));
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList, true));
        vp_tab.setupWithViewPager(viewpager);
        vp_tab.setTabMode(TabLayout.MODE_FIXED);
        tv_goods_up.setVisibility(View.GONE);
        // 通知打开的页：6 抢单被选中（进行中），7 未被选中
        int flag = getIntent().getIntExtra("flag", 0);
        // Opened with flag 6 it starts on page 3, with 7 on page 2, and otherwise on page 0. The
        // chosen index is stored in selectedPosition in the same step.
        viewpager.setCurrentItem(selectedPosition = flag == 6 ? 3 : flag == 7 ? 2 : 0);
        // At start, only page 2 offers manage. Page 1, the other managed page, gets its button
        // from onPageSelected.
        getTitleBar().setRightBtnText(selectedPosition == 2 ? getString(R.string.management) : "");
        // None of the starting pages is page 1, so the bar reads delete until page 1 is selected.
        tv_goods_out.setText(R.string.delete);
        // The listener is added after setCurrentItem, so the starting page does not pass through
        // onPageSelected.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // A page change always leaves manage mode and hides the bar.
                isPressed = false;
                ll_buttom.setVisibility(View.GONE);
                // 已抢单可撤销，未选中可删除，其他页不可管理
                getTitleBar().setRightBtnText(position == 1 || position == 2 ? getString(R.string.management) : "");
                tv_goods_out.setText(position == 1 ? R.string.revoke : R.string.delete);
                refreshFragmentData(position);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    public void refreshFragmentData(int position) {
        fragment = (GrabMangerFragment) fragmentsList.get(position);
        fragment.refreshData();
    }

    /**
     * 全选状态
     */
    public void refreshSelectedCount() {
        int selected = 0;
        // Counts the rows whose selected state is true in the current page's adapter.
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (fragment.adapter.selectedStates.get(i)) {
                selected++;
            }
        }
        // An empty list never shows as all selected: 0 rows with 0 selected gives the unchecked
        // icon, while 4 of 4 gives the checked one.
        boolean all = !fragment.adapter.isEmpty() && selected == fragment.adapter.getCount();
        img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(all ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
    }

    @Event(R.id.tv_goods_out)
    private void click(View view) {
        // With nothing selected, a toast is shown instead of the dialog.
        if (TextUtils.isEmpty(fragment.getSelectedIds())) {
            showToast(getString(R.string.str_goods_delet));
            return;
        }
        final MyDialog confirmDialog = new MyDialog(this);
        // The message matches the action: revoke on page 1, delete elsewhere.
        confirmDialog.setMessage(selectedPosition == 1 ? R.string.dialog_revoke : R.string.dialog_delect);
        confirmDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateDemandReq req = new OperateDemandReq();
                req.setId(fragment.getSelectedIds());
                // 3 撤销（需求id），4 删除（抢单id）
                req.setOperate(selectedPosition == 1 ? 3 : 4);
                DemandDao.operateDemand(GrabMangerActivity.this, true, req, new BaseCallBack<OperateDemandRes>() {
                    @Override
                    public void onSuccess(OperateDemandRes result) {
                        // The dialog stays open until the request succeeds; then the current page
                        // reloads.
                        confirmDialog.dismiss();
                        refreshFragmentData(selectedPosition);
                    }
                });
            }
        });
        confirmDialog.show();
    }
}
