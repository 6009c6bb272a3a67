/*
 * Backs a two-level expandable category list inside a popup of DemandHallActivity, where each
 * top-level Category is a group and the entries of its getCategoryList are its children. Group and
 * child rows are inflated once and then reused through holders that xUtils injects and that are
 * stored as view tags. Tapping a child closes the activity's popupWindow, writes the child's id
 * into the activity's intentReq as the category filter and calls refreshData. The activity's
 * popupWindow and intentReq must therefore already exist before any child is clicked.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.Category;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.DemandHallActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PopCategoryAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater = null;
    private DemandHallActivity activity;
    /**
     * The list object passed in is kept as is, so the adapter reads it on every call rather than
     * working from a snapshot.
     */
    private List<Category> list;

    public PopCategoryAdapter(DemandHallActivity activity,List<Category> list){
        this.activity = activity;
        this.list = list;
        inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list and an empty one both count as zero children, so such a group expands
        // to nothing instead of failing.
        List<Category> list_child = list.get(groupPosition).getCategoryList();
        if(list_child == null || list_child.isEmpty()){
            return 0;
        }else {
            return list_child.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Category getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this assumes the group's child list is non-null, and
        // childPosition must be below the count that getChildrenCount reported for the group.
        Category mTowList = list.get(groupPosition).getCategoryList().get(childPosition);

        return mTowList;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not track rows
        // by id across data changes.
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

        Category oneList = (Category)getGroup(groupPosition);
        OneItemViewHolder mItemViewHolder = null;

        if (convertView == null) {
            mItemViewHolder = new OneItemViewHolder();
            convertView = inflater.inflate(R.layout.item_classification_parent, null);
            // Injection fills the holder's annotated fields from the new row, and the tag keeps
            // the holder so recycled rows skip the lookup.
            x.view().inject(mItemViewHolder, convertView);
            convertView.setTag(mItemViewHolder);
        }else {
            mItemViewHolder = (OneItemViewHolder) convertView.getTag();
        }

        mItemViewHolder.tv_name.setText(oneList.getName());
        // The arrow is hidden for a group whose id is null and shown for any non-null id; a
        // null-id group therefore shows only its name.
        mItemViewHolder.img_pull.setVisibility(oneList.getId()==null?View.GONE:View.VISIBLE);
        // The arrow drawable is set in both states on every bind, because a recycled view may
        // still show the previous group's up or down arrow.
        if (isExpanded) {
            mItemViewHolder.img_pull.setBackgroundResource(R.mipmap.selecor_up);
        }else {
            mItemViewHolder.img_pull.setBackgroundResource(R.mipmap.selecor_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Category mTowList = getChild(groupPosition, childPosition);
        TowItemViewHolder mTowItemViewHolder = null;
        if (convertView == null) {
            mTowItemViewHolder = new TowItemViewHolder();
            convertView = inflater.inflate(R.layout.item_classification_child, null);
            x.view().inject(mTowItemViewHolder, convertView);
            convertView.setTag(mTowItemViewHolder);
        }else {
            mTowItemViewHolder = (TowItemViewHolder) convertView.getTag();
        }

        mTowItemViewHolder.tv_name.setText(mTowList.getName());
        // Each bind attaches a new listener that replaces the previous one, capturing this row's
        // group and child positions.
        mTowItemViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child is read again from the list at click time, so the positions must still
                // match the data being shown.
                Category child_category = list.get(groupPosition).getCategoryList().get(childPosition);
                Category category = new Category();
                category.setId(child_category.getId());
                category.setName(child_category.getName());
                // The popup closes first, then the filter is set, so refreshData loads using the
                // new category id.
                activity.popupWindow.dismiss();
                activity.intentReq.setCategoryId(child_category.getId());
                activity.refreshData();
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Fields map to ids in item_classification_parent and are filled by x.view().inject.
     */
    private class OneItemViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.img_pull)
        private ImageView img_pull;
    }

    /**
     * Fields map to ids in item_classification_child; ll is the row layout that receives the click
     * listener.
     */
    public class TowItemViewHolder {
        @ViewInject(R.id.tv_name)
        public TextView tv_name;
        @ViewInject(R.id.img_checked)
        public ImageView img_checked;
        @ViewInject(R.id.layout)
        public RelativeLayout ll;
    }
}
