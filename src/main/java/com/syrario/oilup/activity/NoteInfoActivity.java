/*
 * Shows one post: it resolves the post id, loads the post and its replies through TopicDao, and
 * shows either the post's web content with a reply list or an empty view when the post was
 * deleted. Each load also sets the result returned to the caller, which carries the post and
 * whether it was deleted. Back navigation checks whether the task was started from MainActivity
 * and, if not, starts MainActivity before finishing. A post opened with an OBJ extra also marks
 * the message read when the user presses back.
 */
package com.syrario.oilup.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Post;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.topic.TopicInfoReq;
import com.syrario.appbk.api.topic.TopicInfoRes;
import com.syrario.appbk.api.user.IsReadSysMessageReq;
import com.syrario.appbk.api.user.IsReadSysMessageRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.CommentAdapter;
import com.syrario.oilup.dao.TopicDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.NoteUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 帖子详情
 */
@ContentView(R.layout.activity_note_info)
public class NoteInfoActivity extends BaseActivity {
    /**
     * Request codes for screens opened from here; a comment result reloads the whole post, and a
     * user-home result only reloads the web view.
     */
    public static final int TO_COMMENT = 1;
    public static final int TO_USER_HOME = 2;


    @ViewInject(R.id.lv_note_comment)
    private PullToRefreshListView lv_note_comment;

    @ViewInject(R.id.operate_btn_layout)
    private LinearLayout operate_btn_layout;

    private CommentAdapter commentAdapter;
    private List<Post> postList = new ArrayList<>();

    private long noteId;
    private View headerView;
    private Topic topic;//该topic是通过推送过来的，用于判断该帖子是否属于推送

    /**
     * Latest copy of the post from the server, which setInfoResult hands back to the caller.
     */
    private Topic note;

    @ViewInject(R.id.left_btn)
    private Button left_btn;
    private WebViewFragment webViewFragment;


