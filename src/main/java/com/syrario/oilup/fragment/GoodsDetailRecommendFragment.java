/*
 * Shows a paged, pull-to-refresh list of goods recommended on a goods detail screen. newInstance
 * packs the goods id and a recommendation response into the arguments. init unpacks them, wires
 * the pull gestures to the page counter and builds the adapter over goodsList. loadData then
 * requests one page of 10 and passes the page, list view, adapter, backing list and new items to
 * BaseUtil.dealPageData. The page field is shared between the gestures and the callbacks, so each
 * callback reads the page that the latest gesture set.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.supplydemand.RecommendReq;
import com.syrario.appbk.api.supplydemand.RecommendRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.adapter.GoodsDetailRecommendAdapter;
import com.syrario.oilup.dao.GetGoodsInfoRecommendMyRes;
import com.syrario.oilup.dao.GuestDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_goods_detail_recommend)
public class GoodsDetailRecommendFragment extends BaseFragment {

    GoodsDetailActivity activity;
    private GetGoodsInfoRecommendMyRes getGoodsInfoRecommendRes;
    @ViewInject(R.id.lv_mine_recommend)
    private PullToRefreshListView lv_goods_detail_recommend;
    private GoodsDetailRecommendAdapter goodsDetailRecommendAdapter;
    List<Goods> goodsList = new ArrayList<>();
    private int page = 0;
    private String goodsId;

    /**
     * "OBJ" holds the response whose first equipment entry supplies the category, and "ID" holds
     * the goods id as a string that loadData later parses as an int.
     */
    public static GoodsDetailRecommendFragment newInstance(String goodsId, GetGoodsInfoRecommendMyRes getGoodsInfoRecommendRes) {
        Bundle args = new Bundle();
        GoodsDetailRecommendFragment fragment = new GoodsDetailRecommendFragment();
        args.putSerializable("OBJ", getGoodsInfoRecommendRes);
        args.putSerializable("ID", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        activity = (GoodsDetailActivity) getActivity();
        getGoodsInfoRecommendRes = (GetGoodsInfoRecommendMyRes) getArguments().getSerializable("OBJ");
        // The id was stored with putSerializable as a String, so getString can read it back.
        goodsId = getArguments().getString("ID");
        BaseUtil.setEmptyView(lv_goods_detail_recommend);
        lv_goods_detail_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 0, while pull-up advances the counter before the
                // request so the callbacks see the page being loaded.
                page = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadData();
            }
        });
        goodsDetailRecommendAdapter = new GoodsDetailRecommendAdapter(getContext(), 0, goodsList);
    }

    @Override
    protected void loadData() {
        RecommendReq recommendReq = new RecommendReq();
        // The category comes from the first equipment entry, so an empty list throws
        // IndexOutOfBoundsException here, and a non-numeric goodsId makes parseInt throw
        // NumberFormatException.
        recommendReq.setRecommendcategory(String.valueOf(getGoodsInfoRecommendRes.getEquipmentList().get(0).getCategoryId()));
        recommendReq.setGoodsId(Integer.parseInt(goodsId));
        recommendReq.setPageSize(10);
        recommendReq.setPage(page);
        GuestDao.getRecommend(activity, false, recommendReq, new BaseCallBack<RecommendRes>() {
            @Override
            public void onSuccess(RecommendRes recommendRes) {
                BaseUtil.dealPageData(page, lv_goods_detail_recommend, goodsDetailRecommendAdapter, goodsList, recommendRes.getGoodsList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, String errorMsg) {
                super.onFailure(baseActivity, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv_goods_detail_recommend);
                // The counter steps back after a failure so the next pull-up asks for the same
                // page again; page 0 stays at 0. Example: a failed page 3 leaves page at 2, and
                // the next pull-up requests 3 again.
                if (page > 0) page--;
            }
        });
    }
}
