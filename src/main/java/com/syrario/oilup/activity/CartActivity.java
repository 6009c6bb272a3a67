/*
 * Shows the user's cart as a pull-to-refresh list and lets them ask for a price on the selected
 * goods, delete them, or move them to favourites. It runs either embedded in MainActivity or on
 * its own, and isInMain, set from the parent activity, decides which EventBus events it posts and
 * which it answers. Each cart load replaces the adapter, and every action reads the selection from
 * cartAdapter.selectedStates by list position. Local edits are then mirrored in the adapter's
 * list, and refreshEmptyState and refreshSelectedCount sync the title button, the bottom bar and
 * the select-all label.
 */
package com.syrario.oilup.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.cart.CartListReq;
import com.syrario.appbk.api.cart.CartListRes;
import com.syrario.appbk.api.cart.DeleteGoodsReq;
import com.syrario.appbk.api.cart.DeleteGoodsRes;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.AppConstants;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.CartAdapter;
import com.syrario.oilup.dao.CartDao;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cart)
public class CartActivity extends BaseActivity {
    @ViewInject(R.id.lv_cart)
    private PullToRefreshListView lv_cart;
    @ViewInject(R.id.cart_bottom_layout)
    private View                  cart_bottom_layout;
    @ViewInject(R.id.tv_all_check)
    private TextView              tv_all_check;
    @ViewInject(R.id.btn_cart_bottom)
    private Button                btn_cart_bottom;
    @ViewInject(R.id.btn_move_to_collect)
    private Button                btn_move_to_collect;

    private CartAdapter           cartAdapter;

    /**
     * True only when the parent activity is MainActivity. A standalone instance posts refresh and
     * collect events; the embedded instance only reloads when it receives a refresh event.
     */
    private boolean               isInMain;

    /**
     * Edit mode swaps the bottom button from asking a price to deleting, shows the
     * move-to-favourites button, and disables opening goods details on tap.
     */
    public boolean                isEdit;

