/*
 * Collects a service-consultation or partner-join request and submits it to the server. The
 * intent's "TYPE" extra is read when the title is built. It decides the labels, the title and
 * which option list the type dialog offers, and the dialog in turn sets serviceType. Name and
 * phone are prefilled from the user's profile, and the description field shows a live character
 * count. The submit tap checks all four inputs before sending one request and closing the screen
 * on success.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.appbk.api.user.ServicePartnerReq;
import com.syrario.appbk.api.user.ServicePartnerRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_service_partner)
public class ServiceAndPartnerActivity extends BaseActivity {
    @ViewInject(R.id.tv_phone_code)
    private TextView tv_phone_code;
    @ViewInject(R.id.tv_type_value)
    private TextView tv_type_value;
    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_phone)
    private EditText ed_phone;
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.ed_text)
    private EditText ed_text;
    @ViewInject(R.id.tv_input)
    private TextView tv_input;
    /**
     * 1为服务咨询
     */
    private int type; //1为服务咨询2为入驻
    /**
     * 服务类型
     */
    private int serviceType;//服务类型

    /**
     * Default calling code. It is shown with a leading plus sign and replaced when the phone-code
     * picker returns another one in onActivityResult.
     */
    private String selectedCode = "86"; //记录选中国家编号

    /**
     * Request code passed to the phone-code picker and matched again in onActivityResult.
     */
    public static final int TO_SELECT_PHONE_CODE = 1;

    @Event({R.id.tv_type, R.id.tv_phone_code, R.id.tv_input})
    private void click(View view) {
        String tv_type_value_str, ed_name_str, ed_phone_str, ed_text_str;
        switch (view.getId()) {
            case R.id.tv_type:
                showSelectTypeialog();
                break;
            case R.id.tv_phone_code:
                JumpUtil.jumpToSelectPhoneCode(this, TO_SELECT_PHONE_CODE);
                break;
            case R.id.tv_input:
                tv_type_value_str = tv_type_value.getText().toString().trim();
                ed_name_str = ed_name.getText().toString().trim();
                ed_phone_str = ed_phone.getText().toString().trim();
                ed_text_str = ed_text.getText().toString().trim();
                // Checks run in screen order, and each failure shows a toast and breaks out of the
                // switch. Only the first empty field is reported and no request is sent. The type
                // check shows the type label's own text as its message.
                if (TextUtils.isEmpty(tv_type_value_str)) {
                    showToast(tv_type.getText().toString());
                    break;
                }
                if (TextUtils.isEmpty(ed_name_str)) {
                    showToast(ed_name.getHint());
                    break;
                }
                if (TextUtils.isEmpty(ed_phone_str)) {
                    showToast(ed_phone.getHint());
                    break;
                }
                if (TextUtils.isEmpty(ed_text_str)) {
                    showToast(ed_text.getHint());
                    break;
                }
                // The request carries type and serviceType as set by initTitle and the dialog,
                // plus the four trimmed inputs.
                ServicePartnerReq req = new ServicePartnerReq();
                req.setType(type);
                req.setServiceType(serviceType);
                req.setContent(ed_text_str);
                req.setName(ed_name_str);
                req.setMobile(ed_phone_str);
                UserDao.servicePartner(this, true, req, new BaseCallBack<ServicePartnerRes>() {
                    @Override
                    public void onSuccess(ServicePartnerRes servicePartnerRes) {
                        // The activity closes only after the server confirms, so the user goes
                        // back with a success toast.
                        showToast(getString(R.string.note_success));
                        ServiceAndPartnerActivity.this.finish();
                    }
                });
                break;
        }
    }

    /**
     * 展示选择类型的对话框
     */
    private void showSelectTypeialog() {
        final String[] service_data = getResources().getStringArray(R.array.service_type);
        final String[] partner_data = getResources().getStringArray(R.array.partner_type);
        // Both arrays are loaded but only one is shown. Type 1 picks the service list and any
        // other value picks the partner list. The click handler must make the same choice so that
        // pos indexes the array actually displayed.
        final SelectDialog dialog = new SelectDialog(this, type == 1 ? service_data : partner_data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                tv_type_value.setText(type == 1 ? service_data[pos] : partner_data[pos]);
                // Partner codes are shifted past the service codes. Picking the second partner
                // entry (pos 1) sends serviceType 4, while the second service entry sends 1.
                serviceType = type != 1 ? pos + 3 : pos;
                dialog.dismiss();
            }
        });
    }

    @Override
    protected String initTitle() {
        // type defaults to -1 when the extra is missing. The dialog and the submit step rely on it
        // being set here. For -1 neither label branch applies, and the partner title and list are
        // used.
        type = getIntent().getIntExtra("TYPE", -1);
        if (type == 1) {
            tv_type.setText(R.string.service_type);
            tv_input.setText(R.string.ask);
        } else if (type == 2) {
            tv_type.setText(R.string.partner_type);
            tv_input.setText(R.string.join);
        }
        return type == 1 ? getString(R.string.title_service) : getString(R.string.title_partenr);
    }

    @Override
    protected void init() {
        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text, untrimmed, so spaces count too; for example "ab "
                // shows 3.
                String content = ed_text.getText().toString();
                tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void loadData() {
        UserDao.myInfo1(true, new BaseCallBack<MyInfoRes>() {
            @Override
            public void onSuccess(MyInfoRes res) {
                // Prefill only. A missing or empty profile value becomes empty text, and anything
                // typed before the response arrives is overwritten.
                ed_name.setText(!TextUtils.isEmpty(res.getName()) ? res.getName() : "");
                ed_phone.setText(!TextUtils.isEmpty(res.getMobile()) ? res.getMobile() : "");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous code in place. The picker's code is read from the
        // "STR" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_SELECT_PHONE_CODE:
                    selectedCode = data.getStringExtra("STR");
                    tv_phone_code.setText("+" + selectedCode);
                    break;
            }
        }
    }
}
