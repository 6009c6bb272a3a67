/*
 * Provides rows for a bonus list using the item_mybons layout. The constructor gives the
 * ArrayAdapter no backing list, so rows exist only for items added through ArrayAdapter methods
 * such as add. getView inflates a row once, injects its views into a ViewHolder and keeps the
 * holder in the tag for reuse.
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

import com.syrario.appbk.api.goods.Demand;
import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyBonssAdapter extends ArrayAdapter {

    private List<Demand> list;
    private BaseActivity activity;
    /**
     * Created once in the constructor from the activity and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    public MyBonssAdapter(BaseActivity activity) {
        super(activity, 0);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and injected only when the list view has no recycled row to offer.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mybons, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.tv_bonus_num)
        private TextView tv_bonus_num;
        @ViewInject(R.id.tv_type)
        private TextView tv_type;
        @ViewInject(R.id.tv_contract_a)
        private TextView tv_contract_a;
        @ViewInject(R.id.tv_contract_b)
        private TextView tv_contract_b;
        @ViewInject(R.id.img_selecor_down)
        private ImageView img_selecor_down;
    }

}
