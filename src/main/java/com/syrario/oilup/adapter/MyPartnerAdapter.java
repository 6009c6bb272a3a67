/*
 * Shows a two-level partner tree in an ExpandableListView: each group is a PartnerInfo, and its
 * children come from that entry's own partner list. Group rows show avatar, nickname, reward and
 * child count, with the expand arrow hidden when the sub-list is null or empty. Child rows show
 * avatar, nickname and reward. Ids are plain positions, hasStableIds is false, and children are
 * not selectable.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.user.PartnerInfo;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MyPartnerActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyPartnerAdapter extends BaseExpandableListAdapter {


    private LayoutInflater inflater = null;
    private List<PartnerInfo> list;
    private Context activity;

    public MyPartnerAdapter(MyPartnerActivity myPartnerActivity, List<PartnerInfo> list) {
        this.activity = myPartnerActivity;
        this.list = list;
        // The inflater comes once from the context's system service and is reused for both group
        // and child rows.
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null partner list counts as zero children, as in getGroupView.
        return list.get(groupPosition).getPartnerList() == null ? 0 : list.get(groupPosition).getPartnerList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public PartnerInfo getChild(int groupPosition, int childPosition) {
        PartnerInfo listOne = list.get(groupPosition);
        // Unlike getChildrenCount, this reads the partner list without a null check.
        return listOne.getPartnerList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups (child 0 of every group gets
        // 0), which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final PartnerInfo oneList = (PartnerInfo) getGroup(groupPosition);
        OneItemViewHolder mOneItemViewHolder;
        // Group rows reuse an injected OneItemViewHolder stored in the view tag; only new rows are
        // inflated from father_item.
        if (convertView == null) {
            mOneItemViewHolder = new OneItemViewHolder();
            convertView = inflater.inflate(R.layout.father_item, null);
            x.view().inject(mOneItemViewHolder,convertView);
            convertView.setTag(mOneItemViewHolder);
        } else {
            mOneItemViewHolder = (OneItemViewHolder) convertView.getTag();
        }

        ImageUtil.showAvatar(mOneItemViewHolder.img_father,oneList.getAvatar());

        mOneItemViewHolder.tv_father_name.setText(oneList.getNickName());
        // The reward is shown in parentheses with a dollar sign, so a reward of 12.5 reads
        // ($12.5).
        mOneItemViewHolder.tv_father_money.setText("("+"$"+oneList.getReward()+")");
        // The child count passed to the have_partner format treats a null list as 0.
        int num = oneList.getPartnerList() == null ? 0 : oneList.getPartnerList().size();
        mOneItemViewHolder.tv_child_num.setText(activity.getString(R.string.have_partner,num));
        // Hides the arrow for groups with nothing to expand, whether the list is null or empty.
        if(oneList.getPartnerList() == null||oneList.getPartnerList().size() == 0){
            mOneItemViewHolder.img_selecor_down.setVisibility(View.GONE);
        }else{
            mOneItemViewHolder.img_selecor_down.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final PartnerInfo mTowList = getChild(groupPosition, childPosition);
        TowItemViewHolder mTowItemViewHolder;
        // Child rows reuse a TowItemViewHolder in the same way, inflated from child_item.
        if (convertView == null) {
            mTowItemViewHolder = new TowItemViewHolder();
            convertView = inflater.inflate(R.layout.child_item, null);
            x.view().inject(mTowItemViewHolder,convertView);
            convertView.setTag(mTowItemViewHolder);
        } else {
            mTowItemViewHolder = (TowItemViewHolder) convertView.getTag();
        }
        ImageUtil.showAvatar(mTowItemViewHolder.img_child,mTowList.getAvatar());
        mTowItemViewHolder.tv_child_name.setText(mTowList.getNickName());
        // Child rewards get the dollar sign but no parentheses, so 3 reads $3.
        mTowItemViewHolder.tv_child_money.setText("$" + mTowList.getReward());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes the list treat every child row as non-selectable.
        return false;
    }

    private class OneItemViewHolder {
        @ViewInject(R.id.img_father)
        private ImageView img_father;

        @ViewInject(R.id.tv_father_name)
        private TextView tv_father_name;
        /**
         * he has money...
         */
        @ViewInject(R.id.tv_father_money)
        private TextView tv_father_money;
        /**
         * 他的下级数
         */
        @ViewInject(R.id.tv_child_num)
        private TextView tv_child_num;
        /**
         * 向下箭头
         */
        @ViewInject(R.id.img_selecor_down)
        private ImageView img_selecor_down;
    }

    private class TowItemViewHolder {
        @ViewInject(R.id.img_child)
        private ImageView img_child;

        @ViewInject(R.id.tv_child_name)
        private TextView tv_child_name;
        /**
         * he has money...
         */
        @ViewInject(R.id.tv_child_money)
        private TextView tv_child_money;

    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to the superclass.
        super.notifyDataSetChanged();
    }
}
