/*
 * Shows a tabbed list of supply or demand entries, where intent extras pick one of four tab-title
 * arrays (my supply, my demand, verify supply, verify demand) and each title gets a
 * SupplyDemandFragment built from its index. The title bar's right button toggles a management
 * mode that shows the bottom action bar only on tabs 1 to 3, and each page change leaves that mode
 * and refreshes the newly shown tab. The fragment field is set only by refreshFragmentData, and
 * the bottom buttons, confirm dialog and selection helpers all read from it. Confirming an action
 * sends an operate code with the selected ids through SupplyDemandDao and reloads the current tab
 * on success.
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

import com.syrario.appbk.api.order.OrderBase;
import com.syrario.appbk.api.supplydemand.OperateVerifyNewReq;
import com.syrario.appbk.api.supplydemand.OperateVerifyRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.fragment.SupplyDemandFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @desc 我的供求列表
 */
@ContentView(R.layout.activity_supply_demand)
public class SupplyDemandActivity extends BaseActivity {

    /**
     * Request code for children whose RESULT_OK return makes onActivityResult reload the tab
     * currently shown.
     */
    public static final int REQ_TO_REFRESH_LIST = 11;

    /**
     * Management-mode toggle: while true the right button reads "finish" and, on tabs 1 to 3, the
     * bottom action bar is visible; any page change resets it to false.
     */
    public boolean isPressed;
    public int type = 1;                //供货活求购的标志 1供货，2求购，默认为供货
    public int flag = 1; //标志是             审核中心还是  我的业务供求
    public String[] titleList;           //标签名集合
    private List<Fragment> fragmentsList;
    private FragmentPagerAdapter pagerAdapter;
    @ViewInject(R.id.vp_tab)
    private TabLayout vp_tab; //tab
    @ViewInject(R.id.my_view_pager)
    public ViewPager viewpager; //对fragment管理
    @ViewInject(R.id.ll_buttom)
    public RelativeLayout ll_buttom; //底部
    @ViewInject(R.id.img_buttom_selelet)
    public TextView img_buttom_selelet; //底部控件
    @ViewInject(R.id.tv_goods_up)
    public TextView tv_goods_up;//底部控件
    @ViewInject(R.id.tv_goods_out)
    public TextView tv_goods_out;//底部控件
    private String langStr;
    /**
     * Fragment of the tab last passed to refreshFragmentData; the bottom bar only appears after
     * the right button has called that method, so this is set before any bottom-button click reads
     * it.
     */
    private SupplyDemandFragment fragment;
    /**
     * Value of the "NUM" extra, -1 when absent; 4 selects the fifth tab at start and makes back
     * navigation open MainActivity.
     */
    public int typeJpush;
    /**
     * Index of the shown tab, kept so the right-button listener knows which tab it acts on and
     * whether the bottom bar may appear.
     */
    private int selectedPosition = 0;

