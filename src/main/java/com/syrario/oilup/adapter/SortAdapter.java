/*
 * Feeds a ListView of people sorted by a sort key, where each row is a Master or a Members object
 * and any other type shows as empty text. A row shows a group header only when it is the first row
 * whose key starts with a given upper-cased character, decided by getSectionForPosition and
 * getPositionForSection together. In multi-select mode a tick icon mirrors the isSelected map.
 * That map is rebuilt as all false whenever the list is replaced; the adapter only reads it, and
 * callers flip entries through getIsSelected.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syrario.appbk.api.group.Members;
import com.syrario.appbk.api.user.Master;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * ListView的内容adapter
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List list = null;
    private Context mContext;
    /**
     * Holds one false entry per index 0..size-1 after each init. getView hides the tick for
     * positions at or beyond its size, so rows added to the list without an init get no tick.
     */
    public SparseBooleanArray isSelected;
    private boolean isMultiSelect;
    public SparseBooleanArray getIsSelected() {
        return isSelected;
    }
    /**
     * Swaps the list and clears every selection, but unlike updateListView it does not call
     * notifyDataSetChanged.
     */
    public void setData(List list){
        this.list = list;
        init();
    }
    private void init() {
        // A new array rather than a cleared one, so a reference taken earlier from getIsSelected
        // keeps the old selections.
        isSelected = new SparseBooleanArray();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }
    /**
     * list must be non-null, because init calls size() on it right away.
     */
    public SortAdapter(Context mContext, List list,boolean isMultiSelect) {
        this.mContext = mContext;
        this.list = list;
        this.isMultiSelect = isMultiSelect;
        init();
    }
    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List list) {
        this.list = list;
        // Selections are reset because positions in the new list need not match the old ones.
        init();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.list.size();

    }
    @Override
    public Object getItem(int position) {
        return list.get(position);

    }
    @Override
    public long getItemId(int position) {
        return position;

    }
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout
                    .item_sort_listview, null);
            x.view().inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.img_avatar.setVisibility(View.VISIBLE);
        // Trace for sort keys A, Ann, Bob. Position 1 gives section 65, and
        // getPositionForSection(65) returns 0, so it gets no header. Position 2 gives 66, which
        // first appears at 2, so it shows the header text Bob, its full key. An empty key gives
        // section 0; the scan skips empty keys, so unless some key begins with the zero character
        // it returns -1 and no header appears.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(getSort(position));
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        viewHolder.title.setText(this.getDisplayName(position));
        ImageUtil.showAvatar(viewHolder.img_avatar,getAvatar(position));
        if (isMultiSelect && position<isSelected.size() ) {//选择联系人
            viewHolder.iv_is_selected.setVisibility(View.VISIBLE);
            viewHolder.iv_is_selected.setSelected(isSelected.get(position));
        }else {
            viewHolder.iv_is_selected.setVisibility(View.GONE);
        }
        return view;

    }
    /**
     * Returns an empty string for null entries and for types other than Master and Members;
     * getSectionForPosition turns empty into section 0.
     */
    private String getSort(int position){
        Object obj = list.get(position);
        String sort = "";
        if (obj instanceof Master) {
            Master enity = (Master) obj;
            sort = enity.getSort();
        }else if(obj instanceof Members){
            Members member = (Members) obj;
            sort = member.getSort();
        }
        return sort;
    }
    /**
     * Uses the same type dispatch as getSort; the result goes to ImageUtil.showAvatar and is empty
     * for other row types.
     */
    private String getAvatar(int position){
        Object obj = list.get(position);
        String avatar = "";
        if (obj instanceof Master) {

            Master enity = (Master) obj;
            avatar = enity.getAvatar();
        }else if(obj instanceof Members){
            Members member = (Members) obj;
            avatar = member.getAvatar();
        }
        return avatar;
    }
    private String getDisplayName(int position){
        Object obj = list.get(position);
        String displayName = "";
        if (obj instanceof Master) {

            Master enity = (Master) obj;
            displayName = enity.getDisplayName();
        }else if(obj instanceof Members){
            Members member = (Members) obj;
            displayName = member.getDisplayName();
        }
        return displayName;
    }
    public static class ViewHolder {
        @ViewInject(R.id.catalog) TextView catalog;
        @ViewInject(R.id.title) TextView title;
        @ViewInject(R.id.img_avatar) ImageView img_avatar;
        @ViewInject(R.id.iv_is_selected) public ImageView iv_is_selected;

    }
    /**
     * 根据ListView中的位置，获取首字母的char值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section number is the character code itself: key li gives L, which is 76. Sections
        // are therefore not consecutive indexes.
        String sort = getSort(position);
        if (!TextUtils.isEmpty(sort)) {
            // Returns the upper-cased first character.
            return sort.toUpperCase().charAt(0);

        }
        return 0;
    }
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first row whose upper-cased first character
        // equals the section. getView calls it for every row, so the cost of drawing grows with
        // the length of the list.
        for (int i = 0; i < getCount(); i++) {
            String sort = getSort(i);
            if (!TextUtils.isEmpty(sort)) {
                char firstChar = sort.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        // Returns -1 when no row starts with that character.
        return -1;
    }
    /**
     * 获取ListView中的Item的首字母
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Examples: zhang gives Z, 3rd gives #, and null or empty gives #.
        if (!TextUtils.isEmpty(str)) {
            // Only the first character after trimming is upper-cased and tested against A to Z.
            String sortStr = str.trim().substring(0, 1).toUpperCase();
            if (!TextUtils.isEmpty(sortStr)) {
                if (sortStr.matches("[A-Z]")) {
                    return sortStr;

                }else {
                    return "#";
                }

            }
        }
        return "#";
    }
    @Override
    public Object[] getSections() {
        // Returns null, so no section label objects are offered; only the position and section
        // mapping methods are implemented.
        return null;
    }
}
