/*
 * Paged list of actions directed at the current user. The "flag" extra picks the title from the
 * message_type_options array and is also sent as the request's action. loadData fetches page 0
 * with a progress indicator, pull-down goes back to page 0, and pull-up moves to the next page,
 * both without progress. Results and failures go to BaseUtil.dealPageData and dealPageLoadFail
 * together with the current page and the shared list.
 */
package com.syrario.oilup.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.user.ActionList;
import com.syrario.appbk.api.user.ActionToMyListReq;
import com.syrario.appbk.api.user.ActionToMyListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.LikeAndCommentsAdapter;
import com.syrario.oilup.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.demand_lv)
public class LikeAndCommentsActivity extends BaseActivity {
    private int flag;
    private LikeAndCommentsAdapter adapter;
    @ViewInject(R.id.lv_my_order)
    private PullToRefreshListView listview;
    /**
     * Zero-based page index shared by both refresh directions and the request.
     */
    private int page = 0;
    /**
     * Backing list given to the adapter and passed to dealPageData on each successful load.
     */
    private List<ActionList> actionLists = new ArrayList<>();

    @Override
    protected String initTitle() {
        flag = getIntent().getIntExtra("flag", 0);
        String title = null;
        // A flag of 1 takes entry 3 of the array and a flag of 2 takes entry 2; any other value
        // leaves the title null.
        if (flag == 1) {
            title = LikeAndCommentsActivity.this.getResources().getStringArray(R.array.message_type_options)[3];
        } else if (flag == 2) {
            title = LikeAndCommentsActivity.this.getResources().getStringArray(R.array.message_type_options)[2];
        }
        return title;
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(listview);
        adapter = new LikeAndCommentsAdapter(this, flag, actionLists);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 0, which tells dealPageData to treat the result as
                // a first page.
                page = 0;
                netWorkGetLikeAndCommentsList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                netWorkGetLikeAndCommentsList(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows come before the items in list positions, so they are subtracted;
                // with one header, position 1 maps to item 0.
                int position1 = position - listview.getRefreshableView().getHeaderViewsCount();
                ActionList clientMessage = adapter.getItem(position1);
            }
        });
    }

    @Override
    protected void loadData() {
        netWorkGetLikeAndCommentsList(true);
    }

    /**
     * 获取点赞与评论
     */
    private void netWorkGetLikeAndCommentsList(boolean isShowProgress) {
        ActionToMyListReq req = new ActionToMyListReq();
        req.setPage(page);
        // Fixed page size of 10 items per request.
        req.setPageSize(10);
        req.setAction(flag);
        UserDao.actionToMyList(this, isShowProgress, req, new BaseCallBack<ActionToMyListRes>() {

            @Override
            public void onSuccess(ActionToMyListRes res) {
                // Every successful load marks the result OK for the screen that started this one.
                setResult(RESULT_OK);
                BaseUtil.dealPageData(page, listview, adapter, actionLists, res.getActionList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, listview);
                // Undoes the pull-up increment, so the next pull-up asks for the same page again;
                // page 0 stays at 0.
                if (page > 0) page--;
            }
        });
    }
}
