/*
 * Renders one of two raw-typed lists as item_oil_coin rows, with in_postion choosing the mode: 1
 * treats items as Record coin entries and 2 as Role coin tasks. For records, flag picks the sign
 * prefix and color of the amount. For roles, labels come from two string arrays indexed by role
 * type. The button state depends on the row position, the isSign field and the user level held by
 * MyApplication, and tapping it runs the action for that role type, such as signing in through
 * UserDao. updataView changes one visible row's button in place without rebinding the list.
 */
package com.syrario.oilup.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.appbk.api.user.Record;
import com.syrario.appbk.api.user.Role;
import com.syrario.appbk.api.user.SignRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.CartActivity;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * getItem results are cast to Record or Role according to in_postion, so the list passed in must
 * hold only that type.
 */
public class OilCoinAdapter extends ArrayAdapter {
    /**
     * Only 1 and 2 bind content; any other value returns the inflated or recycled row unchanged.
     */
    private int in_postion;
    private final LayoutInflater mInflater;

    /**
     * A flag of 0 shows the amount with a leading + in red_yellow; any other value shows it as is
     * in ad_blue.
     */
    private int flag;
    private int position;
    private BaseActivity activity;
    /**
     * 0 leaves the sign button enabled on row 1, and any other value shows it as signed. After a
     * successful sign-in it becomes 1 and is saved under "STATE".
     */
    private int isSign;
    private List list;

    public OilCoinAdapter(@NonNull BaseActivity activitys, List lists, int pos, int in_postion, int isSign) {
        super(activitys, 0, lists);
        mInflater = LayoutInflater.from(activitys);
        this.in_postion = in_postion;
        flag = pos;
        this.isSign = isSign;
        activity = activitys;
        list = lists;
    }

