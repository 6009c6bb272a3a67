/*
 * Hosts a tabbed pager of demand-list fragments, with one page per entry in the my_demand_options
 * string array, and a manage mode that the title bar's right button turns on and off. That button
 * flips isPressed. It shows the shared bottom bar only on tabs 1, 2, 4 and 5. Changing page resets
 * the button text and labels the bottom action as close on tabs 1–2 or delete on tabs 4–5. The
 * field fragment holds whichever page refreshFragmentData last refreshed. The bottom action, the
 * confirm dialog and the selection-count helpers all read it, so refreshFragmentData must run
 * before any of them. After a successful close or delete, or an OK result for REQ_TO_REFRESH_LIST,
 * the current page is reloaded.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.OperateDemandReq;
import com.syrario.appbk.api.demand.OperateDemandRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.fragment.DemandMangerFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Function:供求管理
 */
@ContentView(R.layout.activity_supply_demand)
public class DemandMangerActivity extends BaseActivity {
    @ViewInject(R.id.my_view_pager)
    public ViewPager viewpager;
    //底部管理栏公用
    @ViewInject(R.id.ll_buttom)
    public RelativeLayout ll_buttom;
    @ViewInject(R.id.img_buttom_selelet)
    public TextView img_buttom_selelet;
    //删除或取消栏
    @ViewInject(R.id.tv_goods_out)
    public TextView tv_goods_out;
    //显著
    @ViewInject(R.id.tv_goods_up)
    public TextView tv_goods_up;
    //编辑标志
    public boolean isPressed;
    @ViewInject(R.id.vp_tab)
    private TabLayout vp_tab;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentsList;
    /**
     * The page last passed through refreshFragmentData. It stays null until that method first
     * runs.
     */
    private DemandMangerFragment fragment;
    /**
     * Taken from the "flag" extra, which defaults to -1. It picks the start tab in init. When it
     * is not 0, the back key and the left title button open MainActivity.
     */
    private int type;
    public static final int REQ_TO_REFRESH_LIST = 11;
    public String[] titleList;
    private String langStr;
    /**
     * selectedPosition follows the visible tab for the manage logic, while selected is only the
     * start tab chosen in init.
     */
    private int selectedPosition = 0,selected=0;