    @Override
    protected String initTitle() {
        // initTitle is the first place isInMain is set, so every later check of it depends on this
        // running before init and loadData.
        Activity parentActivity = getParent();
        isInMain = parentActivity != null && parentActivity instanceof MainActivity;

        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCartState();
            }
        });
        // Embedded in MainActivity there is no back button, and the bar uses the main colour with
        // white text.
        if (isInMain) {
            getTitleBar().hideLeft();
            getTitleBar().setBg(R.color.main_color);
            getTitleBar().setTitleTextColor(Color.WHITE);
            getTitleBar().setRightTextColor(Color.WHITE);
        }
        return getString(R.string.cart);
    }

    /**
     * The title button text, bottom button text and favourites button visibility all follow
     * isEdit, so toggling the flag here keeps them in step.
     */
    private void switchCartState() {
        isEdit = !isEdit;
        getTitleBar().setRightBtnText(isEdit ? R.string.finish : R.string.edit);
        btn_cart_bottom.setText(isEdit ? R.string.cart_delete : R.string.ask_price);
        btn_move_to_collect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isEdit) // 编辑状态时，回到界面后自动恢复为非编辑状态
            switchCartState();
    }

    @Override
    protected void init() {
        // Only pulling from the top is enabled, so only onPullDownToRefresh below can fire.
        BaseUtil.setEmptyView(lv_cart, R.string.empty_tip_cart, 0);
        lv_cart.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_cart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the header rows of the pull-to-refresh list, so the
                // header count is subtracted to get the adapter index; with one header, a tap at
                // position 3 opens item 2.
                position -= lv_cart.getRefreshableView().getHeaderViewsCount();
                if (!isEdit) {
                    Goods goods = cartAdapter.getItem(position);
                    JumpUtil.jumpToGoodsInfo(CartActivity.this, Long.parseLong(goods.getGoodsId()), goods, true);
                }
            }
        });
        // Returning true consumes the long press so it does not also fire a click. In edit mode
        // nothing happens, but the press is still consumed.
        lv_cart.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isEdit) {
                    // 长按的商品在列表中的位置（去掉头部）
                    final int itemPosition = position - lv_cart.getRefreshableView().getHeaderViewsCount();
                    // The dialog offers only the delete option, so choosing any entry deletes the
                    // long-pressed item.
                    String[] options = new String[]{getString(R.string.delete)};

                    final SelectDialog selectDialog = new SelectDialog(CartActivity.this, options);
                    selectDialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Goods goods = cartAdapter.getItem(itemPosition);
                            selectDialog.dismiss();
                            deleteCartGoods(String.valueOf(goods.getCartId()), String.valueOf(goods.getGoodsId()));
                        }
                    });
                }
                return true;
            }
        });
        lv_cart.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads the cart without the progress dialog, since the pull
                // animation already shows loading.
                getCartList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // This registers for onEventMainThread; onDestroy unregisters before the activity goes
        // away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取选中的商品列表
     *
     */
    private List<Goods> getSelectedGoods() {
        // Goods are collected in ascending position order, for every position marked true in
        // selectedStates.
        List<Goods> goodsList = new ArrayList<>();
        for (int i = 0; i < cartAdapter.selectedStates.size(); i++) {
            boolean isSelect = cartAdapter.selectedStates.get(i);
            if (isSelect) {
                Goods goods = cartAdapter.getItem(i);
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /**
     * 获取商品对应的ids（用来编辑商品）
     *
     */
    private String getSelectedIds(boolean isNeedGoodsIds) {
        // Builds a comma-joined list of goods ids or cart ids for the selected rows. For example,
        // with rows 0 and 2 selected and cart ids 11 and 13, it gives "11,13". With nothing
        // selected it gives an empty string, which callers treat as no selection.
        String ids = "";
        for (int i = 0; i < cartAdapter.selectedStates.size(); i++) {
            boolean isSelect = cartAdapter.selectedStates.get(i);
            if (isSelect) {
                Goods goods = cartAdapter.getItem(i);
                ids += (isNeedGoodsIds ? goods.getGoodsId() : goods.getCartId()) + ",";
            }
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Event(R.id.btn_move_to_collect)
    private void btn_move_to_collectClick(View view) {
        // The goods ids are sent to the collect call, and the cart ids are kept for the delete
        // that follows.
        final String selectedGoodsId = getSelectedIds(true);
        if (TextUtils.isEmpty(selectedGoodsId)) {
            showToast(R.string.select_goods);
            return;
        }

        final String selectedCartId = getSelectedIds(false);

        CollectReq cReq = new CollectReq();
        cReq.setId(selectedGoodsId);
        cReq.setOperate(1);
        CommonDao.collect(this, cReq, new BaseCallBack<CollectRes>() {
            @Override
            public void onSuccess(CollectRes cRes) {
                showToast(R.string.success_collect);
                if (!isInMain)
                    EventBus.getDefault().post(new AppConstants.CollectEvent(selectedGoodsId));
                // After collecting, the same selection is deleted from the cart. Cart ids are read
                // from the selection before the collect request is sent.
                deleteCartGoods(selectedCartId, selectedGoodsId);
            }
        });
    }

    @Event(R.id.btn_cart_bottom)
    private void btn_cart_bottomClick(View view) {
        // An empty cart-id string means nothing is selected, and both modes stop here with a
        // toast.
        String ids = getSelectedIds(false);
        if (TextUtils.isEmpty(ids)) {
            showToast(R.string.select_goods);
            return;
        }
        if (!isEdit) { // 结算（询价）
            List<Goods> goodsList = getSelectedGoods();
            for (Goods goods : goodsList) {
                // A null isRemoved counts as not removed. One removed item in the selection blocks
                // the whole submit.
                if (goods.getIsRemoved() != null && goods.getIsRemoved() == 1) { // 选中了被删除的设备或者配件，点击结算时提示
                    showToast(R.string.tip_select_device_error);
                    return;
                }
            }
            // The order screen returns through onActivityResult with REQ_CODE_SUBMIT_ORDER, which
            // reloads the cart.
            JumpUtil.jumpToSubmitOrder(this, (Serializable) goodsList, false, REQ_CODE_SUBMIT_ORDER);
        } else { // 删除
            deleteCartGoods(ids, getSelectedIds(true));
        }
    }

    @Event(R.id.tv_all_check)
    private void tv_all_checkClick(View view) {
        // When selecting all, the label shows the main activity's cartCount; when clearing, it
        // shows 0.
        tv_all_check.setSelected(!tv_all_check.isSelected());
        tv_all_check.setText(getString(
                R.string.show_all_check,
                (tv_all_check.isSelected() ? MyApplication.getInstance().mainActivity.cartCount
                        : 0L)));
        tv_all_check.setCompoundDrawablesWithIntrinsicBounds(
                tv_all_check.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou
                        : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
        // Every adapter position is set to the new state, so the whole list follows the select-all
        // toggle.
        for (int i = 0; i < cartAdapter.getCount(); i++) {
            cartAdapter.selectedStates.put(i, tv_all_check.isSelected());
        }
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // Guests get no request, so the list keeps only its empty view.
        if (MyUtils.isLogin())
            getCartList(true);
    }

    // 删除成功后，直接从本地列表中移除对应商品并刷新界面
    public void deleteCartGoods(String cartId, final String goodsIdStr) {
        // Sends the comma-joined cart ids to the server. On success it removes the matching goods
        // from the adapter's list instead of reloading.
        DeleteGoodsReq dgReq = new DeleteGoodsReq();
        dgReq.setCartId(cartId);
        CartDao.deleteGoods(this, dgReq, new BaseCallBack<DeleteGoodsRes>() {
            @Override
            public void onSuccess(DeleteGoodsRes res) {
                // Each goods id is wrapped in a new Goods that carries only that id and passed to
                // remove, so whether an entry matches depends on how Goods compares instances.
                String[] ids = goodsIdStr.split(",");
                for (int i = 0; i < ids.length; i++) {
                    Goods goods = new Goods();
                    goods.setGoodsId(ids[i]);
                    cartAdapter.cartList.remove(goods);
                }
                // Selection is kept by position and removed rows shift later positions, so
                // selection states are rebuilt before redrawing.
                cartAdapter.initSelectedStates();
                cartAdapter.notifyDataSetChanged();
                refreshEmptyState();
                refreshMainCart();
            }
        });
    }

    public void refreshMainCart() {
        // Only a standalone instance posts this event, which the instance embedded in MainActivity
        // picks up in onEventMainThread.
        if (!isInMain)
            EventBus.getDefault().post(new AppConstants.RefreshMainCartEvent());
    }

    public void onEventMainThread(AppConstants.RefreshMainCartEvent event) {
        // Only the embedded instance reloads, quietly and without a progress dialog.
        if (isInMain)
            getCartList(false);
    }

    /**
     * 获取购物车列表
     */
    private void getCartList(boolean isShowProgress) {
        CartListReq req = new CartListReq();
        // On failure the pull-to-refresh spinner is stopped unless the activity is closing.
        CartDao.cartList(this, isShowProgress, req, new BaseCallBack<CartListRes>() {
            @Override
            public void onFailure(BaseActivity activity, int errId, String errStr) {
                super.onFailure(activity, errId, errStr);
                if (!isFinishing())
                    lv_cart.onRefreshComplete();
            }

            @Override
            public void onSuccess(CartListRes res) {
                // Each successful load creates a fresh adapter, so any earlier selection is
                // dropped.
                cartAdapter = new CartAdapter(CartActivity.this, res.getCartList());
                lv_cart.setAdapter(cartAdapter);
                lv_cart.onRefreshComplete();

                refreshEmptyState();
            }

        });
    }

    private void refreshEmptyState() {
        // With an empty cart, the edit button and bottom bar are hidden. Otherwise they are shown,
        // and the selection count is recomputed.
        if (cartAdapter.isEmpty()) {
            getTitleBar().hideRightBtn();
            cart_bottom_layout.setVisibility(View.GONE);
        } else {
            getTitleBar().setRightBtnText(isEdit ? R.string.finish : R.string.edit);
            cart_bottom_layout.setVisibility(View.VISIBLE);

            refreshSelectedCount();
        }
    }

    public void refreshSelectedCount() {
        // Sums the quantities of the selected goods, not the number of rows; two selected rows
        // with counts 2 and 3 show 5.
        int goodsCount = 0;
        for (int i = 0; i < cartAdapter.selectedStates.size(); i++) {
            boolean isSelect = cartAdapter.selectedStates.get(i);
            if (isSelect) {
                Goods goods = cartAdapter.getItem(i);
                goodsCount += goods.getGoodsCount();
            }
        }
        tv_all_check.setText(getString(R.string.show_all_check, goodsCount));
        // An empty cart never counts as all selected, even though zero selected equals zero rows.
        boolean isAllSelect = !cartAdapter.isEmpty() && getSelectedGoods().size() == cartAdapter.getCount();
        tv_all_check.setSelected(isAllSelect);
        tv_all_check.setCompoundDrawablesWithIntrinsicBounds(
                isAllSelect ? R.mipmap.xunjiadan_xuanzhong_duigou
                        : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
    }

    private static final int REQ_CODE_SUBMIT_ORDER = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the submit-order request reloads the cart, this time with
        // the progress dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SUBMIT_ORDER: // 下单成功后，重新请求一遍购物车列表
                    getCartList(true);
                    break;
            }
        }
    }
}
