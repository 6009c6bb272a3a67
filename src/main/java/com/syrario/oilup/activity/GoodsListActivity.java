/*
 * Shows a paged list of goods in a pull-to-refresh RecyclerView, in one of two modes chosen by
 * whether the launching intent carries a GoodsListReq under "OBJ". Home mode adds an ad carousel,
 * a scrolling notice bar and shortcut buttons, while search mode adds sort, type and filter bars
 * and starts in list layout. Every load goes through refreshData or a pull gesture into getData,
 * which sends intentReq with the current page and then replaces or appends to goodsList, the list
 * handed to the adapter. The sort and type popups and the filter screen all change intentReq and
 * then reload from page 0, and a Handler that posts itself one delayed message per page drives the
 * carousel.
 */
package com.syrario.oilup.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.syrario.base.util.BaseConstants;
import com.syrario.appbk.api.Advertise;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.login.AdListRes;
import com.syrario.appbk.api.login.Info;
import com.syrario.appbk.api.login.InfoListRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.supplydemand.GoodsListRes;
import com.syrario.appbk.api.user.IsReadSysMessageRes;
import com.syrario.appbk.api.user.ModuleList;
import com.syrario.appbk.api.user.MyModuleListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.base.widget.RedPointView;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.HeaderAndFooterWrapper;
import com.syrario.oilup.adapter.LoopImgPageAdapter;
import com.syrario.oilup.adapter.RecyclerGoodsAdapter;
import com.syrario.oilup.dao.LoginCountReq;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.DeviceUtils;
import com.syrario.oilup.util.GoodsUtil;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MutiItemDecoration;
import com.syrario.oilup.widget.AutoScrollTextView;
import com.syrario.oilup.widget.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_goods_list)
public class GoodsListActivity extends BaseActivity {
    @ViewInject(R.id.recycler_goods)
    private PullToRefreshRecyclerView mRecyclerView;
    /**
     * Sticky copy of the filter bar, shown above the list once the scroll distance passes
     * viewpagerHeight.
     */
    @ViewInject(R.id.top_layout_goods_list)
    private FrameLayout top_layout_goods_list;
    /**
     * Second container for the same filter bar; the onScrolled listener keeps only one of this and
     * top_layout_goods_list visible at a time.
     */
    @ViewInject(R.id.fl_goods_list_filter)
    private FrameLayout fl_goods_list_filter;
    /**
     * Ad carousel pager, set up only in home mode; pageChangeListener and imgHandler keep its dots
     * and timer in step.
     */
    @ViewInject(R.id.home_view_pager)
    private ViewPager home_view_pager;
    /**
     * Holds one dot view per ad, and the selected state of a dot marks the ad that is showing.
     */
    @ViewInject(R.id.home_circle_layout)
    private LinearLayout home_circle_layout;

    /**
     * Wraps goodsAdapter so a header view sits above the goods; this wrapper, not goodsAdapter, is
     * what the RecyclerView is given.
     */
    private HeaderAndFooterWrapper<Goods> headerGoodsAdapter;
    private RecyclerGoodsAdapter goodsAdapter;
    /**
     * Set by the notice request; onResume and onPause only start or stop the scrolling notice when
     * it is true.
     */
    private boolean isHasNotice = false;
    /**
     * A new grid or linear manager is built on each layout switch rather than reused.
     */
    private GridLayoutManager gvLayout;
    private LinearLayoutManager lvLayout;
    // 搜索title相关
    @ViewInject(R.id.layout_search_title)
    private View layout_search_title;
    @ViewInject(R.id.iv_top_left)
    private TextView iv_top_left;
    @ViewInject(R.id.iv_cart)
    private ImageView iv_cart;
    @ViewInject(R.id.tv_cart_count)
    private RedPointView tv_cart_count;
    @ViewInject(R.id.iv_note_home)
    private TextView tv_note_home;
    @ViewInject(R.id.iv_custom_server)
    private TextView iv_custom_server;
    @ViewInject(R.id.tv_search_value)
    private TextView tv_search_value;
    @ViewInject(R.id.tv_enterprise_show)
    private TextView tvEnterpriseShow;
    @ViewInject(R.id.home_notice_layout)
    private View home_notice_layout;
    @ViewInject(R.id.scroll_tv)
    private AutoScrollTextView scroll_tv;
    @ViewInject(R.id.home_ad_layout)
    private View home_ad_layout;
    @ViewInject(R.id.img_switch)
    private ImageView img_switch;
    @ViewInject(R.id.ll_small_navigation)
    private LinearLayout ll_small_navigation;
    @ViewInject(R.id.tv_small_fast)
    private TextView tv_small_fast;
    @ViewInject(R.id.tv_small_line)
    private TextView tv_small_line;
    @ViewInject(R.id.tv_small_partner)
    private TextView tv_small_partner;
    @ViewInject(R.id.tv_small_service)
    private TextView tv_small_service;