    @Override
    protected String initTitle() {
        langStr = BaseUtil.getCurrentLanguage(this);
        // initViewPager picks its title array from flag and type, so these extras have to be read
        // before the pager is built.
        flag = getIntent().getIntExtra("flag", 1);
        type = getIntent().getIntExtra("TYPE", 1);
        typeJpush = getIntent().getIntExtra("NUM", -1);//系统消息推送
        // Any NUM other than 0, including the default -1, turns the back arrow into a jump to
        // MainActivity that also finishes this screen; only NUM 0 skips that and sets RESULT_OK
        // for the caller instead.
        if (typeJpush != 0) {
            getTitleBar().setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SupplyDemandActivity.this, MainActivity.class));
                    finish();
                }
            });
        } else {
            setResult(RESULT_OK);
        }
        getTitleBar().setRightTextColor(getResources().getColor(R.color.main_color));
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips the mode, so pressing twice returns to the plain list with the
                // label back on "management".
                isPressed = !isPressed;
                getTitleBar().setRightBtnText(isPressed ? R.string.finish : R.string.management);
                // The bar needs both conditions: pressing on tab 0 gives isPressed true but
                // selectedPosition 0, so the bar stays GONE.
                if ((isPressed) && (selectedPosition == 1 || selectedPosition == 2 || selectedPosition == 3)) {
                    ll_buttom.setVisibility(View.VISIBLE);
                } else {
                    ll_buttom.setVisibility(View.GONE);
                }
                // Refreshing here also stores the current tab's fragment in the fragment field,
                // which the bottom buttons depend on.
                refreshFragmentData(selectedPosition);
            }
        });
        String[] array = getResources().getStringArray(R.array.my_bussnise_title);
        // The title is the second entry of the my_bussnise_title array, whatever flag and type
        // are.
        return array[1];
    }

    @Override
    protected void init() {
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 通过不同方式的切换来用viewpager来控制各fragment
     */
    private void initViewPager() {
        fragmentsList = new ArrayList<>();
        // Chosen by flag then type; for example flag 1 with type 2 uses my_demand_options, and
        // flag 2 with type 1 uses verify_supply_options.
        int arrayId = 0;
        if (flag == 1) { //供求
            if (type == 1) { //供货
                arrayId = R.array.my_supply_options;
            } else {   //求购
                arrayId = R.array.my_demand_options;
            }
        } else {  //审核
            if (type == 1) { //供货
                arrayId = R.array.verify_supply_options;
            } else {
                arrayId = R.array.verify_demand_options;
            }
        }
        titleList = getResources().getStringArray(arrayId);
        // One fragment per title, each created with its own index, so fragmentsList positions
        // match tab positions for refreshFragmentData.
        for (int i = 0; i < titleList.length; i++) {
            fragmentsList.add(SupplyDemandFragment.newInstance(i));
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList, true);
        viewpager.setAdapter(pagerAdapter);
        // NUM 4 opens the fifth tab, so the chosen array needs at least five titles. The listener
        // is attached below, so selectedPosition is taken from this initial selection here.
        viewpager.setCurrentItem(typeJpush == 4 ? 4 : 0);  //默认显示第一个
        selectedPosition = viewpager.getCurrentItem();
        viewpager.setOffscreenPageLimit(0); //页面缓存数
        // Tabs take their labels from the adapter's titles, so the tab count equals the length of
        // the chosen array.
        vp_tab.setupWithViewPager(viewpager);
        vp_tab.setTabMode(TabLayout.MODE_FIXED);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Bottom-bar labels per tab: tab 2 offers only off-shelf, tab 3 offers on-shelf
                // and delete, tab 1 offers only delete; click later decides the operation from
                // tv_goods_out's text.
                if (position == 2) {//只显示下架
                    tv_goods_up.setVisibility(View.GONE);
                    tv_goods_out.setText(R.string.tv_goods_out);
                } else if (position == 3) {//显示上架和删除
                    tv_goods_up.setVisibility(View.VISIBLE);
                    tv_goods_out.setText(R.string.delete);
                }else if (position == 1) {//只显示删除 不显示上架
                    tv_goods_up.setVisibility(View.GONE);
                    tv_goods_out.setText(R.string.delete);
                }
                // Tabs outside 1 to 3 get an empty right button; tabs 1 to 3 drop out of
                // management mode and show "management". The bottom bar is hidden in both
                // branches, so a page change always starts without it.
                if (position != 1 && position != 2 && position != 3) {
                    getTitleBar().setRightBtnText("");
                    ll_buttom.setVisibility(View.GONE);
                } else {
                    if (isPressed) {
                        isPressed = false;
                    }
                    getTitleBar().setRightBtnText(R.string.management);
                    ll_buttom.setVisibility(View.GONE);
                }
                // Reloads the new tab and makes it the fragment the bottom buttons act on.
                refreshFragmentData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 刷新某个fragment中的数据
     */
    public void refreshFragmentData(int position) {
        // The position must be a valid index into fragmentsList, which holds one fragment per tab
        // title.
        fragment = (SupplyDemandFragment) fragmentsList.get(position);
        fragment.refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK under REQ_TO_REFRESH_LIST reloads; any other result or request code is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TO_REFRESH_LIST:
                    refreshFragmentData(viewpager.getCurrentItem());
                    break;
            }
        }
    }

    @Event({R.id.tv_goods_up, R.id.tv_goods_out})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_up: {//上架
                // An empty id string means nothing is checked, so a toast replaces the dialog and
                // no request is made.
                if (TextUtils.isEmpty(fragment.getSelectedIds())) {
                    showToast(getString(R.string.str_goods_up));
                    return;
                }
                String delet_note = "";
                // The message is prefix + selected count + suffix; with 3 items checked it reads
                // up_note2, then "3", then up_note3.
                delet_note = getString(R.string.up_note2) + fragment.getSelectNum().size() + getString(R.string.up_note3);
                showDialogNote(delet_note, 2);
                break;
            }

            case R.id.tv_goods_out: { //下架或者删除
                // The label set in onPageSelected picks the operation: the off-shelf text sends
                // operate 1, any other text (the delete label) sends operate 3.
                String strTvGoodsOut = tv_goods_out.getText().toString();
                if (strTvGoodsOut.equals(getString(R.string.tv_goods_out))) {//下架
                    if (TextUtils.isEmpty(fragment.getSelectedIds())) {
                        showToast(getString(R.string.str_goods_out));
                        return;
                    }
                    String delet_note = "";
                    delet_note = getString(R.string.out_note2) + fragment.getSelectNum().size() + getString(R.string.out_note3);
                    showDialogNote(delet_note, 1);
                } else { //删除
                    if (TextUtils.isEmpty(fragment.getSelectedIds())) {
                        showToast(getString(R.string.str_goods_delet));
                        return;
                    }
                    String delet_note = "";
                    delet_note = getString(R.string.delct_note2) + fragment.getSelectNum().size() + getString(R.string.delet_note3);
                    showDialogNote(delet_note, 3);
                }
                break;
            }
        }
    }

    /**
     * operate is the code sent to the server: 1 off shelf, 2 on shelf, 3 delete, as passed by
     * click.
     */
    private void showDialogNote(String delet_note, final int operate) {
        final MyDialog confirmDialog = new MyDialog(this);
        confirmDialog.setMessage(delet_note);
        confirmDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateVerifyNewReq req = new OperateVerifyNewReq();
                // Ids are read when the right button is pressed, from the fragment field at that
                // moment.
                req.setId(fragment.getSelectedIds());
                req.setOperate(operate); //1下架，2上架，3删除
                req.setType(1);
                SupplyDemandDao.operateVerifyNew(SupplyDemandActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                    @Override
                    public void onSuccess(OperateVerifyRes result) {
                        // The dialog closes only on success, so after a failed request it stays
                        // open with the same selection.
                        confirmDialog.dismiss();
                        refreshFragmentData(viewpager.getCurrentItem());
                    }
                });
            }
        });
        confirmDialog.show();
    }

    /**
     * 获取选中的列表
     *
     * @return
     */
    private List<OrderBase> getSelectedGoods() {
        // selectedStates and the adapter items share indexes, so entry i being true selects
        // adapter item i.
        List<OrderBase> selectedGoods = new ArrayList<>();
        for (int i = 0; i < fragment.sdAdapter.selectedStates.size(); i++) {
            boolean isSelected = fragment.sdAdapter.selectedStates.get(i);
            if (isSelected) {
                OrderBase askPurchaseManager = fragment.sdAdapter.getItem(i);
                selectedGoods.add(askPurchaseManager);
            }
        }
        return selectedGoods;
    }

    /**
     * 更新选中状态
     */
    public void refreshSelectedCount() {
        boolean isAllSelected = false;
        // An empty adapter always shows the unchecked icon; with 5 items and 5 selected the counts
        // match and the checked icon is shown, while 4 of 5 leaves it unchecked.
        if (!fragment.sdAdapter.isEmpty()) {
            isAllSelected = getSelectedGoods().size() == fragment.sdAdapter.getCount();
        }
        img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(isAllSelected ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; with NUM 4 MainActivity is also started and this
        // screen finished.
        super.onBackPressed();
        if (typeJpush == 4) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
