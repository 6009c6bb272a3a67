/*
 * Lets the user promote and demote group administrators. Start-up reads the group id, the caller's
 * role and an initial member list from the intent. loadData then fetches the current members,
 * keeps those whose role is "2" as the administrator list, and hands both lists to a grid adapter.
 * Picker screens return selected members through onActivityResult: request code 1 adds them as
 * administrators and code 2 removes them. Either success fetches the members again so the grid
 * matches the server state.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrario.appbk.api.group.AddAdminReq;
import com.syrario.appbk.api.group.AddAdminRes;
import com.syrario.appbk.api.group.GetMembersByIdReq;
import com.syrario.appbk.api.group.GetMembersByIdRes;
import com.syrario.appbk.api.group.Members;
import com.syrario.appbk.api.group.RemoveAdminReq;
import com.syrario.appbk.api.group.RemoveAdminRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.GroupMembersGvAdapter;
import com.syrario.oilup.dao.GroupDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setgroupmanagementer)
public class SetGroupManagementerActivity extends BaseActivity {
    private GroupMembersGvAdapter gvAdapter;
    @ViewInject(R.id.gridview)
    private MyGridView gridView;
    /**
     * Starts as the intent's list but is replaced by the server's list on every fetch.
     */
    private List<Members> memberses;
    private long creatorId;
    private String groupId;
    private String ownRole;
    List<Members> selectedmembers;

    @ViewInject(R.id.tv_management_num)
    private TextView tv_management_num;
    /**
     * Members whose role is "2" in the latest fetch; rebuilt from scratch by each call to
     * networkMembers.
     */
    List<Members> ismanagerList;

    @Event(2131755691)
    private void click(View view) {
        view.getId();
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_setgroupmanagementer);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        memberses = (List<Members>) intent.getSerializableExtra("OBJ_LIST");
        // Defaults to 0 when the "PARENT_ID" extra is absent.
        creatorId = intent.getLongExtra("PARENT_ID", 0L);
        groupId = intent.getStringExtra("ID");
        ownRole = intent.getStringExtra("TYPE");
    }

    @Override
    protected void loadData() {
        networkMembers();
    }

    /**
     * 获取成员列表 网络请求
     */
    private void networkMembers() {
        // A new list per call keeps repeated refreshes from piling up duplicate administrators.
        ismanagerList = new ArrayList<>();
        final GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);

        GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes getMembersByIdRes) {
                memberses = getMembersByIdRes.getUsers();

                for (int i = 0; i < memberses.size(); i++) {

                    String role = memberses.get(i).getRole();
                    // Calling equals on the constant tolerates a null role, which is simply not
                    // counted.
                    if ("2".equals(role)) {
                        ismanagerList.add(memberses.get(i));
                    }
                }
                // The last argument is 2 here, while the mute screen builds the same adapter class
                // with 3.
                gvAdapter = new GroupMembersGvAdapter(SetGroupManagementerActivity.this, ismanagerList, memberses, groupId, ownRole, 2);
                gridView.setAdapter(gvAdapter);


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // One id list serves whichever case runs. Ids are sent as strings, so user 1024 becomes
        // "1024".
        final List<String> idList = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A null result intent yields an empty list, so the request goes out with no
                    // member ids.
                    selectedmembers = data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra("OBJ_LIST");
                    final AddAdminReq req = new AddAdminReq();
                    req.setGroupId(groupId);
                    for (int i = 0; i < selectedmembers.size(); i++) {
                        Members members = selectedmembers.get(i);
                        idList.add("" + selectedmembers.get(i).getUserId());
                    }
                    req.setMemberIds(idList.toArray(new String[idList.size()]));

                    GroupDao.addAdmin(this, req, new BaseCallBack<AddAdminRes>() {
                        @Override
                        public void onSuccess(AddAdminRes addAdminRes) {
                            // Fetches again instead of editing the lists locally, so roles shown
                            // match the server.
                            networkMembers();
                        }
                    });
                    break;

                // Same flow as case 1 but calling removeAdmin. Afterwards it continues into
                // default, which only breaks.
                case 2:
                    selectedmembers = data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra("OBJ_LIST");
                    final RemoveAdminReq removeAdminReq = new RemoveAdminReq();
                    removeAdminReq.setGroupId(groupId);
                    for (int i = 0; i < selectedmembers.size(); i++) {
                        Members members = selectedmembers.get(i);
                        idList.add("" + selectedmembers.get(i).getUserId());

                    }
                    removeAdminReq.setMemberIds(idList.toArray(new String[idList.size()]));
                    GroupDao.removeAdmin(this, removeAdminReq, new BaseCallBack<RemoveAdminRes>() {
                        @Override
                        public void onSuccess(RemoveAdminRes removeAdminRes) {
                            networkMembers();
                        }
                    });

                default:
                    break;

            }
        }
    }

}