    //成员遍历用来传参数 传到goodfilter里
    private GoodsListReq intentReq;//上一次传进来的 参数
    /**
     * Kept as the request that arrived at launch and passed to the filter screen under "OBJ_LIST",
     * while intentReq is the one that sorting, filtering and paging change.
     */
    private GoodsListReq oldGoodsListReq;//上一次传进来的 参数
    private String mSelectItemBrandId;//品牌 ID
    private String mCategoryPosition;//标识选中的品类
    private String mHomeLeftClassifiction;//选中的分类
    /**
     * Current category name; it starts from the "NAME" extra and is replaced by the filter result.
     */
    private String str_category;
    /**
     * Launch category name, passed to the filter screen under the "PHONE" key.
     */
    private String oldCategory;
    private String moldCategoryPosition;
    private String oldInputTitle;
    /**
     * True when no request came in under "OBJ"; it picks home mode in init, getData and several
     * click handlers.
     */
    public boolean isHome = true;
    /**
     * Zero-based page sent with the next request: pull-up adds one, refreshData resets it, and a
     * failed request moves it back.
     */
    private int page = 0;
    /**
     * getData changes this list in place and then notifies the adapters it was handed to.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private static final int TO_GOODS_FILTER = 1;
    private String langStr;
    public static final int NUM_COLUMN = 2;
    /**
     * Passed to the filter screen under "FIRST"; it starts as "first" and then becomes whatever
     * value the filter screen returns.
     */
    private String mFirst = "first";
    /**
     * Holds the activity weakly so pending carousel messages do not keep it alive; handleMessage
     * drops messages once the activity is gone or finishing.
     */
    private ImageHandler imgHandler = new ImageHandler(new WeakReference<>(this));
    /**
     * The dot currently marked selected, cleared before the next dot is marked.
     */
    private View currCpView;
    private LoopImgPageAdapter imgPageAdapter;
    /**
     * Scroll threshold for the sticky filter bar, set once by getImageViewHight from the pager's
     * measured height; it stays 0 until then.
     */
    private int viewpagerHeight;

