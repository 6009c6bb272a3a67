/*
 * Manages muting in a group. A switch mutes or unmutes everyone, a member picker blocks or
 * unblocks chosen members, and a popup sets the mute length in minutes. netBlockTime is the single
 * refresh path: it fetches members, collects those with a nonzero block time, updates the time
 * label, turns the switch on when nearly everyone is muted, and rebuilds the grid. Every block or
 * unblock request calls it again on success. The syncingSwitch flag separates these programmatic
 * switch updates from user toggles. The fields time and selectedmembers carry the last chosen
 * duration and members between the popup and the block request.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.group.GetMembersByIdReq;
import com.syrario.appbk.api.group.GetMembersByIdRes;
import com.syrario.appbk.api.group.Members;
import com.syrario.appbk.api.group.SetBlockReq;
import com.syrario.appbk.api.group.SetBlockRes;
import com.syrario.appbk.api.group.SetUnBlockRep;
import com.syrario.appbk.api.group.SetUnBlockRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.base.widget.switchbutton.SwitchButton;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.GroupMembersGvAdapter;
import com.syrario.oilup.dao.GroupDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nowords)
public class SetGroupProhibitionsActivity extends BaseActivity {
    private long creatorId;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.gridview)
    private GridView gridview;
    @ViewInject(R.id.img_pull)
    private ImageView img_pull;
    private String groupId;
    private String ownRole;
    private List<Members> membersList;
    /**
     * Members with a nonzero block time from the latest fetch. It is a raw List, filled only with
     * Members.
     */
    private List blockerList;
    private GroupMembersGvAdapter gvAdapter;
    @ViewInject(R.id.sw_all_nowords)
    private SwitchButton sw_all_nowords;
    /**
     * Minutes for the next block request. 0 means not chosen yet, and both request builders then
     * fall back to the first entry of selector_block_time_value.
     */
    private int time;
    /**
     * Members from the last block pick (request code 1). While it is non-empty, changing the time
     * blocks them again with the new duration.
     */
    private List<Members> selectedmembers;
    /**
     * True only while netBlockTime sets the switch, so the listener returns without sending a
     * request.
     */
    private boolean syncingSwitch;

    @Event({R.id.tv_selected, R.id.tv_select_time})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_selected:
                // Opens the member picker. Its choices come back in onActivityResult, where code 1
                // blocks and code 2 unblocks.
                JumpUtil.jumpToSelectMember(this, 3, 1, membersList);
                break;
            case R.id.tv_select_time:
                pullDownSelectionBox(view);
                break;
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_setgroupnowords);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Replaced by the server list once netBlockTime returns. Before that, the switch handlers
        // work on this intent list.
        membersList = (ArrayList<Members>) intent.getSerializableExtra("OBJ_LIST");
        creatorId = intent.getLongExtra("PARENT_ID", 0L);
        groupId = intent.getStringExtra("ID");
        ownRole = intent.getStringExtra("TYPE");

        // The netBlockTime call to setChecked(true) only shows the loaded state and is ignored
        // here.
        sw_all_nowords.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (syncingSwitch) {
                    return;
                }
                // Ids are collected as decimal strings; for example, user id 57 is sent as "57".
                final List<String> selectmembers = new ArrayList<>();
                if (isChecked) {
                    if (groupId != null) {
                        SetBlockReq rep = new SetBlockReq();
                        rep.setGroupId(groupId);
                        // Removing role "1" members through the iterator changes membersList
                        // itself, not just the request. Until the next fetch, later handlers see
                        // the list without them.
                        for (Iterator<Members> iterator = membersList.iterator(); iterator.hasNext(); ) {
                            Members mem = iterator.next();
                            if ("1".equals(mem.getRole())) {
                                iterator.remove();
                            } else {
                                selectmembers.add(String.valueOf(mem.getUserId()));
                            }

                        }
                        // The current user's id, read from preferences, is dropped so mute-all
                        // leaves out the caller. Removal by value does nothing if the id is
                        // absent.
                        selectmembers.remove(String.valueOf(SystemPreferences.getLong("OilUpuserId")));
                        rep.setMemberIds(selectmembers.toArray(new String[selectmembers.size()]));
                        if (time == 0) {
                            int[] data = getResources().getIntArray(R.array.selector_block_time_value);
                            time = data[0];
                        }
                        rep.setMinute(time);

                        GroupDao.setBlock(SetGroupProhibitionsActivity.this, rep, new BaseCallBack<SetBlockRes>() {
                            @Override
                            public void onSuccess(SetBlockRes setBlockRes) {
                                showToast(R.string.has_been_full_prohibition);
                                netBlockTime();
                            }
                        });


                    }
                }

                //解除禁言
                else if (groupId != null) {

                    // Unmute-all sends every member currently in membersList, with no role or self
                    // filter.
                    SetUnBlockRep rep = new SetUnBlockRep();
                    rep.setGroupId(groupId);

                    for (int i = 0; i < membersList.size(); i++) {
                        Members member = membersList.get(i);
                        selectmembers.add(String.valueOf(member.getUserId()));

                    }
                    rep.setMemberIds(selectmembers.toArray(new String[selectmembers.size()]));

                    GroupDao.setUnBlock(SetGroupProhibitionsActivity.this, rep, new BaseCallBack<SetUnBlockRes>() {
                        @Override
                        public void onSuccess(SetUnBlockRes setUnBlockRes) {
                            netBlockTime();
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void loadData() {
        netBlockTime();
    }

    /**
     * 展示时间选择框
     *
     */
    private void pullDownSelectionBox(View view) {
        final String[] data = getResources().getStringArray(R.array.selector_block_time);
        final MyPopupWindow popupWindow = new MyPopupWindow(this, null, data);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                //更新时间选择
                tv_time.setText(data[position]);
                // The label array and this value array are parallel, so one position gives both
                // the text shown and the minutes sent. This local int[] named data shadows the
                // String[] only from its declaration on, which is why the line above still reads
                // labels.
                int[] data = getResources().getIntArray(R.array.selector_block_time_value);
                time = data[position];
                // With no earlier member pick, only the stored time changes. Otherwise the same
                // members are blocked again right away with the new duration.
                if (selectedmembers == null || selectedmembers.size() == 0) {
                    showTimeSelected();
                } else {
                    netSetBlock();
                }
            }
        });
        popupWindow.setHalfWidth();
        popupWindow.showPopupWindow(img_pull);
    }

    private void showTimeSelected() {

    }


    /**
     * 获取成员列表及禁言状态
     */
    private void netBlockTime() {
        blockerList = new ArrayList<>();
        final GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);

        GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes getMembersByIdRes) {
                membersList = getMembersByIdRes.getUsers();
                for (int i = 0; i < membersList.size(); i++) {

                    Integer blockTime = membersList.get(i).getBlockTime();
                    int role = Integer.parseInt(membersList.get(i).getRole());

                    // Each muted member rewrites the label, so the last muted member in list order
                    // decides it. It shows blockTime plus one followed by the minute suffix: 29
                    // becomes "30" plus the suffix, because the integer addition happens before
                    // the string join.
                    if (blockTime != 0) {
                        tv_time.setText(blockTime + 1 + getString(R.string.min));
                    }

                    if (blockTime != 0) {
                        blockerList.add(membersList.get(i));
                    }
                }
                // The switch is only ever turned on here, never off. For example, with 10 members,
                // 8 or 9 muted turns it on. With exactly 2 members the check is skipped entirely.
                if (membersList.size() - 2 != 0) {
                    if (blockerList.size() == membersList.size() - 2 || blockerList.size() == membersList.size() - 1) {
                        syncingSwitch = true;
                        sw_all_nowords.setChecked(true);
                        syncingSwitch = false;
                    }
                }
                // blockerList is passed where the administrator screen passes its administrator
                // list, and the mode argument here is 3.
                gvAdapter = new GroupMembersGvAdapter(SetGroupProhibitionsActivity.this, blockerList, membersList, groupId, ownRole, 3);
                gridview.setAdapter(gvAdapter);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Stored in a field rather than a local, so a later time change in the popup
                    // can block the same members again.
                    selectedmembers = (data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra("OBJ_LIST"));
                    netSetBlock();
                    break;

                case 2:
                    //解除禁言
                    List<Members> unblockMembers = data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra("OBJ_LIST");
                    // Unlike case 1, the unblock selection is not kept. A null result gives an
                    // empty id array.
                    String[] strings = new String[unblockMembers.size()];
                    for (int i = 0; i < unblockMembers.size(); i++) {
                        Members member = unblockMembers.get(i);
                        strings[i] = "" + member.getUserId();
                    }
                    SetUnBlockRep req = new SetUnBlockRep();
                    req.setMemberIds(strings);
                    req.setGroupId(groupId);

                    GroupDao.setUnBlock(this, req, new BaseCallBack<SetUnBlockRes>() {
                        @Override
                        public void onSuccess(SetUnBlockRes setUnBlockRes) {

                            netBlockTime();
                        }
                    });

                    break;
            }
        }
    }

    private void netSetBlock() {
        SetBlockReq req = new SetBlockReq();
        req.setGroupId(groupId);
        // Requires selectedmembers to be non-null: onActivityResult sets it first, and the popup
        // checks it before calling here.
        String[] strings = new String[selectedmembers.size()];
        for (int i = 0; i < selectedmembers.size(); i++) {

            Members member = selectedmembers.get(i);
            strings[i] = "" + member.getUserId();
        }
        req.setMemberIds(strings);
        if (time == 0) {
            int[] data = getResources().getIntArray(R.array.selector_block_time_value);
            time = data[0];
        }
        req.setMinute(time);
        GroupDao.setBlock(this, req, new BaseCallBack<SetBlockRes>() {
            @Override
            public void onSuccess(SetBlockRes setBlockRes) {
                netBlockTime();
            }
        });
    }
}
