/*
 * Lists demand tasks for one state tab on a grab-management screen, pages them 10 at a time, and
 * lets the host activity collect the ids of checked rows. newInstance stores the tab index, which
 * init passes to the adapter and network sends as the request state. Through the
 * GrabMangerActivity cast, the fragment reads and writes host views: the select-all check, the two
 * action buttons and the bottom bar. getSelectedIds walks the adapter's selectedStates in step
 * with its rows. Pull gestures, refreshData and loadData all go through network, which shares the
 * page counter with its callbacks.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.DemandTaskListReq;
import com.syrario.appbk.api.demand.DemandTaskListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GrabMangerActivity;
import com.syrario.oilup.adapter.GrabMangerAdapter;
import com.syrario.oilup.dao.DemandDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_demand_manger)
public class GrabMangerFragment extends BaseFragment {

    @ViewInject(R.id.default_lv)
    public PullToRefreshListView lv_sd;
    public GrabMangerAdapter adapter;
    private GrabMangerActivity sdActivity;
    List<DemandInfo> recordList = new ArrayList<>();
    private int page = 0;
    private ArrayList<String> select_num;

    public static GrabMangerFragment newInstance(int index) {
        GrabMangerFragment f = new GrabMangerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void init() {
        // Each pull clears the host's select-all check and redraws its icon, because the reloaded
        // rows come back unselected.
        lv_sd.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                sdActivity.img_buttom_selelet.setSelected(false);
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou
                        : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                if (!sdActivity.img_buttom_selelet.isSelected()) {
                    sdActivity.tv_goods_up.setBackground(getResources().getDrawable(R.drawable.shape_gray_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
                }else {
                    sdActivity.tv_goods_up.setBackground(getResources().getDrawable(R.drawable.shape_yellow_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                sdActivity.img_buttom_selelet.setSelected(false);
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou
                        : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                network(false);
            }
        });
        // sdActivity is assigned after the listener is registered, which works because the
        // listeners only read it when a gesture fires, after init has returned.
        sdActivity = (GrabMangerActivity) activity;
        adapter = new GrabMangerAdapter(sdActivity, recordList, getArguments().getInt("POSITION", 0));
    }

    /**
     * Builds a comma-joined id string from the rows whose selectedStates entry is true. Host
     * selectedPosition 1 uses getId, 2 uses getTaskId, and any other value adds nothing. Example:
     * rows 0 and 2 selected with ids 7 and 9 under position 1 give "7,9". The method also rebuilds
     * select_num, where each entry keeps its own trailing comma, e.g. ["7,", "9,"].
     */
    public String getSelectedIds() {
        String selectedIds = "";
        select_num = new ArrayList<>();
        for (int i = 0; i < adapter.selectedStates.size(); i++) {
            boolean isSelected = adapter.selectedStates.get(i);
            if (isSelected) {
                DemandInfo orderBase = adapter.getItem(i);
                if (sdActivity.selectedPosition == 1) {
                    selectedIds += orderBase.getId() + ",";
                    select_num.add(orderBase.getId() + ",");
                } else if (sdActivity.selectedPosition == 2) {
                    selectedIds += orderBase.getTaskId() + ",";
                    select_num.add(orderBase.getTaskId() + ",");
                }
            }
        }
        // Only the final separator is dropped; with nothing selected the result is the empty
        // string.
        if (selectedIds.endsWith(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        return selectedIds;
    }

    /**
     * Returns the list built by the most recent getSelectedIds call, and null if that method has
     * not run yet.
     */
    public ArrayList getSelectNum() {
        return select_num;
    }


    @Override
    protected void loadData() {
        // Loads only when init has run, the fragment is visible, nothing is loaded yet and the
        // host is attached; these flags come from BaseFragment.
        if (!isInited || !isVisible || isLoaded || activity == null) {
            return;
        }
        network(true);
    }

    public void network(boolean isShowProgress) {
        DemandTaskListReq req = new DemandTaskListReq();
        req.setPage(page);
        req.setPageSize(10);
        req.setState(getArguments().getInt("POSITION", 0));
        DemandDao.demandTaskList(sdActivity, isShowProgress, req, new BaseCallBack<DemandTaskListRes>() {
            @Override
            public void onSuccess(DemandTaskListRes demandTaskListRes) {
                // Selection states are initialised for this page before dealPageData updates
                // recordList, so both follow the same page number.
                adapter.initSelectedStates(demandTaskListRes.getDemandTaskList(), page);
                BaseUtil.dealPageData(page, lv_sd, adapter, recordList, demandTaskListRes.getDemandTaskList());
                adapter.notifyDataSetChanged();
                activity.setEmptyView(adapter);
                // An empty first page leaves nothing to act on, so the title's right button text
                // is cleared and the bottom action bar is hidden.
                if (page == 0 && demandTaskListRes.getDemandTaskList().size() == 0) {
                    activity.getTitleBar().setRightBtnText("");
                    sdActivity.ll_buttom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv_sd);
                // The counter steps back on failure so the next pull-up retries the same page;
                // page 0 stays at 0.
                if (page > 0) page--;
            }
        });
    }


    /**
     * Rows and selection states are cleared together, so neither the list nor getSelectedIds shows
     * stale entries while page 0 reloads.
     */
    public void refreshData() {
        page = 0;
        recordList.clear();
        adapter.selectedStates.clear();
        adapter.notifyDataSetChanged();
        network(false);
    }
}
