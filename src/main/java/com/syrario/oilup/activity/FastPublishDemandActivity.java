/*
 * Lets a user post a quick equipment demand, with an SMS check for guests. For guests (not logged
 * in), init shows the name and phone rows, the tv_code tap sends a verification code to the typed
 * number, and submitting needs a description, name, that number and the code. For logged-in users
 * the rows are hidden, and name and mobile come from SystemPreferences instead. A radio group sets
 * the demand type, and a counter shows the description's length as the user types.
 */
package com.syrario.oilup.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrario.appbk.api.login.SendVerifyCodeReq;
import com.syrario.appbk.api.login.SendVerifyCodeRes;
import com.syrario.appbk.api.supplydemand.FastPublishReq;
import com.syrario.appbk.api.supplydemand.FastPublishRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.util.MyCountDown;
import com.syrario.oilup.util.MyUtils;

import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 快速发布需求页面
 */
@ContentView(R.layout.activity_publish_demand)
public class FastPublishDemandActivity extends BaseActivity {

    @ViewInject(R.id.ed_phone)
    private EditText ed_phone;
    @ViewInject(R.id.ed_code)
    private EditText ed_code;
    @ViewInject(R.id.demand_rdgroup)
    private RadioGroup demand_rdgroup;
    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_text)
    private EditText ed_text;
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum;
    @ViewInject(R.id.ll_name)
    private LinearLayout ll_name;
    @ViewInject(R.id.ll_phone)
    private LinearLayout ll_phone;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;

    /**
     * 1 when the left radio button is checked, 2 for any other; starts at 1, which is sent if the
     * user never changes the choice.
     */
    int demandType = 1;
    /**
     * Set only when the code button is tapped, so the submit check reads the number from that
     * moment, not the field's current text.
     */
    private String phone;
    private MyCountDown mMyCountDownTimer;

    @Override
    protected String initTitle() {
        return getString(R.string.title_fast_publish_demand);
    }

    @Override
    protected void init() {
        if (!MyUtils.isLogin()) {            //未登陆
            ll_name.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.VISIBLE);
        } else {
            ll_name.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
        }


        demand_rdgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_button_left) {
                    demandType = 1;
                } else {
                    demandType = 2;

                }
            }
        });
        ed_text.setHint("请输入设备名称,品牌,型号等需求描述");
        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ed_text.getText().toString();
                // Shows the description's current length in characters.
                tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Countdown bound to the code button and code field; it starts only after a code was sent
        // successfully.
        mMyCountDownTimer = new MyCountDown(tv_code, 120, ed_code);

    }

    @Override
    protected void loadData() {

    }

    /*发送短信验证码、提交需求*/
    @Event({
            R.id.tv_code,
            R.id.tv_input,
    })
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                phone = ed_phone.getText().toString().trim();
                // Logged-in users pass this check even with an empty field, and the request goes
                // out with that empty number.
                if (!MyUtils.isLogin() && TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                SendVerifyCodeReq codereq = new SendVerifyCodeReq();
                codereq.setUserName(phone);
                // Request constants are sent unchanged: type 3, register type 1, country code
                // "86", and a fresh random UUID on each tap.
                codereq.setType(3);
                codereq.setUuid(UUID.randomUUID().toString());
                codereq.setRegisterType(1);
                codereq.setCountryCode("86");
                LoginDao.sendVerifyCode(FastPublishDemandActivity.this, codereq, new BaseCallBack<SendVerifyCodeRes>() {
                    @Override
                    public void onSuccess(SendVerifyCodeRes res) {
                        showToast(R.string.success_send_sms_code);
                        // The code field is shown only once sending succeeds; the countdown then
                        // starts.
                        ed_code.setVisibility(View.VISIBLE);
                        mMyCountDownTimer.startCount();
                    }
                });

                break;
            case R.id.tv_input:
                String ed_demand = ed_text.getText().toString().trim();
                String name = ed_name.getText().toString().trim();
                String code = ed_code.getText().toString().trim();
                // Checks run in order and stop at the first failure: description, then for guests
                // only name, phone and code.
                if (TextUtils.isEmpty(ed_demand)) {
                    showToast(ed_text.getHint());
                    return;
                }
                if (!MyUtils.isLogin() && TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if (!MyUtils.isLogin() && TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!MyUtils.isLogin() && TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                FastPublishReq req = new FastPublishReq();
                req.setDemandContent(ed_demand);
                // Logged-in users send the stored user name; their mobile is the stored "PHONE"
                // value, or the user name when that is empty.
                req.setDemandName(!MyUtils.isLogin() ? name : SystemPreferences.getString("OilUpuserName"));
                req.setDemandMobile(!MyUtils.isLogin() ? phone : !TextUtils.isEmpty(SystemPreferences.getString("PHONE")) ? SystemPreferences.getString("PHONE") : SystemPreferences.getString("OilUpuserName"));
                req.setDemandType(demandType);
                // The code is sent even for logged-in users, who may leave it empty.
                req.setVerifyCode(code);
                req.setCountryCode("86");

                SupplyDemandDao.fastPublishDemand(FastPublishDemandActivity.this, req, new BaseCallBack<FastPublishRes>() {
                    @Override
                    public void onSuccess(FastPublishRes res) {
                        // Only a successful response closes the screen; on failure the form keeps
                        // what was entered.
                        showToast("您发布的需求成功");
                        finish();
                    }
                });
                break;
        }
    }
}
