/*
 * Adapts a list of ModuleList entries to grid cells, each a centred single-line TextView with a
 * gray background built in code. The editing flag picks the text colour for every cell.
 * moveNotifyDataSetChanged records the position being dragged, so getView leaves that one cell
 * invisible while keeping its space in the grid. The constructor stores the caller's list
 * reference, so changes the caller makes to it show after the next notifyDataSetChanged.
 */
package com.syrario.oilup.widget.pickerView.channelGridview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModuleList;
import com.syrario.oilup.R;

import java.util.List;

/**
 * 频道格子的适配器。编辑状态下文字用主色；拖动中的那一格不显示。
 */
public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<ModuleList> list;
    private boolean isEditable;
    /**
     * 拖动中的位置，-1 为没有
     */
    private int hidePosition = -1;
    /**
     * Only stored by setParams; getView does not read either adapter.
     */
    private GridAdapter mineAdapter;
    private GridAdapter recommendAdapter;

    public GridAdapter(Context context, List<ModuleList> list) {
        this.context = context;
        this.list = list;
    }

    public List<ModuleList> getList() {
        return list;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * 保存“我的”和“推荐”两个适配器（频道编辑页没有推荐列表，recommendAdapter 为 null）
     */
    public void setParams(GridAdapter mineAdapter, GridAdapter recommendAdapter) {
        this.mineAdapter = mineAdapter;
        this.recommendAdapter = recommendAdapter;
    }

    /**
     * 拖动时刷新
     *
     * @param isMove   是否在拖动中
     * @param position 拖动中的格子位置，拖动中该格不显示
     */
    public void moveNotifyDataSetChanged(boolean isMove, int position) {
        // -1 matches no position, so ending a drag (isMove false) shows every cell again; dragging
        // position 3 hides cell 3 only.
        hidePosition = isMove ? position : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // Only new views get the fixed styling; a recycled convertView already carries size,
        // gravity and background, so the lines below set just text, colour and visibility on every
        // call.
        if (tv == null) {
            tv = new TextView(context);
            // 36 dp converted to pixels: at density 2.0 the cell is 72 px high.
            int height = (int) (36 * context.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.shape_gray_bg);
        }
        tv.setText(list.get(position).getName());
        tv.setTextColor(context.getResources().getColor(isEditable ? R.color.main_color : R.color.default_text_color));
        // Visibility is set both ways because a recycled view that was hidden for the dragged
        // position would otherwise stay invisible.
        tv.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return tv;
    }
}
