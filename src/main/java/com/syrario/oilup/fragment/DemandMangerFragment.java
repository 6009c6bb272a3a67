/*
 * Shows one tab of a paged, pull-to-refresh demand list whose rows can be checked, driven by the
 * tab position stored in its arguments. newInstance saves the position, init binds to the hosting
 * DemandMangerActivity and builds the adapter, and network maps the position to a state value and
 * fetches a page into orderBaseList. The fragment also reaches into the activity's bottom bar and
 * title bar to reset the select-all control and to hide controls when the first page is empty.
 * getSelectedIds reads the adapter's selectedStates to build the id string and caches the chosen
 * entries for getSelectNum.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.DemandManageListReq;
import com.syrario.appbk.api.demand.DemandManageListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.DemandMangerActivity;
import com.syrario.oilup.adapter.DemandMangerAdapter;
import com.syrario.oilup.dao.DemandDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 需求管理的Fragment列表
 */
@ContentView(R.layout.fragment_demand_manger)
public class DemandMangerFragment extends BaseFragment {

    @ViewInject(R.id.default_lv)
    public PullToRefreshListView lv_sd;
    private DemandMangerActivity sdActivity;
    public DemandMangerAdapter sdAdapter;
    /**
     * Zero-based page of the latest request; stepped back on failure.
     */
    private int page = 0;
    List<DemandInfo> orderBaseList = new ArrayList<>();
    /**
     * Filled by getSelectedIds; null until that method has run once.
     */
    private ArrayList<String> select_num;

    public static DemandMangerFragment newInstance(int position) {
        DemandMangerFragment fragment = new DemandMangerFragment();
        Bundle bundle = new Bundle();
        // Read back by init and network, which fall back to 0 when the key is missing.
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        lv_sd.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                // A pull-down clears the select-all control first; with isSelected now false, the
                // unchecked icon and the gray button backgrounds are the branches taken.
                sdActivity.img_buttom_selelet.setSelected(false);
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                if (!sdActivity.img_buttom_selelet.isSelected()) {
                    sdActivity.tv_goods_up.setBackground(getResources().getDrawable(R.drawable.shape_gray_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
                } else {
                    sdActivity.tv_goods_up.setBackground(getResources().getDrawable(R.drawable.shape_yellow_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loading more also clears the select-all icon but leaves the button backgrounds
                // as they were.
                page += 1;
                sdActivity.img_buttom_selelet.setSelected(false);
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                network(false);
            }
        });
        // The host must be a DemandMangerActivity or this cast throws; the listeners above use
        // sdActivity only when a pull happens, which is after this assignment.
        sdActivity = (DemandMangerActivity) activity;
        sdAdapter = new DemandMangerAdapter(sdActivity, orderBaseList, getArguments().getInt("POSITION", 0));

    }

    /**
     * 拼接选中项的id，以逗号分隔
     */
    public String getSelectedIds() {
        String ids_all = "";
        select_num = new ArrayList<>();
        // Index i of selectedStates is taken to match item i of the adapter. Example: states true,
        // false, true over ids 7, 8, 9 give "7,9", and select_num holds "7," and "9,", each
        // keeping its comma.
        for (int i = 0; i < sdAdapter.selectedStates.size(); i++) {
            boolean isChecked = sdAdapter.selectedStates.get(i);
            if (isChecked) {
                DemandInfo orderBase = sdAdapter.getItem(i);
                ids_all += orderBase.getId() + ",";
                select_num.add(orderBase.getId() + ",");
            }
        }
        // Drops the final comma; with nothing checked the result is the empty string and
        // select_num is empty.
        if (ids_all.endsWith(",")) {
            ids_all = ids_all.substring(0, ids_all.length() - 1);
        }
        return ids_all;
    }

    /**
     * 取得上次选中项的列表
     */
    public ArrayList getSelectNum() {
        return select_num;
    }

    @Override
    protected void loadData() {
        if (isInited && isVisible && !isLoaded && activity != null) {
            network(true);
        }
    }

    public void network(boolean isShowProgress) {
        DemandManageListReq req = new DemandManageListReq();
        req.setPage(page);
        req.setPageSize(10);
        Integer state = 0;
        // 将标签位置映射为请求的状态值
        switch (getArguments().getInt("POSITION", 0)) {
            // Positions 3, 4 and 5 map to states 5, 3 and 4; any other position, such as 1, is
            // sent as its own number.
            case 3:
                state = 5;
                break;
            case 4:
                state = 3;
                break;
            case 5:
                state = 4;
                break;
            default:
                state = getArguments().getInt("POSITION", 0);
                break;
        }
        req.setState(state);
        DemandDao.demandManageList(sdActivity, isShowProgress, req, new BaseCallBack<DemandManageListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int failType, String failMes) {
                super.onFailure(baseActivity, failType, failMes);
                BaseUtil.dealPageLoadFail(page, lv_sd);
                // Undoes the pull-up increment so the same page is asked for again; page 0 stays
                // at 0.
                if (page > 0) page--;
            }

            @Override
            public void onSuccess(DemandManageListRes res) {
                // Selection flags are set up from the new rows, with the same page value, before
                // the rows are merged into orderBaseList.
                sdAdapter.initSelectedStates(res.getDemandManageList(), page);
                BaseUtil.dealPageData(page, lv_sd, sdAdapter, orderBaseList, res.getDemandManageList());
                sdAdapter.notifyDataSetChanged();
                activity.setEmptyView(sdAdapter);

                // Only an empty first page clears the title's right button and hides the bottom
                // bar; an empty later page leaves them as they are.
                if (page == 0) {
                    if (res.getDemandManageList().size() == 0) {
                        activity.getTitleBar().setRightBtnText("");
                        sdActivity.ll_buttom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void refreshData() {
        page = 0;
        // Rows and their check flags are cleared and redrawn before the request, so old checks
        // cannot line up with the new rows.
        orderBaseList.clear();
        sdAdapter.selectedStates.clear();
        sdAdapter.notifyDataSetChanged();
        network(false);
    }

}
