/*
 * Lists grabbed demand records for RecordGrabbingActivity, with one DemandInfo per
 * item_record_grabbing row. Each bind fills the texts from the record and maps its numeric status
 * to a label from the grab_recode_status string array. It also builds the take-count text and sets
 * several margins differently when the current language is "en". The look link opens the
 * "MyDemand" web page for the record through JumpUtil.
 */
package com.syrario.oilup.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.DemandInfo;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.RecordGrabbingActivity;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecrdGrabbingAdapter extends ArrayAdapter{
    private final LayoutInflater mInflater;
    private RecordGrabbingActivity activity;
    /**
     * This is the same list handed to ArrayAdapter's super, so the counts the super reports follow
     * it while getView reads rows from this field.
     */
    private List<DemandInfo> list;
    /**
     * Reassigned on every getView call, so after binding it refers only to the holder of the row
     * bound most recently.
     */
    public ViewHolder holder;
    public RecrdGrabbingAdapter(@NonNull RecordGrabbingActivity activity, List<DemandInfo> list) {
        super(activity, 0,list);
        mInflater=LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_record_grabbing,null);
            x.view().inject(holder,convertView);
            convertView.setTag(holder);
        }else {
            holder =(ViewHolder) convertView.getTag();
        }
        final DemandInfo info= list.get(position);
        // Joins the second and third category names with a dash, so names "A" and "B" display as
        // "A—B".
        holder.tv_equipment_category.setText(info.getCategoryNameTwo()+"—"+info.getCategoryNameThree());
        holder.tv_date.setText(info.getDemandEnd());
        holder.tv_location.setText(info.getAddress());
        holder.tv_need_desc.setText(info.getDemandContent());
        holder.tv_time.setText(info.getCreatedAt());
        // getStatus is used as an array index, so it must lie between 0 and the array length minus
        // one; any other value throws ArrayIndexOutOfBoundsException.
        String[] grab_status = activity.getResources().getStringArray(R.array.grab_recode_status);
        holder.tv_status.setText(grab_status[info.getStatus()]);
        //查看
        holder.tv_look.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                JumpUtil.jumpToWebView(activity,"MyDemand",info.getId(),info.getStatus());
            }
        });
        // In English the grabbing1 text comes before the number, so a take count of 3 gives
        // grabbing1 + "3" + grabbing, while other languages give "3" + grabbing. Margins are given
        // in dp and converted with dip2px, and both branches set all three views so recycled rows
        // never keep the other language's spacing.
        if(BaseUtil.getCurrentLanguage(activity).equals("en")){
            holder.tv_num.setText(activity.getString(R.string.grabbing1)+info.getTakeNum()+activity.getString(R.string.grabbing));
            BaseUtil.setMargins(holder.tv_equipment_category,BaseUtil.dip2px(activity,11),0,BaseUtil.dip2px(activity,60),0);
            BaseUtil.setMargins(holder.tv_date,BaseUtil.dip2px(activity,45),0,0,0);
            BaseUtil.setMargins(holder.tv_location,BaseUtil.dip2px(activity,11),0,0,0);
        }else {
            holder.tv_num.setText(info.getTakeNum()+activity.getString(R.string.grabbing));
            BaseUtil.setMargins(holder.tv_equipment_category,BaseUtil.dip2px(activity,21),0,BaseUtil.dip2px(activity,50),0);
            BaseUtil.setMargins(holder.tv_date,BaseUtil.dip2px(activity,8),0,0,0);
            BaseUtil.setMargins(holder.tv_location,BaseUtil.dip2px(activity,8),0,0,0);
        }
        // A demandType of 1 picks b_qiuzu, and every other value picks b_qiugou.
        holder.img_status.setImageResource(info.getDemandType() == 1 ? R.mipmap.b_qiuzu : R.mipmap.b_qiugou);
        return convertView;
    }

    /**
     * Field names match the view ids injected from item_record_grabbing.
     */
    public class ViewHolder {
        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.tv_location)
        private TextView tv_location;
        @ViewInject(R.id.tv_need_desc)
        private TextView tv_need_desc;
        @ViewInject(R.id.img_status)
        public ImageView img_status;
        @ViewInject(R.id.tv_equipment_category)
        private TextView tv_equipment_category;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.tv_look)
        private TextView tv_look;
        @ViewInject(R.id.tv_num)
        private TextView tv_num;
        @ViewInject(R.id.tv_status)
        private TextView tv_status;
    }
}
