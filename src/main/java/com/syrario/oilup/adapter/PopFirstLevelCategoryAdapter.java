/*
 * Shows a flat popup list of first-level CategorySearch entries for DemandHallKeyWordActivity. Row
 * 0 acts as a reset that clears the category filter, and every other row applies its own category
 * id. A click closes the activity's popupWindow, updates intentReq, mSelectitem and
 * selectPopItemText, then calls refreshData. The row at selectedItem is drawn with a check mark
 * and red text, and all other rows hide the check and use the default colour.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.CategorySearch;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.DemandHallKeyWordActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PopFirstLevelCategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private DemandHallKeyWordActivity activity;
    private List<CategorySearch> list;
    /**
     * Defaults to 0, so the reset row at position 0 shows as checked until setSelectedItem is
     * called.
     */
    private int selectedItem;

    public PopFirstLevelCategoryAdapter(DemandHallKeyWordActivity activity,List<CategorySearch> list){
        this.activity = activity;
        this.list = list;
        inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; rows already on screen keep their old highlight until the adapter is
     * notified and they are redrawn.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TowItemViewHolder mTowItemViewHolder = null;
        if (convertView == null) {
            mTowItemViewHolder = new TowItemViewHolder();
            convertView = inflater.inflate(R.layout.item_classification_child, null);
            x.view().inject(mTowItemViewHolder, convertView);
            convertView.setTag(mTowItemViewHolder);
        }else {
            mTowItemViewHolder = (TowItemViewHolder) convertView.getTag();
        }
        mTowItemViewHolder.tv_name.setText(list.get(position).getName());

        // Each bind installs a fresh listener that captures this row's final position.
        mTowItemViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String child_category =  list.get(position).getCategoryId();

                CategorySearch category = new CategorySearch();
                category.setCategoryId(child_category);
                category.setName(list.get(position).getName());
                // Position 0 means no category: the filter, the remembered id and the popup text
                // all become null, and the row's own id is not read.
                if(position == 0){
                    activity.popupWindow.dismiss();
                    activity.intentReq.setCategoryId(null);
                    activity.mSelectitem = null;
                    activity.selectPopItemText = null;
                    activity.refreshData();
                }else {
                    activity.popupWindow.dismiss();
                    activity.mSelectitem = list.get(position).getCategoryId();
                    // The categoryId string must parse as a long, for example "12" becomes 12L;
                    // any non-numeric value makes Long.valueOf throw NumberFormatException.
                    activity.intentReq.setCategoryId(Long.valueOf(category.getCategoryId()));
                    activity.selectPopItemText = category.getName();
                    activity.refreshData();
                }

            }
        });
        // Both branches set visibility and colour, because a recycled row keeps whatever the
        // position it showed before had set.
        if(position == selectedItem){
            mTowItemViewHolder.img_checked.setVisibility(View.VISIBLE);
            mTowItemViewHolder.tv_name.setTextColor(activity.getResources().getColor(R.color.red_text_color));

        }else {
            mTowItemViewHolder.img_checked.setVisibility(View.GONE);
            mTowItemViewHolder.tv_name.setTextColor(activity.getResources().getColor(R.color.default_text_color));

        }
        return convertView;
    }

    public class TowItemViewHolder {
        @ViewInject(R.id.tv_name)
        public TextView tv_name;
        @ViewInject(R.id.img_checked)
        public ImageView img_checked;
        @ViewInject(R.id.layout)
        public RelativeLayout ll;
    }
}
