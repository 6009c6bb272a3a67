/*
 * Renders a paged list of OrderBase entries inside SupplyDemandActivity. It reads that activity's
 * public type, flag, isPressed and titleList to choose the layout and text, and writes back to its
 * bottom bar views. Type 1 rows show goods filled through GoodsUtil.fillGoods, with a status
 * chosen by postionIndex; other types show customer name, area, count and status. Row checkboxes
 * and the activity's select-all button share selectedStates, keyed by list position. Each toggle
 * tells the activity to refresh its count and recolours the bottom buttons.
 */
package com.syrario.oilup.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.order.OrderBase;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.SupplyDemandActivity;
import com.syrario.oilup.util.GoodsUtil;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 供货需求通用adapter
 */
public class SupplyDemandAdapter extends ArrayAdapter<OrderBase> {
    /**
     * Maps each list position to a checked flag; keys never put read as false. It is filled page
     * by page through initSelectedStates and overwritten by the select-all handler.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();
    /**
     * Fixed for the life of the adapter; it picks which status-text branch getView uses for supply
     * rows.
     */
    private int postionIndex;
    private List<OrderBase> orderBaselist;
    private SupplyDemandActivity sdActivity;
    private int screenWidth;

    public SupplyDemandAdapter(@NonNull SupplyDemandActivity sdActivity, List<OrderBase> list, int postionIndex) {
        super(sdActivity, 0, list);
        this.sdActivity = sdActivity;
        this.orderBaselist = list;
        this.postionIndex = postionIndex;
        screenWidth = sdActivity.getWindowManager().getDefaultDisplay().getWidth();
    }
    //user for init selectedStates Map
    public void initSelectedStates(List<OrderBase> list, int page){
        // Assumes ten rows per page: page 2 with 7 items marks keys 20 through 26 unchecked and
        // leaves earlier pages' entries as they are.
        int number = page*10+list.size();
        for(int i = page*10; i < number; i++){
            selectedStates.put(i, false);
        }
    }
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            // Type 2 inflates the demand layout; any other type inflates the supply layout.
            convertView = LayoutInflater.from(getContext()).inflate(sdActivity.type==2 ?
                    R.layout.item_demand : R.layout.item_supply,null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        }else {
            holder = (MyViewHolder) convertView.getTag();
        }
        //set the data for item.
        final OrderBase orderBase = getItem(position);
        // state is used directly as an index into titleList and the status string array, so it
        // must lie within their bounds.
        int state = orderBase.getState();
        if(sdActivity.type == 1){ //供货单
            final Goods goods = orderBase.getGoods();
            // Except when flag is 1 and state is 3, the removed marker on the Goods object held by
            // the list is cleared before fillGoods reads it. Later reads of that same object see
            // it cleared too.
            if(sdActivity.flag == 1&&state==3){

            }else {
                goods.setIsRemoved(null);
            }
            // fillGoods fills the shared goods views; the lines after it hide the count controls
            // and show the creation date in the date view.
            GoodsUtil.fillGoods(sdActivity,holder,goods,false,screenWidth,true,1);
            holder.tv_goods_count.setVisibility(View.GONE);
            holder.iv_sub_count.setVisibility(View.GONE);
            holder.iv_add_count.setVisibility(View.GONE);
            holder.tv_fast_date.setVisibility(View.VISIBLE);
            holder.tv_fast_date.setText(goods.getCreatedAt());
            if (postionIndex == 0){
                holder.tv_status.setText(sdActivity.titleList[state]);
            }else {
                // Status labels for the non-zero postionIndex values come from this resource
                // array, indexed by state.
                int my_supply_item_status = R.array.my_supply_item_status;
                final String[] statusArray = sdActivity.getResources().getStringArray(my_supply_item_status);
                switch (postionIndex) {
                    case 0:
                        sdActivity.ll_buttom.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.tv_status.setText(statusArray[state]);
                        if (!sdActivity.isPressed){
                            holder.tv_status.setVisibility(View.VISIBLE);
                            holder.iv_goods_select.setVisibility(View.GONE);
                        }else {
                            holder.tv_status.setVisibility(View.GONE);
                            holder.iv_goods_select.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                    case 3:
                        // On these tabs states 2 and 3 share the label at index 4; for example,
                        // state 3 shows statusArray[4], not statusArray[3].
                        if (state ==2||state ==3){
                            holder.tv_status.setText(statusArray [4]);
                        }else{
                            holder.tv_status.setText(statusArray[state]);
                        }
                        // isPressed switches the row between showing its status text and showing
                        // the selection checkbox.
                        if (!sdActivity.isPressed){
                            holder.tv_status.setVisibility(View.VISIBLE);
                            holder.iv_goods_select.setVisibility(View.GONE);
                        }else {
                            holder.tv_status.setVisibility(View.GONE);
                            holder.iv_goods_select.setVisibility(View.VISIBLE);
                        }
                        holder.tv_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row is read again at click time. goodsId must parse as a
                                // long, or parseLong throws NumberFormatException.
                                OrderBase orderBase1 = getItem(position);
                                final Goods goods = orderBase1.getGoods();
                                JumpUtil.jumpToWebView(sdActivity, "sendingEquipment", 11,Long.parseLong(goods.getGoodsId()),
                                        null, -1, false,null, 0);
                            }
                        });
                        break;
                    case 4:
                        sdActivity.ll_buttom.setVisibility(View.GONE);
                        holder.tv_status.setText(statusArray[state]);
                        holder.tv_status.setText(statusArray [4]);
                        holder.tv_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrderBase orderBase1 = getItem(position);
                                final Goods goods = orderBase1.getGoods();
                                JumpUtil.jumpToWebView(sdActivity, "sendingEquipment", 11,Long.parseLong(goods.getGoodsId()),
                                        null, -1, false,null, 0);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }else{ //needDemand
            holder.demand_tv_status.setVisibility(View.VISIBLE);
            holder.tv_client_name.setText(orderBase.getCustomerName());
            holder.tv_client_location.setText(BaseUtil.formatArea(sdActivity,orderBase.getCustomerArea(),true));
            holder.tv_client_demand.setText(""+orderBase.getGoodsCount());
            holder.demand_tv_status.setText(sdActivity.titleList[state]);
        }
        //处理单个item-勾选 的显示
        holder.iv_goods_select.setSelected(selectedStates.get(position));
        holder.iv_goods_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is toggled first and then stored, so selectedStates matches the view
                // before the activity's count and the button colours are refreshed.
                v.setSelected(!v.isSelected());
                selectedStates.put(position, v.isSelected());
                sdActivity.refreshSelectedCount();
                gethaveIsSelected();
            }
        });
        //处理整个item的点击事件
        if(holder.framelayout_content != null){
            holder.framelayout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderBase orderBase = getItem(position);
                    long orderId = orderBase.getId();
                    int state = orderBase.getState();
                    final Goods goods = orderBase.getGoods();
                    // Passes null as the completion value when the order has no goods.
                    JumpUtil.jumpToSdInfo(sdActivity,sdActivity.type,orderId,state,sdActivity.flag,position,goods,
                            goods!=null?goods.getIsComplete():null,true);
                }
            });
        }
        // 处理全部按钮事件
        sdActivity.img_buttom_selelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sdActivity.img_buttom_selelet.setSelected(!sdActivity.img_buttom_selelet.isSelected());
                if (!sdActivity.img_buttom_selelet.isSelected()){
                    sdActivity.tv_goods_up.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
                }else {
                    sdActivity.tv_goods_up.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected()
                        ?R.mipmap.xunjiadan_xuanzhong_duigou:R.mipmap.xunjiadan_weixuanzhong_duigou,0,0,0);
                // Marks positions 0..size-1 only; keys beyond the current list, left by earlier
                // initSelectedStates calls, keep their values.
                for (int i = 0; i < orderBaselist.size(); i++) {
                    selectedStates.put(i,sdActivity.img_buttom_selelet.isSelected());
                }
                // Redraws every visible row so each checkbox picks up the new state from
                // selectedStates.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    /**
     * Reads every stored entry by index, whatever its key. The bottom buttons turn gray when
     * nothing is selected and yellow otherwise.
     */
    public void  gethaveIsSelected() {
        boolean haveIsSelected = false;
        // Any single true value among all stored entries, including keys beyond the current list,
        // is enough to turn the buttons yellow.
        for (int h = 0; h < selectedStates.size(); h++) {
            boolean isSelected = selectedStates.valueAt(h);
            Logger.e("selectedStates.size() ============" + selectedStates.size());
            if (isSelected == true) {
                haveIsSelected = true;
            }
        }
        if (haveIsSelected == false) {
            sdActivity.tv_goods_up.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
            sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
        } else {
            sdActivity.tv_goods_up.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
            sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
        }
    }
    /**
     * Extends the shared goods holder so fillGoods can fill it; the extra fields hold views used
     * only by supply and demand rows.
     */
    private class MyViewHolder extends GoodsUtil.BaseGoodsHolder{
        //供货需求特有的组件
        @ViewInject(R.id.iv_goods_select) private ImageView iv_goods_select;
        @ViewInject(R.id.tv_client_name) private TextView tv_client_name;
        @ViewInject(R.id.tv_client_location) private TextView tv_client_location;
        @ViewInject(R.id.tv_client_demand) private TextView tv_client_demand;
        /**
         * Bound to the tv_status id and used by the demand branch to show the status text.
         */
        @ViewInject(R.id.tv_status) public TextView demand_tv_status;
        @ViewInject(R.id.framelayout_content) public LinearLayout framelayout_content;

    }
}
