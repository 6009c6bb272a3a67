/*
 * Supplies rows for a popup list, where each row is a single text view holding one string and an
 * optional drawable on its left. The row count and items come from the text array, and icons come
 * from a resource-id array that runs alongside it. Text color is picked at bind time from the list
 * control's checked state, unless the flag forces a fixed color. Views are recycled through a
 * holder kept in the view's tag.
 */
package com.syrario.base.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrario.base.R;

/**
 * 类描述：PopupWindow的单项数据适配器
 */
public class PopupWindowItemAdapter extends BaseAdapter {

    private Context context;
    private AbsListView alv;
    private int[] imgs;
    private String[] texts;
    /**
     * A value of 1 forces the title bar background color on every row; the four-argument
     * constructor leaves it 0.
     */
    private int flag;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param alv     列表控件(用于判断当前点击的项,以便显示不同的颜色)
     * @param imgs    每个项的图片集合(左边)
     * @param texts   每个项的文本集合
     */
    public PopupWindowItemAdapter(Context context, AbsListView alv, int[] imgs, String[] texts) {
        super();
        this.context = context;
        this.alv = alv;
        this.imgs = imgs;
        this.texts = texts;
    }

    public PopupWindowItemAdapter(Context context, AbsListView alv, int[] imgs, String[] texts
        , int flag) {
        super();
        this.context = context;
        this.alv = alv;
        this.imgs = imgs;
        this.texts = texts;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // The count requires a non-null text array.
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_dialog, null);
            // The inflated layout's root is cast straight to TextView, so item_select_dialog must
            // have a text view as its root.
            holder.tv = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows that the list control reports as checked get main_color and all others get
        // default_text_color. Because rebinding rereads the checked state, the colors follow the
        // selection once the adapter is notified.
        int color = ContextCompat.getColor(context, alv.isItemChecked(position) ? R.color
            .main_color : R.color.default_text_color);
        holder.tv.setTextColor(color);
        // This replaces the color set just above, so the checked state has no visible effect when
        // flag is 1.
        if (flag == 1) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.title_bar_bg));
        }
        holder.tv.setText(texts == null ? "" : texts[position]);
        // A null icon array sets resource id 0, which means no left drawable; otherwise imgs needs
        // an entry for every text position.
        holder.tv.setCompoundDrawablesWithIntrinsicBounds(imgs == null ? 0 : imgs[position], 0, 0, 0);

        return convertView;
    }

    /**
     * Holds the row's text view so recycled rows skip the cast and lookup.
     */
    private class ViewHolder {
        private TextView tv;

    }
}
