/*
 * Lists forum topics for the host NoteHomeActivity's current module, 10 per page with pull to
 * refresh. For module 2 it adds a strip of campaign-state tabs that filter the list. loadData
 * creates the adapter and makes the first request once the fragment is ready and visible. Pull
 * gestures, tab clicks and refreshData all go through getData, which reads the module id from the
 * host on each call. refreshShowHead and refreshResult are public entry points for the host, and
 * page and campaignStateIndex are shared state read by every request.
 */
package com.syrario.oilup.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.TopicListReq;
import com.syrario.appbk.api.TopicListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.NoteHomeActivity;
import com.syrario.oilup.adapter.NoteAdapter;
import com.syrario.oilup.dao.TopicDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.NoteUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_note_list)
public class NoteListFragment extends BaseFragment {
    private NoteHomeActivity noteHomeActivity;
    @ViewInject(R.id.lv_note)
    private PullToRefreshListView lv_note;
    @ViewInject(R.id.note_layout_head)
    private LinearLayout note_layout_head;
    private View currNameView, currLineView;
    private NoteAdapter noteAdapter;
    /**
     * Request code used when a topic is opened, and matched again in refreshResult.
     */
    public static final int TO_INFO = 1;
    private List<Topic> noteList = new ArrayList<>();
    private int page = 0;
    /**
     * Zero-based index of the selected campaign tab; it is sent to the server plus one.
     */
    private int campaignStateIndex = 0;
    public static NoteListFragment newInstance() {
        NoteListFragment f = new NoteListFragment();
        return f;
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_note);
        noteHomeActivity = (NoteHomeActivity) activity;

        lv_note.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getData(false);
            }
        });
        lv_note.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh ListView counts header views in position, so they are
                // subtracted before indexing the adapter; with one header, tapping position 1
                // opens item 0.
                int i = position - lv_note.getRefreshableView().getHeaderViewsCount();
                Topic note = noteAdapter.getItem(i);
                JumpUtil.jumpToNoteInfo(activity, note, TO_INFO);
            }
        });
    }

    /**
     * Module id 2 (Campaigns) shows the campaign-state tab strip; any other id hides it.
     */
    public void refreshShowHead(int currModuleId) {
        // Calls made before init or while detached are ignored, and the strip is left as it was.
        if (!isInited || activity==null) {
            return;
        }
        if (currModuleId==2){
            // Tabs are built only while the strip is empty, so repeated calls add no duplicates;
            // once built, later calls for module 2 skip this block but still show the strip below.
            note_layout_head.setVisibility(View.VISIBLE);
            if (note_layout_head.getChildCount()<=0) {
                note_layout_head.removeAllViews();
                note_layout_head.setVisibility(View.VISIBLE);
                String[] campaign_state_options = activity.getResources().getStringArray(R.array.campaign_state_options);
                for (int i = 0; i < campaign_state_options.length; i++) {
                    // Each tab view is added below with zero width and weight 1, so the tabs share
                    // the strip width equally.
                    View itemView = activity.getLayoutInflater().inflate(R.layout.item_campaign_state, null);
                    TextView item_state_name = (TextView) itemView.findViewById(R.id.item_state_name);
                    View item_state_line = itemView.findViewById(R.id.item_state_line);
                    item_state_name.setText(campaign_state_options[i]);
                    // The first tab starts selected, which matches campaignStateIndex's default of
                    // 0.
                    if (i==0){
                        item_state_name.setSelected(true);
                        item_state_line.setSelected(true);
                        currNameView = item_state_name;
                        currLineView = item_state_line;
                    }
                    final int finalI = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView item_state_name = (TextView) v.findViewById(R.id.item_state_name);
                            View item_state_line = v.findViewById(R.id.item_state_line);
                            // Tapping the tab that is already selected returns early, so no reload
                            // happens.
                            if (item_state_name.equals(currNameView) || item_state_line.equals(currLineView)){
                                return;
                            }
                            if (currNameView!=null){
                                currNameView.setSelected(false);
                            }
                            if (currLineView!=null){
                                currLineView.setSelected(false);
                            }

                            item_state_name.setSelected(true);
                            item_state_line.setSelected(true);
                            currNameView = item_state_name;
                            currLineView = item_state_line;
                            // finalI captures this tab's index for the click, and refreshData then
                            // reloads page 0 with the new state. Example: tapping the third tab
                            // sets the index to 2 and sends state 3.
                            campaignStateIndex = finalI;
                            refreshData();
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    note_layout_head.addView(itemView, params);

                }
            }
        }else {
            note_layout_head.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        if (!isInited || !isVisible || isLoaded || activity == null) {
            return;
        }
        // The adapter is created here rather than in init, so item clicks and refreshResult depend
        // on a load having started. isLoaded is set only on success, so after a failed first load
        // a later loadData builds a fresh adapter.
        noteAdapter = new NoteAdapter(activity, noteList, 1, true, true, -1);
        lv_note.setAdapter(noteAdapter);
        getData(true);
    }

    private void getData(boolean isShowProgress) {
        TopicListReq req = new TopicListReq();
        req.setPage(page);
        req.setPageSize(10);
        int currModuleId = noteHomeActivity.getCurrModuleId();
        req.setModuleId(currModuleId+"");
        // Only module 2 adds a campaign state to the request; other modules send no state filter.
        if (currModuleId==2){
            req.setCampaignState(campaignStateIndex+1);
        }
        TopicDao.topicList(activity, isShowProgress, req, new BaseCallBack<TopicListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                BaseUtil.dealPageLoadFail(page,lv_note);
                if (page > 0) page--;
            }

            @Override
            public void onSuccess(TopicListRes topicListRes) {
                // The load is marked done only after a successful response, so loadData's guard
                // skips later calls only from then on.
                isLoaded = true;
                BaseUtil.dealPageData(page, lv_note, noteAdapter, noteList, topicListRes.getTopicList());
            }
        });
    }

    /**
     * Restarts at page 0 and, unlike pull-down, shows the progress indicator.
     */
    public void refreshData() {
        page = 0;
        getData(true);
    }

    /**
     * TO_INFO results update the affected topic in the adapter through NoteUtil, code 20 reloads
     * from page 0, and any other code is ignored.
     */
    public void refreshResult(int requestCode, Intent data) {
        switch (requestCode) {
            case TO_INFO:
                NoteUtil.onResultRefreshTopic(data, noteAdapter);
                break;
            case 20:
                refreshData();
                break;
        }
    }
}
