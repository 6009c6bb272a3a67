/*
 * Second step of changing a bound phone number or email: the user types the new value, requests a
 * code for it and submits both. initTitle reads the same four extras as RelatedPhoneActivity and
 * sets isEmailRelated from TYPE "4". init depends on that flag and always shows the input row,
 * adding the country prefix for phones. getCode sends the typed value with type 4, and
 * bindPhoneOrMail sends it with the code through UserDao.modifyMySafeInfo and returns RESULT_OK,
 * which RelatedPhoneActivity turns into its own finish.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrario.base.util.BaseConstants;
import com.syrario.appbk.api.login.SendVerifyCodeReq;
import com.syrario.appbk.api.login.SendVerifyCodeRes;
import com.syrario.appbk.api.user.ModifyMyAccountRes;
import com.syrario.appbk.api.user.ModifyMySafeInfoReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.MyCountDown;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 绑定手机或邮箱
 */

@ContentView (R.layout.activity_related_phone)
public class RelatedPhoneSubmitActivity extends BaseActivity {

    //绑定时上送的手机号码或邮箱
    private String mPhoneOrMail;

    // Country-code value from "flag", sent as countryCode on both requests.
    private String mFlag;

    private String mState;

    // "TYPE" extra; "4" selects email mode.
    private String mType;

    @ViewInject(R.id.tv_related_phone)
    private TextView tv_related_phone;
    @ViewInject(R.id.tv_related_phone_cn)
    private TextView tv_related_phone_cn;
    @ViewInject(R.id.related_phone_vieew)
    private View related_phone_vieew;

    // Input for the new value; its text, not mPhoneOrMail, is what both requests send.
    @ViewInject(R.id.et_related_phone_cn)
    private EditText et_related_phone_cn;

    @ViewInject(R.id.related_phone_down_view)
    private View related_phone_down_view;

    @ViewInject(R.id.tv_phone_code)
    private TextView tv_phone_code;

    @ViewInject(R.id.ed_phone_code)
    private EditText ed_phone_code;

    @ViewInject(R.id.tv_get_code)
    private TextView tv_get_code;

    @ViewInject(R.id.bt_submit)
    private Button bt_submit;

    /**
     * 邮箱绑定标记
     */
    private boolean isEmailRelated;

