/*
 * Serves two text-entry screens chosen by the "ID" intent extra. With a group id, it edits that
 * group's notice, prefilled from the "STR" extra, and on success sends RESULT_OK back to the
 * caller. Without one, it submits general feedback and thanks the user. Both modes set up the
 * title bar's right button inside initTitle, because the title also depends on the mode. init adds
 * a live character counter shared by both modes.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrario.appbk.api.common.FeedBackReq;
import com.syrario.appbk.api.common.FeedBackRes;
import com.syrario.appbk.api.group.SetNoticeReq;
import com.syrario.appbk.api.group.SetNoticeRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.GroupDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈界面
 */
@ContentView(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @ViewInject(R.id.ed_text)
    private EditText ed_text;
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum;
    @ViewInject(R.id.tv)
    private TextView tv;
    private String groupId;
    private String notice;
    private boolean isgroup;

    @Override
    protected String initTitle() {
        Intent i = getIntent();

        // A non-null "ID" selects notice editing; "STR" is the current notice, and null leaves the
        // field empty.
        groupId = i.getStringExtra("ID");
        notice = i.getStringExtra("STR");
        if (groupId != null) {      //修改群公告
            tv.setVisibility(View.GONE);
            ed_text.setHint(R.string.write_group_announcement);
            ed_text.setText(notice);
            getTitleBar().setRightBtnText(R.string.title_tv_reight);
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = ed_text.getText().toString();
                    // Empty text shows the field's hint as the error, so the same hint doubles as
                    // the message.
                    if (TextUtils.isEmpty(text)) {
                        showToast(ed_text.getHint());
                    } else {
                        SetNoticeReq req = new SetNoticeReq();
                        req.setGroupId(groupId);
                        req.setNotice(text);
                        GroupDao.setNotice(FeedbackActivity.this, req, new BaseCallBack<SetNoticeRes>() {
                            @Override
                            public void onSuccess(SetNoticeRes res) {
                                // RESULT_OK tells the caller the notice changed; the screen closes
                                // only after the server accepts it.
                                FeedbackActivity.this.setResult(RESULT_OK);
                                FeedbackActivity.this.finish();
                            }
                        });
                    }
                }
            });

        } else {                 //反馈页面
            tv.setVisibility(View.VISIBLE);
            ed_text.setHint(R.string.ed_question);
            getTitleBar().setRightBtnText(getString(R.string.submit));
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = ed_text.getText().toString();
                    // Unlike notice mode, only an empty string is refused, so whitespace-only
                    // feedback is sent.
                    if (TextUtils.isEmpty(text)) {
                        showToast(getString(R.string.feed_nonull));
                    } else {
                        FeedBackReq feedBackReq = new FeedBackReq();
                        feedBackReq.setContent(text);
                        CommonDao.feedback(FeedbackActivity.this, feedBackReq, new BaseCallBack<FeedBackRes>() {
                            @Override
                            public void onSuccess(FeedBackRes res) {
                                showToast(getString(R.string.thanks));
                                // Closes after thanking the user; a failed request leaves the text
                                // in place for retry.
                                finish();
                            }
                        });
                    }
                }
            });
        }
        // Uses the same groupId test as above, so the title always matches the button behaviour.
        return getString(groupId != null ? R.string.groupannouncement : R.string.title_feedback);
    }

    @Override
    protected void init() {


        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ed_text.getText().toString();
                // Updates the counter on every change, including the prefilled notice if the
                // listener is added before setText runs.
                tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected void loadData() {

    }

}
