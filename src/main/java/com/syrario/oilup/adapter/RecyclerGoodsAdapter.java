/*
 * Binds Goods into a RecyclerView as grid cells or list rows, with the public isGv flag choosing
 * one form for every item at once. Each holder wraps a GoodsUtil.BaseGoodsHolder injected from the
 * item layout. Binding passes most of the filling to GoodsUtil.fillGoods and then overrides a few
 * views for this screen. Tapping a cell opens GoodsDetailActivity with the Goods under "OBJ".
 * Tapping the supplier area opens SupplierGoodsActivity for that goods' userMainId, but only when
 * getIsSkip is 1.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.activity.SupplierGoodsActivity;
import com.syrario.oilup.util.GoodsUtil;

import java.util.List;

import org.xutils.x;

/**
 * 商品 Recycler 适配器
 */
public class RecyclerGoodsAdapter extends RecyclerView.Adapter<RecyclerGoodsAdapter.RecyclerViewHolder> {

    private static final int TYPE_LV = 0;//列表
    private static final int TYPE_GV = 1;//网格
    /**
     * Read by getItemViewType for every position and also passed to fillGoods; after changing it
     * the adapter must be notified so that rows are rebuilt with the matching layout.
     */
    public boolean isGv = true;//是否是网格显示
    /**
     * Read once in the constructor and passed to fillGoods, so it does not follow later changes to
     * the window size.
     */
    private int screenWidth;//屏幕宽度
    private final LayoutInflater inflater;
    private List<Goods> goodList;
    private Activity activity;
    /**
     * Controls only whether rel_supplier is shown; its click behaviour depends on isSkip.
     */
    private boolean isShowSupplier;  //是否显示 供应商

    public RecyclerGoodsAdapter(Activity activity,List<Goods> goodList,boolean isShowSupplier) {
        this.activity = activity;
        this.goodList = goodList;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);
        this.isShowSupplier = isShowSupplier;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself, and parent is used
        // only to build its layout params.
        View itemView = inflater.inflate(viewType == TYPE_GV ? R.layout.item_goods_gv : R.layout.item_goods_lv, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final Goods goods = goodList.get(position);
        holder.getBaseGoodsHolder().item_base_goods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(activity,GoodsDetailActivity.class);
                            // The Goods bound to this row travels to the detail screen under the
                            // "OBJ" key.
                            intent.putExtra("OBJ",goods);
                            activity.startActivity(intent);
                        }
                    });
        if(holder.getBaseGoodsHolder().rel_supplier != null){
            holder.getBaseGoodsHolder().rel_supplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goods whose isSkip is anything other than 1 ignore the tap. The request
                    // carries only userMainId, and the shop's full name goes separately under
                    // "NAME".
                    if(goods.getIsSkip() == 1){
                        GoodsListReq req = new GoodsListReq();
                        req.setUserMainId(goods.getUserMainId());
                        Intent intent = new Intent(activity, SupplierGoodsActivity.class);
                        intent.putExtra("OBJ",req);
                        intent.putExtra("NAME",goods.getShopNameAll());
                        activity.startActivity(intent);
                    }
                }
            });
        }
        // Runs before the lines below, so the visibility they set takes effect whatever fillGoods
        // set for those views.
        GoodsUtil.fillGoods(activity,holder.getBaseGoodsHolder(),goods,isGv,screenWidth,false,-1);

        holder.getBaseGoodsHolder().layout_ope_count.setVisibility(View.GONE);
        holder.getBaseGoodsHolder().tv_status.setVisibility(View.GONE);
        holder.getBaseGoodsHolder().tv_fast_date.setVisibility(View.GONE);

        holder.getBaseGoodsHolder().rel_supplier.setVisibility(isShowSupplier ? View.VISIBLE : View.GONE);
        holder.getBaseGoodsHolder().tv_supplier_name.setText(goods.getShopName());
        // intValue requires getIsConfirm to be non-null, since a null value throws
        // NullPointerException; only a value of 1 shows img_supplier.
        if (goods.getIsConfirm().intValue() == 1) {
            holder.getBaseGoodsHolder().img_supplier.setVisibility(View.VISIBLE);
        } else {
            holder.getBaseGoodsHolder().img_supplier.setVisibility(View.GONE);
        }
        // INVISIBLE keeps tv_in's space in the layout, so rows with and without it line up the
        // same.
        if(goods.getIsSkip() !=1){
            holder.getBaseGoodsHolder().tv_in.setVisibility(View.INVISIBLE);
            holder.getBaseGoodsHolder().img_supplier.setEnabled(false);
        }else {
            holder.getBaseGoodsHolder().tv_in.setVisibility(View.VISIBLE);
            holder.getBaseGoodsHolder().img_supplier.setEnabled(true);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so the grid or list choice always applies to all
        // rows together.
        return isGv ? TYPE_GV : TYPE_LV;
    }

    @Override
    public int getItemCount() {
        return goodList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        /**
         * Each ViewHolder creates one BaseGoodsHolder, fills it once by injection in the
         * constructor and reuses it on every bind.
         */
        private GoodsUtil.BaseGoodsHolder baseHolder = new GoodsUtil.BaseGoodsHolder();

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            x.view().inject(baseHolder,itemView);
        }

        public GoodsUtil.BaseGoodsHolder getBaseGoodsHolder() {
            return baseHolder;
        }
    }
}