    @Override
    protected String initTitle() {

        langStr = BaseUtil.getCurrentLanguage(this);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, on tab 2 with manage mode off, a tap sets isPressed, shows Finish
                // and reveals the bottom bar. On tab 0 the bar stays hidden. Either way the
                // visible page reloads and becomes the field fragment.
                isPressed = !isPressed;
                getTitleBar().setRightBtnText(isPressed ? R.string.finish : R.string.management);
                if (isPressed && (selectedPosition == 1 || selectedPosition == 2 || selectedPosition == 4 || selectedPosition == 5)) {
                    ll_buttom.setVisibility(View.VISIBLE);
                } else {
                    ll_buttom.setVisibility(View.GONE);
                }
                refreshFragmentData(selectedPosition);
            }
        });
        getTitleBar().setRightTextColor(getResources().getColor(R.color.main_color));
        if (type != 0) {
            getTitleBar().setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DemandMangerActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
        // Sets RESULT_OK for the caller up front, whatever the user does on this screen.
        setResult(RESULT_OK);
        return getString(R.string.demand_manger_title);

    }

    //删除和关闭公用
    @Event(R.id.tv_goods_out)
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_out:
                // An empty id string means nothing is selected, so only a hint toast appears and
                // no request is sent.
                if (TextUtils.isEmpty(fragment.getSelectedIds())) {
                    // Tabs 1 and 2 count as "close" here. Every other tab uses the delete wording.
                    showToast(selectedPosition == 1 || selectedPosition == 2 ? getString(R.string.close_demand_note) : getString(R.string.delet_demand_note));
                } else {
                    // The count is placed between two string parts. For example, three selected
                    // items on tab 1 give close note 1 + "3" + close note 2.
                    showDialogNote(selectedPosition == 1 || selectedPosition == 2 ? getString(R.string.demand_close_note1) + fragment.getSelectNum().size() + getString(R.string.demand_close_note2) : getString(R.string.demand_delet_note1) + fragment.getSelectNum().size() + getString(R.string.demand_delet_note2), 0);
                }
                break;
        }
    }

    /**
     * Confirming sends the selected ids with operate 1 (close) on tabs 1 and 2 and operate 2
     * (delete) otherwise. The dialog dismisses only on success, so after a failed request it stays open.
     */
    private void showDialogNote(String msg, final int flag) {
        final MyDialog confirmDialog = new MyDialog(this);
        confirmDialog.setMessage(msg);
        confirmDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateDemandReq req = new OperateDemandReq();
                req.setId(fragment.getSelectedIds());
                if (selectedPosition == 1 || selectedPosition == 2) {
                    req.setOperate(1);
                } else {
                    req.setOperate(2);
                }
                // On success, reloading the current page also points fragment at that page again.
                DemandDao.operateDemand(DemandMangerActivity.this, true, req, new BaseCallBack<OperateDemandRes>() {
                    @Override
                    public void onSuccess(OperateDemandRes result) {
                        confirmDialog.dismiss();
                        refreshFragmentData(viewpager.getCurrentItem());
                    }
                });
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void init() {
        // A missing extra gives -1, which matches no case below, so the pager starts on tab 0.
        type = getIntent().getIntExtra("flag", -1);
        fragmentsList = new ArrayList<Fragment>();
        titleList = getResources().getStringArray(R.array.my_demand_options);
        // Builds one fragment per title, so a list index equals a page index, which
        // refreshFragmentData relies on.
        for (int i = 0; i < titleList.length; i++) {
            fragmentsList.add(DemandMangerFragment.newInstance(i));
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList, true);
        viewpager.setAdapter(pagerAdapter);
        // Maps launch flags to start tabs: 3→2, 4→5, 5→4 and 13→3. Any other value keeps tab 0.
        switch (type) {
            case 3:
                selected=2;
                break;
            case 4:
                selected=5;
                break;
            case 5:
                selected=4;
                break;
            case 13:
                selected=3;
                break;
        }
        // The page listener is attached after this call, so the start tab does not run
        // onPageSelected. selectedPosition is set to the start tab here instead.
        viewpager.setCurrentItem(selected);
        selectedPosition = selected;
        // ViewPager raises limits below 1 up to 1, so neighbouring pages are still kept.
        viewpager.setOffscreenPageLimit(0);
        vp_tab.setupWithViewPager(viewpager);
        vp_tab.setTabMode(TabLayout.MODE_FIXED);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Every page change hides the bottom bar. Tabs 1, 2, 4 and 5 also leave manage
                // mode, while other tabs blank the button text but keep isPressed unchanged.
                ll_buttom.setVisibility(View.GONE);
                if (position == 1 || position == 2) {
                    if (isPressed)
                        isPressed = !isPressed;
                    getTitleBar().setRightBtnText(R.string.management);
                    tv_goods_up.setVisibility(View.GONE);
                    // The Close label matches operate 1, which the dialog sends on these tabs.
                    tv_goods_out.setText(R.string.close);
                } else if (position == 4) {
                    if (isPressed)
                        isPressed = !isPressed;
                    getTitleBar().setRightBtnText(R.string.management);
                    tv_goods_up.setVisibility(View.GONE);
                    tv_goods_out.setText(R.string.delete);
                } else if (position == 5) {
                    if (isPressed)
                        isPressed = !isPressed;
                    getTitleBar().setRightBtnText(R.string.management);
                    tv_goods_up.setVisibility(View.GONE);
                    tv_goods_out.setText(R.string.delete);
                } else {
                    getTitleBar().setRightBtnText("");
                }
                refreshFragmentData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void loadData() {

    }

    /**
     * Swaps the shared fragment field to the page at position and reloads it. The position must be
     * a valid index into fragmentsList.
     */
    public void refreshFragmentData(int position) {
        fragment = (DemandMangerFragment) fragmentsList.get(position);
        fragment.refreshData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with REQ_TO_REFRESH_LIST reloads the page. Other request codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TO_REFRESH_LIST:
                    refreshFragmentData(viewpager.getCurrentItem());
                    break;

            }
        }
    }


    /**
     * Walks selectedStates by index and collects the adapter item at each true entry, so those
     * indices must match adapter positions.
     */
    private List<DemandInfo> getSelectedGoods() {
        List<DemandInfo> selectedGoods = new ArrayList<>();
        for (int i = 0; i < fragment.sdAdapter.selectedStates.size(); i++) {
            boolean isSelected = fragment.sdAdapter.selectedStates.get(i);
            if (isSelected) {
                DemandInfo orderBase = fragment.sdAdapter.getItem(i);
                selectedGoods.add(orderBase);
            }
        }
        return selectedGoods;
    }

    /**
     * 更新商品选择数量
     *
     */
    public void refreshSelectedCount() {
        boolean selected;
        // Counts as all-selected only when the list is non-empty and every item is selected. For
        // example, 4 items with 3 selected give false and the unchecked icon.
        if (fragment.sdAdapter.isEmpty() || getSelectedGoods().size() != fragment.sdAdapter.getCount()) {
            selected = false;
        } else {
            selected = true;
        }
        // 修改底部全选状态
        img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(selected ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen first. When type is not 0, MainActivity is then
        // started.
        super.onBackPressed();
        if (type != 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
