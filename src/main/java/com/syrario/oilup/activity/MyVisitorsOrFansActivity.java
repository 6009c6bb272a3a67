/*
 * Lists the people who visited the user (type 1) or who follow the user (type 2), chosen by the
 * "flag" extra in initTitle, and pages through them ten at a time. Pull to refresh reloads or
 * appends pages. A long press opens an option dialog: unfollow on the visitor page, or follow back
 * or unfollow on the fan page, depending on the row's mutual flag. After a successful request, the
 * row is removed or the list is reloaded. Returning with RESULT_OK from a user home opened here
 * resets to the first page and reloads.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.user.AttentionReq;
import com.syrario.appbk.api.user.AttentionRes;
import com.syrario.appbk.api.user.MyAttention;
import com.syrario.appbk.api.user.MyAttentionReq;
import com.syrario.appbk.api.user.MyAttentionRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MyVisitorOrFansAdapter;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myvisitors_and_fans)
public class MyVisitorsOrFansActivity extends BaseActivity {

    /**
     * Request code used when opening a user's home page; onActivityResult matches it to reload the
     * list.
     */
    public static final int TO_USER_HOME = 1;

    @ViewInject(R.id.lv_my_visitor_fans)
    private PullToRefreshListView lv_my_visitor_fans;
    /**
     * Zero-based page index shared by every network call; pull-down resets it, pull-up advances
     * it, and a failed load steps it back.
     */
    private int page = 0;// 默认页码从零开始

    /**
     * Backing list handed to the adapter; dealPageData fills it, and the click handlers read rows
     * from it by index.
     */
    private List<MyAttention> list = new ArrayList<>();
    private MyVisitorOrFansAdapter adapter;
    // 用来区分我的访客页或者我的粉丝页，type=1 我的访客页 type=2 我的粉丝页
    public int type;
    MyDialog myDialog;

    /**
     * Mutual-follow flag of the row last long-pressed, read later by the option dialog: 0 offers
     * follow back, 1 offers unfollow.
     */
    private Integer isMutual;

    @Override
    protected String initTitle() {
        String title = null;
        Intent intent = getIntent();
        // Flag 3 gives the visitor page and flag 4 the fan page; any other value leaves the title
        // null and type at 0.
        int flag = intent.getIntExtra("flag", 0);
        // A nonzero "TYPE" extra makes both Back and the title's left button also open
        // MainActivity.
        typeJpush = intent.getIntExtra("TYPE", 0);

        if (flag == 3) {
            title = getString(R.string.myvisitors);
            type = 1;
        } else if (flag == 4) {
            title = getString(R.string.myfans);
            type = 2;
        }
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeJpush != 0) {
                    startActivity(new Intent(MyVisitorsOrFansActivity.this, MainActivity.class));
                    finish();
                } else
                    finish();
            }
        });
        // The result is set up front, so the caller receives RESULT_OK however this screen is
        // closed.
        setResult(RESULT_OK);
        return title;
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_my_visitor_fans);
        adapter = new MyVisitorOrFansAdapter(this, list);

        // Both directions load without the progress dialog: pull-down starts again at page 0, and
        // pull-up requests the next page.
        lv_my_visitor_fans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;// 下拉刷新 跳转第一页
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                network(false);
            }
        });

        // 跳转到他人首页

        if (type == 1) {
            // Item click is wired only on the visitor page; fan rows open the user from the
            // adapter. type must already be set by initTitle when this runs.
            lv_my_visitor_fans
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {
                            // Row positions include the list's header views; with one header,
                            // tapping the first row gives position 1, which becomes index 0.
                            int i = position - lv_my_visitor_fans.getRefreshableView().getHeaderViewsCount();
                            MyAttention item = list.get(i);

                            JumpUtil.jumpToUserHome(MyVisitorsOrFansActivity.this, item.getId(), item.getType(), TO_USER_HOME);

                        }
                    });
        }

        lv_my_visitor_fans.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                int i = position - lv_my_visitor_fans.getRefreshableView().getHeaderViewsCount();
                // The flag is kept in a field because the option dialog's callbacks read it after
                // this method returns.
                isMutual = adapter.getItem(i).getIsMutual();
                showDelectCollectdialog(i);
                // Returning true consumes the long press.
                return true;
            }
        });
    }


    /**
     * 弹出取消关注或回关的选项
     */
    public void showDelectCollectdialog(int position) {
        // Visitors always get one option. Fans get "follow" or "cancel attention" by their mutual
        // flag, and a null flag adds no option at all.
        List<String> data = new ArrayList<>();

        if (type == 1)
            data.add(getString(R.string.cancel_attention));
				else {
				    if (isMutual != null)
                if (isMutual == 0) {
                    data.add(getString(R.string.follow));
                } else if (isMutual == 1) {
                    data.add(getString(R.string.cancel_attention));
                }
        }

        final SelectDialog dialog = new SelectDialog(this, data.toArray(new String[data.size()]));
        dialog.show(null).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l) {
                // The row is fetched with the index captured at long press, not with pos, which is
                // only the option's index in the dialog.
                final MyAttention item = adapter
                        .getItem(position);
                final AttentionReq req = new AttentionReq();
                myDialog = new MyDialog(MyVisitorsOrFansActivity.this);
                // 我的访客页面点击取消关注
                myDialog.setMessage(getString(R.string.confirm_cancel_attention));

                myDialog.setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming sends operate 0; follow-back below sends operate 1 straight
                        // away without a confirm dialog.
                        req.setOperate(0);
                        netWorkAttentionOrFans(pos, item, req, position, dialog);
                    }
                });

                myDialog.setLeftButton(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                        dialog.dismiss();
                    }
                });

                // The confirm dialog appears for visitors and for mutual fans; non-mutual fans
                // skip it and the request is sent at once.
                if (type == 1) {
                    myDialog.show();
                }

                // 我的粉丝页
                else if (type == 2 && isMutual == 1) {
                    myDialog.show();
                } else if (type == 2 && isMutual == 0) {
                    req.setOperate(1);
                    netWorkAttentionOrFans(pos, item, req, position, dialog);
                }
            }
        });
    }

    private void netWorkAttentionOrFans(int pos, MyAttention item, AttentionReq req, final int position, final SelectDialog dialog) {
        // The request targets the row's own id and type.
        req.setId(item.getId());
        req.setType(item.getType());

        UserDao.attention(this, req, new BaseCallBack<AttentionRes>() {

            @Override
            public void onSuccess(AttentionRes res) {
                // 我的访客页
                if (type == 1) {
                    // 我的访客界面取消关注后移除该项
                    if (pos == 0) {
                        list.remove(item);
                        if (myDialog != null)
                            myDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                }

                else if (type == 2) {
                    // 我的粉丝界面点击回关后刷新页面
                    network(true);

                    if (myDialog != null)
                        myDialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
        network(true);
    }

    public void network(boolean isShowProgress) {
        MyAttentionReq req = new MyAttentionReq();
        // Each request carries the current page, a fixed page size of 10, and type, so the server
        // returns visitors or fans.
        req.setPage(page);
        req.setPageSize(10);
        req.setType(type);
        UserDao.myAttention(this, isShowProgress, req, new BaseCallBack<MyAttentionRes>() {
            @Override
            public void onSuccess(MyAttentionRes res) {
                BaseUtil.dealPageData(page, lv_my_visitor_fans, adapter, list, res.getAttentionList());
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page, lv_my_visitor_fans);
                // Stepping back lets the next pull-up retry the same page: if page 2 fails, page
                // returns to 1 and the next pull-up asks for 2 again; page 0 stays 0.
                if (page > 0) page--;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case TO_USER_HOME:// 在他人首页取消关注后刷新我的访客页面 回关后刷新我的粉丝页面
                    // Resets to the first page, since the follow state may have changed on the
                    // other screen.
                    page = 0;
                    network(true);
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Set from the "TYPE" extra in initTitle; 0 means the screen was opened without it.
     */
    private int typeJpush;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is also started when typeJpush is nonzero,
        // matching the title's left button.
        if (typeJpush != 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();

        }
    }
}
