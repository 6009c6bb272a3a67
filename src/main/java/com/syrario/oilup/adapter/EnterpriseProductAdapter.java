/*
 * Binds each Goods in a list to a recycled row built from item_goods_lv: title, rounded image,
 * brand, count, trade-type and property-type badges, a thousands-grouped price, area text and a
 * sold marker, while always hiding the supplier block. getView inflates a row and fills a
 * ViewHolder through xUtils injection only when no convertView is passed in. It keeps the holder
 * in the view's tag, and later binds reuse it. Counting comes from ArrayAdapter, while getView
 * reads the list field. Both refer to the list object given to the constructor.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 企业  商品调用ArrayAdapter
 */
public class EnterpriseProductAdapter extends ArrayAdapter<Goods> {

    private final LayoutInflater mInflater;
    /**
     * The same reference handed to super. getView indexes it directly by position.
     */
    private List<Goods> list;

    public EnterpriseProductAdapter(@NonNull Context context, List<Goods> list) {
        // The resource id is 0 because getView is overridden and inflates its own layout, so
        // ArrayAdapter never builds rows itself.
        super(context, 0, list);
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout_ attributes on the layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            // Finds each @ViewInject id inside convertView and assigns the view to the matching
            // ViewHolder field.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //商品名称
        holder.tv_goods_name.setText(list.get(position).getTitle());
        //商品图片
        RoundingParams roundingParams = new RoundingParams();
        // Fresco order is top-left, top-right, bottom-right, bottom-left, so the left corners get
        // 25 and the right corners get 20.
        roundingParams.setCornersRadii(25, 20, 20, 25);
        // A fresh hierarchy is built on every bind and replaces the one the recycled view had.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(holder.iv_goods.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        holder.iv_goods.setImageURI(list.get(position).getImgUrl());
        holder.iv_goods.setHierarchy(hierarchy);
        //品牌
        holder.tv_equipment_category.setText(list.get(position).getBrandName());
        //商品数量
        Integer content = list.get(position).getCount();
        // A null, zero or negative count shows "0". For example, -3 becomes "0" and 12 becomes
        // "12".
        if (null != content && content > 0) {
            holder.tv_device_number_show.setText(String.valueOf(content));
        } else {
            holder.tv_device_number_show.setText("0");
        }
        //商品交易类型
        Integer type = list.get(position).getTradeType();
        // type indexes goods_type directly, so entry 0 is never shown. For types above 3, only the
        // text is set, and the color and background stay as last set on this row view.
        if (null != type && type > 0) {
            String[] goods_type = getContext().getResources().getStringArray(R.array.goods_type);
            holder.tv_location_type.setText(goods_type[type]);
            if (type == 1) {
                holder.tv_location_type.setTextColor(getContext().getResources().getColor(R.color.violet));
                holder.tv_location_type.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_violet));
            } else if (type == 2) {
                holder.tv_location_type.setTextColor(getContext().getResources().getColor(R.color.text_ff43));
                holder.tv_location_type.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_red));
            } else if (type == 3) {
                holder.tv_location_type.setTextColor(getContext().getResources().getColor(R.color.blue_389EFD));
                holder.tv_location_type.setBackground(getContext().getResources().getDrawable(R.drawable.shape_border_blue));
            }
        } else {
            // Clearing the text and background keeps a recycled row from showing the previous
            // item's badge. The text color is not reset here.
            holder.tv_location_type.setText("");
            holder.tv_location_type.setBackground(null);
        }
        //商品属性类型
        Integer propertiesType = list.get(position).getPropertiesType();
        // Same scheme as trade type. The value indexes goods_properties_type directly, and only 1
        // and 2 get their own white-on-fill styles.
        if (null != propertiesType && propertiesType > 0) {
            String[] propertiesTypeArray = getContext().getResources().getStringArray(R.array.goods_properties_type);
            holder.tv_device_number_after_type.setText(propertiesTypeArray[propertiesType]);
            if (propertiesType == 1) {
                holder.tv_device_number_after_type.setTextColor(getContext().getResources().getColor(R.color.vk_white));
                holder.tv_device_number_after_type.setBackground(getContext().getResources().getDrawable(R.drawable.shape_green_fill_bg));
            } else if (propertiesType == 2) {
                holder.tv_device_number_after_type.setTextColor(getContext().getResources().getColor(R.color.vk_white));
                holder.tv_device_number_after_type.setBackground(getContext().getResources().getDrawable(R.drawable.shape_yellow_bg));
            }
        } else {
            holder.tv_device_number_after_type.setText("");
            holder.tv_device_number_after_type.setBackground(null);
        }
        //价格
        String df_price = "";
        // Groups thousands with commas and no decimals, so "1234567" becomes "1,234,567".
        DecimalFormat df = new DecimalFormat("#,###");
        // An empty price or exactly "0" hides the price view and leaves df_price as "". A price of
        // "0.0" still counts as present.
        if (!TextUtils.isEmpty(list.get(position).getPrice()) && !list.get(position).getPrice().equals("0")) {
            holder.tv_produce_price.setVisibility(View.VISIBLE);
            // Only all-digit prices are grouped. "12.5" contains a dot and is shown as it is. A
            // digit string too long for a long makes parseLong throw NumberFormatException.
            if (TextUtils.isDigitsOnly(list.get(position).getPrice())) {
                df_price = df.format(Long.parseLong(list.get(position).getPrice()));
            } else {
                df_price = list.get(position).getPrice();
            }
        } else {
            holder.tv_produce_price.setVisibility(View.GONE);
        }

        // The label is built even when the view is hidden. Both spans cover characters 0 to 4, so
        // the formatted exw_us string must be at least four characters long, or setSpan throws.
        SpannableString ss = new SpannableString(getContext().getString(R.string.exw_us, BaseUtil.formatNull(df_price)));
        ss.setSpan(new RelativeSizeSpan(0.9f), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.default_third_color)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_produce_price.setText(ss);

        //地址
        holder.tv_location.setText(BaseUtil.formatArea(getContext(), list.get(position).getAddress(), false));

        //是否售出
        Integer goodsSold = list.get(position).getGoodsSold();
        // The marker shows only when goodsSold is exactly 1. Null or any other value hides it.
        holder.iv_prove.setVisibility(goodsSold != null && goodsSold == 1 ? View.VISIBLE : View.GONE);

        //隐藏供商信息
        holder.rel_supplier.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Filled by x.view().inject. getView writes only to the image, name, brand, count, both
     * badges, price, location, sold marker and supplier container.
     */
    private class ViewHolder {
        @ViewInject(R.id.ll_right)
        public LinearLayout ll_right;
        @ViewInject(R.id.iv_goods)
        public SimpleDraweeView iv_goods;

        @ViewInject(R.id.tv_goods_name)
        public TextView tv_goods_name;
        @ViewInject(R.id.tv_equipment_category)
        public TextView tv_equipment_category;
        @ViewInject(R.id.tv_device_number_show)
        public TextView tv_device_number_show;
        /**
         * Bound to id tv_location_after_type, even though the field name differs. getView uses it
         * for the trade-type badge.
         */
        @ViewInject(R.id.tv_location_after_type)
        public TextView tv_location_type;
        @ViewInject(R.id.tv_device_number_after_type)
        public TextView tv_device_number_after_type;
        @ViewInject(R.id.tv_produce_price)
        public TextView tv_produce_price;
        @ViewInject(R.id.tv_location)
        public TextView tv_location;

        @ViewInject(R.id.iv_add_count)
        public ImageView iv_add_count;
        @ViewInject(R.id.iv_sub_count)
        public ImageView iv_sub_count;

        @ViewInject(R.id.iv_prove)
        public ImageView iv_prove;

        @ViewInject(R.id.tv_status)
        public TextView tv_status;
        @ViewInject(R.id.tv_fast_date)
        public TextView tv_fast_date;
        @ViewInject(R.id.iv_sold)
        public ImageView iv_sold;

        @ViewInject(R.id.tv_in)
        public TextView tv_in;

        @ViewInject(R.id.tv_goods_count)
        public TextView tv_goods_count;
        @ViewInject(R.id.rel_supplier)
        public RelativeLayout rel_supplier;
        @ViewInject(R.id.img_supplier)
        public ImageView img_supplier;
        @ViewInject(R.id.tv_supplier_name)
        public TextView tv_supplier_name;

        @ViewInject(R.id.item_base_goods)
        public LinearLayout item_base_goods;

        @ViewInject(R.id.layout_ope_count)
        public View layout_ope_count;
    }
}
