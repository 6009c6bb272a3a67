package com.syrario.oilup.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModuleList;
import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.user.MyCartCountRes;
import com.syrario.base.util.AppConstants;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.RedPointView;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The main screen: a tab shell whose tabs are the home goods list, the demand hall, the cart, the
 * community and my page. It keeps the cart count and the user's modules for its tabs.
 */
public class MainActivity extends TabActivity {

    /** 发帖的请求码：社区列表收到它时刷新 */
    public static final int TO_PUBLISH_NOTE = 20;

    public long cartCount;
    public List<ModuleList> moduleList = new ArrayList<>();
    /** 我的 tab 上的未读数 */
    private RedPointView tv_my_unread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.getInstance().mainActivity = this;
        TabHost tabHost = getTabHost();
        // Tabs, in this order: 0 home (GoodsListActivity), 1 demand hall, 2 cart, 3 community
        // (NoteHomeActivity), 4 my page.
        addTab(tabHost, "home", R.string.tab_home, GoodsListActivity.class);
        addTab(tabHost, "demand", R.string.tab_demand_hall, DemandHallActivity.class);
        addTab(tabHost, "cart", R.string.cart, CartActivity.class);
        addTab(tabHost, "community", R.string.tab_community, NoteHomeActivity.class);
        tv_my_unread = addTab(tabHost, "my", R.string.me, MyActivity.class).findViewById(R.id.tv_tab_unread);
        EventBus.getDefault().register(this);
        refreshCartCount();
        connectIM();
    }

    /** Connects the IM with the token that login stored. */
    private void connectIM() {
        if (!MyUtils.isLogin()) {
            return;
        }
        RongIM.connect(SystemPreferences.getString("loginToken"), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.d("IM token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("IM connect failed: " + errorCode);
            }
        });
    }

    /** Returns the tab's indicator: its label and unread count. */
    private View addTab(TabHost tabHost, String tag, int label, Class<?> cls) {
        View indicator = getLayoutInflater().inflate(R.layout.item_main_tab, null);
        ((TextView) indicator.findViewById(R.id.tv_tab_name)).setText(label);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(new Intent(this, cls)));
        return indicator;
    }

    /**
     * 发帖：登录后打开发帖页，带上当前模块和模块列表
     */
    public void toPublishNote(int moduleId) {
        if (!MyUtils.isLoginDeal(this)) {
            return;
        }
        Intent intent = new Intent(this, PublishNoteActivity.class);
        intent.putExtra("ID", moduleId);
        intent.putExtra("OBJ_LIST", new ArrayList<>(moduleList));
        startActivityForResult(intent, TO_PUBLISH_NOTE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == TO_PUBLISH_NOTE) {
            Activity community = getLocalActivityManager().getActivity("community");
            if (community instanceof NoteHomeActivity) {
                ((NoteHomeActivity) community).refreshAfterPublishNote(requestCode, data);
            }
        }
    }

    public void onEventMainThread(AppConstants.RefreshMainCartEvent event) {
        refreshCartCount();
    }

    /** IMManager 的未读数（退出登录时为 0） */
    public void onEventMainThread(AppConstants.RefreshUnReadMsgCountEvent event) {
        tv_my_unread.setCount(event.getCount());
    }

    private void refreshCartCount() {
        if (!MyUtils.isLogin()) {
            cartCount = 0;
            return;
        }
        UserDao.myCartCount(new BaseCallBack<MyCartCountRes>() {
            @Override
            public void onSuccess(MyCartCountRes res) {
                cartCount = res.getCartCount();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (MyApplication.getInstance().mainActivity == this) {
            MyApplication.getInstance().mainActivity = null;
        }
        super.onDestroy();
    }
}
