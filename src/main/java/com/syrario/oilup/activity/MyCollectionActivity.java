/*
 * Shows the user's favourited goods in a paged pull-to-refresh list, and lets the user remove
 * favourites one at a time by long press or in bulk through a management mode. Each load asks for
 * a page of 10 using the shared page counter and merges the rows into goodsList, which the adapter
 * displays. The adapter's selectedStates holds one check flag per row, indexed like goodsList. The
 * title's right button toggles management mode through showTitle, which shows or hides the bottom
 * bar and reloads the list. The bulk button confirms first and then sends the comma-joined
 * selected ids, and a cancel event posted on the EventBus also removes the matching row.
 */
package com.syrario.oilup.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.appbk.api.user.CollectListReq;
import com.syrario.appbk.api.user.CollectListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.AppConstants;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MyCollectionAdapter;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.UserDao;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的-收藏
 */
@ContentView(R.layout.demand_lv)
public class MyCollectionActivity extends BaseActivity {
    @ViewInject(R.id.lv_my_order)
    private PullToRefreshListView my_collection;                        //收藏集合控件
    private MyCollectionAdapter adapter;
    @ViewInject(R.id.ll_buttom)
    private RelativeLayout ll_buttom;                                   //管理页面的底部布局
    /**
     * True while management mode is on; only showTitle flips it, so each call switches between
     * plain browsing and the edit bar.
     */
    public boolean isPressed;                                                       //管理按钮是否被点击了
    /**
     * Rebuilt on every getSelectedIds call, holding one "id," entry per checked row.
     */
    private ArrayList<String> select_num;

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging is reset before toggling because showTitle clears the list and reloads
                // from the current page.
                page = 0;
                showTitle();
            }
        });
        getTitleBar().setRightTextColor(getResources().getColor(R.color.main_color));
        // Set up front so the caller receives RESULT_OK whenever this screen closes.
        setResult(RESULT_OK);//设置返回
        return getIntent().getStringExtra("NAME");
    }

    /**
     * Zero-based page index shared by every load; pull-up increments it before requesting, and a
     * failure steps it back.
     */
    private int page = 0;
    private List<Goods> goodsList = new ArrayList<>();

    @Override
    protected void init() {
        BaseUtil.setEmptyView(my_collection);
        adapter = new MyCollectionAdapter(this, goodsList);
        my_collection.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                // Flags are cleared because a page-0 reload replaces the rows they index.
                adapter.selectedStates.clear();
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                network(false);
            }
        });
        my_collection.getRefreshableView().setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // ListView positions count header rows, so subtracting the header count
                        // gives the adapter index; with one header, position 3 maps to item 2.
                        int i = position - my_collection.getRefreshableView().getHeaderViewsCount();
                        showCancelCollectdialog(i);
                        return true;
                    }
                });
        getTitleBar().setRightBtnText(R.string.management);                     //设置右边title的内容
        tv_goods_up.setVisibility(View.GONE);
        tv_goods_out.setText(R.string.uncollect);
        // Needed for onEventMainThread to receive cancel events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 取消收藏后接受事件
     *
     * @param event
     */
    public void onEventMainThread(AppConstants.OnCancelCollectEvent event) {
        long goodsId = event.getGoodsId();
        // A Goods carrying only the id is built because List.remove(Object) matches by equals, so
        // the removal depends on how Goods compares; if nothing matches, the list is unchanged.
        Goods goods = new Goods();
        goods.setGoodsId("" + goodsId);
        goodsList.remove(goods);
        adapter.notifyDataSetChanged();
    }

    @ViewInject(R.id.img_buttom_selelet)
    public TextView tvButtomSelect;//全选
    @ViewInject(R.id.tv_goods_out)
    public TextView tv_goods_out;//取消收藏

    @ViewInject(R.id.tv_goods_up)
    public TextView tv_goods_up; //重新上架

    @Event(R.id.tv_goods_out)
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_out:
                // getSelectedIds returns an empty string when no row is checked, so only a toast
                // is shown and no request is sent.
                if (TextUtils.isEmpty(getSelectedIds())) {
                    showToast(getString(R.string.select_device_unfavour));
                } else {
                    String delet_note = getString(R.string.confirm_cancel_uncollect);
                    showDialogNote(delet_note, 0);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        network(true);
    }


    private void network(boolean isShowProgress) {
        CollectListReq req = new CollectListReq();
        req.setPage(page);
        req.setPageSize(10);
        UserDao.collectList(this, isShowProgress, req, new BaseCallBack<CollectListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, my_collection);
                // The counter rolls back one page but never below 0, so the next pull-up asks for
                // the page that failed.
                if (page > 0) page--;
            }

            @Override
            public void onSuccess(CollectListRes res) {
                if (res.getGoodsList() != null) {//未出现异常时，将获得的集合初始化进
                    // Flags for the new rows are set up with the page number before the rows are
                    // merged into goodsList.
                    adapter.initSelectedStates(res.getGoodsList(), page);
                    BaseUtil.dealPageData(page, my_collection, adapter, goodsList, res.getGoodsList());
                    adapter.notifyDataSetChanged();
                    setEmptyView(adapter);
                    // An empty first page hides the management button and bottom bar, since there
                    // is nothing to manage.
                    if (page == 0 && res.getGoodsList().size() == 0) {              //第一页，并且收藏数组长度为0
                        getTitleBar().setRightBtnText("");//不显示编辑按钮
                        ll_buttom.setVisibility(View.GONE);//不显示编辑-全选按钮
                    }
                } else if (page == 0 && res.getGoodsList() == null) {               //第一页，并且后台返回收藏数组为 空
                    getTitleBar().setRightBtnText("");//不显示编辑按钮
                    ll_buttom.setVisibility(View.GONE);//不显示编辑-全选按钮
                    BaseUtil.dealPageLoadFail(page, my_collection);
                } else {                                                            //第page页，并且加载没有结果
                    BaseUtil.dealPageLoadFail(page, my_collection);
                }
            }
        });
    }


    public void showCancelCollectdialog(int position) {
        final String[] data = getResources().getStringArray(R.array.btn_cancel_collect);
        final SelectDialog dialog = new SelectDialog(this, data);
        // Copy captured by the listener below; it is the adapter index computed at long-press
        // time.
        final int position1 = position;
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Goods item = adapter.getItem(position1);
                CollectReq req = new CollectReq();
                // Uses the same operate value as the bulk path, with the single goods id; the row
                // is removed locally only after the server reports success.
                req.setOperate(0);
                req.setId(item.getGoodsId() + "");
                CommonDao.collect(MyCollectionActivity.this, req, new BaseCallBack<CollectRes>() {
                    @Override
                    public void onSuccess(CollectRes res) {
                        // Removes by the index captured when the dialog opened, then refreshes the
                        // list.
                        goodsList.remove(position1);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取选中的商品id
     *
     * @return
     */
    public String getSelectedIds() {
        String selectedIds = "";
        select_num = new ArrayList<>();
        // Walks selectedStates by index, relying on each flag index matching the same adapter row.
        for (int i = 0; i < adapter.selectedStates.size(); i++) {
            boolean isSelected = adapter.selectedStates.get(i);
            if (isSelected) {
                Goods orderBase = adapter.getItem(i);
                selectedIds += orderBase.getGoodsId() + ",";
                select_num.add(orderBase.getGoodsId() + ",");
            }
        }
        // Drops the trailing comma: flags [true,false,true] with ids 5,8,9 build "5,9," and return
        // "5,9"; with nothing checked, the result stays empty.
        if (selectedIds.endsWith(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        return selectedIds;
    }

    /**
     * 刷新全选按钮的状态
     */
    public void refreshSelectedCount() {
        boolean isAllSelected = false;
        if (!adapter.isEmpty()) {
            // Everything counts as selected only when the checked count equals the row count, and
            // an empty adapter never shows as all-selected.
            if (getSelectedGoods().size() == adapter.getCount()) {
                //全选
                isAllSelected = true;
            }
        }
        tvButtomSelect.setCompoundDrawablesWithIntrinsicBounds(isAllSelected ? R.mipmap.xunjiadan_xuanzhong_duigou
                : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
    }

    private List<Goods> getSelectedGoods() {
        List<Goods> selectedGoods = new ArrayList<>();
        for (int i = 0; i < adapter.selectedStates.size(); i++) {
            boolean isSelected = adapter.selectedStates.get(i);
            if (isSelected) {
                Goods orderBase = adapter.getItem(i);
                selectedGoods.add(orderBase);
            }
        }
        return selectedGoods;
    }

    /**
     * 弹出确认对话框，确认后取消收藏选中的商品
     *
     * @param note
     */
    private void showDialogNote(String note, final int operate) {
        final MyDialog confirmDialog = new MyDialog(this);
        confirmDialog.setMessage(note);
        confirmDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One request carries every checked id; on success, paging resets and showTitle
                // leaves management mode before the list reloads.
                CollectReq req = new CollectReq();
                req.setOperate(0);
                req.setId(getSelectedIds());
                req.setType(0);
                CommonDao.collect(MyCollectionActivity.this, req, new BaseCallBack<CollectRes>() {
                    @Override
                    public void onSuccess(CollectRes res) {
                        adapter.notifyDataSetChanged();
                        page=0;
                        confirmDialog.dismiss();
                        showTitle();//退出编辑模式
                        network(false);
                    }

                });
            }


        });

        confirmDialog.show();
    }

    /**
     * 切换控件
     */
    private void showTitle() {
        // Each call toggles the mode, so the title button and the post-delete path both switch it.
        isPressed = !isPressed;
        getTitleBar().setRightBtnText(isPressed ? R.string.finish : R.string.management);//如果按钮按下时，对应设置文字
        if (isPressed) {
            ll_buttom.setVisibility(View.VISIBLE);
        } else {
            ll_buttom.setVisibility(View.GONE);
        }
        // The select-all icon goes back to unchecked on every switch, since selections are not
        // carried across.
        tvButtomSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
        // The list is cleared before reloading so stale rows are not shown beside the fresh page.
        goodsList.clear();
        network(false);
        adapter.notifyDataSetChanged();
    }
}
