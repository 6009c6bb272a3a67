/*
 * Binds MyAttention entries to item_visitors_fans rows for MyVisitorsOrFansActivity. getView
 * reuses each row's ViewHolder through the view tag. It fills the avatar, name and two counts,
 * then picks a follow icon from the activity's public type field and the item's isMutual. Rows get
 * click handlers only when that type is 2. In that case the row opens the user's home page, and
 * the icon sends an attention request through UserDao, after which the activity reloads with
 * network(true) and the list is redrawn.
 */
package com.syrario.oilup.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.user.AttentionReq;
import com.syrario.appbk.api.user.AttentionRes;
import com.syrario.appbk.api.user.MyAttention;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MyVisitorsOrFansActivity;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyVisitorOrFansAdapter extends ArrayAdapter<MyAttention> {
    private final LayoutInflater mInflater;

    /**
     * getView reads items from this reference by position, and the same list is handed to the
     * superclass, so the caller's edits show after notifyDataSetChanged.
     */
    private List<MyAttention> list;

    /**
     * Kept as the concrete activity type because getView reads its type field and calls showToast
     * and network on it.
     */
    private MyVisitorsOrFansActivity activity;
    public MyVisitorOrFansAdapter(@NonNull MyVisitorsOrFansActivity activity, List<MyAttention> lists) {
        super(activity, 0, lists);
        this.activity = activity;
        this.list = lists;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // x.view().inject then fills the holder's @ViewInject fields from this row, and the
            // tag keeps the holder so a recycled row skips inflation and lookup.
            view = mInflater.inflate(R.layout.item_visitors_fans, null);
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyAttention myAttention = list.get(position);
        // The fallback avatar depends on the item type: type 2 uses touxiang_qy, and any other
        // type uses touxiang.
        ImageUtil.showAvatar(holder.img_vf_avater, myAttention.getAvatar(),myAttention.getType() == 2 ? R.mipmap.touxiang_qy : R.mipmap.touxiang);
        holder.tv_name.setText(myAttention.getNickName());

        // The label and the count are joined with no separator; for example, a count of 12 appears
        // directly after the attention string.
        holder.tv_follow.setText(activity.getString(R.string.attention)+myAttention.getNoteCount());
        holder.tv_fans.setText(activity.getString(R.string.tv_fans)+myAttention.getFansCount());
        // Captured as final so the listeners and the request callback below use the value seen at
        // bind time, even if the row is rebound later.
        final Integer isMutual = myAttention.getIsMutual();

        // Both the follow icon and the click handlers are set only when isMutual is non-null, so a
        // recycled row is cleared first. Unclickable views leave taps to the list's item click.
        holder.img_follow.setImageDrawable(null);
        holder.rel_content.setOnClickListener(null);
        holder.rel_content.setClickable(false);
        holder.img_follow.setOnClickListener(null);
        holder.img_follow.setClickable(false);
        // With a null isMutual the row keeps the cleared state above: no icon and no handlers. An
        // isMutual other than 0 or 1 also leaves the icon empty.
        if(isMutual != null){
            // For type 1 only the icon is set, so the row and icon stay unclickable.
            if(activity.type == 1){
                if (isMutual == 0){
                    holder.img_follow.setImageResource(R.mipmap.yiguanzhu_hui);
                }else if(isMutual == 1){
                    holder.img_follow.setImageResource(R.mipmap.xianghuguanzhu);
                }

            }else if(activity.type == 2 ){
                if (isMutual == 0){
                    holder.img_follow.setImageResource(R.mipmap.jiaguanzhu);
                }else if(isMutual == 1){
                    holder.img_follow.setImageResource(R.mipmap.xianghuguanzhu);
                }
                holder.rel_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtil.jumpToUserHome(activity, myAttention.getId(), myAttention.getType(),1);
                    }
                });
                holder.img_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AttentionReq req = new AttentionReq();
                        req.setId(myAttention.getId());
                        // Sends the opposite of the current state: isMutual 1 sends operate 0, and
                        // isMutual 0 sends operate 1.
                        req.setOperate(isMutual == 1 ? 0 : 1);
                        req.setType(myAttention.getType());
                        UserDao.attention(activity, req, new BaseCallBack<AttentionRes>() {
                            @Override
                            public void onSuccess(AttentionRes res) {
                                activity.showToast(isMutual == 1 ? R.string.success_cancel_attention : R.string.success_attention);
                                // network(true) reloads the data in the activity, while
                                // notifyDataSetChanged redraws the rows at once with what the list
                                // holds now.
                                activity.network(true);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        }
        return view;
    }

    /**
     * Its fields are filled by xUtils injection, matched by view id inside item_visitors_fans.
     */
    private class ViewHolder{
        @ViewInject(R.id.img_vf_avater)
        private ImageView img_vf_avater;

        @ViewInject(R.id.tv_name)
        private TextView tv_name;

        @ViewInject(R.id.tv_follow)
        private TextView tv_follow;

        @ViewInject(R.id.tv_fans)
        private TextView tv_fans;

        @ViewInject(R.id.img_follow)
        private ImageView img_follow;

        @ViewInject(R.id.rel_content)
        private RelativeLayout rel_content;

    }
}
