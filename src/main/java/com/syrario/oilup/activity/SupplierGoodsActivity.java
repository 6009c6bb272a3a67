/*
 * Shows one supplier's goods in a pull-to-refresh list that can switch between a two-column grid
 * and a single column. The request read from the "OBJ" extra is kept in intentReq and reused for
 * every page load. The sort and type popups change that request and reload from page 0, and the
 * search and filter screens replace it and reload from page 0. getData fetches pages using the
 * shared page counter, clearing the list on page 0 and appending otherwise. Each response also
 * sets the empty view and whether pull-up loading stays enabled. The title starts from the "NAME"
 * extra and then follows the shop name of the first item in each non-empty page.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.supplydemand.GoodsListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.SupplierGoodsAdapter;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.util.DeviceUtils;
import com.syrario.oilup.util.MutiItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 供应商商品
 */
@ContentView(R.layout.activity_supplier_goods)
public class SupplierGoodsActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_search)
    private TextView et_search;
    @ViewInject(R.id.tv_sort)
    private TextView tv_sort;
    @ViewInject(R.id.tv_location)
    private TextView tv_location;
    @ViewInject(R.id.et_search_one)
    private EditText et_search_one;
    @ViewInject(R.id.tv_brand)
    private ImageView tv_brand;
    @ViewInject(R.id.recycler_goods)
    private PullToRefreshRecyclerView mRecyclerView;
    private SupplierGoodsAdapter goodsAdapter;
    /**
     * Current query, sent on every load; onActivityResult replaces the whole object, so the page
     * size set in initTitle applies only to the request that came in the intent.
     */
    private GoodsListReq intentReq;
    private String shopName;
    /**
     * Zero-based page index shared by the refresh listeners and the load callbacks; the callbacks
     * read it when the response arrives, not when the request was sent.
     */
    private int page = 0;
    /**
     * Same list instance the adapter was built with; it is changed in place so
     * notifyDataSetChanged picks up the new rows.
     */
    private List<Goods> goodsList = new ArrayList<Goods>();
    private GridLayoutManager gvLayout;
    private LinearLayoutManager lvLayout;
    public static final int NUM_COLUMN = 2;

    @ViewInject(R.id.tv_cooperation_method)
    private TextView tv_cooperation_method;
    /**
     * Read from the same "OBJ" extra as intentReq and not changed here afterwards; it goes to the
     * filter screen as "OBJ_LIST".
     */
    public GoodsListReq oldGoodsListReq;
    private String str_category;
    private static final int TO_GOODS_FILTER = 0x001;

    /**
     * Reads the incoming extras, fixes the page size at 10, clears the sort and sets the title
     * view directly, returning null instead of a title string.
     */
    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        intentReq = (GoodsListReq) intent.getSerializableExtra("OBJ");
        oldGoodsListReq = (GoodsListReq) intent.getSerializableExtra("OBJ");
        shopName = intent.getStringExtra("NAME");
        intentReq.setPageSize(10);
        // With no sort, the first load sends none, and the sort popup treats it as code 2, which
        // is row 0.
        intentReq.setSort(null);
        tv_title.setText(shopName);
        return null;
    }

    @Override
    protected void init() {
        // Both pull directions start enabled; each response later narrows this in getData.
        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        goodsAdapter = new SupplierGoodsAdapter(this, goodsList);
        gvLayout = new GridLayoutManager(SupplierGoodsActivity.this, NUM_COLUMN);
        mRecyclerView.getRefreshableView().setLayoutManager(gvLayout);
        mRecyclerView.getRefreshableView().setAdapter(goodsAdapter);
        mRecyclerView.getRefreshableView().addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL
                , DeviceUtils.dp2px(this, 10), false));
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from the first page without the progress dialog, since
                // the pull header already shows progress.
                page = 0;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is advanced before the request, so the request asks for the next page.
                // It is stepped back if the load fails, but not if it returns nothing.
                page++;
                getData(false);
            }
        });

        et_search.setText(intentReq.getKeyword());

        mRecyclerView.setScrollMoveListener(new PullToRefreshRecyclerView.onScrollMoveListener() {
            @Override
            public void onScroll(float move) {
            }
        });
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        page = 0;
        getData(true);
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isShowProgress) {
        // The page is written into the shared request on every call because refreshes, pull-ups
        // and popups all reuse the same object.
        intentReq.setPage(page);

        if (intentReq.getUserMainId() == null) {
            // Only fills the user id when the request lacks one, taking the "ID" extra, or 0 if
            // that extra is absent.
            intentReq.setUserMainId(getIntent().getLongExtra("ID", 0));
        }

        SupplyDemandDao.goodsList(this, isShowProgress, intentReq, new BaseCallBack<GoodsListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                // The failure handler gets the page that failed before it is stepped back; after a
                // failed page 3, page becomes 2, so the next pull-up asks for 3 again, while a
                // failed page 0 stays 0.
                BaseUtil.dealPageLoadFail(page, mRecyclerView);
                if (page > 0) page--;
            }

            @Override
            public void onSuccess(GoodsListRes res) {
                List<Goods> pageList = res.getGoodsList();
                mRecyclerView.onRefreshComplete();
                // Page 0 replaces the list and later pages append, so a pull-down after three
                // loaded pages leaves only the first ten items.
                if (page == 0) goodsList.clear();
                if (pageList != null && !pageList.isEmpty()) {
                    goodsList.addAll(pageList);
                    // The title follows the shop name of the first item of the latest non-empty
                    // page.
                    shopName = pageList.get(0).getShopName();
                    tv_title.setText(shopName);
                }
                if (goodsAdapter != null)
                    goodsAdapter.notifyDataSetChanged();

                //空视图
                View layout_empty = findViewById(R.id.layout_empty);
                // The empty view is looked up on each response and skipped entirely if the layout
                // has none.
                if (layout_empty != null) {
                    TextView tv_my_empty_view = (TextView) layout_empty.findViewById(R.id.tv_my_empty_view);
                    // The tip text is only replaced when there is no keyword; with a keyword the
                    // view keeps its existing text.
                    if (TextUtils.isEmpty(intentReq.getKeyword())) {
                        tv_my_empty_view.setText(R.string.empty_tip_search);
                    }
                    layout_empty.setVisibility(goodsList.isEmpty() || goodsList.size() == 0 ? View.VISIBLE : View.GONE);
                    mRecyclerView.setVisibility(goodsList.isEmpty() || goodsList.size() == 0 ? View.GONE : View.VISIBLE);
                }

                // A page with no items turns off pull-up, so once the end is reached only
                // pull-down remains until a non-empty page comes back.
                mRecyclerView.setMode(pageList == null || pageList.isEmpty() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            }
        });
    }

    /**
     * 展示排序弹窗
     */
    private void showSortAndSelectdTypePop(final TextView currView, Integer sort, Integer type) {
        // tv_sort gets the sort options; any other view, here tv_location, gets the goods type
        // options.
        String[] selector_sort = getResources().getStringArray(currView.getId() == R.id.tv_sort ? R.array.selector_sort_two : R.array.goods_type);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, null, selector_sort);
        // Maps a sort code to its row: code 2 checks row 0, code 0 checks row 1, code 1 checks row
        // 2. This is the inverse of the click mapping below.
        if (currView.getId() == R.id.tv_sort) {
            if (sort != null) {
                switch (sort) {
                    case 0:
                        popupWindow.setItemChecked(1, true);
                        break;
                    case 1:
                        popupWindow.setItemChecked(2, true);
                        break;
                    case 2:
                        popupWindow.setItemChecked(0, true);
                        break;
                }
            }
        } else {
            // The type value is used directly as the row index.
            if (type != null) popupWindow.setItemChecked(type, true);
        }

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currView.getId() == R.id.tv_sort) {
                    // Row 0 sends sort 2, row 1 sends 0, row 2 sends 1, matching the checked-row
                    // mapping above.
                    switch (position) {
                        case 0:
                            intentReq.setSort(2);
                            break;
                        case 1:
                            intentReq.setSort(0);
                            break;
                        case 2:
                            intentReq.setSort(1);
                            break;
                    }
                } else {
                    intentReq.setType(position);
                }
                popupWindow.dismiss();
                currView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);
                currView.setTextColor(getResources().getColor(R.color.title_text_color));
                refreshData();
            }
        });

        // Restores the normal arrow and text colour whenever the popup closes, including when the
        // user dismisses it without choosing a row.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);
                currView.setTextColor(getResources().getColor(R.color.title_text_color));
            }
        });
        popupWindow.showPopupWindow(currView);
    }

    @Event(value = {R.id.tv_cooperation_method, R.id.tv_sort, R.id.tv_location, R.id.et_search, R.id.tv_brand, R.id.img_title_back}
    )
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
            case R.id.tv_location:
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);
                ((TextView) view).setTextColor(getResources().getColor(R.color.main_color));
                // A missing sort defaults to code 2 and a missing type to 0, so the popup always
                // opens with a row checked.
                showSortAndSelectdTypePop((TextView) view, intentReq.getSort() == null ? 2 : intentReq.getSort()
                        , intentReq.getType() == null ? 0 : intentReq.getType());
                break;
            case R.id.img_title_back:
                finish();
                break;
            case R.id.et_search:
                // Opens search scoped to this shop's name and user id; the result comes back under
                // request code 11.
                Intent intent_search = new Intent(this, SearchActivity.class);
                intent_search.putExtra("flag", true);
                intent_search.putExtra("NAME", shopName);
                intent_search.putExtra("ID", intentReq.getUserMainId());
                startActivityForResult(intent_search, 11);
                break;
            case R.id.tv_brand:
                // The cast holds in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager();
                View topView = layoutManager.getChildAt(0);  //获取可视的第一个view
                int lastOffset = 0;
                int lastPosition = 0;
                if (topView != null) {
                    lastOffset = topView.getTop();  //获取与该view的顶部的偏移量
                    lastPosition = layoutManager.getPosition(topView);  //得到该View的数组位置
                }
                // The adapter's isGv flag selects the item layout, so it is flipped before the new
                // layout manager and adapter are set.
                goodsAdapter.isGv = !goodsAdapter.isGv;
                if (goodsAdapter.isGv) {
                    gvLayout = new GridLayoutManager(SupplierGoodsActivity.this, NUM_COLUMN);
                    mRecyclerView.getRefreshableView().setLayoutManager(gvLayout);
                    tv_brand.setImageResource(R.mipmap.sousuojieguoye_shaixuan);
                } else {
                    tv_brand.setImageResource(R.mipmap.sousuoliebiao_shaixuan);
                    lvLayout = new LinearLayoutManager(SupplierGoodsActivity.this);
                    mRecyclerView.getRefreshableView().setLayoutManager(lvLayout);
                }
                // Setting the adapter again rebinds the rows with the item layout for the new
                // mode.
                mRecyclerView.getRefreshableView().setAdapter(goodsAdapter);

                // The scroll is only restored when the first visible item is past position 0;
                // otherwise the new layout already starts at the top.
                if (lastPosition > 0) {
                    ((LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager())
                            .scrollToPositionWithOffset(lastPosition, lastOffset);  //滚动到记住的偏移
                }
                break;
            case R.id.tv_cooperation_method:
                // The filter screen receives the current request, the original one, the last
                // chosen category name and the trimmed search text.
                Intent intent = new Intent(this, GoodsFilterActivity.class);
                intent.putExtra("OBJ", intentReq);
                intent.putExtra("OBJ_LIST", oldGoodsListReq);
                intent.putExtra("NAME", str_category);
                intent.putExtra("TITLE", et_search.getText().toString().trim());
                startActivityForResult(intent, TO_GOODS_FILTER);
                overridePendingTransition(R.anim.in_righttoleft, R.anim.out_lefttoright);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TO_GOODS_FILTER:
                if (data != null) {
                    // The returned request replaces the current one, and its category name is kept
                    // for the next time the filter screen opens.
                    intentReq = (GoodsListReq) data.getSerializableExtra("OBJ");
                    str_category = (String) data.getSerializableExtra("NAME");
                    refreshData();
                }
                break;
            case 11:
                if (data != null) {
                    intentReq = (GoodsListReq) data.getSerializableExtra("OBJ");
                    String shopName = data.getStringExtra("NAME");
                    // Falls back to -1 when the search result carries no "ID".
                    long userMainId = data.getLongExtra("ID", -1);
                    intentReq.setUserMainId(userMainId);
                    // The title is taken from the returned name.
                    tv_title.setText(shopName);
                    et_search.setText(intentReq.getKeyword());
                    refreshData();
                }
                break;
        }
    }
}
