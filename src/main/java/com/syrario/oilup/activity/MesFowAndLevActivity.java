package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.helper.ClientMessage;
import com.syrario.appbk.api.helper.GetMessageListReq;
import com.syrario.appbk.api.helper.GetMessageListRes;
import com.syrario.appbk.api.user.MyAttention;
import com.syrario.appbk.api.user.MyAttentionReq;
import com.syrario.appbk.api.user.MyAttentionRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MesFowAndLevAdapter;
import com.syrario.oilup.dao.HelperDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 关注消息、留言消息
 */
@ContentView(R.layout.demand_lv)
public class MesFowAndLevActivity extends BaseActivity {
    @ViewInject(R.id.lv_my_order)
    private PullToRefreshListView listview;

    private int flag;// 消息页的标识，1留言消息，2关注消息

    private MesFowAndLevAdapter adapter;
    private int page = 0;
    private List<ClientMessage> clientMessage = new ArrayList<>();// 留言列表
    private List<MyAttention> attentionList = new ArrayList<>();// 关注列表

    @Override
    protected String initTitle() {
        flag = getIntent().getIntExtra("flag", 0);
        String title = null;
        if (flag == 1) {
            // 留言信息
            title = getResources().getStringArray(R.array.message_type_options)[5];
        } else if (flag == 2) {
            // 关注信息
            title = getResources().getStringArray(R.array.message_type_options)[1];
        }
        return title;
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(listview);
        adapter = new MesFowAndLevAdapter(this, flag, flag == 1 ? clientMessage : attentionList);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                if (flag == 1) {
                    netWorkGetMessageList(false);
                } else {
                    netWorkAttention(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                if (flag == 1) {
                    netWorkGetMessageList(false);
                } else {
                    netWorkAttention(false);
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - listview.getRefreshableView().getHeaderViewsCount();
                if (flag == 1) {
                    // 留言信息
                    Intent intent = new Intent(MesFowAndLevActivity.this, LeaveMsgInfoActivity.class);
                    ClientMessage clientMessage = (ClientMessage) adapter.getItem(position);
                    intent.putExtra("OBJ", clientMessage);
                    startActivity(intent);
                } else {
                    // 关注信息
                    MyAttention item = (MyAttention) adapter.getItem(position);
                    JumpUtil.jumpToUserHome(MesFowAndLevActivity.this, item.getId(), item.getType(), -1);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (flag == 1) {
            // 留言信息
            netWorkGetMessageList(true);
        } else {
            // 关注信息
            netWorkAttention(true);
        }
    }

    /**
     * 获取留言列表
     */
    private void netWorkGetMessageList(final boolean isShowProgress) {
        GetMessageListReq req = new GetMessageListReq();
        req.setPage(page);
        req.setPageSize(10);
        HelperDao.getMessageList(this, isShowProgress, req, new BaseCallBack<GetMessageListRes>() {

            @Override
            public void onSuccess(GetMessageListRes res) {
                setResult(RESULT_OK);
                BaseUtil.dealPageData(page, listview, adapter, clientMessage, res.getMessageList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, listview);
                if (page > 0) page--;
            }
        });
    }

    /**
     * 获取关注列表
     */
    private void netWorkAttention(final boolean isShowProgress) {
        MyAttentionReq req = new MyAttentionReq();
        req.setType(2);
        req.setPage(page);
        req.setPageSize(10);
        UserDao.myAttention(this, isShowProgress, req, new BaseCallBack<MyAttentionRes>() {

            @Override
            public void onSuccess(MyAttentionRes res) {
                setResult(RESULT_OK);
                BaseUtil.dealPageData(page, listview, adapter, attentionList, res.getAttentionList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, listview);
                if (page > 0) page--;
            }
        });
    }
}
