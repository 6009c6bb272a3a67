/*
 * Adds a new customer or edits one passed in as a MyCustomer under "OBJ". In edit mode the name
 * and area are filled in and the area row is disabled; otherwise init creates an empty MyCustomer.
 * loadData fetches the area list and builds a two-level picker whose choice is stored on the
 * customer as "area,sub-area". The save button checks both fields, sends the name, area and id to
 * the server and, on success, returns the customer as "OBJ" with RESULT_OK.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Area;
import com.syrario.appbk.api.helper.HelperArea;
import com.syrario.appbk.api.helper.HelperAreaListReq;
import com.syrario.appbk.api.helper.HelperAreaListRes;
import com.syrario.appbk.api.user.AddCustomerReq;
import com.syrario.appbk.api.user.AddCustomerRes;
import com.syrario.appbk.api.user.MyCustomer;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.HelperDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.widget.pickerView.MyOptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加、编辑客户
 */
@ContentView(R.layout.activity_add_client)
public class AddClientActivity extends BaseActivity {
    @ViewInject(R.id.ed_clint_name)
    private EditText ed_clint_name;
    @ViewInject(R.id.ed_clint_location)
    private TextView ed_clint_location;
    @ViewInject(R.id.select_customer_country)
    private RelativeLayout select_customer_country;
    /**
     * Kept parallel by index: options2Items.get(i) holds the sub-area names of
     * options1Items.get(i).
     */
    private List<HelperArea> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Stays null until the area list loads with at least one entry, so the area row does nothing
     * before then.
     */
    private MyOptionsPickerView pvOptions;
    private MyCustomer myCustomer;

    @Override
    protected String initTitle() {
        myCustomer = (MyCustomer) getIntent().getSerializableExtra("OBJ");
        if (myCustomer != null) {
            // An existing customer's area cannot be changed here; only new customers get a working
            // picker.
            select_customer_country.setEnabled(false);
        } else {
            select_customer_country.setEnabled(true);
        }
        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the name first and then the location text, showing one toast for the
                // first field that is empty.
                String nameStr = ed_clint_name.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    showToast(getString(R.string.please_ed_client_name));
                } else if (TextUtils.isEmpty(ed_clint_location.getText())) {
                    showToast(getString(R.string.please_ed_client_location));
                } else {
                    // Depends on init having created a MyCustomer when no extra was given; the
                    // area was already written by the picker callback.
                    myCustomer.setCustomerName(nameStr);

                    AddCustomerReq req = new AddCustomerReq();
                    req.setCustomerName(myCustomer.getCustomerName());
                    req.setCustomerArea(myCustomer.getCustomerArea());
                    // In edit mode this carries the existing customer's id, so the same request
                    // serves both add and edit.
                    req.setCustomerId(myCustomer.getCustomerId());
                    UserDao.addCustomer(AddClientActivity.this, req, new BaseCallBack<AddCustomerRes>() {
                        @Override
                        public void onSuccess(AddCustomerRes res) {
                            Intent intent_back = new Intent();
                            // Returns the same customer object, now holding the new name and area,
                            // to the calling screen.
                            intent_back.putExtra("OBJ", myCustomer);
                            setResult(RESULT_OK, intent_back);
                            finish();
                        }
                    });
                }
            }
        });

        // In add mode myCustomer is still null at this point, so the title check is made before
        // init fills it.
        return myCustomer == null ? getString(R.string.title_add_client) : getString(R.string.title_edit_client);
    }

    @Override
    protected void init() {
        if (myCustomer != null) {
            ed_clint_name.setText(myCustomer.getCustomerName());
            // Places the cursor after the existing name so the user can keep typing.
            ed_clint_name.setSelection(myCustomer.getCustomerName().length());
            // Shows the stored area through BaseUtil.formatArea, the same formatter the picker
            // callback uses.
            ed_clint_location.setText(BaseUtil.formatArea(this, myCustomer.getCustomerArea(), true));
        } else
            myCustomer = new MyCustomer();
    }

    @Override
    protected void loadData() {
        HelperAreaListReq areaListReq = new HelperAreaListReq();
        // Asks for provinces so that each top-level area has a sub-area list for the second picker
        // column.
        areaListReq.setHaveProvinces(1);
        HelperDao.helperAreaList(this, areaListReq, new BaseCallBack<HelperAreaListRes>() {

            @Override
            public void onSuccess(HelperAreaListRes res) {
                // Replaces the initial empty list with the server list, which may be null.
                options1Items = res.getAreaList();
                if (options1Items != null) {
                    for (int i = 0; i < options1Items.size(); i++) {
                        List<Area> areas = options1Items.get(i).getAreas();
                        List<String> areaStrs = new ArrayList<>();
                        // Collects only the names, because the second picker column shows plain
                        // strings.
                        for (int j = 0; j < areas.size(); j++)
                            areaStrs.add(areas.get(j).getName());
                        options2Items.add(areaStrs);
                    }
                }
                // With no areas the picker is never built, and tapping the area row shows nothing.
                if (options1Items == null || options1Items.isEmpty() || options2Items.isEmpty())
                    return;
                initOptionPicker();
            }
        });


    }

    @Event({R.id.select_customer_country})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.select_customer_country:
                // Hides the keyboard first so it does not cover the picker.
                BaseUtil.hideSoftKeyboard(AddClientActivity.this);
                if (pvOptions != null)
                    pvOptions.show();
                break;
        }
    }

    private void initOptionPicker() {
        // Builds a picker whose initial choice is the first top-level area and its second sub-area
        // (setSelectOptions(0, 1)), with per-item labels turned off.
        pvOptions = new MyOptionsPickerView.Builder(this, new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For options1 = 0 and options2 = 1, tx is the first area's name, a comma and that
                // area's second sub-area name.
                String tx = options1Items.get(options1).getAreaName()
                        + "," +
                        options2Items.get(options1).get(options2);
                myCustomer.setCustomerArea(tx);
                ed_clint_location.setText(BaseUtil.formatArea(AddClientActivity.this, myCustomer.getCustomerArea(), true));
            }
        })
                .setTitleText(getString(R.string.title_selected_country))
                .setDividerColor(getResources().getColor(R.color.default_third_color))
                .setSelectOptions(0, 1)
                .setBgColor(getResources().getColor(R.color.base_content_pressed))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels(null, null, null)
                .build();

        // Links the two lists so that changing the first column shows the matching sub-area list
        // in the second.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }
}
