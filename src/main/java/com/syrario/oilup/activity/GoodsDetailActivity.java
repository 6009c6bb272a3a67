/*
 * Shows a goods item as two swipeable pages, a detail page and a recommendation page, which are
 * built only after the info-and-recommendation request succeeds. initTitle reads the goods from
 * the "OBJ" extra or a link's goodsId, and reads the "TYPE" extra. loadData then sends the request
 * with that id. Its success callback stores the response and the collect flag, and only then does
 * initViewPager create both fragments from them. mIsCollect is shared by the pager setup and the
 * collect toggle, which flips it once the server confirms. A non-empty type hides the tabs and
 * bottom bar and locks swiping; otherwise the title bar offers sharing.
 */
package com.syrario.oilup.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.appbk.api.supplydemand.GetGoodsInfoReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.base.util.AppConstants;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.RedPointView;
import com.syrario.oilup.R;
import com.syrario.oilup.bean.ShareEntity;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.GetGoodsInfoRecommendMyRes;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.fragment.GoodsDetailFragment;
import com.syrario.oilup.fragment.GoodsDetailRecommendFragment;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.widget.CustomViewPager;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能: 设备详情
 */
@ContentView(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_to_custom_server)
    private TextView tv_goods_detail_to_custom_server;

    @ViewInject(R.id.tv_goods_detail_ask_price)
    private TextView tv_goods_detail_ask_price;

    @ViewInject(R.id.btn_ask_price)
    private TextView btn_ask_price;

    @ViewInject(R.id.tv_goods_detail_to_collect)
    private TextView tv_goods_detail_to_collect;

    @ViewInject(R.id.tv_to_cart)
    private TextView tv_goods_detail_to_cart;

    @ViewInject(R.id.tv_goods_detail_add_cart)
    private TextView tv_goods_detail_add_cart;

    @ViewInject(R.id.tv_goods_detail_tab_num)
    private RedPointView tv_goods_detail_tab_num;

    @ViewInject(R.id.goods_detail_vp)
    public CustomViewPager goods_detail_vp;

    @ViewInject(R.id.goods_detail_vp_tab)
    private TabLayout goods_detail_vp_tab;

    @ViewInject(R.id.layout_bottom_goods_detail)
    private LinearLayout layout_bottom_goods_detail;

    /**
     * A value of 1 means collected, and any other value shows the plain icon. It is first set from
     * the response, then changed only by a confirmed toggle.
     */
    private int mIsCollect;

    private Goods goods;
    /**
     * Assigned the same object as goods in initTitle; this is what the ask-price screen receives.
     */
    private Goods intentGoods;
    /**
     * Null until the request succeeds. Both the recommendation fragment and the share handler read
     * it, so they are only created from the success path.
     */
    private GetGoodsInfoRecommendMyRes getGoodsInfoRecommendRes;

    private FragmentPagerAdapter pagerAdapter;
    public String[] titleList;
    private List<Fragment> fragmentsList;
    /**
     * Page index opened first. Nothing shown changes it, so the detail page at index 0 opens.
     */
    private int selected = 0;
    public String mUrl = "";
    /**
     * A non-empty value selects the locked, tab-less layout in initViewPager.
     */
    private String mType;

    @Override
    protected String initTitle() {
        Uri uridata = getIntent().getData();
        goods = (Goods) getIntent().getSerializableExtra("OBJ");
        // A link launch without an "OBJ" extra gets a bare Goods holding only the query's goodsId.
        // If both are absent, goods stays null.
        if (goods == null && uridata != null) {
            goods = new Goods();
            goods.setGoodsId(uridata.getQueryParameter("goodsId"));
        }
        intentGoods = goods;
        mType = getIntent().getStringExtra("TYPE");

        // The title-bar arrow just finishes, while the hardware back key goes through
        // isActivityresence.
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return getString(R.string.goods_info);
    }

    /**
     * Views depend on the network response, so setup waits for getGoodInfoRecommendReq's callback
     * instead.
     */
    @Override
    protected void init() {
    }

    /**
     * Runs from the request's success callback, so getGoodsInfoRecommendRes and mIsCollect are
     * already set. The list is handed to the adapter first and then filled, and the add order must
     * match titleList: index 0 is the detail page, index 1 the recommendation page.
     */
    private void initViewPager() {
        fragmentsList = new ArrayList<>();
        titleList = getResources().getStringArray(R.array.goods_detail);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList, true);

        GoodsDetailFragment goodsDetailFragment =
                GoodsDetailFragment.newInstance(String.valueOf(goods.getGoodsId()));
        fragmentsList.add(goodsDetailFragment);

        GoodsDetailRecommendFragment goodsDetailRecommendFragment =
                GoodsDetailRecommendFragment.newInstance(String.valueOf(goods.getGoodsId()), getGoodsInfoRecommendRes);
        fragmentsList.add(goodsDetailRecommendFragment);

        goods_detail_vp.setAdapter(pagerAdapter);
        goods_detail_vp.setCurrentItem(selected);
        goods_detail_vp.setOffscreenPageLimit(0);
        goods_detail_vp_tab.setSelectedTabIndicatorHeight(0);//去掉tablayout的下划线
        goods_detail_vp_tab.setupWithViewPager(goods_detail_vp);
        goods_detail_vp_tab.setTabMode(TabLayout.MODE_FIXED);

        // The icon reflects the collect flag from the response, e.g. isCollect 1 gives the red
        // icon.
        tv_goods_detail_to_collect.setCompoundDrawablesWithIntrinsicBounds(0, mIsCollect == 1 ? R.mipmap.shebeixiangqing_red_sc :
                R.mipmap.shebeixiangqing_shoucang, 0, 0);

        // With a type, only the first page stays reachable, because swiping is off and the tabs
        // are gone. No right-button listener is set in this branch.
        if (!TextUtils.isEmpty(mType)) {
            getTitleBar().setRightImg(R.mipmap.sq_gengduo);
            goods_detail_vp.setScanScroll(false);
            goods_detail_vp_tab.setVisibility(View.GONE);
            layout_bottom_goods_detail.setVisibility(View.GONE);

        } else {
            getTitleBar().setRightImg(R.mipmap.shebeixiangqing_fenxiang);
            goods_detail_vp.setScanScroll(true);
            // Reads getGoodsInfoRecommendRes, which is already set by the time this listener
            // exists.
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!goodsIsNull()) {
                        //分享
                        ShareEntity entity = new ShareEntity();
                        entity.setType(1);
                        entity.setId(goods.getGoodsId());
                        // Sharing uses the first equipment entry and its first image. Nothing is
                        // shared without an entry; without an image the share page shows the logo.
                        if (getGoodsInfoRecommendRes.getEquipmentList().isEmpty()) {
                            return;
                        }
                        String name = getGoodsInfoRecommendRes.getEquipmentList().get(0).getName();
                        entity.setTitle(name); //接口中商品的名字字段
                        List<String> imageUrls = getGoodsInfoRecommendRes.getEquipmentList().get(0).getImageUrls();
                        String imgUrl = imageUrls.isEmpty() ? null : imageUrls.get(0);
                        entity.setImgUrl(imgUrl); //商品的第一张图片
                        JumpUtil.jumpToShare(GoodsDetailActivity.this, entity);
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // goods comes from the "OBJ" extra or the link's goodsId read in initTitle, so one of them
        // must be present and hold a numeric id, or this call fails before any request is sent.
        getGoodInfoRecommendReq(goods.getGoodsId());
    }

    private boolean goodsIsNull() {
        return false;
    }

    @Event(R.id.tv_goods_detail_to_collect)
    private void iv_to_collectClick(View view) {
        if (MyUtils.isLoginDeal(this)) {
            if (!goodsIsNull()) {
                final CollectReq req = new CollectReq();
                req.setId(goods.getGoodsId());
                // Requests the opposite of the current state: mIsCollect 1 sends operate 0
                // (uncollect), and anything else sends 1.
                req.setOperate(mIsCollect == 1 ? 0 : 1);
                req.setType(0);
                CommonDao.collect(this, req, new BaseCallBack<CollectRes>() {
                    @Override
                    public void onSuccess(CollectRes res) {
                        // State changes only after the server confirms, taking the value that was
                        // sent, so a failed request leaves the icon as it was.
                        mIsCollect = req.getOperate();
                        tv_goods_detail_to_collect.setCompoundDrawablesWithIntrinsicBounds(0, mIsCollect == 1 ? R.mipmap.shebeixiangqing_red_sc :
                                R.mipmap.shebeixiangqing_shoucang, 0, 0);
                        if (mIsCollect == 0) {
                            // Other screens hear about an uncollect only. Long.parseLong requires
                            // the goods id to be numeric.
                            EventBus.getDefault().post(new AppConstants.OnCancelCollectEvent(Long.parseLong(goods.getGoodsId())));
                        }
                    }
                });
            }
        }
    }

    @Event(2131755357)
    private void tv_to_custom_serverClick(View view) {
        JumpUtil.jumpToFastPublishDemand(this);
    }

    @Event(2131755359)
    private void tv_to_cartClick(View view) {
        // "BOOLEAN" true marks a launch from the cart, so finishing returns there instead of
        // opening another CartActivity.
        boolean isFromCart = getIntent().getBooleanExtra("BOOLEAN", false);
        if (isFromCart) {
            finish();
        } else {
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);
        }
    }

    @Event(2131755354)
    private void btn_ask_priceClick(View view) {
        if (MyUtils.isLoginDeal(this)) {
            Intent intent_leave = new Intent(this, LeaveMesAndCallBackActivity.class);
            intent_leave.putExtra("ID", Long.parseLong("7"));
            intent_leave.putExtra("flag", 1);
            // Passes the object received at launch, which may hold only a goodsId after a link
            // launch.
            intent_leave.putExtra("OBJ", intentGoods);
            startActivity(intent_leave);
        }
    }


    /**
     * 针对物理键盘的返回键，通过点击返回键回到主页。
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key's release is consumed (true), and it is routed to isActivityresence.
        // Other keys get default handling.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            isActivityresence();
            ret = true;
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    //判断mainactivity是否在堆栈 里
    private void isActivityresence() {
        // getRunningTasks(1) returns at most the top task, so the loop runs at most once. If that
        // task's base activity is MainActivity, finishing is enough. Otherwise MainActivity is
        // started first, so backing out does not leave the task empty.
        ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        //获取最上面的1个任务
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ComponentName cpn = list.get(i).baseActivity;
                Log.e("GXL", "堆栈信息：" + cpn.getClassName());
                if ("com.syrario.oilup.activity.MainActivity".equals(cpn.getClassName())) {
                    Log.e("存在MainActivity", "======");
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Log.e("不存在MainActivity", "======");
                }
            }
        }
    }

    private void getGoodInfoRecommendReq(String id) {
        GetGoodsInfoReq getGoodsInfoReq = new GetGoodsInfoReq();
        // Throws NumberFormatException for a non-numeric or null id, before any request is sent.
        getGoodsInfoReq.setId(Long.parseLong(id));
        getGoodsInfoReq.setType(1);
        SupplyDemandDao.getGoodInfoRecommend(this, getGoodsInfoReq, new BaseCallBack<GetGoodsInfoRecommendMyRes>() {
            @Override
            public void onSuccess(GetGoodsInfoRecommendMyRes res) {
                getGoodsInfoRecommendRes = res;
                mIsCollect = getGoodsInfoRecommendRes.getIsCollect();
                initViewPager();
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // Only delegates to the base handling; the pager is never built on failure.
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }
}
