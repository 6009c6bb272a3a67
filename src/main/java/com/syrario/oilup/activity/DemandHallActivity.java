/*
 * Shows a paged, pull-to-refresh list of demand entries and rebuilds the list request whenever a
 * filter changes. Filter state lives in fields: sortType and cooperation_type are set by two
 * popups, intentReq comes back from the goods filter screen and inputSearch from the search
 * screen. Each change calls refreshData, which resets to page 0 and calls network. network builds
 * a fresh DemandInfoListReq from those fields, stores it in req and sends it through DemandDao,
 * and its callbacks drop any reply whose request is no longer the one in req. init must run before
 * any network call, since network reads intentReq, which init creates.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.DemandInfoListReq;
import com.syrario.appbk.api.demand.DemandInfoListRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.DemandHallAdapter;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.util.MessageEvent;
import com.syrario.oilup.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout named here holds every view bound by the ViewInject fields below.
 */
@ContentView(R.layout.activity_demand_hall)
public class DemandHallActivity extends BaseActivity {

    @ViewInject(R.id.tv_cooperation_type)
    private TextView tv_cooperation_type;

    @ViewInject(R.id.tv_equipment_category)
    private TextView tv_equipment_category;

    @ViewInject(R.id.tv_location)
    private TextView tv_location;

    @ViewInject(R.id.tv_sort)
    private TextView tv_sort;

    /**
     * Shows the last keyword returned by the search screen, and opens that screen when tapped.
     */
    @ViewInject(R.id.tv_search_value)
    private TextView et_search;
    @ViewInject(R.id.iv_custom_server)
    private TextView iv_custom_server;

    @ViewInject(R.id.default_abs_lv)
    private PullToRefreshListView lv_demand_hall_list;// 求购单模块

    @ViewInject(R.id.iv_top_left)
    private TextView iv_top_left;

    /**
     * Zero-based index of the page most recently requested; pull-up adds one, every refresh resets
     * it to 0, and a failed load rolls it back.
     */
    private int page = 0;
    /**
     * Backing list shared with adapter; dealPageData fills it and item clicks index into it.
     */
    private List<DemandInfo> demandList = new ArrayList<>();
    private DemandHallAdapter adapter;

    /**
     * String form of the sort code; it stays null until a sort row is picked, which leaves the
     * request's sort null.
     */
    private String sortType = null;//排序值，默认为空
    /**
     * The popup row index, used directly as the request type; it starts at 0, so the first
     * cooperation row is sent before any choice.
     */
    private int cooperation_type;//合作方式的type值

    /**
     * Most recently created popup, kept so onBackPressed and onPause can dismiss it.
     */
    public PopupWindow popupWindow;
    public View popupWindow_view;
    /**
     * When non-null, this keyword replaces inputSearch in network; a search result resets it to
     * null.
     */
    public String selectPopItemText;


    /**
     * Filter values from the goods filter screen; created in init and replaced wholesale by that
     * screen's result.
     */
    public GoodsListReq intentReq;

    /**
     * Last request sent by network; the popups read its sort and type to mark the current choice,
     * and the callbacks compare against it to spot stale replies.
     */
    public DemandInfoListReq req;

    public String mSelectitem = null;

    private String inputSearch;//自定义输入的搜索框的内容

    //  搜索回调
    private static final int DEMAND_SEARCH = 2;

    /**
     * Request codes told apart in onActivityResult; DEMAND_SEARCH above pairs with the search
     * screen.
     */
    private static final int TO_GOODS_FILTER = 1;

    private static final int DEMAND_INFO = 10;

    /**
     * Category name returned by the filter screen and handed back to it as NAME on the next visit.
     */
    private String str_category;


    /**
     * xUtils routes taps on each listed view to this method, which branches on the view id.
     */
    @Event({R.id.tv_sort, R.id.tv_cooperation_type, R.id.tv_equipment_category, R.id.tv_location, R.id.iv_top_left, R.id.tv_search_value, R.id.iv_custom_server})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:

