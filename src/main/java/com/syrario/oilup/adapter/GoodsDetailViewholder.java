/*
 * Supplies one banner page: createView inflates the page and keeps its ImageView, and UpdateUI,
 * which needs that view, loads the given image URL into it with Glide.
 */
package com.syrario.oilup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrario.oilup.R;
import com.syrario.oilup.convenientbanner.holder.Holder;
import com.syrario.oilup.util.GlideRoundTransform;

public class GoodsDetailViewholder implements Holder<String> {

    private ImageView ivBanner;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_goods_detail_view_holder, null);
        ivBanner = (ImageView) view.findViewById(R.id.iv_goods_banner_holder);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, String data) {
        // Center-crop, high priority, no disk cache, and a round transform with radius 10 on the
        // corners named by the CornerType constant.
        RequestOptions optionsRight = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(context, 10.0F, GlideRoundTransform.CornerType.TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT));
        Glide.with(context).load(data).apply(optionsRight).into(ivBanner);
    }
}
