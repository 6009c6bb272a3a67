/*
 * Lets the user bind a phone number or email for the first time, or start replacing one already
 * bound, using one layout reconfigured by mode. initTitle reads the "PHONE", "flag", "STATE" and
 * "TYPE" extras and sets isEmailRelated from TYPE "4". init then uses that flag and STATE "0" to
 * set isFirstBinding and choose which views show. In a first binding the user types an address,
 * requests a code through LoginDao and submits it through UserDao.modifyMySafeInfo. Otherwise the
 * code goes to the already bound value and is checked through UserDao.modifyMyMobileInfo, after
 * which RelatedPhoneSubmitActivity takes over; when that screen returns RESULT_OK, this one
 * finishes with RESULT_OK too.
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

@ContentView(R.layout.activity_related_phone)
public class RelatedPhoneActivity extends BaseActivity {


    //选择了新的手机号码
    private static final int JUMP_BIND_NEW_PHONE_OR_MAIL=7;


    //绑定时上送的手机号码或邮箱
    private String mPhoneOrMail;

    /**
     * Country-code value from the "flag" extra, passed unchanged as countryCode on every request
     * and forwarded to the next screen.
     */
    private String mFlag;

    /**
     * "STATE" extra; "0" selects the first-binding layout in init, and any other value, including
     * null, selects the change flow.
     */
    private String mState;

    /**
     * "TYPE" extra; "4" means email, and any other value, including null, means phone.
     */
    private String mType;

    /**
     * Label above the input: a plain prompt for a first binding, or in change mode the formatted
     * text naming where the code was sent.
     */
    @ViewInject (R.id.tv_related_phone)
    private TextView tv_related_phone;
    /**
     * Country prefix label, shown only for a first phone binding.
     */
    @ViewInject (R.id.tv_related_phone_cn)
    private TextView tv_related_phone_cn;
    @ViewInject (R.id.related_phone_vieew)
    private View related_phone_vieew;

    /**
     * Input for a new phone number or email; it is hidden in change mode, where its text stays
     * empty and getCode sends mPhoneOrMail instead.
     */
    @ViewInject (R.id.et_related_phone_cn)
    private EditText et_related_phone_cn;

    @ViewInject (R.id.related_phone_down_view)
    private View related_phone_down_view;

    @ViewInject (R.id.tv_phone_code)
    private TextView tv_phone_code;

    @ViewInject (R.id.ed_phone_code)
    private EditText ed_phone_code;

    /**
     * Tapped to request a code; the countdown drives it after each successful send.
     */
    @ViewInject (R.id.tv_get_code)
    private TextView tv_get_code;

    /**
     * Submit button; its text reads submit for a first binding and next in change mode, and
     * onClick routes the tap by isFirstBinding.
     */
    @ViewInject (R.id.bt_submit)
    private Button bt_submit;

    /**
     * 邮箱绑定标记
     */
    private boolean isEmailRelated;
    /**
     * 首次绑定标记
     */
    private boolean isFirstBinding;

    /**
     * Created in init around tv_get_code, and started only after a code was sent successfully.
     */
    private MyCountDown mMyCountDownTimer ;

    @Override
    protected String initTitle() {
        // All extras are read here rather than in init, because init's branching relies on
        // isEmailRelated having been set by this method first.
        Intent intent = getIntent();
        mPhoneOrMail = intent.getStringExtra("PHONE");
        mFlag = intent.getStringExtra("flag");
        mState = intent.getStringExtra("STATE");
        mType = intent.getStringExtra("TYPE");
        String title="";
        if("4".equals(mType)){
            isEmailRelated=true;
            // Switches the address input to an email keyboard; the email variation is combined
            // with the text class.
            et_related_phone_cn.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|
                    InputType.TYPE_CLASS_TEXT);
            title=getResources().getString(R.string.mailbox_linked_one);
        } else{
            isEmailRelated=false;
            title=getResources().getString(R.string.phone_connected_one);
        }
        return title;
    }

    @Override
    protected void init() {
       // The countdown takes the code button and the resend interval, and it is created in every
       // mode before the early return below.
       mMyCountDownTimer=new MyCountDown(tv_get_code, BaseConstants.TIME_SEND_VERIFY_CODE_AGAIN);
        //绑定手机号码
        if(!isEmailRelated){
            // STATE "0" is a first binding, in which the user types a new number after a visible
            // country prefix.
            if("0".equals(mState)){//首次绑定
                isFirstBinding=true;
                tv_related_phone.setText(getResources().getString(R.string.related_phone));
                tv_related_phone_cn.setText(getResources().getString(R.string.cn_86));
                related_phone_vieew.setVisibility(View.VISIBLE);
                et_related_phone_cn.setVisibility(View.VISIBLE);
                et_related_phone_cn.setHint(getResources().getString(R.string.please_input_phone));
                related_phone_down_view.setVisibility(View.VISIBLE);
                tv_phone_code.setText(getResources().getString(R.string.enter_code));
                ed_phone_code.setHint(getResources().getString(R.string.input_verification_code));
                bt_submit.setText(getResources().getString(R.string.submit));
            } else{//非首次绑定
                // With no bound number there is nothing to mask or send to, so the method stops
                // here, leaving isFirstBinding false and the layout as inflated.
                if(mPhoneOrMail==null || mPhoneOrMail.isEmpty()){
                    return;
                }
                // The mask below keeps characters 0 to 2 and everything from index 7 on, so an
                // 11-digit number keeps its first three and last four digits; the substring calls
                // need at least seven characters.
                isFirstBinding=false;
                //验证码已发送至¥1绑定的手机尾号：
                String phone=mPhoneOrMail.substring(0,3)+"****"+
                        mPhoneOrMail.substring(7,mPhoneOrMail.length());
                // The string resource takes one format argument, which is filled with the masked
                // number.
                String temp = getResources().getString(R.string.please_input_related_code);
                String timeTip=String.format(temp, phone);
                tv_related_phone.setText(timeTip);
                // The input row and country prefix are hidden because the code goes to the already
                // bound number, so only the code is typed.
                tv_related_phone_cn.setVisibility(View.GONE);
                related_phone_vieew.setVisibility(View.GONE);
                et_related_phone_cn.setVisibility(View.GONE);
                et_related_phone_cn.setVisibility(View.GONE);
                related_phone_down_view.setVisibility(View.GONE);
                tv_phone_code.setText(getResources().getString(R.string.enter_code));
                ed_phone_code.setHint(getResources().getString(R.string.input_verification_code));
                bt_submit.setText(getResources().getString(R.string.next));

            }
        } else{//绑定邮箱
            // A first email binding hides the country prefix views but shows the address input.
            if("0".equals(mState)){//首次绑定
                isFirstBinding=true;
                tv_related_phone.setText(getResources().getString(R.string.mailbox_linked_one));
                tv_related_phone_cn.setVisibility(View.GONE);
                related_phone_vieew.setVisibility(View.GONE);
                et_related_phone_cn.setVisibility(View.VISIBLE);
                et_related_phone_cn.setHint(getResources().getString(R.string.input_email));
                related_phone_down_view.setVisibility(View.VISIBLE);
                tv_phone_code.setText(getResources().getString(R.string.enter_code));
                ed_phone_code.setHint(getResources().getString(R.string.input_verification_code));
                bt_submit.setText(getResources().getString(R.string.submit));
            } else{//非首次绑定
                // The bound email is shown in full, without masking.
                isFirstBinding=false;
                String temp = getResources().getString(R.string.please_input_related_code);
                String timeTip=String.format(temp, mPhoneOrMail);
                tv_related_phone.setText(timeTip);
                tv_related_phone_cn.setVisibility(View.GONE);
                related_phone_vieew.setVisibility(View.GONE);
                et_related_phone_cn.setVisibility(View.GONE);
                et_related_phone_cn.setVisibility(View.GONE);
                related_phone_down_view.setVisibility(View.GONE);
                tv_phone_code.setText(getResources().getString(R.string.enter_code));
                ed_phone_code.setHint(getResources().getString(R.string.input_verification_code));
                bt_submit.setText(getResources().getString(R.string.next));
            }
        }
    }

    @Override
    protected void loadData() {

    }




    /**
     * xUtils binds this handler to both views by id; submit goes either to a direct binding or to
     * the code check that leads to the next screen.
     */
    @Event ({R.id.tv_get_code, R.id.bt_submit})
    private void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_get_code://获取验证码
                getCode();
                break;
            case R.id.bt_submit://提交
                if(isFirstBinding){
                    bindPhoneOrMail();
                } else{

                    modifyMyMobile();
                }

                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phoneOrMail=null;
        // Empty text is rejected only for a first binding, where the typed address is sent.
        if(et_related_phone_cn.getText()!=null && (!isFirstBinding || !et_related_phone_cn.getText().toString().isEmpty())){
            phoneOrMail= et_related_phone_cn.getText().toString();
        } else{
            showToast(et_related_phone_cn.getHint().toString());
            return;
        }
        // Register type picks SMS or email delivery and type picks binding or verification; in
        // change mode the code goes to mPhoneOrMail rather than to the hidden, empty input.
        SendVerifyCodeReq sendVerifyCodeReq = new SendVerifyCodeReq();
        sendVerifyCodeReq.setRegisterType(isEmailRelated?2:1);//1注册短信， 2注册邮件
        sendVerifyCodeReq.setType(isFirstBinding?4:5);//4:短信绑定,5:短信验证
        sendVerifyCodeReq.setCountryCode(mFlag);
        sendVerifyCodeReq.setUserName(isFirstBinding?phoneOrMail:mPhoneOrMail);
        LoginDao.sendVerifyCodeNew(this, sendVerifyCodeReq, new BaseCallBack<SendVerifyCodeRes>() {
            @Override
            public void onSuccess(SendVerifyCodeRes res) {
                // Only a successful send starts the countdown, so a failed request does not start
                // it.
                showToast(isEmailRelated?R.string.success_send_email_code:R.string.success_send_sms_code);
                //开启倒计时
                mMyCountDownTimer.startCount();
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // Failures fall through to BaseCallBack's default handling.
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }

    /**
     * 绑定
     */
    private void bindPhoneOrMail() {
        // The address is checked first, then the code; each empty field shows its own hint as the
        // toast and stops before any request is made.
        String phoneOrMail=null;
        //手机号码或邮箱
        if(et_related_phone_cn.getText()!=null && !et_related_phone_cn.getText().toString().isEmpty()){
            phoneOrMail=et_related_phone_cn.getText().toString();
        } else{
            showToast(et_related_phone_cn.getHint().toString());
            return;
        }
        String verifyCode=null;
        //验证码
        if(ed_phone_code.getText()!=null && !ed_phone_code.getText().toString().isEmpty()){
            verifyCode=ed_phone_code.getText().toString();
        } else{
            showToast(ed_phone_code.getHint().toString());
            return;
        }
        ModifyMySafeInfoReq modifyMySafeInfoReq = new ModifyMySafeInfoReq();
        // This method is reached only from a first binding, so the ternaries below pick the typed
        // address.
        if(isEmailRelated){
            modifyMySafeInfoReq.setEmail(isFirstBinding?phoneOrMail:mPhoneOrMail);
        }else{
            modifyMySafeInfoReq.setMobile(isFirstBinding?phoneOrMail:mPhoneOrMail);
        }
        modifyMySafeInfoReq.setType(isEmailRelated?1:0);//0手机，1邮箱
        modifyMySafeInfoReq.setCountryCode(mFlag);
        modifyMySafeInfoReq.setVerifyCode(verifyCode);

        // On success the caller receives RESULT_OK and this screen closes.
        UserDao.modifyMySafeInfo(this, modifyMySafeInfoReq, new BaseCallBack<ModifyMyAccountRes>() {
            @Override
            public void onSuccess(ModifyMyAccountRes res) {
                showToast(getResources().getString(R.string.bind_successfully));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 更换绑定的手机号码
     */
    private void modifyMyMobile() {
        //保存验证码
        String verifyCode=null;
        //验证码
        if(ed_phone_code.getText()!=null && !ed_phone_code.getText().toString().isEmpty()){
            verifyCode=ed_phone_code.getText().toString();
        } else{
            showToast(ed_phone_code.getHint().toString());
            return;
        }
        // Only the code comes from the screen; the value sent is the bound mPhoneOrMail taken from
        // the intent.
        ModifyMySafeInfoReq modifyMySafeInfoReq = new ModifyMySafeInfoReq();
        if(isEmailRelated){
            modifyMySafeInfoReq.setEmail(mPhoneOrMail);
        } else{
            modifyMySafeInfoReq.setMobile(mPhoneOrMail);
        }
        modifyMySafeInfoReq.setType(isEmailRelated?1:0);//0手机，1邮箱
        modifyMySafeInfoReq.setCountryCode(mFlag);
        modifyMySafeInfoReq.setVerifyCode(verifyCode);
        
        // This uses a different UserDao call from bindPhoneOrMail; on success it opens
        // RelatedPhoneSubmitActivity with the same four extras under JUMP_BIND_NEW_PHONE_OR_MAIL,
        // and this screen stays open until that result comes back.
        UserDao.modifyMyMobileInfo(this, modifyMySafeInfoReq, new BaseCallBack<ModifyMyAccountRes>() {
            @Override
            public void onSuccess(ModifyMyAccountRes res) {
                Intent intent = new Intent(RelatedPhoneActivity.this,RelatedPhoneSubmitActivity.class);
                intent.putExtra("PHONE",mPhoneOrMail);
                intent.putExtra("flag",mFlag);
                intent.putExtra("STATE",mState);
                intent.putExtra("TYPE",mType);
                RelatedPhoneActivity.this.startActivityForResult(intent,JUMP_BIND_NEW_PHONE_OR_MAIL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the new-value screen is passed on; any other result leaves this
        // screen open so the user can try again.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case JUMP_BIND_NEW_PHONE_OR_MAIL:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
