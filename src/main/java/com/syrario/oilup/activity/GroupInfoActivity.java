/*
 * Reads the group id from the opening URI's targetId, then loads the group and, after it, the
 * member list. Only when both have arrived are the name and notice shown and the three entry rows
 * made active. Each entry opens its screen with the same extras: group id, creator id, members,
 * the signed-in user's role and the notice. Any RESULT_OK coming back reloads both.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrario.appbk.api.group.GetGroupByIdReq;
import com.syrario.appbk.api.group.GetGroupByIdRes;
import com.syrario.appbk.api.group.GetMembersByIdReq;
import com.syrario.appbk.api.group.GetMembersByIdRes;
import com.syrario.appbk.api.group.Members;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseIntentFlag;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.GroupDao;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 群组信息：IM 打开群会话设置时进入（rong://包名/conversationsetting/group?targetId=群id）。
 * 进入群管理员、群禁言和群公告（FeedbackActivity 的群模式），带上群id、群主、成员、我的角色和公告；公告改后重新加载。
 */
@ContentView(R.layout.activity_group_info)
public class GroupInfoActivity extends BaseActivity {

    @ViewInject(R.id.tv_group_name)
    private TextView tv_group_name;
    @ViewInject(R.id.tv_notice)
    private TextView tv_notice;
    private String groupId;
    private GetGroupByIdRes group;
    private ArrayList<Members> members;
    private String ownRole;

    /**
     * members is set only after group, so a non-null members also means the group is loaded.
     */
    @Event(value = {R.id.tv_group_managers, R.id.tv_group_nowords, R.id.tv_group_notice})
    private void click(View v) {
        // 群和成员未到时不进入
        if (members == null) {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_group_managers:
                intent.setClass(this, SetGroupManagementerActivity.class);
                break;
            case R.id.tv_group_nowords:
                intent.setClass(this, SetGroupProhibitionsActivity.class);
                break;
            case R.id.tv_group_notice:
                intent.setClass(this, FeedbackActivity.class);
                break;
        }
        // Every target gets the same five extras, whichever row was tapped.
        intent.putExtra(BaseIntentFlag.ID, groupId);
        intent.putExtra(BaseIntentFlag.PARENT_ID, group.getCreatorId());
        intent.putExtra(BaseIntentFlag.OBJ_LIST, members);
        intent.putExtra(BaseIntentFlag.TYPE, ownRole);
        intent.putExtra(BaseIntentFlag.STR, group.getNotice());
        startActivityForResult(intent, 1);
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_group_info);
    }

    @Override
    protected void init() {
        // Read from the Intent's data URI, whose query parameter targetId holds the group id.
        groupId = getIntent().getData().getQueryParameter("targetId");
    }

    @Override
    protected void loadData() {
        GetGroupByIdReq req = new GetGroupByIdReq();
        req.setGroupId(groupId);
        GroupDao.getGroupById(this, true, req, new BaseCallBack<GetGroupByIdRes>() {
            @Override
            public void onSuccess(GetGroupByIdRes res) {
                group = res;
                // Members are fetched only after the group arrives, which keeps group non-null
                // wherever members is.
                loadMembers();
            }
        });
    }

    /**
     * 成员及我的角色；到了才显示群名和公告
     */
    private void loadMembers() {
        GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);
        GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes res) {
                // Copied into an ArrayList, the type passed on as the OBJ_LIST extra.
                members = new ArrayList<>(res.getUsers());
                for (Members m : members) {
                    // Matched against the saved user id. If several members match, the last role
                    // wins; with no match, ownRole keeps its earlier value.
                    if (m.getUserId() == SystemPreferences.getLong("OilUpuserId")) {
                        ownRole = m.getRole();
                    }
                }
                // The name and notice are shown here, after both requests, not when the group
                // alone arrives.
                tv_group_name.setText(group.getName());
                tv_notice.setText(group.getNotice());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 公告改了（FeedbackActivity 返回 RESULT_OK）
        if (resultCode == RESULT_OK) {
            // Re-runs both requests, so the name, notice and members all refresh.
            loadData();
        }
    }
}
