/*
 * Shows a paged list of topic notes in one of several modes chosen by the TYPE extra: 1 lists the
 * user's own topics, 2 lists collected topics and lets a long press uncollect one, and any other
 * value runs a topic search with the STR keyword and an optional ID module filter. type and
 * keyword are read in initTitle, so init and getData see the right values only once it has run.
 * Pull gestures move the shared page counter and call getData, and every reply goes through the
 * single callBack field into noteList and noteAdapter. Notes open with request code TO_INFO, and
 * onActivityResult updates the list from what the detail screen returns.
 */
package com.syrario.oilup.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.TopicListReq;
import com.syrario.appbk.api.TopicListRes;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.appbk.api.user.CollectTopicListReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.NoteAdapter;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.TopicDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.NoteUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 笔记列表页
 */
@ContentView(R.layout.activity_note_list)
public class NoteListActivity extends BaseActivity {

    @ViewInject(R.id.lv_note_list)
    private PullToRefreshListView lv_note;
    /**
     * Backing list handed to noteAdapter and to BaseUtil.dealPageData; the uncollect handler also
     * removes from it directly.
     */
    private List<Topic> noteList = new ArrayList<Topic>();
    private NoteAdapter noteAdapter;
    /**
     * Page index sent with each request; pull-down resets it to 0, pull-up increments it, and a
     * failed load steps it back.
     */
    private int page = 0;
    /**
     * Request code for opening a note's detail screen, matched in onActivityResult.
     */
    public static final int TO_INFO = 1;
    private int type;
    private String keyword;

    @Override
    protected String initTitle() {
        // A missing TYPE extra defaults to mode 1, the user's own topics.
        type = getIntent().getIntExtra("TYPE", 1);
        keyword = getIntent().getStringExtra("STR");
        // Mode 3 gets the search title; otherwise mode 1 takes entry 0 of my_dynamic_title and
        // every other mode takes entry 5.
        return type == 3 ? getString(R.string.search_result) : getResources().getStringArray(R.array.my_dynamic_title)[(type == 1 ? 0 : 5)];
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_note);
        // Adapter flags follow the mode: the fourth argument is true for modes 1, 2 and 3, the
        // fifth for every mode except 1, so mode 2 passes true and true while mode 1 passes true
        // and false.
        noteAdapter = new NoteAdapter(NoteListActivity.this, noteList, 1, (type == 2 || type == 1 || type == 3), type != 1, type);
        lv_note.setAdapter(noteAdapter);
        lv_note.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                NoteListActivity.this.getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                NoteListActivity.this.getData(false);
            }
        });

        lv_note.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header rows in position, so they are
                // subtracted to get the adapter index.
                position = position - lv_note.getRefreshableView().getHeaderViewsCount();
                Topic note = noteAdapter.getItem(position);
                JumpUtil.jumpToNoteInfo(NoteListActivity.this, note, TO_INFO);
            }
        });

        // Only collected topics can be uncollected, so the long-press handler is installed on the
        // inner ListView in mode 2 alone.
        if (type == 2) {

            lv_note.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    position = position - lv_note.getRefreshableView().getHeaderViewsCount();
                    showCancelCollectdialog(position);
                    return true;
                }
            });
        }

    }

    /**
     * 长按弹出提示框
     */
    public void showCancelCollectdialog(final int position) {
        String[] data = getResources().getStringArray(R.array.btn_cancel_collect);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The note is read when a dialog entry is tapped, using the adjusted position
                // captured at long press; pos is not read, so every entry sends the same request.
                final Topic note = noteAdapter.getItem(position);
                CollectReq req = new CollectReq();
                // The request carries operate 0, type 1 and the note's id and goes through
                // CommonDao.collect; the list changes only on success.
                req.setOperate(0);
                req.setId("" + note.getId());
                req.setType(1);
                CommonDao.collect(NoteListActivity.this, req, new BaseCallBack<CollectRes>() {

                    @Override
                    public void onSuccess(CollectRes res) {
                        // The note itself is removed, so a second reply for the same note, or a
                        // shifted list, takes out no other row.
                        noteList.remove(note);
                        noteAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        getData(true);
    }

    /**
     * One callback serves all the list requests and reads page when the reply arrives, not when
     * the request was sent.
     */
    BaseCallBack callBack = new BaseCallBack<TopicListRes>() {
        @Override
        public void onFailure(BaseActivity activity, int code, String errorMsg) {
            super.onFailure(activity, code, errorMsg);
            BaseUtil.dealPageLoadFail(page, lv_note);
            // Stepping back makes the next pull-up ask for the same page again: a failed page 2
            // leaves page at 1, and pull-up retries 2.
            if (page > 0) page--;
        }

        @Override
        public void onSuccess(TopicListRes res) {
            List<Topic> topicList = res.getTopicList();
            BaseUtil.dealPageData(page, lv_note, noteAdapter, noteList, topicList);
        }
    };

    private void getData(boolean isShowProgress) {

        if (type == 2) {
            CollectTopicListReq req = new CollectTopicListReq();
            req.setPage(page);
            req.setPageSize(10);
            UserDao.collectTopicList(this, isShowProgress, req, callBack);
        } else if (type == 1) {
            TopicListReq req = new TopicListReq();
            req.setPage(page);
            req.setPageSize(10);
            UserDao.myTopicList(this, isShowProgress, req, callBack);
        } else {
            TopicListReq req = new TopicListReq();
            req.setPage(page);
            req.setPageSize(10);
            if (type == 1) {
                req.setPublisherId((int) SystemPreferences.getLong("OilUpuserId"));
                req.setPublisherType(1);
            }
            req.setKeyword(keyword);

            // The ID extra narrows the search by module only when it is non-empty; a null or empty
            // value sends no module filter.
            String moduleIds = getIntent().getStringExtra("ID");
            if (!TextUtils.isEmpty(moduleIds)) {
                req.setModuleId(moduleIds);
            }
            TopicDao.topicList(NoteListActivity.this, isShowProgress, req, callBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to TO_INFO change the list; anything else leaves it as it was.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case TO_INFO:
                    boolean isDelete = false;
                    if (data != null && type == 2) {
                        Topic topic = (Topic) data.getSerializableExtra("OBJ");
                        if (topic != null) {
                            Integer isCollect = topic.getIsCollect();
                            // In mode 2 a returned topic that is no longer collected (isCollect 0)
                            // is removed via NoteUtil.refreshDelete and nothing else runs.
                            if (isCollect != null && isCollect == 0) {
                                NoteUtil.refreshDelete(topic, noteAdapter);
                                return;
                            }
                        }
                    }
                    if (data != null) {
                        isDelete = data.getBooleanExtra("BOOLEAN", false);
                    }
                    // A deleted topic in mode 2 stops here; in other modes the returned data,
                    // which may be null, still goes to NoteUtil.onResultRefreshTopic.
                    if (type == 2 && isDelete) {
                        return;
                    }
                    NoteUtil.onResultRefreshTopic(data, noteAdapter);
                    break;
            }
    }
}
