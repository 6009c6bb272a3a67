package com.syrario.oilup.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.user.MySysMessageReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MineMessageAdapter;
import com.syrario.oilup.dao.MyMineMessageRes;
import com.syrario.oilup.dao.MySysMessageModel;
import com.syrario.oilup.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的留言
 */
@ContentView(R.layout.activity_mine_message)
public class MineMessageActivity extends BaseActivity {

    @ViewInject(R.id.lv_mine_message)
    private PullToRefreshListView lv_mine_message;

    private MineMessageAdapter mineMessageAdapter;
    List<MySysMessageModel> recordList = new ArrayList<>();
    private int page = 0;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.mine_wdly);
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_mine_message);
        lv_mine_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        mineMessageAdapter = new MineMessageAdapter(MineMessageActivity.this, 0, recordList);
    }

    @Override
    protected void loadData() {
        network(true);
    }

    public void network(boolean isShowProgress) {
        MySysMessageReq req = new MySysMessageReq();
        req.setPage(page);
        req.setPageSize(10);
        UserDao.myMessageList(this, isShowProgress, req, new BaseCallBack<MyMineMessageRes>() {
            @Override
            public void onSuccess(MyMineMessageRes res) {
                BaseUtil.dealPageData(page, lv_mine_message, mineMessageAdapter, recordList, res.getMessageList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv_mine_message);
                if (page > 0) page--;
            }
        });
    }
}
