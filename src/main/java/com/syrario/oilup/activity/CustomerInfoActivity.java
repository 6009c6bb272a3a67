/*
 * Shows the service area passed in as OBJ and sends a new customer with the typed name and that
 * area's name. It returns RESULT_OK once the request succeeds. helperArea is read in initTitle and
 * used by init and by the save handler, so it must be set before either runs.
 */
package com.syrario.oilup.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrario.appbk.api.helper.HelperArea;
import com.syrario.appbk.api.user.AddCustomerReq;
import com.syrario.appbk.api.user.AddCustomerRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 客户信息：所选服务区域的新客户
 */
@ContentView(R.layout.activity_customer_info)
public class CustomerInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_area_text)
    private TextView tv_area_text;
    @ViewInject(R.id.ed_clint_name)
    private EditText ed_clint_name;

    private HelperArea helperArea;

    @Override
    protected String initTitle() {
        // Set here, before init reads it for the area label.
        helperArea = (HelperArea) getIntent().getSerializableExtra("OBJ");
        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = ed_clint_name.getText().toString();
                // Only an empty field is refused; the name is sent untrimmed.
                if (TextUtils.isEmpty(nameStr)) {
                    showToast(R.string.please_ed_client_name);
                    return;
                }
                AddCustomerReq req = new AddCustomerReq();
                req.setCustomerName(nameStr);
                req.setCustomerArea(helperArea.getAreaName());
                UserDao.addCustomer(CustomerInfoActivity.this, req, new BaseCallBack<AddCustomerRes>() {
                    @Override
                    public void onSuccess(AddCustomerRes res) {
                        // The caller learns of the new customer only through RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
        return getString(R.string.title_add_client);
    }

    @Override
    protected void init() {
        tv_area_text.setText(helperArea.getAreaName());
    }

    @Override
    protected void loadData() {
    }
}
