/*
 * Lists reward records, one row per RewardInfo: the amount, who it came from with a level label,
 * and the send date formatted through BaseUtil. Rows reuse an injected ViewHolder kept in the view
 * tag, and every field is set on each bind, so recycled rows show no stale text.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrario.appbk.api.user.RewardInfo;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyRewardAdapter extends ArrayAdapter<RewardInfo> {
    /**
     * Held so the level labels can be read with getString.
     */
    private Activity activity;


    public MyRewardAdapter(Activity activity, List<RewardInfo> list) {
        super(activity, 0, list);
        this.activity= activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only new rows are inflated from item_reward_record and injected; recycled rows take the
        // holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_reward_record,null);
            x.view().inject(viewHolder,convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RewardInfo item = getItem(position);
        // String.valueOf shows the raw reward value with no currency sign or number formatting.
        viewHolder.tv_get_money.setText(String.valueOf(item.getReward()));
        // fromLevel 0 means the user's own project, 1 a first-level partner and 2 a second-level
        // partner. A null or other value leaves tv_get_partner blank.
        viewHolder.tv_get_partner.setText("");
        Integer fromLevel = item.getFromLevel();
        if (fromLevel != null){
            if(fromLevel ==0){
                // The nickname passes through BaseUtil.formatNull before the level label is
                // appended, so level 1 shows the nickname followed by the first_partner text.
                viewHolder.tv_get_partner.setText(BaseUtil.formatNull(item.getFromNickName()) + activity.getString(R.string.tv_my_project));

            }else if(fromLevel ==1){
                viewHolder.tv_get_partner.setText(BaseUtil.formatNull(item.getFromNickName()) +activity.getString(R.string.first_partner));

            }else if(fromLevel ==2){
                viewHolder.tv_get_partner.setText(BaseUtil.formatNull(item.getFromNickName()) + activity.getString(R.string.second_partner));
            }
        }
        // The send date is shown only as BaseUtil.formatDate renders it.
        viewHolder.tv_get_data.setText(BaseUtil.formatDate(item.getSendDate()));

        return convertView;
    }




    private class ViewHolder {

        @ViewInject(R.id.tv_get_money)
        private TextView tv_get_money;
        /**
         * 获得哪个等级的合伙人
         * 0 我的项目
         * 1级合伙人
         * 2 2级合伙人
         */
        @ViewInject(R.id.tv_get_partner)
        private TextView tv_get_partner;
        @ViewInject(R.id.tv_get_data)
        private TextView tv_get_data;


    }
}