                // Highlight the sort label while its popup is open; the dismiss listener restores
                // it.
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);
                tv_sort.setTextColor(getResources().getColor(R.color.main_color));

                final String[] selector_sort = getResources().getStringArray(R.array.selector_sort);

                final MyPopupWindow popupWindow = new MyPopupWindow(this, null, selector_sort);
                this.popupWindow = popupWindow;

                // Map the current sort code back to a popup row, the inverse of the mapping in
                // onItemClick: code 0 checks row 1, code 1 row 2, code 2 row 0.
                if (req.getSort() != null) {
                    if (req.getSort() == 0) {
                        popupWindow.setItemChecked(1, true);
                    } else if (req.getSort() == 1) {
                        popupWindow.setItemChecked(2, true);
                    } else if (req.getSort() == 2) {
                        popupWindow.setItemChecked(0, true);
                    }
                }

                // 设置选中的Item的点击事件
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int position, long _id) {

                        tv_sort.setText(selector_sort[position]);
                        popupWindow.dismiss();

                        // Row-to-code mapping: row 0 sends sort 2, row 1 sends 0, row 2 sends 1.
                        // For example, picking row 1 stores "0", network parses it to 0, and
                        // reopening the popup checks row 1 again.
                        if (position == 0) {
                            sortType = "2";
                        } else if (position == 1) {
                            sortType = "0";
                        } else if (position == 2) {
                            sortType = "1";
                        }

                        // Reload from the first page with the new sort, showing progress.
                        refreshData();

                    }
                });

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);
                        tv_sort.setTextColor(getResources().getColor(R.color.title_text_color));
                    }
                });

                popupWindow.showPopupWindow(tv_sort);

                break;
            case R.id.tv_cooperation_type:

                tv_cooperation_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);
                tv_cooperation_type.setTextColor(getResources().getColor(R.color.main_color));
                // 显示PopupWindow
                final String[] selector_type = getResources().getStringArray(R.array.cooperation_type);
                final MyPopupWindow selector_type_popupWindow = new MyPopupWindow(this, null, selector_type);
                this.popupWindow = selector_type_popupWindow;

                // 获取设置已经选中的Item
                if (req.getType() != null) {
                    // The type code is the popup row index, so it checks that row directly;
                    // network always sets a type, so after the first load row 0 is marked until
                    // another is chosen.
                    selector_type_popupWindow.setItemChecked(req.getType(), true);
                }
                // 设置选中的Item的点击事件
                selector_type_popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View v, int position, long _id) {

                        tv_cooperation_type.setText(selector_type[position]);
                        selector_type_popupWindow.dismiss();
                        // Store the row as the type; picking row 2 sends type 2 on the refresh
                        // below.
                        cooperation_type = position;
                        refreshData();
                    }
                });

                selector_type_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_cooperation_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);
                        tv_cooperation_type.setTextColor(getResources().getColor(R.color.title_text_color));
                    }
                });

                selector_type_popupWindow.showPopupWindow(tv_cooperation_type);

                break;
            case R.id.tv_equipment_category:

                Intent intent = new Intent(DemandHallActivity.this, GoodsFilterActivity.class);
                // Copy the current keyword into the filter object so the filter screen receives it
                // along with the other filters.
                intentReq.setKeyword(inputSearch);//不管数据有没有在用 都把输入框的内容继续传到筛选页
                intent.putExtra("OBJ", intentReq);
                intent.putExtra("NAME", str_category);
                intent.putExtra("flag", "DemandHall");
                // The result returns under TO_GOODS_FILTER with an updated GoodsListReq and
                // category name.
                startActivityForResult(intent, TO_GOODS_FILTER);
                overridePendingTransition(R.anim.in_righttoleft, R.anim.out_lefttoright);
                break;
            case R.id.iv_top_left:
                //点击分类页跳转
                Intent intentCategory = new Intent(DemandHallActivity.this, CategoryActivity.class);
                intentCategory.putExtra("NAME", "DemandHall");
                startActivity(intentCategory);
                break;
            case R.id.tv_search_value:
                Intent intent_search = new Intent(DemandHallActivity.this, SearchActivity.class);
                intent_search.putExtra("TYPE", "DemandHall");
                // The chosen keyword returns under DEMAND_SEARCH.
                startActivityForResult(intent_search, DEMAND_SEARCH);
                break;
            case R.id.iv_custom_server:
                // Messages open only when MyUtils.isLoginDeal returns true for this screen.
                if (MyUtils.isLoginDeal(DemandHallActivity.this)) {
                    Intent intent_msg = new Intent(DemandHallActivity.this, MessageActivity.class);
                    startActivity(intent_msg);
                }
                break;
        }

    }


    @Override
    protected String initTitle() {

        iv_top_left.setVisibility(View.VISIBLE);

        et_search.setHint(R.string.serach_demand);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size before placing it above the label.
        Drawable drawable1 = getResources().getDrawable(R.mipmap.h_msg);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        iv_custom_server.setCompoundDrawables(null, drawable1, null, null);
        getTitleBar().hideLine();
        // Registered here and unregistered in onDestroy, so getDemandHall receives events for the
        // screen's whole life.
        EventBus.getDefault().register(this);
        return null;
    }

    @Override
    protected void init() {

        // Must exist before network runs, since network reads its brand, country and category.
        intentReq = new GoodsListReq();

        // demand adapter
        adapter = new DemandHallAdapter(DemandHallActivity.this, demandList);

        lv_demand_hall_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // demand item click event
                if (MyUtils.isLoginDeal(DemandHallActivity.this)) {
                    // The listener's position is one past the demandList index, so the first data
                    // row arrives as 1 and maps to index 0.
                    DemandInfo demandInfo = demandList.get(position - 1);

                    Intent intent = new Intent();
                    intent.setClass(DemandHallActivity.this, DemandHallDetailActivity.class);
                    intent.putExtra("TYPE", "1");
                    intent.putExtra("ID", String.valueOf(demandInfo.getId()));
                    // The detail screen opens under DEMAND_INFO, whose result is only logged.
                    startActivityForResult(intent, DEMAND_INFO);
                }
            }
        });

        // 下拉刷新和上拉加载的监听事件, demand
        lv_demand_hall_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // demand
                page = 0;
                // Gesture loads skip the progress indicator; pull-down restarts at page 0.
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // demand
                page += 1;
                // Pull-up asks for the next page; if it fails, onFailure moves page back.
                network(false);
            }
        });

    }

    @Override
    protected void loadData() {
        refreshData();
    }


    // 刷新数据
    public void refreshData() {
        // Every filter change restarts from page 0 and shows progress.
        page = 0;
        network(true);
    }

    private void network(boolean isShowProgress) {

        // A new request object on each call; assigning it to req is what marks older in-flight
        // requests as stale.
        req = new DemandInfoListReq();
        req.setPage(page);


        // Brand and country are copied only when set, while category is copied as is, possibly
        // null.
        if (intentReq.getBrandId() != null) {
            req.setBrandId(intentReq.getBrandId());
        }
        if (intentReq.getCountryId() != null) {
            req.setCountryId(intentReq.getCountryId());
        }

        req.setCategoryId(intentReq.getCategoryId());


        if (sortType == null) {
            req.setSort(null);
        } else {
            // sortType only ever holds "0", "1" or "2" from the sort popup, so parsing cannot fail
            // here.
            req.setSort(Integer.parseInt(sortType));
        }
        req.setType(cooperation_type);
        req.setPageSize(10);


        // A popup keyword takes priority over the typed search text.
        if(selectPopItemText!=null){
            req.setKeyword(selectPopItemText);
        }else{
            req.setKeyword(inputSearch);
        }

        // Capture this call's page and request, since the fields may change before the reply
        // arrives.
        final int requestPage = page;
        final DemandInfoListReq sentReq = req;
        DemandDao.demandList(this, isShowProgress, req, new BaseCallBack<DemandInfoListRes>() {
            @Override
            public void onFailure(BaseActivity activity, int errorCode, String errorMsg) {
                super.onFailure(activity, errorCode, errorMsg);
                // A newer request has replaced this one, so its outcome is ignored once the base
                // handling has run. For example, a pull-up for page 2 is in flight when a sort
                // change sends page 0, and the page 2 reply is dropped.
                if (sentReq != req) {
                    return;
                }
                // Roll back the page so the next pull-up retries it: a failed load of page 3 sets
                // page to 2, and the next pull-up asks for 3 again.
                if (requestPage > 0) {
                    page = requestPage - 1;
                }
                BaseUtil.dealPageLoadFail(requestPage, lv_demand_hall_list);
            }

            @Override
            public void onSuccess(DemandInfoListRes data) {
                if (sentReq != req) {
                    return;
                }

                // Passes the page this reply belongs to, not the current field, so the list is
                // updated for the right page.
                BaseUtil.dealPageData(requestPage, lv_demand_hall_list, adapter, demandList, data.getDemandList());

                View layout_empty = DemandHallActivity.this.findViewById(R.id.layout_empty);
                // On the first page, a null or empty result shows the empty layout and hides the
                // list; any rows do the reverse.
                if (layout_empty != null && page == 0) {
                    TextView my_empty_view = (TextView) layout_empty.findViewById(R.id.tv_my_empty_view);
                    layout_empty.setVisibility((data.getDemandList() == null || data.getDemandList().size() == 0) ? View.VISIBLE : View.GONE);
                    lv_demand_hall_list.setVisibility((data.getDemandList() == null || data.getDemandList().size() == 0) ? View.GONE : View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The popup is dismissed after the default back handling runs.
        super.onBackPressed();

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open popup when the screen leaves the foreground.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initTitle.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case TO_GOODS_FILTER:
                // A null data intent leaves the filters unchanged.
                if (data != null) {
                    GoodsListReq demandReq =(GoodsListReq) data.getSerializableExtra("OBJ");
                    // Replaces every filter value, including the keyword copied in before launch.
                    intentReq = demandReq;
                    str_category = (String) data.getSerializableExtra("NAME");
                    refreshData();
                }
                break;
            case DEMAND_SEARCH:
                if (data != null) {
                    GoodsListReq obj = (GoodsListReq) data.getSerializableExtra("OBJ");
                    // The new keyword also clears the category and the popup keyword, so the
                    // search runs on the text plus brand, country, sort and type.
                    inputSearch = obj.getKeyword();
                    et_search.setText(inputSearch);
                    intentReq.setCategoryId(null);
                    mSelectitem=null;
                    selectPopItemText = null;
                    refreshData();
                }
                break;
            case DEMAND_INFO:
                // Returning from a detail screen only logs; the list is not reloaded here.
                Log.e("订单详情处理回调","========+++====");
                break;
        }

    }



    /**
     * Runs on the main thread; only the demand_hall_refresh message reloads the list from page 0,
     * and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDemandHall(MessageEvent messageEvent){
        if (messageEvent.getMessage().equals("demand_hall_refresh")){
            refreshData();
        }
    }
}
