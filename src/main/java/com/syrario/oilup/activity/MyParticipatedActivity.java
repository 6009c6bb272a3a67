/*
 * Lists the activities the user joined, ten per page, in a pull-to-refresh list. Pulling down
 * reloads from page 0, and pulling up requests the next page. BaseUtil.dealPageData merges each
 * response into actionLists, the list the adapter was built on. A failed request steps the page
 * back so the next pull retries it.
 */
package com.syrario.oilup.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.user.MyActionList;
import com.syrario.appbk.api.user.MyActionListReq;
import com.syrario.appbk.api.user.MyActionListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MyParticipatedAdapter;
import com.syrario.oilup.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的-参与活动
 */
@ContentView(R.layout.demand_lv)
public class MyParticipatedActivity extends BaseActivity {

    @ViewInject(R.id.lv_my_order)
    private PullToRefreshListView listview;
    private MyParticipatedAdapter adapter;

    @Override
    protected String initTitle() {
        return getString(R.string.title_myparticipated);
    }

    /**
     * Zero-based page index shared by both pull directions and the initial load.
     */
    private int page = 0;
    private List<MyActionList> actionLists = new ArrayList<>();

    @Override
    protected void init() {
        BaseUtil.setEmptyView(listview);
        // The adapter is built over actionLists, and the same list instance is handed to
        // dealPageData, so merged rows show through the adapter.
        adapter = new MyParticipatedAdapter(this, actionLists);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                netWorkMyParticipated(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; onFailure undoes it if the load fails.
                page++;
                netWorkMyParticipated(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count turns the list position into the adapter index;
                // with one header, position 1 is item 0.
                int i = position - listview.getRefreshableView().getHeaderViewsCount();
                MyActionList item = adapter.getItem(i);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the first load shows a progress indicator; pulls pass false.
        netWorkMyParticipated(true);
    }

    /**
     * 网络请求我参与的活动列表
     *
     * @param isShowProgress
     */
    private void netWorkMyParticipated(boolean isShowProgress) {
        MyActionListReq req = new MyActionListReq();
        req.setPage(page);
        req.setPageSize(10);
        UserDao.myActionList(this, isShowProgress, req, new BaseCallBack<MyActionListRes>() {
            @Override
            public void onSuccess(MyActionListRes res) {
                BaseUtil.dealPageData(page, listview, adapter, actionLists, res.getMyActionList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, listview);
                // Never goes below 0, so a failed first page stays at 0.
                if (page > 0) page--;
            }
        });
    }


}
