/*
 * Binds a list of Goods into a RecyclerView as either grid cards or list rows, chosen by the
 * public isGv flag, which getItemViewType reports for every position. Each holder wraps a
 * GoodsUtil.BaseGoodsHolder that is injected once. onBindViewHolder hands filling to
 * GoodsUtil.fillGoods, then hides the status, count, date and supplier views and sets padding and
 * background. A tap on a row opens GoodsDetailActivity with that item.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrario.appbk.api.Goods;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.util.GoodsUtil;

import java.util.List;

import org.xutils.x;

/**
 * 供货商-商品adapter
 */
public class SupplierGoodsAdapter extends RecyclerView.Adapter<SupplierGoodsAdapter.RecyclerViewHolder> {
    private final LayoutInflater inflater;
    private static final int TYPE_LV = 0;
    private static final int TYPE_GV = 1;
    /**
     * A change only affects items bound afterwards; existing holders keep their layout until the
     * list is rebound, for example after notifyDataSetChanged.
     */
    public boolean isGv = true;
    private Activity activity;
    private int screenWidth;
    private List<Goods> goodList;

    public SupplierGoodsAdapter(Activity activity, List<Goods> goodList) {
        this.activity = activity;
        this.goodList = goodList;
        // Read once here and passed to fillGoods on every bind; nothing in this adapter refreshes
        // it later.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflater.inflate(viewType == TYPE_GV ?
                R.layout.item_goods_gv : R.layout.item_goods_lv, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final Goods goods = goodList.get(position);
        // The listener is replaced on each bind, so a click opens the goods now bound at this
        // position, not a recycled holder's earlier item.
        holder.getBaseGoodsHolder().item_base_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, GoodsDetailActivity.class);
                intent.putExtra("OBJ", goods);
                activity.startActivity(intent);
            }
        });
        GoodsUtil.fillGoods(activity,holder.getBaseGoodsHolder(), goods,isGv, screenWidth, false, -1);
        // Padding values are in pixels: grid cards pad top and bottom, and list rows pad the
        // right-hand column.
        if (isGv){
            holder.getBaseGoodsHolder().item_base_goods.setPadding(0,10,0,10);
        }else {
            holder.getBaseGoodsHolder().ll_right.setPadding(10,20,0,20);
        }
        // These calls run after fillGoods, so they override anything it set on the same views.
        holder.getBaseGoodsHolder().layout_ope_count.setVisibility(View.GONE);
        holder.getBaseGoodsHolder().tv_status.setVisibility(View.GONE);
        holder.getBaseGoodsHolder().tv_fast_date.setVisibility(View.GONE);
        holder.getBaseGoodsHolder().rel_supplier.setVisibility(View.GONE);
        holder.getBaseGoodsHolder().item_base_goods.setBackgroundResource(R.drawable.selector_white_btn_goods_bg);
    }
    @Override
    public int getItemViewType(int position) {
        return isGv ?TYPE_GV : TYPE_LV;
    }
    @Override
    public int getItemCount() {
        return goodList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private GoodsUtil.BaseGoodsHolder baseHolder;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            baseHolder = new GoodsUtil.BaseGoodsHolder();
            // Binds the BaseGoodsHolder fields from the item view by their @ViewInject ids, once
            // per holder.
            x.view().inject(baseHolder,itemView);
        }
        public GoodsUtil.BaseGoodsHolder getBaseGoodsHolder(){
            return baseHolder;
        }

    }


}