    @Override
    protected String initTitle() {
        Uri uridata = getIntent().getData();
        String noteIdStr = uridata == null ? null : uridata.getQueryParameter("noteId");
        Log.e("输出传递过来的URI数据", noteIdStr + "=========");
        // A noteId query parameter in the launching URI wins over the "ID" extra, and the id falls
        // back to 0. A non-numeric parameter falls back to the "ID" extra.
        try {
            noteId = TextUtils.isEmpty(noteIdStr) ? getIntent().getLongExtra("ID", 0) : Long.parseLong(noteIdStr);
        } catch (NumberFormatException e) {
            noteId = getIntent().getLongExtra("ID", 0);
        }


        topic = (Topic) getIntent().getSerializableExtra("OBJ");
        if (topic != null) {
            getTitleBar().setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkIsRead(true, noteId);
                }
            });
        }
        // Reports success with no data until a load succeeds and setInfoResult replaces it.
        setResult(RESULT_OK);
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isActivityresence();
            }
        });
        return getString(R.string.info);
    }



    /**
     * Sends read state 1 for the given id; only on success does it open MainActivity and finish
     * this screen.
     */
    private void networkIsRead(boolean isShowProgress, long id) {
        IsReadSysMessageReq req = new IsReadSysMessageReq();
        req.setIsRead(1);
        req.setUserSysId(id);
        UserDao.isReadSysMessage(this, isShowProgress, req, new BaseCallBack<IsReadSysMessageRes>() {
            @Override
            public void onSuccess(IsReadSysMessageRes res) {
                startActivity(new Intent(NoteInfoActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void init() {
        // Inflated once and removed before every load, so each successful load re-adds it at most
        // once.
        headerView = getLayoutInflater().inflate(R.layout.header_note_info, null);
        lv_note_comment.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        commentAdapter = new CommentAdapter(this, postList);
        lv_note_comment.setAdapter(commentAdapter);
        lv_note_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads without a progress dialog; the pull-up callback is empty
                // because the mode only allows pulling from the start.
                getInfoData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

    }

    @Override
    protected void loadData() {
        getInfoData(true);
    }

    public void getInfoData(boolean isShowProgress) {
        TopicInfoReq req = new TopicInfoReq();
        req.setId(noteId);
        TopicDao.topicInfo(NoteInfoActivity.this, isShowProgress, req, new BaseCallBack<TopicInfoRes>() {
            @Override
            public void onFailure(BaseActivity context, int httpCode, String errorMsg) {
                super.onFailure(context, httpCode, errorMsg);
                BaseUtil.dealPageLoadFail(0, lv_note_comment);
            }

            @Override
            public void onSuccess(TopicInfoRes res) {
                note = res.getTopic();
                //移除头部视图，用于展示回复总数
                lv_note_comment.getRefreshableView().removeHeaderView(headerView);

                List<Post> tempList = new ArrayList<>();
                Integer state = note.getState();//判断当前帖子最新的状态
                if (state != null && state >= 2) {//状态为（2 作者删除，3 管理员删除）
                    note.setIsCollect(null); // 设置收藏为null,不需要收藏
                    setInfoResult(true);//设置返回给前一个页面的数据
                    //设置空布局的图标和文案
                    BaseUtil.setEmptyView(lv_note_comment, state == 2 ? R.string.note_own_deleted
                                    : R.string.note_manager_deleted,
                            state == 2 ? R.mipmap.tanhao_h : R.mipmap.tanhao_red);

                    operate_btn_layout.removeAllViews();//移除下面的操作栏
                    if (commentAdapter != null) {
                        commentAdapter.clear();//清空评论列表
                    }
                } else {//帖子正常
                    setInfoResult(false);
                    lv_note_comment.getRefreshableView().addHeaderView(headerView, null, false);
                    // A new web fragment replaces the old one on every successful load,
                    // pull-to-refresh included.
                    webViewFragment = WebViewFragment.newInstance("community/mobile", noteId, 2, -1);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_note_info, webViewFragment).commit();
                    NoteUtil.setBottomOperateBtn(NoteInfoActivity.this, null, note
                            , operate_btn_layout, 1);
                    if (res.getPostList() != null) {
                        tempList.addAll(res.getPostList());
                    }
                    if (tempList.isEmpty()) {
                        // A single null entry stands in for an empty reply list, so CommentAdapter
                        // has to accept null items.
                        tempList.add(null);
                    }
                }
                // Page 0 is passed, so the loaded list replaces postList instead of extending it.
                BaseUtil.dealPageData(0, lv_note_comment, commentAdapter, postList, tempList);
                lv_note_comment.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        });
    }

    /*返回帖子及帖子是否已删除*/
    public void setInfoResult(boolean isDelete) {
        // Uses the OBJ and BOOLEAN keys; BOOLEAN is the same key NoteHomeActivity checks before
        // refreshing a note page. A post in state 3, for example, returns BOOLEAN true.
        Intent intent = new Intent();
        intent.putExtra("OBJ", note);
        intent.putExtra("BOOLEAN", isDelete);
        setResult(RESULT_OK, intent);
    }


    @Override
    public void onBackPressed() {
        // The default handling runs first, and a post opened with an OBJ extra is then marked
        // read, whose success starts MainActivity.
        super.onBackPressed();
        if (topic != null) {
            networkIsRead(true, noteId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_COMMENT) {
                getInfoData(true);
            } else if (requestCode == TO_USER_HOME) {
                if (webViewFragment != null) {
                    webViewFragment.mWebView.reload();
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isConsume;
        // A released back key is handled by isActivityresence and consumed, so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //点击手机的返回键
            isActivityresence();
            isConsume = true;
        } else {
            isConsume = super.onKeyUp(keyCode, event);
        }

        return isConsume;
    }

    /**
     * Asks for at most one running task. If its base activity is MainActivity the screen just
     * finishes; otherwise MainActivity is started first so the user lands on the main screen.
     */
    private void isActivityresence(){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list =am.getRunningTasks(1);
        if(list!=null && list.size()>0) {
            for (int i=0;i<list.size();i++) {
                ComponentName cpn = list.get(i).baseActivity;
                Log.e("GXL", "堆栈信息：" + cpn.getClassName());
                if ("com.syrario.oilup.activity.MainActivity".equals(cpn.getClassName())) {
                    Log.e("存在MainActivity","======");
                    finish();
                }else{
                    startActivity(new Intent(NoteInfoActivity.this, MainActivity.class));
                    finish();
                    Log.e("不存在MainActivity","======");
                }

            }
        }
    }
}
