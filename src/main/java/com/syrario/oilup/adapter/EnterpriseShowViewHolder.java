/*
 * Banner page holder that shows two goods side by side, each with a title, Glide-loaded image,
 * area text, close reason and trade-type badge. createView inflates item_enterprise_show_banner
 * and caches the left and right child views in fields. UpdateUI then writes through those fields,
 * so it only works after createView has run on the same instance. Tapping either half passes the
 * corresponding Goods to the CallBackClick given to the constructor.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.convenientbanner.holder.Holder;
import com.syrario.oilup.dao.EnterpriseShowBannerModel;
import com.syrario.oilup.util.GlideRoundTransform;

public class EnterpriseShowViewHolder implements Holder<EnterpriseShowBannerModel> {

    private LinearLayout llLeft;
    private TextView tvName;
    private ImageView ivGoods;
    private TextView tvAddress;
    private TextView tvEquipment;
    private TextView tvLocationAfter;
    private LinearLayout llRight;
    private TextView tvNameRight;
    private ImageView ivGoodsRight;
    private TextView tvAddressRight;
    private TextView tvEquipmentRight;
    private TextView tvLocationAfterRight;
    /**
     * Invoked only from the click listeners. A null callback fails only when a half is tapped.
     */
    CallBackClick callBackClick;

    public EnterpriseShowViewHolder(CallBackClick callBackClick) {
        this.callBackClick = callBackClick;
    }

    @Override
    public View createView(Context context) {
        // The returned view is the page itself. The twelve lookups below must all succeed before
        // UpdateUI is called.
        View ll = View.inflate(context, R.layout.item_enterprise_show_banner, null);
        llLeft = (LinearLayout) ll.findViewById(R.id.ll_enterprise_left);
        tvName = (TextView) ll.findViewById(R.id.tv_goods_name);
        ivGoods = (ImageView) ll.findViewById(R.id.iv_goods);
        tvAddress = (TextView) ll.findViewById(R.id.tv_location);
        tvEquipment = (TextView) ll.findViewById(R.id.tv_equipment_category);
        tvLocationAfter = (TextView) ll.findViewById(R.id.tv_location_after_type);

        llRight = (LinearLayout) ll.findViewById(R.id.ll_enterprise_right);
        tvNameRight = (TextView) ll.findViewById(R.id.tv_goods_name_right);
        ivGoodsRight = (ImageView) ll.findViewById(R.id.iv_goods_right);
        tvAddressRight = (TextView) ll.findViewById(R.id.tv_location_right);
        tvEquipmentRight = (TextView) ll.findViewById(R.id.tv_equipment_category_right);
        tvLocationAfterRight = (TextView) ll.findViewById(R.id.tv_location_after_type_right);
        return ll;
    }

    @Override
    public void UpdateUI(Context context, int position, EnterpriseShowBannerModel data) {
        // Both getLeftGoods and getRightGoods are dereferenced without checks, so every banner
        // model must carry two goods.
        tvName.setText(data.getLeftGoods().getTitle());
        // Images are cropped and resized to 600x600 and rounded by GlideRoundTransform with radius
        // 10. DiskCacheStrategy.NONE means nothing is stored on disk, so an image is fetched again
        // once it drops out of memory.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .error(R.mipmap.img_no_data)
                .override(600, 600)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(context, 10, GlideRoundTransform.CornerType.TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT));
        Glide.with(context)
                .load(data.getLeftGoods().getImgUrl())
                .apply(options)
                .into(ivGoods);
        tvAddress.setText(BaseUtil.formatArea(context, data.getLeftGoods().getAddress(), true));
        // This field shows the close reason, not a brand or equipment category.
        tvEquipment.setText(data.getLeftGoods().getCloseReason());

        Integer type = data.getLeftGoods().getTradeType();
        // There is no else branch, so for a null or non-positive type, the text, color and
        // background remain from whatever page this holder bound before. Types above 3 only change
        // the text.
        if (null != type && type > 0) {
            String[] goods_type = context.getResources().getStringArray(R.array.goods_type);
            tvLocationAfter.setText(goods_type[type]);
            if (type == 1) {
                tvLocationAfter.setTextColor(context.getResources().getColor(R.color.violet));
                tvLocationAfter.setBackground(context.getResources().getDrawable(R.drawable.shape_border_violet));
            } else if (type == 2) {
                tvLocationAfter.setTextColor(context.getResources().getColor(R.color.text_ff43));
                tvLocationAfter.setBackground(context.getResources().getDrawable(R.drawable.shape_border_red));
            } else if (type == 3) {
                tvLocationAfter.setTextColor(context.getResources().getColor(R.color.blue_389EFD));
                tvLocationAfter.setBackground(context.getResources().getDrawable(R.drawable.shape_border_blue));
            }
        }

        tvNameRight.setText(data.getRightGoods().getTitle());
        // Same request as the left side except there is no error drawable, so a failed right-hand
        // load shows no img_no_data fallback.
        RequestOptions optionsRight = new RequestOptions()
                .centerCrop()
                .override(600, 600)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(context, 10, GlideRoundTransform.CornerType.TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT));
        Glide.with(context)
                .load(data.getRightGoods().getImgUrl())
                .apply(optionsRight)
                .into(ivGoodsRight);
        tvAddressRight.setText(BaseUtil.formatArea(context, data.getRightGoods().getAddress(), true));
        tvEquipmentRight.setText(data.getRightGoods().getCloseReason());
        Integer typeRight = data.getRightGoods().getTradeType();
        if (null != typeRight && typeRight > 0) {
            String[] goods_type = context.getResources().getStringArray(R.array.goods_type);
            tvLocationAfterRight.setText(goods_type[typeRight]);
            if (typeRight == 1) {
                tvLocationAfterRight.setTextColor(context.getResources().getColor(R.color.violet));
                tvLocationAfterRight.setBackground(context.getResources().getDrawable(R.drawable.shape_border_violet));
            } else if (typeRight == 2) {
                tvLocationAfterRight.setTextColor(context.getResources().getColor(R.color.text_ff43));
                tvLocationAfterRight.setBackground(context.getResources().getDrawable(R.drawable.shape_border_red));
            } else if (typeRight == 3) {
                tvLocationAfterRight.setTextColor(context.getResources().getColor(R.color.blue_389EFD));
                tvLocationAfterRight.setBackground(context.getResources().getDrawable(R.drawable.shape_border_blue));
            }
        }
        // Listeners are replaced on every UpdateUI and capture the current data, so a tap reports
        // the goods of the most recently bound page.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackClick.leftClick(data.getLeftGoods());
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackClick.rightClick(data.getRightGoods());
            }
        });

    }

    /**
     * Receives the Goods under the tapped half: leftClick for the left half, rightClick for the
     * right.
     */
    public interface CallBackClick {
        void leftClick(Goods leftGoods);

        void rightClick(Goods rightGoods);
    }
}