    // Resend countdown bound to tv_get_code, started only after a successful send.
    private MyCountDown mMyCountDownTimer ;

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        mPhoneOrMail = intent.getStringExtra("PHONE");
        mFlag = intent.getStringExtra("flag");
        mState = intent.getStringExtra("STATE");
        mType = intent.getStringExtra("TYPE");
        String title="";
        // Any TYPE other than "4", including null, falls to phone mode.
        if ("4".equals(mType)){
            isEmailRelated = true;
            //输入框改为邮箱输入类型
            et_related_phone_cn.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    | InputType.TYPE_CLASS_TEXT);
            // The titles name a new email or a new phone, rather than using the first-binding
            // wording.
            title=getResources().getString(R.string.phone_connected_new_mail);
        } else {
            isEmailRelated = false;
            title= getResources().getString(R.string.phone_connected_new_phone);
        }
        return title;
    }

    @Override
    protected void init() {
        // Unlike the first step there is no STATE branch, and both modes always show the input.
        mMyCountDownTimer=new MyCountDown(tv_get_code, BaseConstants.TIME_SEND_VERIFY_CODE_AGAIN);
        //绑定手机号码
        if(!isEmailRelated){
            tv_related_phone.setText(getResources().getString(R.string.related_phone));
            tv_related_phone_cn.setText(getResources().getString(R.string.cn_86));
            related_phone_vieew.setVisibility(View.VISIBLE);
            et_related_phone_cn.setVisibility(View.VISIBLE);
            et_related_phone_cn.setHint(getResources().getString(R.string.please_input_phone));
            related_phone_down_view.setVisibility(View.VISIBLE);
            tv_phone_code.setText(getResources().getString(R.string.enter_code));
            ed_phone_code.setHint(getResources().getString(R.string.input_verification_code));
            bt_submit.setText(getResources().getString(R.string.submit));
        } else{//绑定邮箱
            // Email mode hides the country prefix views but keeps the input row visible.
            tv_related_phone.setText(getResources().getString(R.string.mailbox_linked_one));
            tv_related_phone_cn.setVisibility(View.GONE);
            related_phone_vieew.setVisibility(View.GONE);
            et_related_phone_cn.setVisibility(View.VISIBLE);
            et_related_phone_cn.setHint(getResources().getString(R.string.input_email));
            related_phone_down_view.setVisibility(View.VISIBLE);
            tv_phone_code.setText(getResources().getString(R.string.enter_code));
            ed_phone_code.setHint(getResources().getString(R.string.input_verification_code));
            bt_submit.setText(getResources().getString(R.string.submit));
        }
    }

    @Override
    protected void loadData() {

    }




    // Submit always binds directly, because this screen has no first-binding check.
    @Event({R.id.tv_get_code, R.id.bt_submit})
    private void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_get_code://获取验证码
                getCode();
                break;
            case R.id.bt_submit://提交
                bindPhoneOrMail();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phoneOrMail=null;
        // An empty input shows its hint as the toast and sends nothing.
        if(et_related_phone_cn.getText()!=null && !et_related_phone_cn.getText().toString().isEmpty()){
            phoneOrMail= et_related_phone_cn.getText().toString();
        } else{
            showToast(et_related_phone_cn.getHint().toString());
            return;
        }

        SendVerifyCodeReq sendVerifyCodeReq = new SendVerifyCodeReq();
        // Type is fixed at 4, the binding kind, whereas the first step uses 5 when it verifies the
        // old value.
        sendVerifyCodeReq.setRegisterType(isEmailRelated ? 2:1);//1注册短信， 2注册邮件
        sendVerifyCodeReq.setType(4);//4:短信绑定
        sendVerifyCodeReq.setCountryCode(mFlag);
        // Sent as typed.
        sendVerifyCodeReq.setUserName(phoneOrMail);
        LoginDao.sendVerifyCodeNew(this, sendVerifyCodeReq, new BaseCallBack<SendVerifyCodeRes>() {
            @Override
            public void onSuccess(SendVerifyCodeRes res) {
                showToast(isEmailRelated?R.string.success_send_email_code:R.string.success_send_sms_code);
                //开启倒计时
                mMyCountDownTimer.startCount();
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // Failures use BaseCallBack's default handling.
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }

    /**
     * 绑定
     */
    private void bindPhoneOrMail() {
        //保存验证码
        String verifyCode=null;
        //验证码
        if(ed_phone_code.getText()!=null && !ed_phone_code.getText().toString().isEmpty()){
            // The code is checked before the address, so when both are empty the code hint is the
            // one shown.
            verifyCode=ed_phone_code.getText().toString();
        }else{
            showToast(ed_phone_code.getHint().toString());
            return;
        }
        //保存手机号码或邮箱
        String phoneOrMail=null;
        //手机号码或邮箱
        if(et_related_phone_cn.getText()!=null && !et_related_phone_cn.getText().toString().isEmpty()){
            phoneOrMail=et_related_phone_cn.getText().toString();
        }else{
            showToast(et_related_phone_cn.getHint().toString());
            return;
        }

        // The typed value goes into email or mobile by mode, with type 1 for email and 0 for
        // phone.
        ModifyMySafeInfoReq modifyMySafeInfoReq = new ModifyMySafeInfoReq();
        if(isEmailRelated){
            modifyMySafeInfoReq.setEmail(phoneOrMail);
        } else{
            modifyMySafeInfoReq.setMobile(phoneOrMail);
        }
        modifyMySafeInfoReq.setType(isEmailRelated?1:0);//0手机，1邮箱
        modifyMySafeInfoReq.setCountryCode(mFlag);
        modifyMySafeInfoReq.setVerifyCode(verifyCode);
        // Same endpoint as a first binding; on success it shows a toast, sets RESULT_OK for
        // RelatedPhoneActivity's onActivityResult and closes.
        UserDao.modifyMySafeInfo(this, modifyMySafeInfoReq, new BaseCallBack<ModifyMyAccountRes>() {
            @Override
            public void onSuccess(ModifyMyAccountRes res) {
                showToast(getResources().getString(R.string.bind_successfully));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
