/*
 * Lists the customers of a SelectClientActivity, one row per MyCustomer, showing the name and a
 * formatted area. A bottom bar on each row is shown or hidden by a flag given to the constructor.
 * Delete sends a remote request through UserDao, and only on success does it drop the customer
 * from the shared list and set the activity's result. Edit stores the row position in a public
 * field and opens AddClientActivity for a result.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.user.DeleteCustomerReq;
import com.syrario.appbk.api.user.DeleteCustomerRes;
import com.syrario.appbk.api.user.MyCustomer;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.AddClientActivity;
import com.syrario.oilup.activity.SelectClientActivity;
import com.syrario.oilup.dao.UserDao;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 客户列表adapter
 */
public class ClientAdapter extends ArrayAdapter {
    /**
     * Typed as SelectClientActivity rather than a plain Activity because delete success reads its
     * selectedId and title bar and sets its result.
     */
    private SelectClientActivity activity;
    private final LayoutInflater inflater;
    /**
     * The same list is handed to super, so ArrayAdapter keeps it as its data; removing from it
     * here shrinks the rows shown once notifyDataSetChanged runs.
     */
    private List<MyCustomer> list;
    private boolean isShowBottom;
    /**
     * Public field holding the position of the row whose edit was last started; each edit tap
     * overwrites it.
     */
    public int edit_postion;

    public ClientAdapter(SelectClientActivity activity, boolean show, List<MyCustomer> list) {
        super(activity, 0, list);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.list = list;
        isShowBottom = show;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and inject only for a fresh view; a recycled view brings back the holder stored
        // in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_client, null);
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Visibility is set on every bind, so a recycled row always matches this adapter's flag.
        if (isShowBottom) {
            holder.rel.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.rel.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        }
        // The item is captured final, so both click listeners act on this row's customer even if
        // the list changes later.
        final MyCustomer item = (MyCustomer) getItem(position);
        holder.tv_customer_infor.setText(BaseUtil.formatNull(item.getCustomerName()));
        holder.tv_order_location.setText(BaseUtil.formatArea(activity, item.getCustomerArea(), true));
        // The listener is replaced on each bind, so a recycled view never deletes the customer of
        // the row it showed before.
        holder.tv_client_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteCustomerReq req = new DeleteCustomerReq();
                req.setCustomerId(item.getCustomerId());
                // The list changes only in onSuccess, so a failed request leaves the row in place.
                UserDao.deleteCustomer(activity, req, new BaseCallBack<DeleteCustomerRes>() {
                    @Override
                    public void onSuccess(DeleteCustomerRes res) {
                        // This removes the customer object itself, so earlier removals that
                        // shift row positions do not affect which entry is taken out.
                        list.remove(item);
                        notifyDataSetChanged();
                        if (list.isEmpty()) {
                            //删除完后，无数据
                            activity.getTitleBar().setRightBtnText("");
                            // The result carries no intent here, so the caller gets RESULT_OK
                            // without an "OBJ" extra.
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            //如果是被删除的是选择的用户则返回列表第一个
                            if (activity.selectedId == item.getCustomerId().longValue()) {
                                Intent intent = new Intent();
                                // get(0) is reached only when the list is not empty. For example,
                                // deleting the selected customer A from [A, B, C] returns B. The
                                // cast requires the runtime object to be Serializable.
                                intent.putExtra("OBJ", (Serializable) list.get(0));
                                activity.setResult(Activity.RESULT_OK, intent);
                            }
                        }
                    }
                });
            }
        });
        holder.tv_client_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the bind that set this listener.
                edit_postion = position;
                Intent intent = new Intent(activity, AddClientActivity.class);
                intent.putExtra("OBJ", item);
                // Request code 1 marks the edit result for the activity's onActivityResult.
                activity.startActivityForResult(intent, 1);
            }
        });
        return view;
    }

    /**
     * Fields are filled by xUtils injection, matched by the view ids in item_client.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_customer_infor)
        private TextView tv_customer_infor;      //客户详情
        @ViewInject(R.id.tv_order_location)
        private TextView tv_order_location;      //客户位置
        @ViewInject(R.id.tv_client_edit)
        private TextView tv_client_edit;        //编辑
        @ViewInject(R.id.tv_client_delet)
        private TextView tv_client_delet;        //删除
        @ViewInject(R.id.rel)
        private RelativeLayout rel;
        @ViewInject(R.id.line_view)
        private View view;
    }
}
