/*
 * Shows saved search-history strings for SearchActivity, each row with a delete icon. Deleting a
 * row removes that entry from the activity's searchHistories and tempList, stores searchHistories
 * in SystemPreferences under the activity's history key and refreshes the list. Once tempList is
 * empty it also hides the clear-all button.
 */
package com.syrario.oilup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.SearchActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchHistoryAdapter extends ArrayAdapter<String>{
    private SearchActivity activity;
    /**
     * ArrayAdapter is given this list as its backing data, so getItem and getCount read from it.
     */
    private List<String> hotlist;

    public SearchHistoryAdapter(SearchActivity context, List<String> hotlist) {
        super(context, 0,hotlist);
        this.activity = context;
        this.hotlist = hotlist;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder() ;
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_history, null);
            x.view().inject(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String hotitem = getItem(position);
        holder.tv_search_historyitem.setText(hotitem);
        // A delete listener is attached only when injection found the delete icon in the row.
        if(holder.img_searchhistory_delet!=null){
            holder.img_searchhistory_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getItem(position) is read when the icon is clicked, and remove by value
                    // drops the first string equal to it.
                    activity.searchHistories.remove(getItem(position));
                    activity.tempList.remove(getItem(position));
                    // Saving after both removals keeps the stored history in step with
                    // searchHistories.
                    SystemPreferences.save(activity.getSaveHistoryKey(),activity.searchHistories);
                    notifyDataSetChanged();
                    // The clear-all button is hidden based on tempList, not on this adapter's own
                    // list.
                    if(activity.tempList.size()==0){
                        activity.tv_clear_all.setVisibility(View.GONE);
                    }
                }
            });
        }
        return convertView;
    }
    private class ViewHolder {
        @ViewInject(R.id.tv_search_historyitem)
        private TextView tv_search_historyitem;
        @ViewInject(R.id.img_searchhistory_delet)
        private ImageView img_searchhistory_delet;
    }
}
