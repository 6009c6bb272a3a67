/*
 * Shows recommended goods in a list: each row has title, Glide-loaded image, brand, a prefixed
 * count and address, plus coloured labels for trade type 1 to 3 and for new or used property 1 to
 * 2. Tapping a row opens GoodsDetailActivity with that Goods as the "OBJ" extra. Rows reuse views
 * through MineMessageHolder, whose fields are injected by xUtils and kept in the view tag.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syrario.appbk.api.Goods;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsDetailActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GoodsDetailRecommendAdapter extends ArrayAdapter<Goods> {
    /**
     * The one Context used for resources, for Glide loads and for starting the detail activity.
     */
    Context mContent;
    /**
     * The same list handed to ArrayAdapter; rows read from it directly by position.
     */
    List<Goods> demandInfoList;

    public GoodsDetailRecommendAdapter(@NonNull Context context, int resource, @NonNull List<Goods> objects) {
        super(context, resource, objects);
        demandInfoList = objects;
        mContent = context;
    }

    @Override
    public
    @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final MineMessageHolder holders;
        if (convertView == null) {
            holders = new MineMessageHolder();
            // Inflated with no parent, then the holder is injected and stored in the tag so
            // recycled rows skip both steps.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_detail_recommend, null);

            x.view().inject(holders, convertView);
            convertView.setTag(holders);
        } else {
            holders = (MineMessageHolder) convertView.getTag();
        }
        holders.iv_goods_detail_recommend_name.setText(demandInfoList.get(position).getTitle());
        Glide.with(mContent).load(demandInfoList.get(position).getImgUrl()).into(holders.iv_goods_detail_recommend_img);
        holders.iv_goods_detail_recommend_type.setText(demandInfoList.get(position).getBrandName());
        holders.iv_goods_detail_recommend_number.setText(mContent.getResources().getString(R.string.number_symbol) + demandInfoList.get(position).getGoodsCount());
        holders.iv_goods_detail_recommend_address.setText(demandInfoList.get(position).getAddress());
        holders.ll_goods_detail_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods is looked up when the row is tapped, using the position captured at
                // bind time.
                Goods goods = demandInfoList.get(position);
                Intent intent = new Intent();
                intent.setClass(mContent, GoodsDetailActivity.class);
                // Goods must be Serializable or Parcelable for this putExtra overload to apply.
                intent.putExtra("OBJ", goods);
                mContent.startActivity(intent);
            }
        });
        //供求分类
        String[] tradeType = mContent.getResources().getStringArray(R.array.goods_type);
        // Types 1, 2 and 3 take labels 1 to 3 of goods_type with blue, red and violet styling; any
        // other value leaves whatever label a recycled row last had.
        if (1 == demandInfoList.get(position).getTradeType()) {
            holders.tv_goods_detail_recommend_type.setText(tradeType[1]);
            holders.tv_goods_detail_recommend_type.setTextColor(mContent.getResources().getColor(R.color.blue_389EFD));
            holders.tv_goods_detail_recommend_type.setBackground(mContent.getResources().getDrawable(R.drawable.shape_border_blue));
        } else if (2 == demandInfoList.get(position).getTradeType()) {
            holders.tv_goods_detail_recommend_type.setText(tradeType[2]);
            holders.tv_goods_detail_recommend_type.setTextColor(mContent.getResources().getColor(R.color.text_ff43));
            holders.tv_goods_detail_recommend_type.setBackground(mContent.getResources().getDrawable(R.drawable.shape_border_red));
        } else if (3 == demandInfoList.get(position).getTradeType()) {
            holders.tv_goods_detail_recommend_type.setText(tradeType[3]);
            holders.tv_goods_detail_recommend_type.setTextColor(mContent.getResources().getColor(R.color.violet));
            holders.tv_goods_detail_recommend_type.setBackground(mContent.getResources().getDrawable(R.drawable.shape_border_violet));
        }
        //区分  全新，   二手
        String[] propertiesType = mContent.getResources().getStringArray(R.array.goods_properties_type);
        // Property 1 gets a green label and 2 a yellow one, both from goods_properties_type; any
        // other value leaves the label of a recycled row unchanged.
        if (1 == demandInfoList.get(position).getPropertiesType()) {
            holders.tv_goods_detail_recommend_status.setText(propertiesType[1]);
            holders.tv_goods_detail_recommend_status.setTextColor(mContent.getResources().getColor(R.color.vk_white));
            holders.tv_goods_detail_recommend_status.setBackground(mContent.getResources().getDrawable(R.drawable.shape_green_fill_bg));
        } else if (2 == demandInfoList.get(position).getPropertiesType()) {
            holders.tv_goods_detail_recommend_status.setText(propertiesType[2]);
            holders.tv_goods_detail_recommend_status.setTextColor(mContent.getResources().getColor(R.color.vk_white));
            holders.tv_goods_detail_recommend_status.setBackground(mContent.getResources().getDrawable(R.drawable.shape_yellow_bg));
        }
        return convertView;
    }

    /**
     * Field names match the view ids in item_goods_detail_recommend, which xUtils uses to fill
     * them.
     */
    public static class MineMessageHolder {

        @ViewInject(R.id.iv_goods_detail_recommend_img)
        public ImageView iv_goods_detail_recommend_img;
        @ViewInject(R.id.iv_goods_detail_recommend_name)
        public TextView iv_goods_detail_recommend_name;
        @ViewInject(R.id.iv_goods_detail_recommend_type)
        public TextView iv_goods_detail_recommend_type;
        @ViewInject(R.id.iv_goods_detail_recommend_number)
        public TextView iv_goods_detail_recommend_number;
        @ViewInject(R.id.iv_goods_detail_recommend_address)
        public TextView iv_goods_detail_recommend_address;
        @ViewInject(R.id.ll_goods_detail_recommend)
        public LinearLayout ll_goods_detail_recommend;
        @ViewInject(R.id.tv_goods_detail_recommend_type)
        public TextView tv_goods_detail_recommend_type;
        @ViewInject(R.id.tv_goods_detail_recommend_status)
        public TextView tv_goods_detail_recommend_status;

    }
}
