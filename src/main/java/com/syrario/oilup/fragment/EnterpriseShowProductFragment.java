/*
 * Lists goods for one fixed user main id, chosen by a tab type, in a pull-to-refresh list filled
 * ten at a time from SupplyDemandDao.goodsList. init maps the type to an id and wires the refresh
 * and click listeners. loadData asks for the first page, pull-down resets page to 0, and pull-up
 * advances it. Each reply goes through BaseUtil into the goods list the adapter shows. The
 * listeners and the callbacks share page, so each callback works from the page number captured
 * when its request was sent. Type 5 shows a separate layout and never requests data.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.supplydemand.GoodsListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.EnterpriseShowDetailActivity;
import com.syrario.oilup.adapter.EnterpriseProductAdapter;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_enterprise_show_product)
public class EnterpriseShowProductFragment extends BaseFragment {

    @ViewInject(R.id.enterprises_show)
    private PullToRefreshListView pullToRefreshListView;
    private EnterpriseProductAdapter enterpriseProductAdapter;
    /**
     * Backing list shared with the adapter; it is passed to BaseUtil.dealPageData with every
     * successful reply.
     */
    private List<Goods> goods = new ArrayList<>();
    /**
     * Zero-based index of the page most recently requested.
     */
    private int page = 0;
    private int mType;
    private Long mUserMinaId;
    /**
     * Host activity, used as the adapter context and as the context for every request.
     */
    private EnterpriseShowDetailActivity enterpriseShowDetailActivity;

    @ViewInject(R.id.ll_sj_show)
    private LinearLayout ll_sj_show;

    public static EnterpriseShowProductFragment newInstance(int mType) {
        EnterpriseShowProductFragment enterpriseShowProductFragment = new EnterpriseShowProductFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", mType);
        enterpriseShowProductFragment.setArguments(args);
        return enterpriseShowProductFragment;
    }

    @Override
    protected void init() {
        // Requires creation through newInstance so the arguments bundle is present.
        mType = getArguments().getInt("POSITION");
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The failure callback steps this back, so a failed page is asked for again on the
                // next pull-up.
                page++;
                getData(false);
            }
        });

        // The host must be EnterpriseShowDetailActivity or this cast throws ClassCastException.
        enterpriseShowDetailActivity = (EnterpriseShowDetailActivity) activity;
        enterpriseProductAdapter = new EnterpriseProductAdapter(enterpriseShowDetailActivity, goods);

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 5 keeps its list hidden, so clicks are ignored for it.
                if (5 != mType) {
                    // Subtracts one because the pull-to-refresh ListView puts its loading header
                    // at position 0, so the first goods row arrives as position 1.
                    Goods item = enterpriseProductAdapter.getItem(position - 1);
                    JumpUtil.jumpToGoodsInfo(getActivity(), item);
                }
            }
        });

        // Each type maps to a fixed user main id that is sent with every request; types 4 and 5
        // share the same id.
        switch (mType) {
            case 0:
                mUserMinaId = 1968L;
                break;
            case 1:
                mUserMinaId = 1315L;
                break;
            case 2:
                mUserMinaId = 1295L;
                break;
            case 3:
                mUserMinaId = 1333L;
                break;
            case 4:
                mUserMinaId = 1242L;
                break;
            case 5:
                mUserMinaId = 1242L;
                // Type 5 swaps the list for the ll_sj_show layout; getData and the click listener
                // both skip this type.
                ll_sj_show.setVisibility(View.VISIBLE);
                pullToRefreshListView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void loadData() {
        getData(false);
    }

    /**
     * isShowProgress is passed straight to the DAO; every call in this class passes false.
     */
    private void getData(boolean isShowProgress) {
        if (5 != mType) {
            GoodsListReq intentReq = new GoodsListReq();
            intentReq.setPage(page);
            intentReq.setPageSize(10);
            intentReq.setType(0);
            intentReq.setUserMainId(mUserMinaId);

            // Both callbacks use this snapshot, because page may have changed again by the time
            // the reply arrives.
            final int requestPage = page;
            SupplyDemandDao.goodsList(enterpriseShowDetailActivity, isShowProgress, intentReq, new BaseCallBack<GoodsListRes>() {
                @Override
                public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                    super.onFailure(baseActivity, code, errorMsg);
                    BaseUtil.dealPageLoadFail(requestPage, pullToRefreshListView);
                    // Rolls page back so the next pull-up retries the same page. For example, page
                    // 3 fails, page becomes 2, and the next pull-up requests 3 again. A failed
                    // page 0 leaves page at 0.
                    if (requestPage > 0) page = requestPage - 1;
                }

                @Override
                public void onSuccess(GoodsListRes res) {
                    // The reply is applied to the page it asked for, not the page now in the field.
                    BaseUtil.dealPageData(requestPage, pullToRefreshListView, enterpriseProductAdapter, goods, res.getGoodsList());
                    List<Goods> pageList = res.getGoodsList();
                    pullToRefreshListView.onRefreshComplete();
                    // The adapter is attached to the inner ListView only on a first-page reply;
                    // later pages reuse it and only notify it.
                    if (requestPage == 0) {
                        pullToRefreshListView.getRefreshableView().setAdapter(enterpriseProductAdapter);
                    }
                    if (enterpriseProductAdapter != null) enterpriseProductAdapter.notifyDataSetChanged();
                    // A non-empty page keeps pull-up enabled with BOTH. An empty or null page
                    // switches to PULL_FROM_START, so no more pages load until a pull-down refresh
                    // succeeds with data.
                    pullToRefreshListView.setMode(pageList != null && !pageList.isEmpty() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                }
            });
        }
    }

}
