/*
 * Shows another user's profile header above a paged list of the topics that user published, and
 * lets the viewer follow or unfollow them. loadData uses userId and publishType, which initTitle
 * reads from the launching intent, so it relies on initTitle having run first. Only after the
 * user-detail request succeeds does loadData build the header, create noteAdapter and load the
 * first page through getData. The refresh listeners and getData share the page counter. Follow
 * changes update the same CheckUserDetailRes, the fans text and the button, and are written into
 * the shared result intent for the calling screen.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.TopicListReq;
import com.syrario.appbk.api.TopicListRes;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.user.AttentionReq;
import com.syrario.appbk.api.user.AttentionRes;
import com.syrario.appbk.api.user.CheckUserDetailReq;
import com.syrario.appbk.api.user.CheckUserDetailRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.NoteAdapter;
import com.syrario.oilup.dao.TopicDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.util.NoteUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能 : 个人详情页,动态
 */
@ContentView(R.layout.activity_note_list)
public class UserHomeActivity extends BaseActivity {
    /**
     * Pull-to-refresh list whose inner ListView gets the profile header once, in the detail
     * success callback.
     */
    @ViewInject(R.id.lv_note_list) private PullToRefreshListView lv_note_list;
    private NoteAdapter noteAdapter;
    private long userId;
    /**
     * Read from the "TYPE" extra with default 1; the value 2 selects the company-style default
     * avatar and is also sent to the follow and topic-list requests.
     */
    private int publishType;//要加载发布者的类型

    /**
     * Zero-based page index shared by both refresh directions and getData; failed loads roll it
     * back.
     */
    private int page = 0;//第一页
    /**
     * Backing list handed to noteAdapter; BaseUtil.dealPageData fills it from each response.
     */
    private List<Topic> noteList = new ArrayList<>();
    private static final int TO_INFO = 1;
    /**
     * One intent reused for every setResult call, so extras put into it persist across later
     * results.
     */
    private Intent intent = new Intent();

    @Override protected String initTitle() {
        // Defaults to 0 when the extra is missing, and that id is then used for every request.
        userId = getIntent().getLongExtra("USER_ID", 0);
        publishType = getIntent().getIntExtra("TYPE", 1);
        getTitleBar().hideLine();
        // Empty title text, with the title bar divider hidden.
        return "";
    }