    /**
     * Reads the launch extras and sets isHome from whether "OBJ" was present; after this method
     * the rest of the class relies on intentReq being non-null.
     */
    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        intentReq = (GoodsListReq) intent.getSerializableExtra("OBJ");
        oldGoodsListReq = (GoodsListReq) intent.getSerializableExtra("OBJ");
        str_category = intent.getStringExtra("NAME");
        oldCategory = intent.getStringExtra("NAME");
        mHomeLeftClassifiction = intent.getStringExtra("TARGET_USER_NAME");
        isHome = (intentReq == null);
        if (intentReq == null) {
            intentReq = new GoodsListReq();
        } else {
            if (intentReq.getCategoryId() != null) {
            }
        }
        // Every page request asks for 10 items. Clearing the sort makes showSortAndSelectdTypePop
        // treat it as 2, which is its first popup row.
        intentReq.setPageSize(10);
        intentReq.setSort(null);
        getTitleBar().hideLine();
        return null;
    }

    /**
     * Builds the list and its header for the current mode, wires the refresh and scroll listeners,
     * and runs the one-time prompts. Both modes start with the grid manager and the header
     * wrapper. Search mode then swaps to a list manager and attaches the adapter at once, while
     * home mode waits for page 0 in getData to attach it.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = 23)
    @Override
    protected void init() {
        // Agreement flag written by the dialog's agree button; while it is false the dialog is
        // shown on every start.
        boolean isOverGuide = SystemPreferences.getBoolean("OilUpKEY_IS_AGREE", false);
        String isVerified = SystemPreferences.getString("OilUpIS_VERIFIED");
        langStr = BaseUtil.getCurrentLanguage(this);
        // Home allows pull-down refresh and pull-up paging, and search starts with pull-up only;
        // getData later narrows these by whether the last page was empty.
        mRecyclerView.setMode(isHome ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_END);
        mRecyclerView.getRefreshableView().setLayoutManager(gvLayout = new GridLayoutManager(this, NUM_COLUMN));
        goodsAdapter = new RecyclerGoodsAdapter(this, goodsList, true);
        headerGoodsAdapter = new HeaderAndFooterWrapper<>(goodsAdapter);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The header differs by mode; injecting it binds this class's view fields and click
        // handlers that are found inside it.
        View headerView = inflater.inflate(isHome ? R.layout.header_home_goods_list : R.layout.header_goods_list, null);
        x.view().inject(this, headerView);
        headerGoodsAdapter.addHeaderView(headerView);
        // Search mode puts one filter bar in fl_goods_list_filter and a second in the sticky top
        // container, and injects both so that taps on either copy reach the click handler.
        if (!isHome) {
            View filterView = inflater.inflate(R.layout.filter_goods_list, null);
            fl_goods_list_filter.removeAllViews();
            fl_goods_list_filter.addView(filterView);

            View topFilterView = inflater.inflate(R.layout.filter_goods_list, null);
            x.view().inject(this, topFilterView);
            top_layout_goods_list.removeAllViews();
            top_layout_goods_list.addView(topFilterView);
            x.view().inject(this, fl_goods_list_filter);
            initSeachTitle();
            GoodsUtil.loadSearchTitle(this, headerView);
            // The RecyclerView has no adapter yet, so it has no children, topView is null and the
            // position restore below is skipped. The cast works because GridLayoutManager extends
            // LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager();
            View topView = layoutManager.getChildAt(0);
            int lastOffset = 0;
            int lastPosition = 0;
            if (topView != null) {
                lastOffset = topView.getTop();
                lastPosition = layoutManager.getPosition(topView);
            }
            // Flips the adapter's isGv flag to match the linear manager installed next, the same
            // pairing that the img_switch handler uses.
            goodsAdapter.isGv = !goodsAdapter.isGv;
            img_switch.setImageResource(R.mipmap.sousuoliebiao_shaixuan);
            lvLayout = new LinearLayoutManager(this);
            mRecyclerView.getRefreshableView().setLayoutManager(lvLayout);
            mRecyclerView.getRefreshableView().setAdapter(headerGoodsAdapter);
            if (lastPosition > 0) {
                layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
            }
        } else {
            // Home mode starts the carousel, the notice bar and the height measurement; the ad and
            // notice results arrive asynchronously.
            home_view_pager.setOnPageChangeListener(pageChangeListener);
            getAdList();
            getHomeNotice();
            // The enterprise-show buttons are made visible only when the current language is not
            // "en".
            if (!langStr.equals("en")) {
                tvEnterpriseShow.setVisibility(View.VISIBLE);
                tv_small_line.setVisibility(View.VISIBLE);
            }
            getImageViewHight();
        }
        // Adds spacing of 10 dp, converted to pixels, through the item decoration.
        mRecyclerView.getRefreshableView().addItemDecoration(new
                MutiItemDecoration(MutiItemDecoration.Type.ALL, DeviceUtils.dp2px(this, 10), true));
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 0 without the progress dialog, and getData then
                // replaces goodsList.
                page = 0;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page; if that request fails, getData moves page back
                // so that the same page is asked for again.
                page++;
                getData(false);
            }
        });
        if (!isHome) {
            mRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Example: with viewpagerHeight 200, a scroll of 250 shows the sticky bar and
                    // hides the other copy, and 150 does the reverse. getImageViewHight runs only
                    // in home mode, so in search mode the threshold is 0.
                    int scrollY = getScollYDistance();
                    if (Math.abs(scrollY) > viewpagerHeight) {
                        top_layout_goods_list.setVisibility(View.VISIBLE);
                        // Focus moves to the sticky bar when it appears.
                        top_layout_goods_list.setFocusable(true);
                        top_layout_goods_list.requestFocus();
                        fl_goods_list_filter.setVisibility(View.GONE);
                    } else {
                        top_layout_goods_list.setVisibility(View.GONE);
                        fl_goods_list_filter.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!isOverGuide) {
            showAgree();
        }
        // The active-use report is sent only on home, and only when both stored tokens are
        // non-empty.
        if (isHome && !TextUtils.isEmpty(SystemPreferences.getString("Authorization")) && !TextUtils.isEmpty(SystemPreferences.getString("loginToken"))) {
            postLoginCount();//活跃数据上报
        }
        // The flag is reset to "0" before the profile screen opens, so the screen opens once each
        // time the flag is set to "1".
        if ("1".equals(isVerified)) {
            SystemPreferences.save("OilUpIS_VERIFIED", "0");
            showVerified();
        }
        // Move is the distance reported by the pull-to-refresh view; past 700 the small shortcut
        // bar shows on home and otherwise hides, and search mode ignores it.
        mRecyclerView.setScrollMoveListener(new PullToRefreshRecyclerView.onScrollMoveListener() {
            @Override
            public void onScroll(float move) {
                if (isHome) {
                    if (move > 700) {
                        ll_small_navigation.setVisibility(View.VISIBLE);
                    } else {
                        ll_small_navigation.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Measures the carousel once. The pre-draw listener removes itself on its first call, after
     * layout has given the pager a measured size, and stores that height plus 50 px, passed
     * through px2dip, as the sticky-bar threshold. Returning true lets that draw go ahead.
     */
    private void getImageViewHight() {
        ViewTreeObserver vto2 = home_view_pager.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                home_view_pager.getViewTreeObserver().removeOnPreDrawListener(this);
                viewpagerHeight = BaseUtil.px2dip(GoodsListActivity.this, home_view_pager.getMeasuredHeight() + 50);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        // Notice scrolling resumes only on home, and only if notices were loaded.
        super.onResume();
        //主页 开启滚动条
        if (isHome) {
            if (isHasNotice) {
                scroll_tv.startAutoScroll(true);
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the notice scroll while paused whenever notices were loaded.
        super.onPause();

        //停止滚动条
        if (isHasNotice) {
            scroll_tv.stopAutoScroll();
        }
    }

    /**
     * Estimates the scroll offset by treating every row as being as tall as the first visible one:
     * its position times that height, minus its top, which is zero or negative once it is partly
     * off screen. Example: position 3, height 200 and top -50 give 600 + 50 = 650. It reads the
     * first visible child, so the list must have one.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * 初始化 搜索title
     */
    private void initSeachTitle() {
        // Restyles the shared search title for search mode: a white background, a back arrow on
        // the left, and the cart and note buttons hidden.
        layout_search_title.setBackgroundColor(Color.WHITE);
        // 顶部左边
        iv_custom_server.setVisibility(View.GONE);
        // setCompoundDrawables draws nothing without bounds, so each drawable is first given
        // bounds of its own minimum size.
        Drawable drawable = getResources().getDrawable(R.mipmap.toubu_fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        iv_top_left.setCompoundDrawables(null, drawable, null, null);

        // 顶部右边
        iv_cart.setVisibility(View.GONE);
        tv_note_home.setVisibility(View.GONE);
        Drawable drawableMsg = getResources().getDrawable(R.mipmap.h_msg);
        drawableMsg.setBounds(0, 0, drawableMsg.getMinimumWidth(), drawableMsg.getMinimumHeight());//设置边界
        iv_custom_server.setCompoundDrawables(null, drawableMsg, null, null);
        tv_cart_count.setBackgroundResource(R.drawable.shape_red_bg_point);
        tv_cart_count.setTextColor(Color.WHITE);
        // The keyword from the incoming request is shown as text, and the hint appears only when
        // it is empty.
        tv_search_value.setText(intentReq.getKeyword());
        tv_search_value.setHint(R.string.find_demand);
    }


    @Event(R.id.iv_top_left)
    //返回
    private void iv_top_leftClick(View view) {
        onBackPressed();
    }

    //购买
    @Event(R.id.iv_cart)
    private void iv_purchaseClick(View view) {
        // Acts only on home, where the activity is a tab inside MainActivity; it switches to tab 3
        // and, if that tab holds a NoteHomeActivity, asks it to open its buy module.
        if (isHome) {
            MainActivity mainActivity = (MainActivity) getParent();
            if (mainActivity != null) {
                mainActivity.getTabHost().setCurrentTab(3);
                Activity currentActivity = mainActivity.getLocalActivityManager().getCurrentActivity();
                if (currentActivity != null && currentActivity instanceof NoteHomeActivity) {
                    ((NoteHomeActivity) currentActivity).switchToBuyModule();
                }
            }
        }
    }

    /**
     * Header shortcut buttons. Some of them act only on home, and the small bar handled in click
     * leads to the same screens.
     */
    @Event(value = {R.id.tv_quick_order, R.id.tv_enterprise_show, R.id.tv_partner_recruitment, R.id.tv_service_guarantee,
            R.id.tv_about_ours, R.id.tv_supplier_recruitment})
    private void tv_click(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_order:
                if (isHome) {
                    MainActivity mainActivity = (MainActivity) getParent();
                    if (mainActivity != null) {
                        mainActivity.getTabHost().setCurrentTab(1);
                    }
                }
                break;
            case R.id.tv_enterprise_show:
                Intent intent = new Intent();
                intent.setClass(this, EnterpriseShowActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_partner_recruitment:
                if (isHome) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, SaleRecruitActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_supplier_recruitment:
                startActivity(new Intent(this, SupplierRecruitActivity.class));
                break;
            case R.id.tv_service_guarantee:
                if (isHome) {
                    JumpUtil.jumpToWebView(this, "service");
                }
                break;
            case R.id.tv_about_ours:
                Intent intentAbout = new Intent();
                intentAbout.setClass(this, AboutOursHomeActivity.class);
                startActivity(intentAbout);
                break;
        }
    }

    /**
     * Handles the small floating shortcut bar, which mirrors the header shortcuts, plus the
     * search-mode sort, type, filter and layout-switch controls.
     */
    @Event(value = {R.id.tv_small_fast, R.id.tv_small_line, R.id.tv_small_partner, R.id.tv_small_service,
            R.id.tv_small_about_ours, R.id.tv_sort, R.id.tv_type, R.id.img_switch, R.id.tv_filter}
    )
    private void click(View view) {
        switch (view.getId()) {
            //筛选
            case R.id.tv_filter:
                // Sends the current search state and the launch values to the filter screen;
                // onActivityResult reads back "OBJ", "NAME", "POSITION", "STATE" and "FIRST" under
                // the same keys.
                Intent intent = new Intent(this, GoodsFilterActivity.class);
                intent.putExtra("TITLE", tv_search_value.getText().toString());
                intent.putExtra("NAME", str_category);
                intent.putExtra("OBJ", intentReq);
                intent.putExtra("POSITION", mCategoryPosition);
                intent.putExtra("OBJ_LIST", oldGoodsListReq);
                intent.putExtra("PHONE", oldCategory);
                intent.putExtra("STATE", mSelectItemBrandId);
                intent.putExtra("TARGET_USER_NAME", mHomeLeftClassifiction);
                intent.putExtra("FIRST", mFirst);
                startActivityForResult(intent, TO_GOODS_FILTER);
                overridePendingTransition(R.anim.in_righttoleft, R.anim.out_lefttoright);
                break;
            case R.id.tv_small_fast:
                if (isHome) {
                    MainActivity mainActivity = (MainActivity) getParent();
                    if (mainActivity != null) {
                        mainActivity.getTabHost().setCurrentTab(1);
                    }
                }
                break;
            case R.id.tv_small_line:
                Intent intentLine = new Intent();
                intentLine.setClass(this, EnterpriseShowActivity.class);
                startActivity(intentLine);
                break;
            case R.id.tv_small_partner:
                if (isHome) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, SaleRecruitActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_small_service:
                if (isHome) {
                    JumpUtil.jumpToWebView(this, "service");
                }
                break;
            case R.id.tv_small_about_ours:
                Intent intentAbout = new Intent();
                intentAbout.setClass(this, AboutOursHomeActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.tv_sort:
            // Highlights the tapped label and arrow while its popup is open, and the popup's
            // listeners restore the normal look. A null sort is passed as 2 and a null type as 0,
            // which are the default selections.
            case R.id.tv_type:
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);
                ((TextView) view).setTextColor(getResources().getColor(R.color.main_color));
                showSortAndSelectdTypePop((TextView) view, intentReq.getSort() == null ? 2 : intentReq.getSort(), intentReq.getType() == null ? 0 : intentReq.getType());
                break;
            //点击切换 listview 和 ralistview
            case R.id.img_switch:
                // Saves the first visible row and its pixel offset so that row stays in place
                // after the manager is replaced; the restore runs only when that row was past
                // position 0.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager();
                View topView = layoutManager.getChildAt(0);
                int lastOffset = 0;
                int lastPosition = 0;
                if (topView != null) {
                    lastOffset = topView.getTop();
                    lastPosition = layoutManager.getPosition(topView);
                }
                goodsAdapter.isGv = !goodsAdapter.isGv;
                if (goodsAdapter.isGv) {
                    gvLayout = new GridLayoutManager(this, NUM_COLUMN);
                    mRecyclerView.getRefreshableView().setLayoutManager(gvLayout);
                    img_switch.setImageResource(R.mipmap.sousuojieguoye_shaixuan);
                } else {
                    img_switch.setImageResource(R.mipmap.sousuoliebiao_shaixuan);
                    lvLayout = new LinearLayoutManager(this);
                    mRecyclerView.getRefreshableView().setLayoutManager(lvLayout);
                }
                // Setting the adapter again makes every row be created anew, so the flipped isGv
                // flag takes effect with the new manager.
                mRecyclerView.getRefreshableView().setAdapter(headerGoodsAdapter);
                if (lastPosition > 0) {
                    ((LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
                }
                break;
        }
    }

    /**
     * 排序 / 类型 筛选
     *
     * @param currView
     * @param sort
     * @param type
     */
    private void showSortAndSelectdTypePop(TextView currView, Integer sort, Integer type) {
        // Builds a popup for either sort or type and pre-checks the current choice. On a pick it
        // writes the choice into intentReq, updates the label in both filter bars and reloads from
        // page 0.
        final String[] selector_sort = getResources().getStringArray(currView.getId() == R.id.tv_sort ? R.array.selector_sort_two : R.array.goods_type);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, null, selector_sort);
        // Sort values and popup rows are in different orders: row 0 is sort 2, row 1 is sort 0 and
        // row 2 is sort 1. This switch maps a value to its row and the item listener maps it back,
        // so for example the default sort 2 checks row 0.
        if (currView.getId() == R.id.tv_sort) {
            //排序 选择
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
                    default:
                        break;
                }
            }
        } else if (type != null) {
            // Type values are used directly as row indexes, so type n checks row n.
            popupWindow.setItemChecked(type, true);
        }

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same id exists in both filter bars, so both are looked up and kept in step.
                TextView topCurrview = (TextView) top_layout_goods_list.findViewById(currView.getId());
                TextView flCurrview = (TextView) fl_goods_list_filter.findViewById(currView.getId());

                if (currView.getId() == R.id.tv_sort) {
                    switch (position) {
                        case 0:
                            intentReq.setSort(2);
                            topCurrview.setText(selector_sort[0]);
                            flCurrview.setText(selector_sort[0]);
                            break;
                        case 1:
                            intentReq.setSort(0);
                            topCurrview.setText(selector_sort[1]);
                            flCurrview.setText(selector_sort[1]);
                            break;
                        case 2:
                            intentReq.setSort(1);
                            topCurrview.setText(selector_sort[2]);
                            flCurrview.setText(selector_sort[2]);
                            break;
                        default:
                            break;
                    }
                } else {
                    // The type is stored as the chosen row index.
                    intentReq.setType(position);
                    topCurrview.setText(selector_sort[position]);
                    flCurrview.setText(selector_sort[position]);
                }
                popupWindow.dismiss();
                topCurrview.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.sousuojieguoye_xiala, 0);
                topCurrview.setTextColor(getResources().getColor(R.color.title_text_color));
                flCurrview.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.sousuojieguoye_xiala, 0);
                flCurrview.setTextColor(getResources().getColor(R.color.title_text_color));
                // Any pick reloads from page 0 with the progress dialog.
                refreshData();
            }
        });

        // Restores the tapped label whenever the popup closes, with or without a pick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.sousuojieguoye_xiala, 0);
                currView.setTextColor(getResources().getColor(R.color.title_text_color));
            }
        });
        popupWindow.showPopupWindow(currView);
    }

    /**
     * 获取广告列表
     */
    private void getAdList() {
        // Replaces the ad list and rebuilds the pager adapter on each success. With two or more
        // ads it draws one dot per ad, selects the first and starts the timer. With one ad the
        // dots are hidden and no timer runs, and with none the whole ad area is hidden.
        LoginDao.adList(this, new BaseCallBack<AdListRes>() {
            @Override
            public void onSuccess(AdListRes res) {
                // homeImgList is cleared and refilled in place because onPageSelected and the dot
                // logic read it.
                homeImgList.clear();
                List<Advertise> tempImgList = res.getAdList();
                if (tempImgList != null) {
                    homeImgList.addAll(tempImgList);
                }
                imgPageAdapter = new LoopImgPageAdapter(GoodsListActivity.this, homeImgList, true);
                home_view_pager.setAdapter(imgPageAdapter);
                home_view_pager.setCurrentItem(0);
                // The old timer is dropped before a new ad list may start another, so reloads do
                // not stack timers.
                imgHandler.removeMessages(ImageHandler.MSG_UPDATE_IMAGE);
                if (homeImgList.size() > 1) {
                    home_circle_layout.setVisibility(View.VISIBLE);
                    home_circle_layout.removeAllViews();
                    for (int i = 0; i < homeImgList.size(); i++) {
                        View itemView = View.inflate(GoodsListActivity.this, R.layout.item_circle_point, null);
                        home_circle_layout.addView(itemView, i);
                    }
                    currCpView = home_circle_layout.getChildAt(0);
                    if (currCpView != null) {
                        currCpView.setSelected(true);
                    }
                    imgHandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, BaseConstants.IMG_SWITCH_TIME);
                } else {
                    home_circle_layout.setVisibility(View.GONE);
                }
                home_ad_layout.setVisibility(!homeImgList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
        // On home this fills the host's module list only when it is empty, and it relies on the
        // home instance running inside MainActivity. The fetched list gets a locally built module
        // with id 5 at the front before it is copied over; a null fetched list leaves the host
        // list empty, so the next call fetches again.
        if (isHome && ((MainActivity) getParent()).moduleList.isEmpty()) {
            UserDao.myModuleList(this, new BaseCallBack<MyModuleListRes>() {
                @Override
                public void onSuccess(MyModuleListRes res) {
                    ((MainActivity) getParent()).moduleList.clear();
                    List<ModuleList> tempList = res.getModuleList();
                    if (tempList != null) {
                        ModuleList moudle = new ModuleList();
                        moudle.setId(5);
                        moudle.setName(getString(R.string.clues_business));
                        moudle.setNameZh(getString(R.string.clues_business));
                        moudle.setNameEn(getString(R.string.clues_business));
                        tempList.add(0, moudle);
                        ((MainActivity) getParent()).moduleList.addAll(tempList);
                    }
                    refreshData();
                }
            });
        } else {
            refreshData();
        }
        refreshData();
    }

    //获取通知
    private void getHomeNotice() {

        // Feeds the notice titles to the scrolling text view, and maps a tapped index back to the
        // same position in infoList to open that notice. isHasNotice records whether any notices
        // arrived.
        LoginDao.infoList(this, new BaseCallBack<InfoListRes>() {
            @Override
            public void onSuccess(InfoListRes res) {
                final List<Info> infoList = res.getInfoList();
                if (infoList != null && !infoList.isEmpty()) {
                    isHasNotice = true;
                    //获取属性
                    ArrayList<String> titleList = new ArrayList<>();
                    for (Info info : infoList
                            ) {
                        titleList.add(info.getTitle());
                    }
                    scroll_tv.setTextList(titleList);
                    scroll_tv.setOnItemClickListener(new AutoScrollTextView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Topic topic = new Topic();
                            topic.setId(infoList.get(position).getId());
                            JumpUtil.jumpToNoteInfo(GoodsListActivity.this, topic, -1);
                        }
                    });
                    scroll_tv.startAutoScroll(false);
                } else {
                    isHasNotice = false;
                }
            }
        });
    }

    /**
     * Restarts paging at 0 with the progress dialog; every change of sort, type, filter or module
     * list goes through here.
     */
    private void refreshData() {
        page = 0;
        getData(true);
    }

    /**
     * 请求服务端数据
     */
    private void getData(boolean isShowProgress) {
        // The page is written into the request object itself, so intentReq always carries the page
        // that was last asked for.
        intentReq.setPage(page);
        if (isHome) {
            // Home lists always send isNew set to 1.
            intentReq.setIsNew(1);
        }
        // Captured so the callbacks act on the page this request asked for, even if page changes
        // before the reply arrives.
        final int requestPage = page;
        SupplyDemandDao.goodsList(this, isShowProgress, intentReq, new BaseCallBack<GoodsListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(requestPage, mRecyclerView);
                // Example: a failed pull-up for page 3 sets page back to 2, so the next pull-up
                // asks for 3 again; a failed page 0 leaves page at 0.
                if (requestPage > 0) page = requestPage - 1;
            }

            @Override
            public void onSuccess(GoodsListRes res) {
                List<Goods> pageList = res.getGoodsList();
                // 设置分页
                mRecyclerView.onRefreshComplete();
                // Page 0 replaces the list and re-attaches the adapter. Later pages are appended
                // to the same list the adapter holds. The page is the one the request asked for.
                if (requestPage == 0) {
                    goodsList.clear();
                    mRecyclerView.getRefreshableView().setAdapter(headerGoodsAdapter);
                }
                if (pageList != null) {
                    goodsList.addAll(pageList);
                }
                if (headerGoodsAdapter != null) {
                    headerGoodsAdapter.notifyDataSetChanged();
                }
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                // 如果无数据,显示空视图
                View layout_empty = findViewById(R.id.layout_empty);
                // The empty view exists only if the current layout has one. It shows when
                // goodsList as a whole is empty, not just this page.
                if (layout_empty != null) {
                    TextView view = (TextView) layout_empty.findViewById(R.id.tv_my_empty_view);
                    layout_empty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // A page with no items ends paging: home keeps only pull-down, and search disables
                // pulling entirely. Otherwise home allows both directions and search keeps
                // pull-up.
                if (isHome) {
                    mRecyclerView.setMode(pageList == null || pageList.isEmpty() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                } else {
                    mRecyclerView.setMode(!(pageList == null || pageList.isEmpty()) ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    /**
     * 从筛选带回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the filter request code is handled, and any non-null result is applied whatever the
        // resultCode. The returned request replaces intentReq entirely, so its page size and sort
        // now come from the filter screen.
        switch (requestCode) {
            case TO_GOODS_FILTER:
                if (data != null) {
                    intentReq = (GoodsListReq) data.getSerializableExtra("OBJ");
                    str_category = (String) data.getSerializableExtra("NAME");
                    mCategoryPosition = data.getStringExtra("POSITION");
                    mSelectItemBrandId = data.getStringExtra("STATE");
                    mFirst = data.getStringExtra("FIRST");
                    refreshData();
                }
                break;
        }
    }

    /*******同意 用户服务协议*********/
    private void showAgree() {
        // Shows a non-cancelable agreement dialog whose text marks two titles in 《》 as blue, 18 sp
        // and clickable. Refuse finishes the activity, and agree stores the flag that init checks,
        // so the dialog is not shown again.
        final CustomDialog customDialog = new CustomDialog(this);
        String str = getResources().getString(R.string.please_read_carefully_and_fully);
        // Span bounds come from splitting the text on 《 and on 》. Example text a《b》c《d》e gives
        // startStr [a, b》c, d》e] and endStr [a《b, c《d, e]. The text must hold at least two of each
        // bracket, or the index reads below throw.
        final String[] startStr = str.split("《");
        final String[] endStr = str.split("》");
        SpannableString spStr = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        // The first span runs from just after the first 《 to the first 》. In the example that is 2
        // to 3, which covers "b".
        spStr.setSpan(foregroundColorSpan, startStr[0].length() + 1, endStr[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foreground = new ForegroundColorSpan(Color.BLUE);
        // Second span: in the example the start is 1+1+3+1 = 6 and the end is 9-1-1 = 7, which
        // covers d. The end is counted back from the end of the text using the last piece.
        spStr.setSpan(foreground, startStr[0].length() + 1 + startStr[1].length() + 1, str.length() - endStr[2].length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(18, true);
        spStr.setSpan(sizeSpan1, startStr[0].length() + 1, endStr[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(18, true);
        spStr.setSpan(sizeSpan2, startStr[0].length() + 1 + startStr[1].length() + 1, str.length() - endStr[2].length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                JumpUtil.jumpToWebView(GoodsListActivity.this, "agreementRegistar",
                        getResources().getString(R.string.tip_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The first link opens the "agreementRegistar" web page and the second opens "privacy";
        // each updateDrawState removes the default underline.
        spStr.setSpan(clickableSpan, startStr[0].length() + 1, endStr[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View view) {

                JumpUtil.jumpToWebView(GoodsListActivity.this, "privacy",
                        getResources().getString(R.string.privacy_Policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spStr.setSpan(clickableSpan1, startStr[0].length() + 1 + startStr[1].length() + 1, str.length() - endStr[2].length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        customDialog.setTitleText(getResources().getString(R.string.user_agreement));
        // A highlight color of 0 stops tapped links from being tinted, and LinkMovementMethod is
        // what lets the ClickableSpans receive taps.
        customDialog.getContentText().setHighlightColor(0);
        customDialog.getContentText().setMovementMethod(LinkMovementMethod.getInstance());
        customDialog.setContent(spStr);
        // The positive button is labelled refuse and closes the activity; the negative button is
        // labelled agree.
        customDialog.setPositiveTitle(getResources().getString(R.string.refuse));
        customDialog.setNegativeTitle(getResources().getString(R.string.agree));
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                customDialog.dismiss();
            }
        });
        customDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemPreferences.save("OilUpKEY_IS_AGREE", true);
                customDialog.dismiss();
            }
        });
        // Not cancelable, so the back key and taps outside cannot dismiss it without a choice.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Runs the carousel on the looper of the thread that created the activity. An update advances
     * one page and posts the next. Keep-silent does nothing further, so it only cancels the
     * pending update and pauses the carousel during a drag. Break-silent restarts the timer, and
     * page-changed stores arg1 as the index.
     */
    private static class ImageHandler extends Handler {
        protected static final int MSG_UPDATE_IMAGE = 0x01;
        protected static final int MSG_KEEP_SILENT = 0x02;
        protected static final int MSG_BREAK_SILENT = 0x03;
        protected static final int MSG_PAGE_CHANGED = 0x04;
        private WeakReference<GoodsListActivity> weakReference;

        protected ImageHandler(WeakReference<GoodsListActivity> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodsListActivity activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Removing the pending update before any message is handled keeps at most one update
            // queued, whatever message arrived.
            if (activity.imgHandler.hasMessages(MSG_UPDATE_IMAGE)) {
                activity.imgHandler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // The index only grows. onPageSelected folds a copy of it into range for the
                    // dots, and the looping adapter is given the raw index.
                    activity.currImgIndex++;
                    activity.home_view_pager.setCurrentItem(activity.currImgIndex);
                    activity.imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, BaseConstants.IMG_SWITCH_TIME);
                    break;
                case MSG_KEEP_SILENT:

                    break;
                case MSG_BREAK_SILENT:
                    activity.imgHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, BaseConstants.IMG_SWITCH_TIME);
                    break;
                case MSG_PAGE_CHANGED:
                    activity.currImgIndex = msg.arg1;
                    break;
            }
        }
    }

    /**
     * Raw pager index of the shown ad; the timer increments it and onPageSelected overwrites it
     * with the selected index.
     */
    private int currImgIndex = 0;
    private List<Advertise> homeImgList = new ArrayList<>();

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Maps the pager index onto a dot. Example: with 3 ads, index 7 gives dot 1, and a
            // negative remainder such as -2 becomes 3 - 2 = 1.
            if (homeImgList != null && !homeImgList.isEmpty()) {
                currImgIndex = index;
                int dotIndex = index % homeImgList.size();
                if (dotIndex < 0) {
                    dotIndex = homeImgList.size() + dotIndex;
                }
                // The old dot is deselected before the new one is selected, so only one dot is
                // marked.
                if (currCpView != null) {
                    currCpView.setSelected(false);
                }
                View itemCpView = home_circle_layout.getChildAt(dotIndex);
                if (itemCpView != null) {
                    itemCpView.setSelected(true);
                    currCpView = itemCpView;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //当页卡是滑动状态下，页卡轮播停止
            if (homeImgList.size() > 1) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        imgHandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, BaseConstants.IMG_SWITCH_TIME);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        imgHandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 上报活跃量
     */
    private void postLoginCount() {
        // Sends the report with source "1"; the reply is not used.
        LoginCountReq req = new LoginCountReq();
        req.setSource("1");
        UserDao.loginCount(this, req, new BaseCallBack<IsReadSysMessageRes>() {
            @Override
            public void onSuccess(IsReadSysMessageRes res) {

            }
        });
    }

    /**
     * 跳转到个人信息维护
     */
    private void showVerified() {
        // Opens the profile screen with "STATE" set to "1".
        Intent intentUser = new Intent(this, MyInfoActivity.class);
        intentUser.putExtra("STATE", "1");
        startActivity(intentUser);
    }

}
