/*
 * Binds one goods record onto the views of a list row or grid cell, and wires the shared search
 * title bar. fillGoods reads the fields of a Goods and pushes them into a BaseGoodsHolder. In grid
 * mode it loads the image with Glide into an ImageView; in list mode it loads it with Fresco into
 * a SimpleDraweeView. It also styles the trade-type and property badges from string arrays,
 * formats the price and location, and adds a removed label and a prove marker. loadSearchTitle
 * gives the title bar's back, search, message and cart views one click listener that picks each
 * action by view id and by the activity's class.
 */
package com.syrario.oilup.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.CartActivity;
import com.syrario.oilup.activity.CategoryActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MessageActivity;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ViewInject;

public class GoodsUtil {
    public static class BaseGoodsHolder {
        @ViewInject(R.id.item_base_goods) public LinearLayout item_base_goods; // 基础布局
        @ViewInject(R.id.iv_goods) public ImageView iv_goods;
        @ViewInject(R.id.iv_goods_lv) public SimpleDraweeView iv_goods_lv;
        @ViewInject(R.id.select_trading_type) public RelativeLayout select_trading_type;
        @ViewInject(R.id.tv_location_after_type) public TextView tv_location_type;
        @ViewInject(R.id.tv_device_number_after_type) public TextView tv_device_number_after_type;
        @ViewInject(R.id.tv_device_number_show) public TextView tv_device_number_show; // 设备数量
        @ViewInject(R.id.tv_equipment_category) public TextView tv_equipment_category;
        @ViewInject(R.id.tv_goods_name) public TextView tv_goods_name;
        @ViewInject(R.id.tv_trading_type_value) public TextView tv_trading_type_value;
        @ViewInject(R.id.tv_produce_price) public TextView tv_produce_price;
        @ViewInject(R.id.tv_location) public TextView tv_location;
        @ViewInject(R.id.iv_prove) public ImageView iv_prove;

        @ViewInject(R.id.iv_sold) public ImageView iv_sold;
        @ViewInject(R.id.ll_right) public LinearLayout ll_right;
        @ViewInject(R.id.ll_goods_status) public LinearLayout ll_goods_status;
        @ViewInject(R.id.ll_goods_bottom) public LinearLayout ll_goods_bottom;
        @ViewInject(R.id.tv_goods_status) public TextView tv_goods_status;
        @ViewInject(R.id.tv_status) public TextView tv_status;
        @ViewInject(R.id.tv_fast_date) public TextView tv_fast_date;
        @ViewInject(R.id.tv_in) public TextView tv_in;
        @ViewInject(R.id.tv_show_reason) public TextView tv_show_reason;

        @ViewInject(R.id.iv_sub_count) public ImageView iv_sub_count;
        @ViewInject(R.id.iv_add_count) public ImageView iv_add_count;
        @ViewInject(R.id.tv_goods_count) public TextView tv_goods_count;
        @ViewInject(R.id.layout_ope_count) public View layout_ope_count;
        @ViewInject(R.id.rel_supplier) public RelativeLayout rel_supplier; // 供应商信息
        @ViewInject(R.id.img_supplier) public ImageView img_supplier; // 供应商头像
        @ViewInject(R.id.tv_supplier_name) public TextView tv_supplier_name; // 供应商名称

        @ViewInject(R.id.ed_other_requirements) public TextView ed_other_requirements;
    }

