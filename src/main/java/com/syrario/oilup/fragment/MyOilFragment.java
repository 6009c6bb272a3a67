/*
 * Shows one tab of oil-coin records in a paged pull-to-refresh list and keeps the host's coin
 * balance text current. newInstance stores the tab index. init turns that index into position,
 * builds the adapter over recordList and wires the pull gestures to the page counter. network
 * sends the page, a size of 10 and type position+1. On success it writes the balance into
 * MyOilCoinActivity and hands the records to BaseUtil.dealPageData.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.user.MyCoinRecordReq;
import com.syrario.appbk.api.user.MyCoinRecordRes;
import com.syrario.appbk.api.user.Record;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MyOilCoinActivity;
import com.syrario.oilup.adapter.OilCoinAdapter;
import com.syrario.oilup.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.default_abslv)
public class MyOilFragment extends BaseFragment {

    @ViewInject(R.id.default_abs_lv)
    private PullToRefreshListView lv_my_oil;
    private OilCoinAdapter adapter;
    private BaseActivity activity;
    private int page = 0;
    List<Record> recordList = new ArrayList<>();

    public static MyOilFragment newInstance(int index) {
        MyOilFragment f = new MyOilFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", index);
        f.setArguments(bundle);
        return f;
    }

    private int position;

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_my_oil);
        // The tab index is also passed to the adapter, and network sends it offset by one, so tab
        // 0 asks for type 1.
        position = getArguments().getInt("POSITION", 0);
        activity = (BaseActivity) getActivity();
        lv_my_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        adapter = new OilCoinAdapter(activity, recordList, position, 1, -1);
        lv_my_oil.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                network(false);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only visibility is checked here, so every call made while visible issues a new request
        // for the current page with progress shown.
        if (!isVisible) {
            return;
        }
        network(true);
    }

    private void network(boolean isShowProgress) {
        MyCoinRecordReq req = new MyCoinRecordReq();
        req.setPage(page);
        req.setPageSize(10);
        req.setType(position + 1);
        UserDao.myCoinRecord(activity, isShowProgress, req, new BaseCallBack<MyCoinRecordRes>() {
            @Override
            public void onSuccess(MyCoinRecordRes myCoinRecordRes) {
                // This local cast shadows the activity field; the callback needs the host to be a
                // MyOilCoinActivity to reach tv_titail. A null coin is shown as "0".
                MyOilCoinActivity activity = (MyOilCoinActivity) getActivity();
                activity.tv_titail.setText(myCoinRecordRes.getCoin() != null ? myCoinRecordRes.getCoin() + "" : "0");
                BaseUtil.dealPageData(page, lv_my_oil, adapter, recordList, myCoinRecordRes.getRecordList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv_my_oil);
                // The counter steps back on failure so the next pull-up retries the same page;
                // page 0 stays at 0.
                if (page > 0) page--;
            }
        });
    }

    /**
     * adapter.clear() removes the current rows before page 0 is requested, so old records are not
     * shown during the reload.
     */
    public void refreshData() {
        page = 0;
        adapter.clear();
        adapter.notifyDataSetChanged();
        network(false);
    }
}
