/*
 * Fills a grid with group members followed by action cells. Each member cell shows an avatar that
 * opens that user's profile, the cell at index size is an add button, and for ownRole "1" or "2"
 * one more cell at size plus one is a remove button. getCount decides whether the remove cell
 * exists, and getView picks the cell kind by comparing position with the current member list size.
 * The add button routes by OperateObject either to a master picker with the current members or to
 * a member selector with the preselected list.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.group.Members;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 群成员适配器
 */

public class GroupMembersGvAdapter extends ArrayAdapter<Members> {
    private List<Members> memberlist;
    private List<Members> selectedmembers;
    private Activity activity;
    private String groupId;
    private String ownRole;
    /**
     * Chooses where the add button goes: 0, 2 or 3 open a picker, and any other value makes the
     * add button do nothing.
     */
    private int OperateObject;

    public GroupMembersGvAdapter(BaseActivity activity, List<Members> objects, List<Members> userlist,
                                 String groupId, String ownRole, int OperateObject) {
        super(activity, 0, objects);
        this.activity = activity;
        this.groupId = groupId;
        this.memberlist = objects;
        this.ownRole = ownRole;
        this.OperateObject = OperateObject;
        this.selectedmembers = userlist;
    }

    /**
     * One add cell is always counted, and roles "1" and "2" get a second cell for remove, so with
     * 5 members a role-1 user sees 7 cells and others see 6.
     */
    @Override
    public int getCount() {
        if ("1".equals(ownRole) || "2".equals(ownRole))
            return memberlist.size() + 2;
        else
            return memberlist.size() + 1;
    }

    /**
     * Only this adapter's reference is swapped; getCount and getView read it, so the grid redraws
     * with the new members.
     */
    public void updateListView(List<Members> memberlist) {
        this.memberlist = memberlist;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_members,
                    null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < memberlist.size()) {
            final Members item = memberlist.get(position);
            ImageUtil.showAvatar(holder.img_member_avater, item.getAvatar());
            holder.tv_member_name.setText(item.getDisplayName());
            holder.img_member_avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtil.jumpToUserInfo(activity, item.getUser());
                }
            });
        } else if (position == memberlist.size()) {//添加

            // Action cells reset the name to empty and replace the avatar image because a recycled
            // view may still hold a member's text and picture.
            holder.tv_member_name.setText("");
            holder.img_member_avater.setImageResource(R.mipmap.jy_drltsz_btn_addperson);

            holder.img_member_avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OperateObject == 0) {
                        JumpUtil.jumpToMasterList(activity, 1, memberlist);
                    } else if (OperateObject == 2) {
                        JumpUtil.jumpToSelectMember(activity, 2, 1, selectedmembers);
                    } else if (OperateObject == 3) {
                        JumpUtil.jumpToSelectMember(activity, 3, 1, selectedmembers);

                    }
                }
            });
        } else {//删除
            holder.tv_member_name.setText("");
            holder.img_member_avater.setImageResource(R.mipmap.icon_btn_deleteperson);

            holder.img_member_avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove opens the member selector with arguments 0 and 2 over the whole
                    // current member list rather than the preselected one.
                    JumpUtil.jumpToSelectMember(activity, 0, 2, memberlist);
                }
            });
        }


        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_member_avater)
        private ImageView img_member_avater;
        @ViewInject(R.id.tv_member_name)
        private TextView tv_member_name;

    }
}
