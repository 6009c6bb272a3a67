/*
 * Shows a paged, pull-to-refresh list of demand entries that match a search keyword, with filters
 * for sort order, cooperation type and equipment category. The launching intent or onNewIntent
 * supplies the keyword and category. Sort and type come from dropdown popups, and brand, country
 * and category come back from GoodsFilterActivity in intentReq. Every filter change goes through
 * refreshData, which resets page to 0 and calls network, and network builds a fresh
 * DemandInfoListReq from these fields each time. Responses to any request but the latest are
 * dropped, and the popupWindow field holds whichever popup opened last so that back and pause can
 * close it.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.DemandInfoListReq;
import com.syrario.appbk.api.demand.DemandInfoListRes;
import com.syrario.appbk.api.supplydemand.CategorySearch;
import com.syrario.appbk.api.supplydemand.CategorySearchListRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.DemandHallAdapter;
import com.syrario.oilup.adapter.PopFirstLevelCategoryAdapter;
import com.syrario.oilup.dao.CategorySearchListReq;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_demand_hall)
public class DemandHallKeyWordActivity extends BaseActivity {
    @ViewInject(R.id.tv_sort)
    private TextView tv_sort;
    @ViewInject(R.id.tv_cooperation_type)
    private TextView tv_cooperation_type;
    @ViewInject(R.id.tv_equipment_category)
    private TextView tv_equipment_category;
    @ViewInject(R.id.iv_top_left) //返回
    private TextView iv_top_left;
    @ViewInject(R.id.tv_location)
    private TextView tv_location;
    @ViewInject(R.id.iv_custom_server)
    private TextView iv_custom_server;
    @ViewInject(R.id.layout_search_title) //顶部搜索导航
    private RelativeLayout layout_search_title;
    @ViewInject(R.id.tv_search_value)  //搜索栏
    private TextView et_search;
    /**
     * Pull-down reloads page 0 and pull-up loads the next page, both wired in init.
     */
    @ViewInject(R.id.default_abs_lv)   //内容列表
    private PullToRefreshListView lv_demand_hall_list;
    @ViewInject(R.id.ll_demand_hall_search_filter) //分类排序导航
    private LinearLayout ll_demand_hall_search_filter;

    /**
     * Sent as the type of every request; it starts at 0 and is set to the tapped position of the
     * cooperation-type popup.
     */
    private int cooperation_type; //协作类型
    /**
     * Zero-based page of the latest request: refreshData and pull-down set it to 0, pull-up adds
     * one, and a failed load of a later page steps it back.
     */
    private int page = 0;                  //页码
    /**
     * Replaced on every network call, so callbacks can tell whether they belong to the latest
     * request; the sort and type popups also read it to pre-check the current choice.
     */
    public DemandInfoListReq req;          //请求信息
    /**
     * Shared with the adapter: BaseUtil.dealPageData fills it, and item taps index into it.
     */
    private List<DemandInfo> demandList = new ArrayList<>(); //协作信息列表
    private DemandHallAdapter adapter;                       //协作列表适配器
    //pop窗口
    public PopupWindow popupWindow;
    //Pop序列化
    private  String str_category;
    //Pop序列化
    public GoodsListReq intentReq;
    /**
     * Request code for GoodsFilterActivity; its result replaces intentReq in onActivityResult.
     */
    private static final int TO_GOODS_FILTER=1;
    /**
     * Holds the keyword and category taken from the launching or new intent; it is forwarded as
     * OBJ_LIST and the filter result does not replace it.
     */
    public GoodsListReq oldGoodsListReq;
    public View popupWindow_view;
    private static final int DEMAND_SEARCH=2;
    /**
     * Null sends no sort; otherwise it holds "0", "1" or "2", which network parses into the
     * request's sort.
     */
    private String sortCode = null;
    /**
     * When non-null it is sent as the keyword instead of inputSearch; every shown path that sets
     * it sets it to null.
     */
    public String selectPopItemText; //搜索框中选中Item
    /**
     * Keyword typed by the user, shown in the search bar and sent with list and category requests.
     */
    private String inputSearch; //输入搜索框信息
    //默认选中的Item的categoryId
    public String mSelectitem = null;
    //筛选之后马上选中的序列号
    private String mSelectItemBrandId;
    /**
     * Request code for the detail web page; returning from it reloads the list.
     */
    private static final int DEMAND_INFO = 10;

    @Event({R.id.tv_sort,
            R.id.tv_cooperation_type,
            R.id.tv_equipment_category,
            R.id.tv_location,
            R.id.iv_top_left,
            R.id.tv_search_value,
            R.id.iv_custom_server,
    })
    private void click(View v){
        // Each branch handles one tapped view; only the search, sort, type and category taps
        // change the list's filters or open screens that can.
        switch (v.getId()){
            // Opens SearchActivity with startActivity rather than for a result, tagged as coming
            // from the demand hall.
            case R.id.tv_search_value: //搜索
                Intent intent_search = new Intent(DemandHallKeyWordActivity.this,SearchActivity.class);
                intent_search.putExtra("TYPE","DemandHall");
                startActivity(intent_search);
                break;
            // The sort popup shows its choices in a different order than the server codes:
            // position 0 is code 2, position 1 is code 0, position 2 is code 1.
            case R.id.tv_sort: //点击分类栏位
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);//改变三角图标
                tv_sort.setTextColor(getResources().getColor(R.color.main_color));
                final String[] selector_sort = getResources().getStringArray(R.array.selector_sort);//排序内容
                final MyPopupWindow popupWindow = new MyPopupWindow(this, null, selector_sort);
                this.popupWindow = popupWindow;
                // Inverse of the mapping below, so the current sort is pre-checked; for example,
                // sort 0 checks item 1, and tapping item 1 gives sortCode "0" again.
                if (req.getSort() != null) {
                    if (req.getSort() == 0) {
                        popupWindow.setItemChecked(1, true);
                    } else if (req.getSort() == 1) {
                        popupWindow.setItemChecked(2, true);
                    } else if (req.getSort() == 2) {
                        popupWindow.setItemChecked(0, true);
                    }
                }
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_sort.setText(selector_sort[position]);
                        popupWindow.dismiss();
                        // A position outside 0 to 2 leaves sortCode unchanged.
                        if (position == 0) {
                            sortCode = "2";
                        } else if (position == 1) {
                            sortCode = "0";
                        } else if (position == 2) {
                            sortCode = "1";
                        }
                        // Reloads from page 0 with the new sort.
                        refreshData();
                    }
                });
                // Restores the grey text and the unselected arrow whenever the popup closes,
                // whether or not an item was picked.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);//改变三角图标
                        tv_sort.setTextColor(getResources().getColor(R.color.title_text_color));
                    }
                });
                popupWindow.showPopupWindow(tv_sort);
                break;
            // Unlike sort, the type popup positions are the server's type values, so the index is
            // used directly.
            case R.id.tv_cooperation_type: //协作类型
                tv_cooperation_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);//改变三角图标
                tv_cooperation_type.setTextColor(getResources().getColor(R.color.main_color));
                final String[] selector_type = getResources().getStringArray(R.array.cooperation_type_two);//协作类型内容
                final MyPopupWindow selector_type_popupWindow = new MyPopupWindow(this, null, selector_type);
                this.popupWindow = selector_type_popupWindow;
                // The current type value is used as the item index to pre-check.
                if (req.getType() != null) {
                    selector_type_popupWindow.setItemChecked(req.getType(), true);
                }
                selector_type_popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_cooperation_type.setText(selector_type[position]);//改变协作类型
                        selector_type_popupWindow.dismiss();
                        // Stored as the request's type; refreshData then reloads page 0.
                        cooperation_type = position;
                        refreshData();
                    }
                });
                selector_type_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tv_cooperation_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);//改变三角图标
                        tv_cooperation_type.setTextColor(getResources().getColor(R.color.title_text_color));
                    }
                });
                selector_type_popupWindow.showPopupWindow(tv_cooperation_type);
                break;
            // Opens the filter screen for a result and passes the current filter state, the
            // category name, the first-use flag and the last brand selection, so it can show what
            // was chosen before.
            case R.id.tv_equipment_category: //设备分类
                Intent intent = new Intent(DemandHallKeyWordActivity.this, GoodsFilterActivity.class);
                // Copies the typed keyword into the filter request so the filter screen works on
                // the same search.
                intentReq.setKeyword(inputSearch);
                intent.putExtra("OBJ",intentReq);
                intent.putExtra("NAME",str_category);
                intent.putExtra("flag","DemandHall");
                // mFirst is sent out here and updated from the result, so the value makes a round
                // trip through the filter screen.
                intent.putExtra("FIRST",mFirst);
                intent.putExtra("OBJ_LIST",oldGoodsListReq);
                intent.putExtra("TITLE",inputSearch);//跳转到筛选页面
                intent.putExtra("STATE",mSelectItemBrandId);
                startActivityForResult(intent,TO_GOODS_FILTER);
                overridePendingTransition(R.anim.in_righttoleft, R.anim.out_lefttoright);

                break;
            // onBackPressed closes any open popup before the activity finishes.
            case R.id.iv_top_left: //返回
                onBackPressed();
                finish();
                break;
            case R.id.iv_custom_server: //客服
                // Opens messages only when the login check returns true.
                if (MyUtils.isLoginDeal(DemandHallKeyWordActivity.this)) {
                    startActivity(new Intent(DemandHallKeyWordActivity.this, MessageActivity.class));
                }
                break;
        }
    }


    /**
     * A new search delivered to this activity replaces the keyword, clears the category in both
     * requests and clears the popup selections, then reloads from page 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null){
            GoodsListReq req= (GoodsListReq) intent.getSerializableExtra("OBJ");
            inputSearch = req.getKeyword();
            et_search.setText(inputSearch);
            intentReq.setKeyword(req.getKeyword());
            // Clearing the category means a new keyword starts with no category filter, unlike the
            // first launch, which keeps the incoming category.
            intentReq.setCategoryId(null);
            oldGoodsListReq.setKeyword(req.getKeyword());
            oldGoodsListReq.setCategoryId(null);
            mSelectitem = null;
            selectPopItemText = null;
            refreshData();
        }else {
            // With no intent, the keyword and category are cleared and the list is reloaded.
            inputSearch = "";
            et_search.setText("");
            et_search.setText("");
            intentReq.setCategoryId(null);
            oldGoodsListReq.setCategoryId(null);
            refreshData();
        }
    }

    /**
     * 标题
     */
    @Override
    protected String initTitle() {

        // Sets up the title bar for the search layout and then reads the launch intent.
        iv_top_left.setVisibility(View.VISIBLE);
        et_search.setHint(R.string.serach_demand);

        Drawable drawableMsg = getResources().getDrawable(R.mipmap.h_msg);
        drawableMsg.setBounds(0, 0, drawableMsg.getMinimumWidth(), drawableMsg.getMinimumHeight());
        iv_custom_server.setCompoundDrawables(null, drawableMsg, null, null);


        // Both requests must exist before refreshData runs, because network reads intentReq.
        intentReq = new GoodsListReq();
        oldGoodsListReq = new GoodsListReq();
        Intent intent = getIntent();
        if (intent!=null){
            GoodsListReq req= (GoodsListReq) intent.getSerializableExtra("OBJ");
            inputSearch = req.getKeyword();
            et_search.setText(inputSearch);
            intentReq.setKeyword(req.getKeyword());
            // Unlike onNewIntent, the first launch keeps the category it was given.
            intentReq.setCategoryId(req.getCategoryId());
            oldGoodsListReq.setKeyword(req.getKeyword());
            oldGoodsListReq.setCategoryId(req.getCategoryId());
            mSelectitem = null;
            selectPopItemText = null;

            refreshData();
        }else {
            inputSearch = "";
            et_search.setText("");
            intentReq.setCategoryId(null);
            oldGoodsListReq.setCategoryId(null);
            refreshData();
        }

        ll_demand_hall_search_filter.setVisibility(View.VISIBLE);//初始化成搜索页面状态
        initSeachTitle();//按照搜索标题头设置
        getTitleBar().hideLine();
        // Null because the search bar serves as the title.
        return null;
    }

    @Override
    protected void init() {
        // The adapter is built on demandList, so filling that list through dealPageData updates
        // what is shown.
        adapter = new DemandHallAdapter(DemandHallKeyWordActivity.this, demandList);
        lv_demand_hall_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MyUtils.isLoginDeal(DemandHallKeyWordActivity.this)) {
                    // Minus one because the list counts a header row before the first data row;
                    // for example, tapping position 1 opens demandList.get(0).
                    DemandInfo item = demandList.get(position - 1);
                    // Status 6, 3 or 4 opens the "Alreadydemand" page with status -1; any other
                    // status opens "OtherDemand" with the item's own status, both with request
                    // code DEMAND_INFO.
                    if (item.getStatus() == 6 || item.getStatus() == 3 || item.getStatus() == 4) {
                        JumpUtil.jumpToWebView(DemandHallKeyWordActivity.this, "Alreadydemand", DEMAND_INFO, item.getId(), -1);
                    } else {
                        JumpUtil.jumpToWebView(DemandHallKeyWordActivity.this, "OtherDemand", DEMAND_INFO, item.getId(), item.getStatus());
                    }
                }
            }
        });
        // Both pull directions load without the progress dialog, since the list shows its own
        // refresh indicator.
        lv_demand_hall_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from the first page.
                page = 0;
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loading more asks for the next page. A failed load steps the page counter back.
                page++;
                network(false);
            }
        });
    }

    @Override
    protected void loadData() { //首次加载数据
        // The first load uses page 0 with the progress dialog shown.
        refreshData();
    }

    //设置页码进行刷新
    public void refreshData() {
        // Page is reset before network reads it, so any filter change restarts from the first
        // page.
        page = 0;
        network(true);
    }


    //协作大厅查询
    private void network(boolean isShowProgress) {
        // A new request object every time is what lets the callbacks spot a stale response with a
        // reference compare.
        req = new DemandInfoListReq();
        req.setPage(page);
        // Brand and country are copied only when set; the category is always copied, so a null
        // category sends no category filter.
        if (intentReq.getBrandId()!=null){
            req.setBrandId(intentReq.getBrandId());
        }
        if (intentReq.getCountryId()!=null){
            req.setCountryId(intentReq.getCountryId());
        }
        req.setCategoryId(intentReq.getCategoryId());
        // With no sort chosen, a null sort leaves the order to the server.
        if (sortCode == null) {
            req.setSort(null);//默认请求参数
        } else {
            req.setSort(Integer.parseInt(sortCode));
        }
        // cooperation_type defaults to 0, so a type is always sent.
        req.setType(cooperation_type);//否则默认“0”
        req.setPageSize(10);
        // A non-null selectPopItemText takes priority over the typed keyword.
        if (selectPopItemText!=null){
            req.setKeyword(selectPopItemText);
        }else {
            req.setKeyword(inputSearch);
        }

        // Captured so the callbacks use the page this request asked for, even if page changes
        // before the reply arrives.
        final int requestPage = page;
        final DemandInfoListReq sentReq = req;
        DemandDao.demandList(DemandHallKeyWordActivity.this, isShowProgress, req, new BaseCallBack<DemandInfoListRes>() {
            @Override
            public void onFailure(BaseActivity activity, int code, String msg) {
                super.onFailure(activity, code, msg);
                // A newer request has replaced req, so this reply is ignored and does not touch
                // page or the list.
                if (sentReq != req) {
                    return;
                }
                // A failed later page steps page back, so the next pull-up asks for the same page
                // again; for example, page 3 failing leaves page at 2. Page 0 stays at 0.
                if (requestPage > 0) {
                    page = requestPage - 1;
                }
                // The requested page number goes to the failure handler along with the list.
                BaseUtil.dealPageLoadFail(requestPage, lv_demand_hall_list);
            }

            @Override
            public void onSuccess(DemandInfoListRes listRes) {
                if (sentReq != req) {
                    return;
                }
                // requestPage decides whether the data replaces the list or is appended to it.
                BaseUtil.dealPageData(requestPage, lv_demand_hall_list, adapter, demandList, listRes.getDemandList());
                View layout_empty = findViewById(R.id.layout_empty);
                if (layout_empty != null) {
                    // Page still equals requestPage here, because any change to page is followed
                    // by a new request that would have made this reply stale. On the first page,
                    // an empty or null result shows the empty view and hides the list; otherwise
                    // the reverse.
                    if (page == 0) {
                        TextView view_empty_txt=(TextView) layout_empty.findViewById(R.id.tv_my_empty_view);
                        layout_empty.setVisibility(listRes.getDemandList() != null && listRes.getDemandList().size() != 0 ? View.GONE : View.VISIBLE);
                        lv_demand_hall_list.setVisibility(listRes.getDemandList() == null || listRes.getDemandList().size() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
    }

    //设备设备分类
    private void getDemandCategory() {

        // Asks for the categories that match the typed keyword, with state 1.
        final CategorySearchListReq categorySearchListReq = new CategorySearchListReq();
        categorySearchListReq.setKeyword(inputSearch);
        categorySearchListReq.setState(1);
        LoginDao.categorySearchList(DemandHallKeyWordActivity.this, categorySearchListReq, new BaseCallBack<CategorySearchListRes>() {

            @Override
            public void onSuccess(CategorySearchListRes res) {
                List<CategorySearch> categoryList = res.getCategoryList();

                // An "all categories" entry with no categoryId is put at the top, so choosing it
                // selects no category.
                CategorySearch category = new CategorySearch();
                category.setName(getString(R.string.all_category));
                categoryList.add(0, category);
                // Works as a toggle: if a popup is already open, the reply only closes it and does
                // not show the category list.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showCategoryPop(categoryList);
                }

            }
        });
    }

    /**
     * 弹出分类型按钮
     *
     * @param categoryList
     */
    private void showCategoryPop(final List<CategorySearch> categoryList) {

        tv_equipment_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);//改变三角图标
        tv_equipment_category.setTextColor(getResources().getColor(R.color.main_color));
        // The category popup gets a fresh view each time; the inflated view is also kept in
        // popupWindow_view.
        popupWindow_view =
                getLayoutInflater().inflate(R.layout.activity_classification,
                        null, false);
        ListView Listview = (ListView) popupWindow_view.findViewById(R.id.lv_first_level_category);
        View view_line=popupWindow_view.findViewById(R.id.view_line);
        view_line.setVisibility(View.VISIBLE);
        PopFirstLevelCategoryAdapter adapter = new PopFirstLevelCategoryAdapter(DemandHallKeyWordActivity.this, categoryList);
        //设置默认选中
        for (int i = 0; i < categoryList.size(); i++) {
            // Pre-selects the row whose categoryId equals mSelectitem; the "all" row has no id and
            // is never matched, so with mSelectitem null nothing is pre-selected.
            if (categoryList.get(i).getCategoryId() != null && mSelectitem != null && mSelectitem.equals(categoryList.get(i).getCategoryId())){
                adapter.setSelectedItem(i);
            }
        }
        Listview.setAdapter(adapter);
        Listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//代表只能选中一项
        // Full width and half the screen height; for example, a 1920-pixel-tall display gives a
        // 960-pixel popup.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.5));
        // A newly built window is not yet showing, so this branch always shows it below the
        // category label.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(tv_equipment_category, 0, 0);
        } else {
            popupWindow.dismiss();
        }
        popupWindow.setFocusable(true);
//       点击空白处时，隐藏掉pop窗口
        popupWindow.setOutsideTouchable(true);

        // Restores the label's grey text and arrow when the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_equipment_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xiala, 0);//改变三角图标
                tv_equipment_category.setTextColor(getResources().getColor(R.color.title_text_color));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The popup is closed after the default back handling has run.
        super.onBackPressed();
        // The popupWindow field holds the popup opened last: sort, type or category.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //这里是取巧的写法，为了在activity切换时防止popuWindow依旧存在
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so each case reloads the list even when the other screen is
        // left without setting a result.
        switch (requestCode){
            case TO_GOODS_FILTER://设备筛选需要重新刷新列表数据
                if (data!=null){
                    // The returned request replaces intentReq as a whole, so its brand, country,
                    // category and keyword become the new filters; the name, brand selection and
                    // first flag are kept so the next filter launch can send them back.
                    intentReq = (GoodsListReq) data.getSerializableExtra("OBJ");
                    str_category= (String) data.getSerializableExtra("NAME");
                    mSelectItemBrandId=data.getStringExtra("STATE");
                    mFirst=data.getStringExtra("FIRST");
                    refreshData();
                }
                break;
            // A returned keyword replaces the typed one and clears the category and popup
            // selections; with no data, the keyword and category are both cleared.
            case DEMAND_SEARCH: //输入框中点击排序等再次get新列表
                if (data!=null){
                    GoodsListReq req= (GoodsListReq) data.getSerializableExtra("OBJ");
                    inputSearch = req.getKeyword();
                    et_search.setText(inputSearch);
                    intentReq.setCategoryId(null);
                    mSelectitem = null;
                    selectPopItemText = null;
                    mFirst=data.getStringExtra("FIRST");
                    refreshData();
                }else {
                    inputSearch = "";
                    et_search.setText("");
                    intentReq.setCategoryId(null);
                    refreshData();
                }
                break;
            // Returning from a detail page reloads page 0 so that status changes appear in the
            // list.
            case DEMAND_INFO://刷新信息列表管理页面

                refreshData();
                break;

        }
    }


    /**
     * 搜索，选择标题
     */
    private void initSeachTitle() {
        // Gives the search header a white background, puts the back arrow above the back label's
        // text, and hides the customer-service button.
        layout_search_title.setBackgroundColor(Color.WHITE);
        iv_custom_server.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.toubu_fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        iv_top_left.setCompoundDrawables(null, drawable, null, null);

        Drawable drawableMsg = getResources().getDrawable(R.mipmap.h_msg);
        drawableMsg.setBounds(0, 0, drawableMsg.getMinimumWidth(), drawableMsg.getMinimumHeight());
        iv_custom_server.setCompoundDrawables(null, drawableMsg, null, null);

    }


    /**
     * Sent to the filter screen as FIRST and replaced by the FIRST value it returns.
     */
    private String mFirst ="first";

}
