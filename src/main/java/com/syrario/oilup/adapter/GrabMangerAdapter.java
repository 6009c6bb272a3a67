/*
 * Fills a list of the user's buy and rent demands, one row per DemandInfo, and wires each row's
 * action button and multi-select checkbox back into GrabMangerActivity. getView binds the row
 * text, picks margins by UI language, and chooses the row action from the demand state. Revoke and
 * delete send an OperateDemandReq through DemandDao after a confirm dialog and then ask the
 * activity to reload tab postionIndex; states 3 and 4 open a web detail page. Selection lives in
 * selectedStates keyed by row position. initSelectedStates seeds it per page, the row checkbox and
 * the activity's select-all button write it, and gethaveIsSelected recolors the activity's two
 * bottom buttons from it.
 */
package com.syrario.oilup.adapter;

import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.appbk.api.demand.OperateDemandReq;
import com.syrario.appbk.api.demand.OperateDemandRes;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.GrabMangerActivity;
import com.syrario.oilup.dao.DemandDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 求购、求租
 **/

public class GrabMangerAdapter extends ArrayAdapter<DemandInfo> {
    private final LayoutInflater mInflater;
    private GrabMangerActivity activity;
    private List<DemandInfo> list;
    /**
     * Tab index this adapter serves; it picks the checkbox behaviour in getView and is passed back
     * to refreshFragmentData after a revoke or delete succeeds.
     */
    private int postionIndex;
    /**
     * Maps row position to its checked flag and is public so the activity can read it; positions
     * with no entry read as false through get.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();


    /**
     * objects is held both by ArrayAdapter, which getItem reads, and by list, which the select-all
     * loop counts, so both refer to the same rows.
     */
    public GrabMangerAdapter(GrabMangerActivity activity, List<DemandInfo> objects, int postion) {
        super(activity, 0, objects);
        this.activity = activity;
        this.list = objects;
        this.postionIndex = postion;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Marks one freshly loaded page as unselected, assuming ten rows per page: for page 2 with 7
     * items, keys 20 to 26 are set to false, and keys for other pages stay as they were.
     */
    public void initSelectedStates(List<DemandInfo> items, int mPageIndex) {
        int count = 10 * mPageIndex + items.size();
        for (int i = 10 * mPageIndex; i < count; i++) {
            selectedStates.put(i, false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_record_grabbing, null);
            // xUtils fills the @ViewInject fields of the holder from the inflated row, and the
            // holder is stored as the tag so recycled rows skip the lookup.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final DemandInfo item = getItem(position);
        holder.img_demand_status.setImageResource(item.getDemandType() == 1? R.mipmap.b_qiuzu :R.mipmap.b_qiugou);
        holder.tv_device_brand.setText(item.getCategoryNameTwo() + "-" + item.getCategoryNameThree());
        holder.tv_demand_brand.setText(item.getDemandEnd());
        holder.tv_demand_location.setText(item.getAddress());
        holder.tv_demand_desc.setText(item.getDemandContent());
        holder.tv_demand_date.setText(item.getCreatedAt());
        // The demand state indexes this string array directly, so getState must lie between 0 and
        // the array length minus one or the lookup throws.
        String[] states = activity.getResources().getStringArray(R.array.grab_recode_title);
        Log.e("===", "getView: " + states[item.getState()] +"==" +item.getState());
        holder.tv_demand_statue.setText(states[item.getState()]);
        // English text is longer, so the count label gets an extra leading string and the labels
        // get different left and right margins, converted from dp to pixels.
        if (BaseUtil.getCurrentLanguage(activity).equals("en")) {
            holder.tv_demand_num.setText(activity.getString(R.string.grabbing1) + item.getTakeNum() + activity.getString(R.string.grabbing));
            BaseUtil.setMargins(holder.tv_equipment_category,BaseUtil.dip2px(activity,11f),0,BaseUtil.dip2px(activity,60f),0);
            BaseUtil.setMargins(holder.tv_date,BaseUtil.dip2px(activity,44f),0,0,0);
            BaseUtil.setMargins(holder.tv_location,BaseUtil.dip2px(activity,20f),0,0,0);
            BaseUtil.setMargins(holder.tv_demand_desc,BaseUtil.dip2px(activity,5f),0,BaseUtil.dip2px(activity,60f),0);
        } else {
            holder.tv_demand_num.setText(item.getTakeNum() + activity.getString(R.string.grabbing));
            BaseUtil.setMargins(holder.tv_equipment_category,BaseUtil.dip2px(activity,21f),0,BaseUtil.dip2px(activity,50f),0);
            BaseUtil.setMargins(holder.tv_date,BaseUtil.dip2px(activity,8f),0,0,0);
            BaseUtil.setMargins(holder.tv_location,BaseUtil.dip2px(activity,8f),0,0,0);
            BaseUtil.setMargins(holder.tv_demand_desc,BaseUtil.dip2px(activity,21f),0,BaseUtil.dip2px(activity,50f),0);
        }
        // Only states 1 to 4 set the action button; for any other state the recycled row keeps the
        // text, visibility and listener it had before.
        switch (item.getState()) {
            case 1:
                holder.view.setVisibility(View.VISIBLE);
                holder.tv_demand_edite.setVisibility(View.VISIBLE);
                holder.img_selected.setVisibility(View.GONE);
                holder.tv_demand_edite.setText(R.string.revoke);
                holder.tv_demand_edite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final MyDialog confirmDialog = new MyDialog(activity);
                        confirmDialog.setMessage(activity.getString(R.string.dialog_revoke));
                        confirmDialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Revoke identifies the demand by getId and uses operate code 3;
                                // the dialog is dismissed only inside onSuccess, after the tab
                                // reload is requested.
                                OperateDemandReq operateDemandReq = new OperateDemandReq();
                                operateDemandReq.setId(String.valueOf(item.getId()));
                                operateDemandReq.setOperate(3);
                                DemandDao.operateDemand(activity, false, operateDemandReq, new BaseCallBack<OperateDemandRes>() {
                                    @Override
                                    public void onSuccess(OperateDemandRes result) {
                                        activity.refreshFragmentData(postionIndex);
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        });
                        confirmDialog.show();
                    }
                });
                break;
            case 2:
                holder.view.setVisibility(View.VISIBLE);
                holder.tv_demand_edite.setVisibility(View.VISIBLE);
                holder.img_selected.setVisibility(View.GONE);
                holder.tv_demand_edite.setText(R.string.delete);
                holder.tv_demand_edite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final MyDialog confirmDialog = new MyDialog(activity);
                        confirmDialog.setMessage(activity.getString(R.string.dialog_delect));
                        confirmDialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Delete differs from revoke by sending getTaskId rather than
                                // getId, with operate code 4.
                                OperateDemandReq operateDemandReq = new OperateDemandReq();
                                operateDemandReq.setId(String.valueOf(item.getTaskId()));
                                operateDemandReq.setOperate(4);
                                DemandDao.operateDemand(activity, false, operateDemandReq, new BaseCallBack<OperateDemandRes>() {
                                    @Override
                                    public void onSuccess(OperateDemandRes result) {
                                        activity.refreshFragmentData(postionIndex);
                                        confirmDialog.dismiss();
                                    }
                                });
                            }
                        });
                        confirmDialog.show();
                    }
                });
                break;
            // States 3 and 4 only show a view button that opens the same web detail page as
            // tapping the row.
            case 3:
            case 4:
                holder.tv_demand_edite.setVisibility(View.VISIBLE);
                holder.img_selected.setVisibility(View.GONE);
                holder.tv_demand_edite.setText(R.string.tv_look);
                holder.tv_demand_edite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.jumpToWebView(activity,"MyDemand",item.getId(),item.getStatus());

                    }
                });
                break;
        }
        // Tabs 0 and 2 to 4 hide the activity's bottom action bar; tab 1 shows each row's checkbox
        // only while the activity's isPressed flag is set.
        switch (postionIndex) {
            case 0:
            case 2:
            case 3:
            case 4:
                activity.ll_buttom.setVisibility(View.GONE);
                break;
            case 1:




               if (!activity.isPressed)
            {
                holder.iv_goods_select.setVisibility(View.GONE);
               } else {
                   holder.iv_goods_select.setVisibility(View.VISIBLE);
               }


                break;
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jumpToWebView(activity,"MyDemand",item.getId(),item.getStatus());

            }
        });
        // The checkbox look is restored from selectedStates on every bind, since the row view may
        // have shown another position before.
        holder.iv_goods_select.setSelected(selectedStates.get(position));
        holder.iv_goods_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle first, then store, so the map matches the visible state before the
                // activity recounts and the buttons recolor.
                v.setSelected(!v.isSelected());
                selectedStates.put(position, v.isSelected());
                activity.refreshSelectedCount();
                gethaveIsSelected();
            }
        });

        // The activity's single select-all view gets a new listener on every row bind; each one
        // replaces the last and they all act alike on this adapter.
        activity.img_buttom_selelet.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                activity.img_buttom_selelet.setSelected(!activity.img_buttom_selelet.isSelected());

                // Bottom buttons turn yellow while select-all is on and gray when it is off.
                if (!activity.img_buttom_selelet.isSelected())
                {
                    activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
                    activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
                }
                else
                {
                    activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                    activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }

                list.size();
                activity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(activity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);



                // Select-all writes keys 0 to list.size() minus 1 and then rebinds all rows so
                // each checkbox reads its new flag.
                for (int i = 0; i < list.size(); i++) {
                    selectedStates.put(i, activity.img_buttom_selelet.isSelected());
                }
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    /**
     * Called after each checkbox toggle; turns the bottom buttons yellow if any stored flag is
     * true and gray otherwise, so entries {0: false, 3: true} give yellow.
     */
    public void gethaveIsSelected() {
        boolean isTrue = false;
        // Every stored entry is read by index; a missing key counts as unselected.
        for (int i = 0; i < selectedStates.size(); i++) {

            boolean isused = selectedStates.valueAt(i);

            Logger.e("selectedStates.size() ============"+selectedStates.size());

            if (isused) {
                isTrue = true;
            }
        }

        if (!isTrue) {
            //未点击
            activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
            activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_bg));
        } else {
            activity.tv_goods_up.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
            activity.tv_goods_out.setBackground(activity.getResources().getDrawable(R.drawable.shape_yellow_bg));
            //点击
        }
    }


    /**
     * Fields are bound by xUtils from row view ids; tv_demand_brand shares its id with tv_date,
     * tv_demand_location with tv_location and tv_device_brand with tv_equipment_category, so text
     * and margins set through either name land on one view.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_date)
        private TextView tv_demand_brand;
        @ViewInject(R.id.tv_equipment_category)
        private TextView tv_device_brand;
        @ViewInject(R.id.tv_location)
        private TextView tv_demand_location;
        @ViewInject(R.id.tv_time)
        private TextView tv_demand_date;
        @ViewInject(R.id.tv_status)
        private TextView tv_demand_statue;
        @ViewInject(R.id.img_status)
        private ImageView img_demand_status;
        @ViewInject(R.id.tv_num)
        private TextView tv_demand_num;
        @ViewInject(R.id.tv_need_desc)
        private TextView tv_demand_desc;
        @ViewInject(R.id.tv_look)
        private TextView tv_demand_edite;
        @ViewInject(R.id.img_selected)
        private ImageView img_selected;
        @ViewInject(R.id.iv_goods_select)
        private ImageView iv_goods_select;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.tv_location)
        private TextView tv_location;
        @ViewInject(R.id.tv_equipment_category)
        private TextView tv_equipment_category;
        @ViewInject(R.id.view)
        private View view;

        @ViewInject(R.id.ll)
        private LinearLayout ll;

    }
}
