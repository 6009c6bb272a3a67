/*
 * Loads the user's customers, shows them through ClientAdapter and returns the tapped customer as
 * the OBJ extra. The title bar's right button switches between normal and manage mode. Manage mode
 * ignores row taps, and showList rebuilds the adapter for the mode. Adding a customer starts
 * SelectHelperAreaActivity and reloads the list when it returns OK. An edit result replaces a
 * single row in place.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrario.appbk.api.user.MyCustomer;
import com.syrario.appbk.api.user.MyCustomerListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.ClientAdapter;
import com.syrario.oilup.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择客户（订单的客户），返回 OBJ；管理状态下可编辑、删除客户
 */
@ContentView(R.layout.activity_select_client)
public class SelectClientActivity extends BaseActivity {
    /**
     * Request codes told apart in onActivityResult: an edit result replaces one row, and an add
     * result reloads the whole list.
     */
    private static final int TO_EDIT_CUSTOMER = 1;
    private static final int TO_ADD_CUSTOMER = 2;

    @ViewInject(R.id.lv_client)
    private ListView lv_client;

    private List<MyCustomer> customerList = new ArrayList<>();
    private ClientAdapter adapter;
    // 管理状态
    private boolean isManage;
    // 当前选中的客户id
    public long selectedId;

    @Override
    protected String initTitle() {
        // The ID extra defaults to 0 when absent. The field is public, so code outside this class
        // can read the current customer id.
        selectedId = getIntent().getLongExtra("ID", 0L);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling only rebuilds the adapter with the new mode; the data is not reloaded.
                isManage = !isManage;
                showList();
            }
        });
        return getString(R.string.title_select_client);
    }

    @Override
    protected void init() {
        lv_client.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In manage mode row taps do nothing, so a customer cannot be picked while
                // editing.
                if (!isManage) {
                    setResult(RESULT_OK, new Intent().putExtra("OBJ", customerList.get(position)));
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        UserDao.myCustomerList(this, new BaseCallBack<MyCustomerListRes>() {
            @Override
            public void onSuccess(MyCustomerListRes res) {
                // Cleared before adding, so each reload replaces the list instead of appending to
                // it; a null list from the server leaves it empty.
                customerList.clear();
                if (res.getCustomerList() != null)
                    customerList.addAll(res.getCustomerList());
                showList();
            }
        });
    }

    private void showList() {
        // A new adapter is built on every call because the mode is passed to its constructor.
        adapter = new ClientAdapter(this, isManage, customerList);
        lv_client.setAdapter(adapter);
        // With no customers the right button text is blanked; otherwise it reads "finish" in
        // manage mode and "management" out of it.
        if (customerList.isEmpty())
            getTitleBar().setRightBtnText("");
        else
            getTitleBar().setRightBtnText(isManage ? R.string.finish : R.string.management);
    }

    @Event(R.id.tv_add_client)
    private void tv_add_clientClick(View view) {
        startActivityForResult(new Intent(this, SelectHelperAreaActivity.class), TO_ADD_CUSTOMER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_EDIT_CUSTOMER && data != null) { // 编辑后替换该行
                // The returned OBJ replaces the row at the adapter's edit_postion, so that index
                // must still be valid when the result arrives.
                customerList.set(adapter.edit_postion, (MyCustomer) data.getSerializableExtra("OBJ"));
                adapter.notifyDataSetChanged();
            } else if (requestCode == TO_ADD_CUSTOMER) {
                // After an add, the whole list is fetched again rather than inserting the new
                // customer locally.
                loadData();
            }
        }
    }
}
