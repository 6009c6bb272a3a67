/*
 * Fills list rows for a user's collected goods and keeps a selection flag per row position, which
 * the owning MyCollectionActivity reads and redraws around. getView reuses rows through an
 * injected ViewHolder, hides the quantity controls, fills the goods details through
 * GoodsUtil.fillGoods, and wires taps to the goods detail and supplier screens. Row checkboxes
 * show only while the activity's isPressed flag is set. A checkbox tap writes into selectedStates,
 * asks the activity to recount, and recolors its two action buttons through gethaveIsSelected. The
 * activity's bottom select-all view is rewired on every getView call and sets every position up to
 * cartList.size() at once before redrawing the list.
 */
package com.syrario.oilup.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GoodsDetailActivity;
import com.syrario.oilup.activity.MyCollectionActivity;
import com.syrario.oilup.activity.SupplierGoodsActivity;
import com.syrario.oilup.util.GoodsUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyCollectionAdapter extends ArrayAdapter<Goods> {

    private final LayoutInflater mInflater;
    /**
     * Display width in pixels, read once at construction and passed to GoodsUtil.fillGoods for
     * each row.
     */
    private int screenWidth;
    private SpannableString ss;
    /**
     * The same list handed to the ArrayAdapter superclass, kept here so the select-all handler can
     * size its loop by it.
     */
    public List<Goods> cartList;
    private MyCollectionActivity activity;
    /**
     * Selection flag per row position; a key never stored reads as false in getView. It is written
     * by initSelectedStates, row taps and select-all, and scanned by gethaveIsSelected.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();

    public MyCollectionAdapter(MyCollectionActivity activity, List<Goods> cartList) {
        super(activity, 0, cartList);
        this.activity = activity;
        this.cartList = cartList;
        this.mInflater = LayoutInflater.from(activity);
        this.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Marks one page of rows as unselected, with keys counted as if every page holds ten rows.
     * For example, 10 rows with pageNum 2 clears positions 20 to 29.
     */
    public void initSelectedStates(List<Goods> data, int pageNum) {
        int pageLength = pageNum * 10 + data.size();
        for (int i = pageNum * 10; i < pageLength; i++) {
            selectedStates.put(i, false);
        }
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows are inflated and injected; recycled rows reuse the holder stored in the
        // tag, so every view set below must be reset for each position.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Goods item = getItem(position);
        //设置商品信息
        viewHolder.iv_add_count.setVisibility(View.GONE);
        viewHolder.tv_goods_count.setVisibility(View.GONE);
        viewHolder.iv_sub_count.setVisibility(View.GONE);
        GoodsUtil.fillGoods(activity, viewHolder, item, false, screenWidth, false, -1);
        // Opens GoodsDetailActivity with this row's Goods under the extra key OBJ.
        viewHolder.item_base_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, GoodsDetailActivity.class);
                intent.putExtra("OBJ", item);
                activity.startActivity(intent);
            }
        });
        viewHolder.tv_supplier_name.setText(item.getShopName());
        // Only isSkip 1 keeps the shop name and shows the entry arrow with an enabled supplier
        // icon; any other value replaces the name with the fixed text oilup and disables the icon.
        if (item.getIsSkip() != 1) {
            viewHolder.tv_supplier_name.setText("oilup");
            viewHolder.tv_in.setVisibility(View.GONE);
            viewHolder.img_supplier.setEnabled(false);
        } else {
            viewHolder.tv_in.setVisibility(View.VISIBLE);
            viewHolder.img_supplier.setEnabled(true);
        }
        // Supplier icon visibility depends separately on isConfirm being 1, so a disabled icon can
        // still be visible.
        viewHolder.img_supplier.setVisibility(item.getIsConfirm() == 1 ? View.VISIBLE : View.GONE);
        //供应商信息
        viewHolder.rel_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转供应商
                if (item.getIsSkip() == 1) {
                    GoodsListReq req = new GoodsListReq();
                    req.setUserMainId(item.getUserMainId());
                    Intent intent = new Intent(activity, SupplierGoodsActivity.class);
                    intent.putExtra("OBJ", req);
                    intent.putExtra("NAME", item.getShopNameAll());
                    activity.startActivity(intent);
                }
            }
        });
        if (!activity.isPressed) {
            viewHolder.ivGoodsSelect.setVisibility(View.GONE);
        } else {
            viewHolder.ivGoodsSelect.setVisibility(View.VISIBLE);
        }

        // A position never stored reads as false, so a recycled row does not keep the previous
        // row's checked state.
        viewHolder.ivGoodsSelect.setSelected(selectedStates.get(position));
        viewHolder.ivGoodsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the view, stores the new flag under this row's position, then lets the
                // activity recount before the action buttons are recolored.
                v.setSelected(!v.isSelected());
                selectedStates.put(position, v.isSelected());
                activity.refreshSelectedCount();
                gethaveIsSelected();

            }
        });
        // Each getView call reassigns this handler on the activity's view, and every assigned
        // handler behaves the same.
        activity.tvButtomSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.tvButtomSelect.setSelected(!activity.tvButtomSelect.isSelected());
                // Here the buttons' gray or yellow follows the select-all state alone, not a scan
                // of the flags.
                if (!activity.tvButtomSelect.isSelected()) {
                    activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
                    activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
                } else {
                    activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                    activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));

                }
                cartList.size();
                activity.tvButtomSelect.setCompoundDrawablesWithIntrinsicBounds(activity.tvButtomSelect.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                // Sets positions 0 to cartList.size() - 1 to the new state; with 25 items that is
                // keys 0 to 24. notifyDataSetChanged then redraws each visible checkbox from these
                // flags.
                for (int i = 0; i < cartList.size(); i++) {
                    selectedStates.put(i, activity.tvButtomSelect.isSelected());
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Highlights the two action buttons yellow when any flag is true and gray otherwise. It reads
     * every stored entry by index, whatever its key.
     */
    public void gethaveIsSelected() {
        // Stays false on an empty map, so the buttons go gray when no flag is stored.
        boolean isSuccessSelected = false;
        for (int i = 0; i < selectedStates.size(); i++) {
            boolean isSelected = selectedStates.valueAt(i);
            if (isSelected) {
                isSuccessSelected = true;
            }
        }
        //有选中项时按钮高亮
        if (!isSuccessSelected) {
            activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
            activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));

        } else {
            activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
            activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
        }
    }

    private class ViewHolder extends GoodsUtil.BaseGoodsHolder {
        @ViewInject(R.id.item_base_goods)
        public LinearLayout item_base_goods;
        @ViewInject(R.id.rel_supplier)
        public RelativeLayout rel_supplier;
        @ViewInject(R.id.iv_sub_count)
        public ImageView iv_sub_count;
        @ViewInject(R.id.tv_goods_count)
        public TextView tv_goods_count;
        @ViewInject(R.id.iv_add_count)
        public ImageView iv_add_count;
        @ViewInject(R.id.iv_goods_select)
        ImageView ivGoodsSelect;
        @ViewInject(R.id.good_content)
        private LinearLayout good_content;

    }


}
