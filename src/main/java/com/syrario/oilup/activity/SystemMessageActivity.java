/*
 * Pages through system messages ten at a time into a pull-to-refresh list, with a banner above it
 * that is shown whenever app notifications are off and links to the system notification settings.
 * Tapping a message first marks it read on the server, and only when that succeeds does it open a
 * screen chosen by the message type. Children opened for result under DEMAND_INFO make the list
 * reload from page 0 when they return canceled. The page field is shared by pull-down, pull-up and
 * the failure path, which moves it back.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.user.IsReadSysMessageReq;
import com.syrario.appbk.api.user.IsReadSysMessageRes;
import com.syrario.appbk.api.user.MySysMessage;
import com.syrario.appbk.api.user.MySysMessageReq;
import com.syrario.appbk.api.user.MySysMessageRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.SystemMessageAdapter;
import com.syrario.oilup.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_system_message)
public class SystemMessageActivity extends BaseActivity {
    @ViewInject(R.id.lv)
    private PullToRefreshListView lv;
    @ViewInject(R.id.ll)
    private RelativeLayout ll;
    @ViewInject(R.id.line)
    private View line;
    private SystemMessageAdapter adapter;
    /**
     * Zero-based page last requested: pull-down sets it to 0, pull-up raises it before loading,
     * and a failed load lowers it again.
     */
    private int page = 0;
    private List<MySysMessage> list = new ArrayList<>();
    private static final int DEMAND_SEARCH = 2;
    /**
     * Request code used for every child opened for result, so onActivityResult can reload after
     * any of them.
     */
    private static final int DEMAND_INFO = 10;  //请求刷新数据
    public static final int TO_USER_HOME = 1;

    @Event({R.id.img_close, R.id.img_open})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // Hiding lasts only until the next onResume, which shows the banner again if
                // notifications are still off.
                ll.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
            case R.id.img_open:
                gotoSet();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so that coming back from the settings screen updates the banner
        // at once.
        boolean isback = isNotificationEnabled();
        if (isback) {
            ll.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_message_system);
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv);
        // The adapter wraps the same list object that page loads fill and item clicks read from.
        adapter = new SystemMessageAdapter(this, list);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request so the next page is asked for; onFailure takes it back
                // down.
                page++;
                network(false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the list's header views, so they are subtracted; with one
                // header, position 1 is list index 0.
                int pos = position - lv.getRefreshableView().getHeaderViewsCount();
                final MySysMessage message = list.get(pos);
                networkIsRead(true, message);
            }
        });

    }

    @Override
    protected void loadData() {
        network(true);
    }

    private void network(boolean isShowProgress) {
        MySysMessageReq req = new MySysMessageReq();
        req.setPage(page);
        // Every request asks for ten messages starting at the current page.
        req.setPageSize(10);
        UserDao.mySysMessageList(this, isShowProgress, req, new BaseCallBack<MySysMessageRes>() {
            @Override
            public void onSuccess(MySysMessageRes result) {
                BaseUtil.dealPageData(page, lv, adapter, list, result.getSysMessageList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv);
                // Moving back lets the next pull-up retry the same page: a failed page 3 leaves
                // page at 2, so the next pull-up requests 3 again, while page 0 stays 0.
                if (page > 0) page--;
            }
        });
    }

    //是否查看信息
    private void networkIsRead(boolean isShowProgress, final MySysMessage message) {
        IsReadSysMessageReq req = new IsReadSysMessageReq();
        // Marks the tapped message as read (1) before anything is opened.
        req.setIsRead(1); //已读
        req.setUserSysId(message.getUserSysId());
        UserDao.isReadSysMessage(this, isShowProgress, req, new BaseCallBack<IsReadSysMessageRes>() {
            @Override
            public void onSuccess(IsReadSysMessageRes result) {
                // Navigation happens only in this success callback, so a failed read request opens
                // nothing.
                Integer type = message.getType();
                Long id = message.getId();
                switch (type) {
                    // Types 9 and 10 open the post screen with a Topic carrying the cover, title
                    // and id, and also pass the id on its own.
                    case 9:
                    case 10:    //帖子
                        Intent intentNote = new Intent(SystemMessageActivity.this, NoteInfoActivity.class);
                        Topic topic = new Topic();
                        topic.setCover(message.getCover());
                        topic.setId(id);
                        topic.setTitle(message.getTitle());
                        intentNote.putExtra("OBJ", topic);
                        intentNote.putExtra("ID", id);
                        startActivityForResult(intentNote, DEMAND_INFO);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    // For types 3, 4, 5 and 13 the message type itself is sent as the "flag"
                    // extra.
                    case 13://需求
                        Intent intentDemandManger = new Intent(SystemMessageActivity.this, DemandMangerActivity.class);
                        intentDemandManger.putExtra("flag", type);
                        startActivityForResult(intentDemandManger, DEMAND_INFO);
                        break;
                    case 12://需求信息
                        Intent intentDemandInfo = new Intent();
                        intentDemandInfo.setClass(SystemMessageActivity.this, DemandHallDetailActivity.class);
                        // Unlike the other targets, this one gets TYPE and ID as strings.
                        intentDemandInfo.putExtra("TYPE", "2");
                        intentDemandInfo.putExtra("ID", String.valueOf(id));
                        startActivityForResult(intentDemandInfo, DEMAND_INFO);
                        break;
                    case 6:
                    case 7:
                        Intent intentGrab = new Intent(SystemMessageActivity.this, GrabMangerActivity.class);
                        // Types 6 and 7 also pass the message type as "flag".
                        intentGrab.putExtra("flag", type);
                        startActivityForResult(intentGrab, DEMAND_INFO);
                        break;
                    case 8:
                        Intent intent = new Intent(SystemMessageActivity.this, MyVisitorsOrFansActivity.class);
                        intent.putExtra("flag", 4); //我的粉丝或者来访者
                        intent.putExtra("TYPE", 8);
                        startActivityForResult(intent, DEMAND_INFO);

                        break;
                    case 1:
                    case 2:
                    case 11: //供需 需求
                        // Maps type 1 to 1, type 2 to 4 and type 11 to 3; types 1 and 11 open
                        // goods detail with only the goods id set, and type 2 opens
                        // SupplyDemandActivity with NUM 4, which starts on its fifth tab.
                        int flagNot = 0;
                        if (type == 1) {
                            flagNot = 1;
                        } else if (type == 2) {
                            flagNot = 4;
                        } else {
                            flagNot = 3;
                        }
                        if (flagNot == 1) {//商品
                            Goods goods = new Goods();
                            goods.setGoodsId(String.valueOf(id));
                            Intent intenta = new Intent();
                            intenta.setClass(SystemMessageActivity.this, GoodsDetailActivity.class);
                            intenta.putExtra("OBJ", goods);
                            // Started without a request code, so returning from goods detail does
                            // not reload the list.
                            startActivity(intenta);
                        } else if (flagNot == 3) {//需求
                            Goods goods = new Goods();
                            goods.setGoodsId(String.valueOf(id));
                            Intent intenta = new Intent();
                            intenta.setClass(SystemMessageActivity.this, GoodsDetailActivity.class);
                            intenta.putExtra("OBJ", goods);
                            startActivity(intenta);
                        } else { //供货求购
                            Intent intentSupply = new Intent(SystemMessageActivity.this, SupplyDemandActivity.class);
                            intentSupply.putExtra("flag", 1);
                            intentSupply.putExtra("TYPE", 1);
                            intentSupply.putExtra("NUM", flagNot);
                            startActivityForResult(intentSupply, DEMAND_INFO);
                        }
                        break;
                    // Any other type is only marked read, with nothing opened.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Any exception while checking counts as notifications off, so the banner is shown.
     */
    private boolean isNotificationEnabled() {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    //跳转到通知设置页面
    private void gotoSet() {
        Intent intent = new Intent();
        // The settings intent differs by API level: 26 and up pass the package under the platform
        // extra key, 21 to 25 pass app_package and app_uid, and older versions open the app's
        // details page through a package URI.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed without setting a result, such as by back, returns RESULT_CANCELED. The
        // list then reloads from the first page without a progress indicator.
        if (resultCode == RESULT_CANCELED && requestCode == DEMAND_INFO) {
            page = 0;
            network(false);
        }
    }
}