    @Override protected void init() {
        //ListView内容为空时的提示
        BaseUtil.setEmptyView(lv_note_list);
        lv_note_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts from page 0, so dealPageData can treat the response as a
                // fresh first page.
                page = 0;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; onFailure decrements it again so a failed load
                // can be retried.
                page++;
                getData(false);
            }
        });
        lv_note_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Raw positions count header views; subtracting them maps to adapter indexes. For
                // example, with one header a tap at position 1 opens item 0.
                position = position - lv_note_list.getRefreshableView().getHeaderViewsCount();
                final Topic note = noteAdapter.getItem(position);
                //进入详情
                JumpUtil.jumpToNoteInfo(UserHomeActivity.this, note, TO_INFO);
            }
        });
    }

    @Override
    protected void loadData() {
        //初始化头部布局
        CheckUserDetailReq req = new CheckUserDetailReq();
        req.setId(userId);
        req.setType(publishType);
        // Everything below, including the header, adapter and first page load, happens only on
        // success; on failure noteAdapter stays null and no list data is requested.
        UserDao.checkUserDetaile(UserHomeActivity.this, req, new BaseCallBack<CheckUserDetailRes>() {
            @Override public void onSuccess(final CheckUserDetailRes userDetailRes) {
                //现在要加载该用户的发布列表,并且添加一个header,用户的各种个人信息
                View header = getLayoutInflater().inflate(R.layout.header_other_info, null, false);
                final TextView tv_fans_count = (TextView) header.findViewById(R.id.tv_fans_count);
                TextView tv_note_count = (TextView) header.findViewById(R.id.tv_note_count);
                ImageView img_avatar = (ImageView) header.findViewById(R.id.img_avatar);
                // Fallback avatar when the URL can't be shown: touxiang_qy when publishType is 2,
                // touxiang otherwise.
                ImageUtil.showAvatar(img_avatar, userDetailRes.getAvatar(), publishType == 2 ? R.mipmap.touxiang_qy : R.mipmap.touxiang);
                TextView tv_name = (TextView) header.findViewById(R.id.tv_name);
                tv_name.setText(userDetailRes.getNickName());
                final Button info_attention_btn = (Button) header.findViewById(R.id.info_attention_btn);
                //刷新该按钮的状态
                UserBasic userBasic = new UserBasic();
                userBasic.setUserId(userDetailRes.getId());
                // Besides styling the button, this also sets an activity result with the user's
                // current follow state.
                refreshAttentionState(info_attention_btn, userBasic, userDetailRes.getIsAttention());
                info_attention_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Read at click time, not captured once, because attentionOrCancel writes
                        // the new state back into userDetailRes.
                        Integer isAttention = userDetailRes.getIsAttention();
                        //如果是正在关注这个人,则需要二次确认,是否需要取消关注
                        if (isAttention != null && isAttention == 1) {
                            final MyDialog dialog = new MyDialog(UserHomeActivity.this);
                            dialog.setMessage(R.string.confirm_cancel_attention);
                            dialog.setRightButton(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    dialog.dismiss();
                                    attentionOrCancel(tv_fans_count, info_attention_btn, userDetailRes);
                                }
                            });
                            dialog.show();
                        } else {
                            attentionOrCancel(tv_fans_count, info_attention_btn, userDetailRes);
                        }
                    }
                });
                //用户详情 粉丝数
                tv_fans_count.setText(R.string.fans_count);
                tv_fans_count.append("\n");
                // The count is converted to text and enlarged 1.5 times under the label, e.g. 12
                // fans shows "12" in larger type.
                SpannableString ss = new SpannableString(userDetailRes.getFansCount() + "");
                ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_fans_count.append(ss);
                //用户详情 动态数
                tv_note_count.setText(R.string.note_count);
                tv_note_count.append("\n");
                ss = new SpannableString(userDetailRes.getNoteCount() + "");
                ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_note_count.append(ss);

                // Added as non-selectable, and added before setAdapter.
                lv_note_list.getRefreshableView().addHeaderView(header, null, false);
                noteAdapter = new NoteAdapter(UserHomeActivity.this, noteList, 1, false, false, -1);
                lv_note_list.setAdapter(noteAdapter);
                // Only this first load shows a progress indicator; both refresh paths pass false.
                getData(true);
            }
        });
    }

    /**
     * 关注 或 取消关注
     */
    private void attentionOrCancel(final TextView tv_fans_count, final Button info_attention_btn, final CheckUserDetailRes userDetailRes) {
        // The request is sent only when MyUtils.isLoginDeal returns true.
        if (MyUtils.isLoginDeal(UserHomeActivity.this)) {
            final AttentionReq req = new AttentionReq();
            req.setId(userId);
            //从用户详情页过来,直接手动改变关注
            Integer isAttention = userDetailRes.getIsAttention();
            // Operate 1 means follow when the state is null or 0; any other state sends 0 to
            // cancel.
            req.setOperate(isAttention == null || isAttention == 0 ? 1 : 0);
            req.setType(publishType);
            UserDao.attention(UserHomeActivity.this, req, new BaseCallBack<AttentionRes>() {
                @Override
                public void onSuccess(AttentionRes res) {
                    // The toast and the stored state both come from the operate value that was
                    // sent, not from the response.
                    showToast(req.getOperate() == 0 ? R.string.success_cancel_attention : R.string.success_attention);
                    userDetailRes.setIsAttention(req.getOperate());
                    //刷新粉丝数
                    int fansCount = userDetailRes.getFansCount();
                    // The count is adjusted locally, not reloaded: 5 fans becomes 6 after
                    // following or 4 after cancelling.
                    userDetailRes.setFansCount(userDetailRes.getIsAttention() == 1 ? fansCount + 1 : fansCount - 1);
                    //用户详情 粉丝数
                    tv_fans_count.setText(R.string.fans_count);
                    tv_fans_count.append("\n");
                    SpannableString ss = new SpannableString(userDetailRes.getFansCount() + "");
                    ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_fans_count.append(ss);
                    //刷新该按钮的状态
                    UserBasic userBasic = new UserBasic();
                    userBasic.setUserId(userDetailRes.getId());
                    refreshAttentionState(info_attention_btn, userBasic, userDetailRes.getIsAttention());
                }
            });
        }
    }

    /**
     * 刷新该按钮的状态
     */
    private void refreshAttentionState(final Button info_attention_btn, UserBasic userBasic, Integer isAttention) {
        // The button is hidden when the id is null or equals the stored "OilUpuserId", so users
        // can't follow themselves.
        if (userBasic.getUserId() == null || userBasic.getUserId() == SystemPreferences.getLong("OilUpuserId")) {
            info_attention_btn.setVisibility(View.GONE);
        } else {
            info_attention_btn.setText(isAttention == null || isAttention == 0 ? R.string.add_attention : R.string.attentioned);
            info_attention_btn.setBackground(getResources().getDrawable(isAttention == null || isAttention == 0 ? R.drawable.selector_default_btn_bg : R.drawable.shape_unenable_gray_corners));
            info_attention_btn.setVisibility(View.VISIBLE);
            //刷新列表
            Topic note = new Topic(userBasic);
            note.setIsAttention(isAttention);
            note.setIsCollect(null);//标识不需要更改收藏
            // The BOOLEAN1 flag stays set in the shared intent for every later result.
            intent.putExtra("BOOLEAN1", true);
            setUserHomeResult(note);
        }
    }

    /**
     * Overwrites the "OBJ" extra and marks the result RESULT_OK each time it is called.
     */
    public void setUserHomeResult(Topic note) {
        intent.putExtra("OBJ", note);
        setResult(RESULT_OK, intent);
    }

    /**
     * 加载动态列表数据
     */
    private void getData(boolean isShowProgress) {
        TopicListReq req = new TopicListReq();
        req.setPage(page);
        // Fixed page size of 10 topics.
        req.setPageSize(10);
        req.setPublisherId((int) userId);
        req.setPublisherType(publishType);
        TopicDao.topicList(UserHomeActivity.this, isShowProgress, req, new BaseCallBack<TopicListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                // The failure helper gets the page that failed before the counter is rolled back.
                BaseUtil.dealPageLoadFail(page, lv_note_list);
                // Page 0 is never decremented, so the counter can't go negative.
                if (page > 0) {
                    page--;
                }
            }

            @Override public void onSuccess(TopicListRes res) {
                List<Topic> tempList = res.getTopicList();
                // A missing list is treated like an empty page.
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                //为null的话代表是空布局
                if (tempList.isEmpty()) {
                    // An empty page becomes a one-element list holding null, so dealPageData never
                    // receives an empty list.
                    tempList.add(null);
                }
                BaseUtil.dealPageData(page, lv_note_list, noteAdapter, noteList, tempList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_INFO://详情返回
                    // Only topic-detail returns with RESULT_OK reach NoteUtil, which updates the
                    // matching item in noteAdapter.
                    NoteUtil.onResultRefreshTopic(data, noteAdapter);
                    break;
            }
        }
    }
}