    public int getPostion() {
        return position;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        // holder is the adapter-wide public field declared below, not a local, so each call
        // overwrites it with the holder of the row being bound.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_oil_coin, null);
            x.view().inject(holder, view);
            // 将 holder绑定到view上面,否则第二次取holder值 为null
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (in_postion == 1) {
            Record record = (Record) getItem(position);
            if (flag == 0) {
                holder.tv_num.setTextColor(activity.getResources().getColor(R.color.red_yellow));
                // With flag 0, a changeCoin of 5 shows as "+5"; otherwise the value is printed as
                // it comes, so -5 shows as "-5".
                holder.tv_num.setText("+"+record.getChangeCoin());
            } else {
                holder.tv_num.setTextColor(activity.getResources().getColor(R.color.ad_blue));
                holder.tv_num.setText(""+record.getChangeCoin());
            }
            holder.tv_data.setVisibility(View.VISIBLE);
            holder.tv_sign.setVisibility(View.GONE);
            holder.tv_action_name.setText(record.getAction());
            holder.tv_data.setText(record.getCreateTime());
        } else if (in_postion == 2) {
            final Role role = (Role) getItem(position);
            // Both arrays are indexed by role.getType()-1: type 1 reads index 0 and type 8 reads
            // index 7, so every type must fall within the arrays' length.
            String[] earin_coins_type = activity.getResources().getStringArray(R.array.earin_coins_type);
            String[] earin_coins_type_button = activity.getResources().getStringArray(R.array.earin_coins_type_button);
            holder.tv_action_name.setText(earin_coins_type[role.getType()-1]);
            holder.tv_sign.setText(earin_coins_type_button[role.getType()-1]);
            holder.tv_num.setTextColor(activity.getResources().getColor(R.color.main_color));
            holder.tv_num.setText("+" + role.getCoin());
            holder.tv_data.setVisibility(View.GONE);
            holder.tv_sign.setVisibility(View.VISIBLE);

            // Button state follows the row position, not the role type: row 0 is disabled, row 1
            // follows isSign, row 6 follows the user level and every other row is enabled. Rows 0
            // and the rest keep the button text taken from the array.
            if(position == 0){
                holder.tv_sign.setEnabled(false);
                holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_radios));
                holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.default_third_color));
            }else if(position == 1){
                if(isSign == 0){
                    holder.tv_sign.setEnabled(true);
                    holder.tv_sign.setText(activity.getString(R.string.sign));
                    holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_maincolor));
                    holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.main_color));
                }else{
                    holder.tv_sign.setEnabled(false);
                    holder.tv_sign.setText(activity.getString(R.string.signed));
                    holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_radios));
                    holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.default_third_color));
                }
            }else if(position == 6){
                // A null level, or one of 0 or less, offers now_application on an enabled button;
                // any level above 0 shows ispartner on a disabled button.
                if(MyApplication.getInstance().myInfoRes.getUserLevel() != null && MyApplication.getInstance().myInfoRes.getUserLevel() > 0 ){
                    holder.tv_sign.setEnabled(false);
                    holder.tv_sign.setText(R.string.ispartner);
                    holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_radios));
                    holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.default_third_color));
                }else{
                    holder.tv_sign.setEnabled(true);
                    holder.tv_sign.setText(R.string.now_application);
                    holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_maincolor));
                    holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.main_color));
                }
            }
            else{
                holder.tv_sign.setEnabled(true);
                holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_maincolor));
                holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.main_color));
            }
           // A listener is set on every role row, but a disabled view does not deliver click
           // events, so disabled buttons do nothing when tapped.
           holder.tv_sign.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Dispatch follows the role type, not the row position; type 1 and any type
                   // outside 2 to 8 fall to default and do nothing.
                   switch (role.getType()) {
                   case 2://签到
                       UserDao.sign(activity, new BaseCallBack<SignRes>() {
                           @Override
                           public void onSuccess(SignRes res) {
                               isSign = 1;
                               SystemPreferences.save("STATE",isSign);
                               holder.tv_sign.setEnabled(false);
                               holder.tv_sign.setText(activity.getString(R.string.signed));
                               holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_radios));
                               holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.default_third_color));
                               // The rebind that follows makes row 1 read isSign as 1 and show the
                               // signed state from getView.
                               notifyDataSetChanged();
                               Intent intent = new Intent();
                               intent.putExtra("STATE",isSign);
                               // setResult does not close the activity; the intent carrying STATE
                               // is delivered to the caller once this activity finishes.
                               activity.setResult(Activity.RESULT_OK,intent);
                           }
                       });
                       break;
                   case 3:
                       // Types 3 and 4 both call mainActivity.toPublishNote and differ only in the
                       // argument, -1 versus 0.
                       MyApplication.getInstance().mainActivity.toPublishNote(-1);
                       break;
                   case 4:
                       MyApplication.getInstance().mainActivity.toPublishNote(0);
                       break;
                   case 5://发布用车需求
                       // 跳转到发布
                       JumpUtil.jumpToWebView(activity, "SendDmand");
                       break;
                   case 6:
                       // 跳转到购物车
                       activity.startActivity(new Intent(activity, CartActivity.class));
                       break;
                   case 7://申请成为合伙人
                       JumpUtil.jumpToWebView(activity,"partner",1);
                       break;
                   case 8://分享
                       JumpUtil.jumpToShare(activity);
                       break;
                   default:
                       break;
               }

              }
           });
        }
        return view;
    }


    /**
     * Shared by all rows and reassigned on every getView call.
     */
    public ViewHolder holder;

    public class ViewHolder {
        @ViewInject(R.id.tv_action_name)
        private TextView tv_action_name;

        @ViewInject(R.id.tv_data)
        private TextView tv_data;

        @ViewInject(R.id.tv_num)
        private TextView tv_num;

        @ViewInject(R.id.tv_sign)
        public TextView tv_sign;
    }

    /**
     * visiblePosition is an adapter position and acts only while that row is on screen. For
     * example, with the first visible row at 4, position 6 maps to child 2. Only the view changes,
     * so a later getView rebinds that row from the data and the user level.
     */
    public void updataView(int visiblePosition,ListView listView){
        //得到第一个可以显示的item的position
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        //最后一个位置
        int visibleLastPosi = listView.getLastVisiblePosition();

        if(visiblePosition>=visibleFirstPosi && visiblePosition <=visibleLastPosi){
            View view = listView.getChildAt(visiblePosition - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.tv_sign.setEnabled(false);
            holder.tv_sign.setText(activity.getString(R.string.ispartner));
            holder.tv_sign.setTextColor(activity.getResources().getColor(R.color.default_third_color));
            holder.tv_sign.setBackground(activity.getResources().getDrawable(R.drawable.shape_border_radios));
        }
    }
}
