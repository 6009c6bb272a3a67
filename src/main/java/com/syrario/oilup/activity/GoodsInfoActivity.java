/*
 * Shows a goods item's details in an embedded web fragment and adds collect, share, cart and
 * ask-price actions around it. initTitle resolves goodsId from the launch link or the "ID" extra.
 * init adds the web fragment for that id and registers for EventBus events, and onDestroy
 * unregisters. fillGoodsInfo takes the goods JSON, replaces goods with the parsed object, sets up
 * sharing, the collect icon and the add-cart state, then shows the bottom bar. Before that, goods
 * holds the "OBJ" extra, which may be null, and goodsIsNull makes each action show an error toast
 * instead of acting.
 */
package com.syrario.oilup.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.cart.AddGoodsReq;
import com.syrario.appbk.api.cart.AddGoodsRes;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.AppConstants;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.RedPointView;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.bean.ShareEntity;
import com.syrario.oilup.dao.CartDao;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能: 商品详情
 */
@ContentView(R.layout.activity_goods_info)
public class GoodsInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_to_collect)
    private TextView tv_to_collect;

    @ViewInject(R.id.tv_tab_num)
    private RedPointView tv_tab_num;

    @ViewInject(R.id.layout_bottom_goods_info)
    private View layout_bottom_goods_info;


    @ViewInject(R.id.btn_add_cart)
    private TextView btn_add_cart;

    @ViewInject(R.id.btn_ask_price)
    private TextView btn_ask_price;

    /**
     * Starts as the "OBJ" extra and is replaced by fillGoodsInfo's parsed object. The collect
     * state lives on this object.
     */
    private Goods goods;

    /**
     * Keeps the launch extra even after goods is replaced, so ask-price gets what the caller
     * passed.
     */
    private Goods intentGoods;

    /**
     * The id used for the web page, collect and add-cart requests, instead of goods' own id.
     */
    private long goodsId;

    @Override
    protected String initTitle() {
        Uri uridata = getIntent().getData();
        String idStr = null;
        if (uridata != null) {
            idStr = uridata.getQueryParameter("goodsId");
        }
        // A "goodsId" query parameter on the launch Uri takes precedence over the "ID" extra. With
        // neither present the id is 0. A non-numeric parameter falls back to the "ID" extra.
        try {
            goodsId = TextUtils.isEmpty(idStr) ?
                    getIntent().getLongExtra("ID", 0) : Long.parseLong(idStr);
        } catch (NumberFormatException e) {
            goodsId = getIntent().getLongExtra("ID", 0);
        }
        goods = (Goods) getIntent().getSerializableExtra("OBJ");

        intentGoods = goods;

        // The title-bar arrow uses the same path as the hardware back key.
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isActivityresence();
            }
        });

        return getString(R.string.goods_info);
    }

    /**
     * Shows the error toast as a side effect, so callers only need to skip their action when it
     * returns true.
     */
    private boolean goodsIsNull() {
        boolean isNull = false;
        if (goods == null) {
            showToast(R.string.error_goods_info);
            isNull = true;
        }
        return isNull;
    }

    @Override
    protected void init() {
        // Passes "device" and goodsId; the other arguments are fixed values.
        WebViewFragment fragment = WebViewFragment.newInstance("device", goodsId, null, 0, false, null, -1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_goods_info, fragment).commit();

        // Registered here and unregistered in onDestroy, so collect events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 收藏回调
    public void onEventMainThread(final AppConstants.CollectEvent event) {
        // Ignored while goods is null or isCollect is unset, because == 0 unboxes it. The event
        // carries comma-separated ids: for "12,34" with goods id 34 the second entry matches, and
        // the item is marked collected. Already collected items are left alone.
        if (goods != null && goods.getIsCollect() != null && goods.getIsCollect() == 0) {
            String goodsIdStr = event.getGoodsIdStr();
            if (!TextUtils.isEmpty(goodsIdStr)) {
                String[] goodsIdArray = goodsIdStr.split(",");
                for (String goodsId : goodsIdArray) {
                    if (String.valueOf(goods.getGoodsId()).equals(goodsId)) {
                        goods.setIsCollect(1);
                        tv_to_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shebeixiangqing_red_sc, 0, 0);
                        break;
                    }
                }
            }
        }
        Log.e("====++++====", "====" + event.getGoodsIdStr());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge shows MainActivity's cart count when one exists, else 0. It is re-read on each
        // resume, so changes made elsewhere show up on return.
        long cartCount = 0;
        if (MyApplication.getInstance().mainActivity != null) {
            cartCount = MyApplication.getInstance().mainActivity.cartCount;
        }
        tv_tab_num.setCount(cartCount);
    }

    @Override
    protected void loadData() {

    }

    /**
     * If goodsStr is not valid JSON for Goods, readValue throws IOException and goods is left
     * unchanged, though the share listener is already installed by then.
     */
    public void fillGoodsInfo(String goodsStr) throws IOException {
        getTitleBar().setRightImg(R.mipmap.shebeixiangqing_fenxiang);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!goodsIsNull()) {
                    //分享
                    ShareEntity entity = new ShareEntity();
                    entity.setType(1);
                    entity.setId(goods.getGoodsId());
                    entity.setTitle(goods.getTitle());
                    entity.setImgUrl(goods.getImgUrl());
                    JumpUtil.jumpToShare(GoodsInfoActivity.this, entity);
                }
            }
        });

        ObjectMapper mapper = BaseUtil.getJacksonMapper();
        goods = mapper.readValue(goodsStr, Goods.class);
        // The JSON must carry isCollect, since == 1 unboxes it.
        tv_to_collect.setCompoundDrawablesWithIntrinsicBounds(0, goods.getIsCollect() == 1 ? R.mipmap.shebeixiangqing_red_sc :
                R.mipmap.shebeixiangqing_shoucang, 0, 0);
        // A null isRemoved counts as not removed. Nothing here re-enables the button once it is
        // disabled.
        if (goods.getIsRemoved() != null && goods.getIsRemoved() == 1) {
            btn_add_cart.setEnabled(false);
            btn_add_cart.setBackgroundColor(getResources().getColor(R.color.unenable_gray_color));
        }
        // The actions appear only once goods details have been filled in.
        layout_bottom_goods_info.setVisibility(View.VISIBLE);
    }

    @Event(R.id.tv_to_collect)
    private void iv_to_collectClick(View view) {
        if (MyUtils.isLoginDeal(this)) {
            if (!goodsIsNull()) {
                final CollectReq req = new CollectReq();
                // Uses goodsId from the launch, not the parsed object's id.
                req.setId(String.valueOf(goodsId));
                // A null isCollect counts as not collected. For example, null or 0 sends operate
                // 1, and 1 sends 0.
                req.setOperate((goods.getIsCollect() != null && goods.getIsCollect() == 1) ? 0 : 1);
                CommonDao.collect(this, req, new BaseCallBack<CollectRes>() {
                    @Override
                    public void onSuccess(CollectRes res) {
                        // Changed only on success, to the value sent, so the icon and goods never
                        // drift from the server on a failed request.
                        goods.setIsCollect(req.getOperate());
                        tv_to_collect.setCompoundDrawablesWithIntrinsicBounds(0, goods.getIsCollect() == 1 ? R.mipmap.shebeixiangqing_red_sc :
                                R.mipmap.shebeixiangqing_shoucang, 0, 0);
                        if (goods.getIsCollect() == 0) {
                            // Only uncollects are broadcast, carrying goodsId.
                            EventBus.getDefault().post(new AppConstants.OnCancelCollectEvent(goodsId));
                        }
                    }
                });
            }
        }
    }

    @Event(R.id.tv_to_custom_server)
    private void tv_to_custom_serverClick(View view) {
        JumpUtil.jumpToFastPublishDemand(this);
    }

    @Event(R.id.tv_to_cart)
    private void tv_to_cartClick(View view) {
        // A true "BOOLEAN" extra means the cart opened this screen, so finishing returns to it
        // instead of stacking another cart.
        boolean isFromCart = getIntent().getBooleanExtra("BOOLEAN", false);
        if (isFromCart) {
            finish();
        } else {
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);
        }
    }

    @Event(R.id.btn_add_cart)
    private void btn_add_cartClick(View view) {
        if (MyUtils.isLoginDeal(this)) {
            if (!goodsIsNull()) {
                AddGoodsReq req = new AddGoodsReq();
                req.setGoodsId(goodsId);
                CartDao.addGoods(GoodsInfoActivity.this, req, new BaseCallBack<AddGoodsRes>() {
                    @Override
                    public void onSuccess(AddGoodsRes res) {
                        showToast(R.string.success_add_cart);
                        // The badge is bumped locally by one rather than re-read. The posted event
                        // asks the main screen to refresh its own count.
                        tv_tab_num.setCount(tv_tab_num.getCount() + 1);
                        tv_tab_num.setAnimation(AnimationUtils.loadAnimation(GoodsInfoActivity.this, R.anim.scale_animation));
                        EventBus.getDefault().post(new AppConstants.RefreshMainCartEvent());
                    }
                });
            }
        }
    }

    @Event(R.id.btn_ask_price)
    private void btn_ask_priceClick(View view) {
        if (MyUtils.isLoginDeal(this)) {
            Intent intent_leave = new Intent(this, LeaveMesAndCallBackActivity.class);
            intent_leave.putExtra("ID", Long.parseLong("7"));
            intent_leave.putExtra("flag", 1);
            // Sends the launch extra, not the object parsed in fillGoodsInfo.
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
        // Consumes only the back key's release and routes it to isActivityresence. Other keys fall
        // through to the default handling.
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
        // Checks only the top task, so the loop runs at most once. With MainActivity as that
        // task's base the screen just finishes; otherwise MainActivity is started before
        // finishing.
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
}