    // 商品比较常用
    public static void fillGoods(Activity activity, BaseGoodsHolder holder, Goods goods, boolean isGV, int itemWidth, boolean isLogin, int style) {
        // A null goods leaves every view untouched. isGV picks grid mode (Glide into iv_goods)
        // over list mode (Fresco into iv_goods_lv), and style 1 changes the list corner rounding
        // and hides the prove marker.
        if (goods != null) {
            // The quantity control is made visible on every bind, but its buttons are disabled
            // further down, so it only displays the count.
            holder.layout_ope_count.setVisibility(View.VISIBLE);
            // 商品图片
            if (isGV) {
                holder.iv_goods_lv.setVisibility(View.GONE);
                holder.iv_goods.setVisibility(View.VISIBLE);
            } else {
                holder.iv_goods_lv.setVisibility(View.VISIBLE);
                holder.iv_goods.setVisibility(View.GONE);
                // List mode forces the drawee to a square whose side is the goods_size dimension
                // in pixels, whatever size the layout declared.
                ViewGroup.LayoutParams layoutParams = holder.iv_goods_lv.getLayoutParams();
                layoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.goods_size);
                layoutParams.height = layoutParams.width;
                holder.iv_goods_lv.setLayoutParams(layoutParams);
                // isGV is always false inside this branch, so the scale type set here is MATRIX.
                holder.iv_goods_lv.setScaleType(isGV ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.MATRIX);
                holder.iv_goods_lv.setAdjustViewBounds(true);
            }

            // 类型与类型颜色
            Integer type = goods.getTradeType();
            // The trade type is used directly as an index into goods_type, so the array needs an
            // entry at every value sent. Values outside 1..3 get text but keep the previous colour
            // and background. Null or zero clears the text and background.
            if (type != null && type > 0) {
                String[] goods_type = activity.getResources().getStringArray(R.array.goods_type);
                holder.tv_location_type.setText(goods_type[type]);
                if (type == 1) {
                    holder.tv_location_type.setTextColor(activity.getResources().getColor(R.color.blue_389EFD));
                    holder.tv_location_type.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_blue));
                } else if (type == 2) {
                    holder.tv_location_type.setTextColor(activity.getResources().getColor(R.color.text_ff43));
                    holder.tv_location_type.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_red));
                } else if (type == 3) {
                    holder.tv_location_type.setTextColor(activity.getResources().getColor(R.color.violet));
                    holder.tv_location_type.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_violet));
                }
            } else {
                holder.tv_location_type.setText("");
                holder.tv_location_type.setBackground(null);
            }

            // 属性和属性颜色
            Integer propertiesType = goods.getPropertiesType();
            // Same indexing rule as the trade type: only 1 and 2 restyle the badge, and null or
            // zero clears it.
            if (propertiesType != null && propertiesType > 0) {
                String[] propertiesTypeArray = activity.getResources().getStringArray(R.array.goods_properties_type);
                holder.tv_device_number_after_type.setText(propertiesTypeArray[propertiesType]);
                if (propertiesType == 1) {
                    holder.tv_device_number_after_type.setTextColor(activity.getResources().getColor(R.color.vk_white));
                    holder.tv_device_number_after_type.setBackground(activity.getResources().getDrawable(R.drawable.shape_green_fill_bg));
                } else if (propertiesType == 2) {
                    holder.tv_device_number_after_type.setTextColor(activity.getResources().getColor(R.color.vk_white));
                    holder.tv_device_number_after_type.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }
            } else {
                holder.tv_device_number_after_type.setText("");
                holder.tv_device_number_after_type.setBackground(null);
            }

            // 数量
            Integer content = goods.getCount();
            // Null, zero or negative counts show as "0"; for example -3 gives "0" and 5 gives "5".
            if (content != null && content > 0) {
                holder.tv_device_number_show.setText(String.valueOf(content));
            } else {
                holder.tv_device_number_show.setText("0");
            }

            // 名称，品牌
            holder.tv_equipment_category.setText(goods.getBrandName());
            holder.tv_goods_name.setText(BaseUtil.formatNull(goods.getTitle()));
            // The removed label is appended after setText on the line above, which resets the name
            // on every bind. The view therefore reads as title, a space, then one label.
            if(goods.getIsRemoved() != null && goods.getIsRemoved() == 1) {
                //已下架
                holder.tv_goods_name.setTextColor(activity.getResources().getColor(R.color.unenable_gray));
                SpannableString  ss = new SpannableString(activity.getString(R.string.is_removed));
                // The label is drawn at 80% size on a rounded background whose 2 dp radius is
                // converted to pixels with DeviceUtils.dp2px.
                ss.setSpan(new RelativeSizeSpan(0.8F), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new RadiusBackgroundSpan(activity.getResources().getColor(R.color.default_second_color), DeviceUtils.dp2px(activity,2.0F)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_goods_name.append(" ");
                holder.tv_goods_name.append(ss);
            } else {
                holder.tv_goods_name.setTextColor(activity.getResources().getColor(R.color.default_text_color));
            }
            // 数量相关
            Integer goodsCount = goods.getGoodsCount();
            // A missing or zero goodsCount displays as 1; for example null gives "1" and 4 gives
            // "4". Negative values pass through unchanged.
            holder.tv_goods_count.setText(String.valueOf(goodsCount == null || goodsCount == 0 ? 1 : goodsCount));
            // Both step buttons are disabled, so the count cannot be changed from this item.
            holder.iv_sub_count.setEnabled(false);
            holder.iv_add_count.setEnabled(false);

            RoundingParams roundingParams = new RoundingParams();
            if (isGV) {
                roundingParams.setCornersRadii(25f, 25f, 0, 0);
            } else {
                // Fresco corner radii run top-left, top-right, bottom-right, bottom-left. List
                // style 1 therefore rounds the two left corners by 25 px, and other list styles
                // keep square corners.
                if (style == 1) {
                    roundingParams.setCornersRadii(25f, 0, 0, 25f);
                }

            }
            // Grid images are center-cropped and then rounded at the top by GlideRoundTransform
            // with radius argument 10.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop().transform(new GlideRoundTransform(activity, 10, GlideRoundTransform.CornerType.TOP));
            if (isGV) {
                Glide.with(activity).load(goods.getImgUrl()).apply(requestOptions).into(holder.iv_goods);
            } else {
                // A fresh hierarchy is built on every bind and given the rounding params, then
                // replaces the drawee's hierarchy after the URI is set.
                GenericDraweeHierarchy newImage = new GenericDraweeHierarchyBuilder(holder.iv_goods_lv.getResources()).build();
                newImage.setRoundingParams(roundingParams);
                holder.iv_goods_lv.setImageURI(goods.getImgUrl());
                holder.iv_goods_lv.setHierarchy(newImage);
            }


            // 价格
            DecimalFormat df = new DecimalFormat("#,###");
            // df_price stays empty when the price is hidden, yet the price span below is still
            // built and set on the hidden view.
            String df_price = "";
            // Only the exact string "0" counts as zero, so "00" or "0.00" keep the price visible.
            if (TextUtils.isEmpty(goods.getPrice()) || goods.getPrice().equals("0")) { // 价格为空或为0
                holder.tv_produce_price.setVisibility(View.GONE);
            } else {
                holder.tv_produce_price.setVisibility(View.VISIBLE);
                // Pure digit strings are grouped by thousands, so "1234567" becomes "1,234,567".
                // Anything else, such as "12.5", is shown as sent.
                if (TextUtils.isDigitsOnly(goods.getPrice()))
                    df_price = df.format(Long.parseLong(goods.getPrice()));
                else
                    df_price = goods.getPrice();
            }

            // The spans cover characters 0 to 4, so the formatted exw_us string must be at least
            // four characters long or setSpan throws.
            SpannableString priceSpan = new SpannableString(activity.getString(R.string.exw_us, BaseUtil.formatNull(df_price)));
            // 前4个字符缩小为0.9倍并改变颜色
            priceSpan.setSpan(new RelativeSizeSpan(0.9f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.default_third_color)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_produce_price.setText(priceSpan);

            // 地址
            holder.tv_location.setText(BaseUtil.formatArea(activity, goods.getAddress(), isLogin));

            // The prove marker shows only when goodsSold is exactly 1 and style is not 1, so style
            // 1 never shows it.
            Integer goodsSold = goods.getGoodsSold();
            holder.iv_prove.setVisibility(goodsSold != null && goodsSold == 1 && style != 1 ? View.VISIBLE : View.GONE);
        }
    }

    // 导航条
    public static void loadSearchTitle(final Activity activity, View mContentView) {
        // One listener serves all four title views and branches on the clicked view's id, so a
        // view must be registered below for its case to run.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_top_left:
                        // On MainActivity the left icon opens CategoryActivity instead of going
                        // back.
                        if (activity instanceof MainActivity) {
                            activity.startActivity(new Intent(activity, CategoryActivity.class));
                        } else {
                            activity.onBackPressed();
                        }
                        break;
                    case R.id.tv_search_value:
                        JumpUtil.jumpToSearch(activity, null, false);
                        break;
                    case R.id.iv_custom_server:
                        // The message view does nothing inside CategoryActivity. Elsewhere it
                        // opens MessageActivity only when MyUtils.isLoginDeal returns true, which
                        // is checked after the activity test.
                        if (!(activity instanceof CategoryActivity) && MyUtils.isLoginDeal(activity)){
                            activity.startActivity(new Intent(activity, MessageActivity.class));
                        }
                        break;
                    case R.id.iv_cart:
                        // The cart opens under the same login check, in every activity.
                        if (MyUtils.isLoginDeal(activity)) {
                            activity.startActivity(new Intent(activity, CartActivity.class));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // iv_custom_server is cast to TextView because its icon is drawn as a top compound
        // drawable.
        TextView iv_custom_server = (TextView) mContentView.findViewById(R.id.iv_custom_server);
        Drawable drawable = activity.getResources().getDrawable(R.mipmap.h_msg);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // without them the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        iv_custom_server.setCompoundDrawables(null, drawable, null, null);
        mContentView.findViewById(R.id.layout_search_title).setVisibility(View.VISIBLE);
        mContentView.findViewById(R.id.iv_top_left).setOnClickListener(onClickListener);
        iv_custom_server.setOnClickListener(onClickListener);
        mContentView.findViewById(R.id.tv_search_value).setOnClickListener(onClickListener);
        // Main and goods-list screens change the search hint to find_demand, and other screens
        // keep the layout's own hint.
        if(activity instanceof MainActivity || activity instanceof GoodsListActivity){
            ((TextView)mContentView.findViewById(R.id.tv_search_value)).setHint(R.string.find_demand);
        }

        // The cart view shares the same listener, completing the four ids the switch handles.
        mContentView.findViewById(R.id.iv_cart).setOnClickListener(onClickListener);
    }
}
