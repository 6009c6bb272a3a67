/*
 * Shows cart goods with image, title, price and count, plus a check mark for each row. Selection
 * lives in selectedStates, keyed by list position. Tapping the mark flips that position, redraws
 * the list and asks CartActivity to refresh its selected count.
 */
package com.syrario.oilup.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.CartActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 购物车 适配器
 */
public class CartAdapter extends ArrayAdapter<Goods> {

    private final LayoutInflater mInflater;
    private CartActivity activity;
    /**
     * The same list handed to ArrayAdapter, so getItem and cartList index the same goods.
     */
    public List<Goods> cartList;
    /**
     * 选中状态，按列表位置
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();

    public CartAdapter(CartActivity activity, List<Goods> cartList) {
        // Layout resource 0 is never used because getView inflates item_goods_lv itself.
        super(activity, 0, cartList);
        this.activity = activity;
        this.cartList = cartList;
        mInflater = LayoutInflater.from(activity);
        initSelectedStates();
    }

    /**
     * 全部置为未选中
     */
    public void initSelectedStates() {
        // Keys are positions, not goods, so after the list changes this must run again, or states
        // would point at other rows.
        selectedStates.clear();
        for (int i = 0; i < cartList.size(); i++) {
            selectedStates.put(i, false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // xUtils injects the @ViewInject fields of the holder from this view, and the holder
            // is kept in the tag for reuse.
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Goods goods = getItem(position);
        holder.iv_goods_lv.setImageURI(goods.getImgUrl());
        holder.tv_goods_name.setText(BaseUtil.formatNull(goods.getTitle()));
        holder.tv_produce_price.setText(BaseUtil.formatNull(goods.getPrice()));
        holder.tv_goods_count.setText(String.valueOf(goods.getGoodsCount()));
        holder.iv_goods_select.setVisibility(View.VISIBLE);
        // SparseBooleanArray.get returns false for a missing key, so rows beyond the initialized
        // range show as unselected.
        holder.iv_goods_select.setImageResource(selectedStates.get(position) ? R.mipmap.xunjiadan_xuanzhong_duigou
                : R.mipmap.xunjiadan_weixuanzhong_duigou);
        holder.iv_goods_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so a recycled row toggles its current
                // position, not the one it showed before.
                selectedStates.put(position, !selectedStates.get(position));
                notifyDataSetChanged();
                activity.refreshSelectedCount();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.iv_goods_select)
        private ImageView iv_goods_select;
        @ViewInject(R.id.iv_goods_lv)
        private SimpleDraweeView iv_goods_lv;
        @ViewInject(R.id.tv_goods_name)
        private TextView tv_goods_name;
        @ViewInject(R.id.tv_produce_price)
        private TextView tv_produce_price;
        @ViewInject(R.id.tv_goods_count)
        private TextView tv_goods_count;
    }
}
