/*
 * Takes comment text and submits it with the type, target id and target user id passed in the
 * Intent, finishing with RESULT_OK on success. The publish button is wired in initTitle. init sets
 * the hint that the empty-text check later shows.
 */
package com.syrario.oilup.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrario.appbk.api.common.SubmitCommentReq;
import com.syrario.appbk.api.common.SubmitCommentRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseIntentFlag;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.CommonDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论页：TYPE 1 评论帖子，2 回复评论（ID 为其id）；USER_ID / TARGET_USER_NAME 为被回复的人。发表成功后 RESULT_OK 返回。
 */
@ContentView(R.layout.activity_comment)
public class CommentActivity extends BaseActivity {

    @ViewInject(R.id.ed_comment)
    private EditText ed_comment;

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(R.string.publish);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only text counts as empty and shows the hint
                // as the toast.
                String content = ed_comment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(ed_comment.getHint());
                    return;
                }
                SubmitCommentReq req = new SubmitCommentReq();
                // Missing extras fall back to type 1 and ids of 0.
                req.setType(getIntent().getIntExtra(BaseIntentFlag.TYPE, 1));
                req.setId(getIntent().getLongExtra(BaseIntentFlag.ID, 0));
                req.setTargetUserId(getIntent().getLongExtra(BaseIntentFlag.USER_ID, 0));
                req.setContent(content);
                CommonDao.submitComment(CommentActivity.this, req, new BaseCallBack<SubmitCommentRes>() {
                    @Override
                    public void onSuccess(SubmitCommentRes res) {
                        // The screen closes only from this callback.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
        return getString(R.string.comment_title);
    }

    @Override
    protected void init() {
        String targetName = getIntent().getStringExtra(BaseIntentFlag.TARGET_USER_NAME);
        // With no target name the plain comment hint is used; otherwise the reply hint is
        // formatted with the name.
        ed_comment.setHint(TextUtils.isEmpty(targetName) ? getString(R.string.comment_hint) : getString(R.string.reply_hint, targetName));
    }

    @Override
    protected void loadData() {
    }
}
