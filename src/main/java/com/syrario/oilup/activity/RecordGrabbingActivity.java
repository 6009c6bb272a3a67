/*
 * Lists the user's demand task records page by page and opens a tapped record in a web view. Pull
 * gestures move the page counter and call network, whose reply BaseUtil.dealPageData merges into
 * recordList and the adapter, and loadData makes the first request with a progress indicator.
 */
package com.syrario.oilup.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.DemandTaskListReq;
import com.syrario.appbk.api.demand.DemandTaskListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.RecrdGrabbingAdapter;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的抢单记录
 */
@ContentView(R.layout.activity_recor_grabbing)
public class RecordGrabbingActivity extends BaseActivity {

    @ViewInject(R.id.default_abs_lv)
    private PullToRefreshListView lv_my_grabbing_record;
    private RecrdGrabbingAdapter adapter;
    private int page = 0;
    /**
     * Backing list for the adapter, also read directly by the item click handler.
     */
    List<DemandInfo> recordList = new ArrayList<>();
    @Override
    protected String initTitle() {
        return getIntent().getStringExtra("NAME");
    }


    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_my_grabbing_record);
        //点击listview中的Item
        lv_my_grabbing_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position includes one header row, so a fixed 1 is subtracted: position 1 opens
                // recordList entry 0.
                DemandInfo item = recordList.get(position-1);

                // The record's id and status go to the web view together with the recorddemand
                // string.
                JumpUtil.jumpToWebView(RecordGrabbingActivity.this, "recorddemand", -1, item.getId(), item.getStatus(), false);
            }
        });

        adapter = new RecrdGrabbingAdapter(this, recordList);
        lv_my_grabbing_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                RecordGrabbingActivity.this.network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                RecordGrabbingActivity.this.network(false);
            }
        });

    }

    /**
     * Requests the current page with 10 records per page; isShowProgress is true only for the
     * first load.
     */
    private void network(boolean isShowProgress) {
        DemandTaskListReq req = new DemandTaskListReq();
        req.setPage(page);
        req.setPageSize(10);
        DemandDao.demandTaskList(this, isShowProgress, req, new BaseCallBack<DemandTaskListRes>() {
            @Override
            public void onFailure(BaseActivity activity, String errorMsg) {
                super.onFailure(activity, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv_my_grabbing_record);
                // A failed page is stepped back so the next pull-up retries it; page 0 stays 0.
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onSuccess(DemandTaskListRes res) {
                BaseUtil.dealPageData(page, lv_my_grabbing_record, adapter,recordList, res.getDemandTaskList());

            }
        });
    }

    @Override
    protected void loadData() {
        network(true);
    }
}
