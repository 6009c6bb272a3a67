/*
 * Left column of the area picker. Each row is a continent name, and the row at selectItem is
 * painted white. Binding that selected row also rebuilds the activity's right-hand grid. It
 * filters activity.areaList by continent into helperAreas, installs a new
 * FilterClientAdreesRightAdapter, updates the country-count label and divider, and wires grid taps
 * to open CustomerInfoActivity. Changing selectItem therefore has no visible effect until the list
 * redraws the selected row.
 */
package com.syrario.oilup.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.appbk.api.helper.HelperArea;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.CustomerInfoActivity;
import com.syrario.oilup.activity.SelectHelperAreaActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 地区
 */
public class FilterClientAdreesLeftAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<String> list;
    private ListView abl;
    /**
     * Defaults to 0, so the first continent is selected and drives the grid on first draw.
     */
    private int selectItem = 0;
    private SelectHelperAreaActivity activity;

    /**
     * A single list shared with every right-hand adapter created in getView. Each rebuild clears
     * and refills this same object.
     */
    List<HelperArea> helperAreas = new ArrayList<>();

    public FilterClientAdreesLeftAdapter(SelectHelperAreaActivity activity, ListView abl, List<String> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.list = list;
        this.abl = abl;
        this.activity = activity;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_area_left_text, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(list.get(position));
        if (position == selectItem) {
            // The selected row can be bound many times, for example while scrolling. Clearing
            // first keeps the grid from accumulating duplicate areas.
            helperAreas.clear();
            holder.tv.setBackgroundColor(Color.WHITE);//选中项背景
            for (int i = 0; i < activity.areaList.size(); i++) {
                // Matching uses exact string equality between the row text and getContinentName.
                // Only name, logo and id are copied into each new HelperArea.
                if (list.get(position).equals(activity.areaList.get(i).getContinentName())) {
                    HelperArea helperArea = new HelperArea();
                    helperArea.setAreaName(activity.areaList.get(i).getAreaName());
                    helperArea.setAreaLogo(activity.areaList.get(i).getAreaLogo());
                    helperArea.setAreaId(activity.areaList.get(i).getAreaId());
                    helperAreas.add(helperArea);
                }
            }
            FilterClientAdreesRightAdapter grid_adapter = new FilterClientAdreesRightAdapter(activity, helperAreas);
            activity.client_gridview.setAdapter(grid_adapter);
            grid_adapter.notifyDataSetChanged();
            // For 5 matches, all_countries is formatted with "5" followed by the country string
            // and passed through Html.fromHtml. With no matches, the label is emptied.
            activity.tv_country_num.setText(helperAreas.size() == 0 ? "" : Html.fromHtml(activity.getString(R.string.all_countries, helperAreas.size() + activity.getString(R.string.country))));
            activity.view.setVisibility(helperAreas.size() == 0 ? View.GONE : View.VISIBLE);
            activity.client_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
                    Intent intent = new Intent(activity, CustomerInfoActivity.class);
                    HelperArea item = (HelperArea) grid_adapter.getItem(postion);
                    intent.putExtra("OBJ", item);
                    // Request code 1. The result comes back through the activity's
                    // onActivityResult.
                    activity.startActivityForResult(intent, 1);
                }
            });
        } else {
            // Resets recycled rows that were previously selected to the normal background.
            holder.tv.setBackgroundColor(activity.getResources().getColor(R.color.base_content_bg));//非选中项与背景一样
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv)
        private TextView tv;
    }
}
