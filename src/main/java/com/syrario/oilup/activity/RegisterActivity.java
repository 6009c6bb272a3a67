/*
 * Drives a single sign-up screen in two modes, chosen by the "BOOLEAN" intent extra: creating an
 * account, or resetting a forgotten password. initTitle reads the intent extras and shows the
 * matching widgets, and init builds the countdown and the business-type list. click then handles
 * every tap: it sends verification codes, switches between mobile and email, validates the fields
 * and sends the register or reset request. A plain registration then logs in, saves the session to
 * SystemPreferences, connects IM and opens MyInfoActivity. When a "UNIONID" extra is present, the
 * filled request is instead returned to the caller as an activity result.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.base.util.BaseConstants;
import com.syrario.appbk.api.login.LoginReq;
import com.syrario.appbk.api.login.LoginRes;
import com.syrario.appbk.api.login.RegisterNewReq;
import com.syrario.appbk.api.login.RegisterNewRes;
import com.syrario.appbk.api.login.RegisterRes;
import com.syrario.appbk.api.login.ResetPasswordReq;
import com.syrario.appbk.api.login.SendVerifyCodeReq;
import com.syrario.appbk.api.login.SendVerifyCodeRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.appbk.api.user.SetMyLanguageReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.BuildConfig;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.receiver.MyJPushMessageReceiver;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyCountDown;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.widget.pickerView.MyOptionsPickerView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {
    /**
     * Country calling code without the plus sign, "86" until the phone-code picker returns another
     * one; it is sent with the verify-code, reset, register and login requests even in email mode.
     */
    private String selectedCode = "86";
    @ViewInject(R.id.tv_register_tip)
    private TextView tv_register_tip;
    @ViewInject(R.id.ed_signup_username)
    private EditText ed_signup_username;
    @ViewInject(R.id.ed_signup_code)
    private EditText ed_signup_code;
    @ViewInject(R.id.ed_recommender_id)
    private EditText ed_recommender_id;
    @ViewInject(R.id.tv_get_code)
    private TextView tv_get_code;
    @ViewInject(R.id.tv_phone_code)
    private TextView tv_phone_code;
    @ViewInject(R.id.tv_phone_code_line)
    private View tv_phone_code_line;
    @ViewInject(R.id.tv_signup)
    private TextView tv_signup;
    @ViewInject(R.id.tv_signup_email)
    private TextView tv_signup_email;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    /**
     * Request code passed to the phone-code picker and matched again in onActivityResult.
     */
    public static final int TO_SELECT_PHONE_CODE = 1;
    /**
     * False means mobile mode and true means email mode; it flips on each tap of tv_signup_email
     * and becomes the 1/2 registerType and loginType sent to the server.
     */
    private boolean isEmailRegister;
    /**
     * Read once from the "BOOLEAN" extra in initTitle; true switches the whole screen to the
     * password-reset flow.
     */
    private boolean isForgetPass;
    @ViewInject(R.id.ed_signup_password)
    private EditText ed_signup_password;
    /**
     * Created in init around tv_get_code and started only after a code has been sent successfully.
     */
    private MyCountDown mMyCountDownTimer;
    @ViewInject(R.id.ll_modify_password)
    private LinearLayout ll_modify_password;
    @ViewInject(R.id.ll_user_name)
    private LinearLayout ll_user_name;
    @ViewInject(R.id.ed_user_name)
    private EditText et_user_name;
    @ViewInject(R.id.user_name_line)
    private View user_name_line;
    @ViewInject(R.id.tv_head_title)
    private View tv_head_title;
    @ViewInject(R.id.ed_user_password)
    private EditText ed_user_passsword;
    @ViewInject(R.id.iv_password_show_hide)
    ImageView iv_password_show_hide;
    @ViewInject(R.id.ll_user_password)
    private LinearLayout ll_user_password;
    @ViewInject(R.id.user_password_line)
    private View user_password_line;
    /**
     * Null or empty means a plain registration that logs in directly; any other value routes
     * sign-up through registerNewWX and returns the request to the caller.
     */
    private String mUnionid;
    @ViewInject(R.id.title_name)
    private TextView title_name;
    @ViewInject(R.id.ed_company_name)
    private EditText etCompanyName;
    @ViewInject(R.id.ll_company_name)
    private LinearLayout llCompanyName;
    @ViewInject(R.id.company_name_line)
    private View companyNameLine;
    @ViewInject(R.id.tv_business_nature)
    private TextView tvBusinessNature;
    @ViewInject(R.id.ll_business_nature)
    private LinearLayout llBusinessNature;
    @ViewInject(R.id.business_nature_line)
    private View businessNatureLine;
    @ViewInject(R.id.linear_id)
    private LinearLayout linear_id;

    /**
     * Raw entries of R.array.enterprise_nature, copied into options1Items in init.
     */
    private String[] demandEndArr;
    /**
     * Picker rows; a row's index plus one is the id sent as companyType.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Stays 0 until a business type is picked, so 0 means nothing chosen; picking the first row
     * stores 1.
     */
    private int mOptions1ItemsId;
    private String mOptions1ItemsName;
    /**
     * Rebuilt by showChooseBusiness on every tap of tv_business_nature.
     */
    private MyOptionsPickerView pvOptions;
    // 用户类型
    private int userType;

    /**
     * Reads the intent extras and arranges the layout for the chosen mode, so it must run before
     * init, which reads userType; the agreement and disclaimer links are only built for
     * registration.
     */
    @Override
    protected String initTitle() {
        // 获取用户类型
        userType = getIntent().getIntExtra("TYPE", -1);
        // The reset form keeps only the shared account and code fields plus ll_modify_password,
        // hiding the nickname, password, company, business-type and recommender rows.
        isForgetPass = getIntent().getBooleanExtra("BOOLEAN", false);
        mUnionid = getIntent().getStringExtra("UNIONID");
        if (isForgetPass) {// 如果是忘记密码
            title_name.setVisibility(View.VISIBLE);
            ll_modify_password.setVisibility(View.VISIBLE);
            tv_register_tip.setVisibility(View.GONE);
            tv_head_title.setVisibility(View.GONE);
            linear_id.setVisibility(View.GONE);
            llCompanyName.setVisibility(View.GONE);
            companyNameLine.setVisibility(View.GONE);
            llBusinessNature.setVisibility(View.GONE);
            businessNatureLine.setVisibility(View.GONE);
            ll_user_name.setVisibility(View.GONE);
            user_name_line.setVisibility(View.GONE);
            ll_user_password.setVisibility(View.GONE);
            user_password_line.setVisibility(View.GONE);
        } else {// 如果不是
            title_name.setVisibility(View.GONE);
            tv_register_tip.setVisibility(View.VISIBLE);
            tv_head_title.setVisibility(View.VISIBLE);
            linear_id.setVisibility(View.VISIBLE);
            ll_user_name.setVisibility(View.VISIBLE);
            user_name_line.setVisibility(View.VISIBLE);
            ll_modify_password.setVisibility(View.GONE);
            user_password_line.setVisibility(View.VISIBLE);
            ll_user_password.setVisibility(View.VISIBLE);
            tv_register_tip.setText(R.string.tip_register);
            // The agreement text becomes one link: colour, italics and the ClickableSpan all cover
            // index 0 to length, so the whole phrase is blue, underlined and opens the
            // "agreementRegistar" web page.
            SpannableString ss = new SpannableString(getString(R.string.tip_register_agreement, getString(R.string.my_app_name)));
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    JumpUtil.jumpToWebView(RegisterActivity.this, "agreementRegistar");
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod;
            // without it the text would render but not respond.
            tv_register_tip.setMovementMethod(LinkMovementMethod.getInstance());//点击后生效
            tv_register_tip.setHighlightColor(0);//背景色，若不需要，可以设置为透明颜色
            tv_register_tip.append(ss);
            // link_flag is appended between the two links so that the agreement and disclaimer
            // spans stay apart in one TextView.
            tv_register_tip.append(getString(R.string.link_flag));

            // 免责声明
            SpannableString ssDisclaimer = new SpannableString(getResources().getString(R.string.disclaimer, getResources().getString(R.string.my_app_name)));
            // Same styling as the agreement link, but the tap opens the "disclaimer" web page.
            ssDisclaimer.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), 0, ssDisclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssDisclaimer.setSpan(new StyleSpan(Typeface.ITALIC), 0, ssDisclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssDisclaimer.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    JumpUtil.jumpToWebView(RegisterActivity.this, "disclaimer");
                }
            }, 0, ssDisclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Setting the same movement method again has no further effect, because it was already
            // set a few lines above for the agreement link.
            tv_register_tip.setMovementMethod(LinkMovementMethod.getInstance());//点击后生效
            tv_register_tip.setHighlightColor(0);//背景色，若不需要，可以设置为透明颜色
            tv_register_tip.append(ssDisclaimer);
        }
        // The toggle's label names the mode it switches to; the screen starts in mobile mode, so
        // it first offers email.
        tv_signup_email.setText(isForgetPass ? R.string.email : R.string.email_register);
        // Returning null leaves the title to the layout's own title views.
        return null;
    }

    /**
     * 处理页面点击事件
     */
    @Event({R.id.img_back, R.id.tv_get_code, R.id.tv_phone_code, R.id.tv_signup_email, R.id.tv_signup, R.id.tv_business_nature})
    private void click(View view) {
        // Dispatches every tap that xUtils routes here from the ids listed in @Event.
        switch (view.getId()) {
            case R.id.img_back://返回
                onBackPressed();
                break;
            case R.id.tv_get_code: {//获取验证码
                String username = ed_signup_username.getText().toString().trim();
                // An empty account field shows its own hint as the error toast, so the prompt
                // follows the current mobile or email mode.
                if (TextUtils.isEmpty(username)) {
                    showToast(ed_signup_username.getHint());
                    return;
                }
                SendVerifyCodeReq req = new SendVerifyCodeReq();
                req.setUserName(username);
                // Purpose code: 2 for a password reset and 1 for registration; registerType just
                // below uses the same 2/1 split for email and mobile.
                req.setType(isForgetPass ? 2 : 1);
                // A new random UUID is attached to every send request, so two taps never share
                // one.
                req.setUuid(UUID.randomUUID().toString());
                req.setRegisterType(isEmailRegister ? 2 : 1);
                req.setCountryCode(selectedCode);
                LoginDao.sendVerifyCode(this, req, new BaseCallBack<SendVerifyCodeRes>() {
                    @Override
                    public void onSuccess(SendVerifyCodeRes res) {
                        // Names the channel that was used, then starts the resend countdown; on
                        // failure the countdown never starts, so the user can retry at once.
                        showToast(isEmailRegister ? R.string.success_send_email_code : R.string.success_send_sms_code);
                        //开始计时
                        mMyCountDownTimer.startCount();
                    }
                });
                break;
            }
            case R.id.tv_phone_code:
                // The chosen code comes back through onActivityResult with TO_SELECT_PHONE_CODE.
                JumpUtil.jumpToSelectPhoneCode(this, TO_SELECT_PHONE_CODE);
                break;
            case R.id.tv_signup_email:
                // Flips between mobile and email mode and clears the account, code and password
                // fields, so text typed in one mode is never sent under the other.
                if (isEmailRegister) {
                    isEmailRegister = false;
                    tv_signup_email.setText(isForgetPass ? R.string.email : R.string.email_register);
                    tv_username.setText(R.string.mobile);
                    tv_phone_code.setVisibility(View.VISIBLE);
                    tv_phone_code_line.setVisibility(View.VISIBLE);
                    ed_signup_username.setHint(getResources().getString(R.string.input_mobile));
                    ed_signup_username.setText("");
                    ed_signup_code.setText("");
                    ed_user_passsword.setText("");
                    // Number-only input in mobile mode; the country code is shown separately in
                    // tv_phone_code.
                    ed_signup_username.setInputType(InputType.TYPE_CLASS_NUMBER);

                } else {
                    isEmailRegister = true;
                    tv_signup_email.setText(isForgetPass ? R.string.mobile : R.string.mobile_register);
                    tv_username.setText(R.string.email);
                    tv_phone_code.setVisibility(View.GONE);
                    tv_phone_code_line.setVisibility(View.GONE);
                    ed_signup_username.setHint(getResources().getString(R.string.input_email));
                    // Email mode hides the country-code picker, but selectedCode keeps its last
                    // value and is still sent.
                    ed_signup_username.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                    ed_signup_username.setText("");
                    ed_signup_code.setText("");
                    ed_user_passsword.setText("");
                }

                break;
            // Handles both final submits: the company checks run first, then the shared fields are
            // checked in order, and the first empty or invalid one stops the flow with a toast.
            case R.id.tv_signup://注册或者修改密码
                final String signup_username = ed_signup_username.getText().toString().trim();
                String signup_code = ed_signup_code.getText().toString().trim();
                String signup_recommender_id = ed_recommender_id.getText().toString().trim();
                String businessName = etCompanyName.getText().toString().trim();
                // userType 2 must give a company name and a business type; the other types skip
                // these checks, even though the business type id is still sent.
                if(userType == 2){
                    if(TextUtils.isEmpty(businessName)){
                        showToast(etCompanyName.getHint());
                        return;
                    }else if(mOptions1ItemsId == 0){
                        showToast(tvBusinessNature.getHint());
                        return;
                    }
                }

                if (TextUtils.isEmpty(signup_username)) {
                    showToast(ed_signup_username.getHint());
                } else if (TextUtils.isEmpty(signup_code)) {
                    showToast(ed_signup_code.getHint());
                } else if (isEmailRegister && !BaseUtil.isEmail(signup_username)) {
                    showToast(R.string.email_verify_fail);
                } else if (isForgetPass) {//忘记密码
                    String modifyPassword = ed_signup_password.getText().toString().trim();
                    if (TextUtils.isEmpty(modifyPassword)) {
                        showToast(ed_signup_password.getHint());
                        return;
                    }
                    ResetPasswordReq req = new ResetPasswordReq();
                    req.setUserName(signup_username);
                    req.setPassword(modifyPassword);
                    req.setVerifyCode(signup_code);
                    req.setRegisterType(isEmailRegister ? 2 : 1);
                    req.setCountryCode(selectedCode);
                    LoginDao.resetPassword(this, req, new BaseCallBack<RegisterRes>() {
                        @Override
                        public void onSuccess(RegisterRes res) {
                            showToast(R.string.success_reset_password);
                            // After a successful reset, control passes to MyUtils.logout instead
                            // of finishing here.
                            MyUtils.logout(RegisterActivity.this);
                        }
                    });
                } else if (mUnionid == null || mUnionid.isEmpty()) {// 注册时，unionid为空，表示正常的注册，否则是微信绑定需要传递unionid
                    String signup_nickname = et_user_name.getText().toString().trim();
                    String signup_password = ed_user_passsword.getText().toString().trim();
                    if (TextUtils.isEmpty(signup_nickname)) {
                        showToast(et_user_name.getHint());
                        return;
                    } else if (TextUtils.isEmpty(signup_password)) {
                        showToast(ed_user_passsword.getHint());
                        return;
                    }
                    RegisterNewReq reqWX = new RegisterNewReq();
                    // The nickname goes in userName and the phone number or email in contact, so
                    // the server tells the display name from the login id.
                    reqWX.setUserName(signup_nickname);
                    reqWX.setContact(signup_username);
                    reqWX.setPassword(signup_password);
                    reqWX.setVerifyCode(signup_code);
                    // Sends 0 for users who never picked a business type, for example userType 1,
                    // whose company rows init hides.
                    reqWX.setCompanyType(mOptions1ItemsId);
                    reqWX.setCountryCode(selectedCode);
                    reqWX.setOrganization(businessName);
                    reqWX.setRecommandBy(signup_recommender_id);
                    reqWX.setRegisterType(isEmailRegister ? 2 : 1);
                    reqWX.setUserType(userType);
                    LoginDao.registerNew(this, reqWX, new BaseCallBack<RegisterNewRes>() {
                        @Override
                        public void onSuccess(RegisterNewRes res) {
                            // Logs in with the contact and not the nickname, because that is the
                            // login id; signup_username is final for this inner callback.
                            login(signup_username, signup_password, selectedCode);
                            SetMyLanguageReq setMyLanguageReq = new SetMyLanguageReq();
                            setMyLanguageReq.setLang(BaseUtil.getCurrentLanguage(RegisterActivity.this));
                            // Passes null for both the activity and the callback, so the language
                            // update is sent without any reply handling.
                            UserDao.setMyLanguage(null, setMyLanguageReq, null);
                            showToast(R.string.success_register);
                        }

                        // Only delegates, so error display stays with BaseCallBack.
                        @Override
                        public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                            super.onFailure(baseActivity, code, errorMsg);
                        }
                    });

                } else {
                    // Binding path: the same checks and fields as plain registration plus unionId,
                    // sent through registerNewWX.
                    String signup_nickname = et_user_name.getText().toString().trim();
                    String signup_password = ed_user_passsword.getText().toString().trim();
                    if (TextUtils.isEmpty(signup_nickname)) {
                        showToast(et_user_name.getHint());
                        return;
                    } else if (TextUtils.isEmpty(signup_password)) {
                        showToast(ed_user_passsword.getHint());
                        return;
                    }
                    // Final so the success callback can put this same request object into the
                    // result intent.
                    final RegisterNewReq reqWX = new RegisterNewReq();
                    reqWX.setUserName(signup_nickname);
                    reqWX.setContact(signup_username);
                    reqWX.setPassword(signup_password);
                    reqWX.setVerifyCode(signup_code);
                    reqWX.setCompanyType(mOptions1ItemsId);
                    reqWX.setCountryCode(selectedCode);
                    reqWX.setOrganization(businessName);
                    reqWX.setRecommandBy(signup_recommender_id);
                    reqWX.setRegisterType(isEmailRegister ? 2 : 1);
                    reqWX.setUnionId(mUnionid);
                    reqWX.setUserType(userType);
                    LoginDao.registerNewWX(this, reqWX, new BaseCallBack<RegisterNewRes>() {
                        @Override
                        public void onSuccess(RegisterNewRes res) {
                            SetMyLanguageReq setMyLanguageReq = new SetMyLanguageReq();
                            setMyLanguageReq.setLang(BaseUtil.getCurrentLanguage(RegisterActivity.this));
                            UserDao.setMyLanguage(null, setMyLanguageReq, null);
                            showToast(R.string.success_register);
                            Intent intent = new Intent();
                            // Hands the request ("OBJ") and the email flag ("BOOLEAN") back to the
                            // caller with RESULT_OK; no login happens on this screen.
                            intent.putExtra("OBJ", reqWX);
                            intent.putExtra("BOOLEAN", isEmailRegister);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                            super.onFailure(baseActivity, code, errorMsg);
                        }
                    });


                }
                break;
            // Hides the keyboard, then builds a new picker and shows it at once.
            case R.id.tv_business_nature:
                // 隐藏软键盘
                BaseUtil.hideSoftKeyboard(RegisterActivity.this);
                // 加载数据
                showChooseBusiness();
                // 设置数据，显示数组选择器
                pvOptions.show();
                break;
        }
    }

    @Override
    protected void init() {
        // userType 1 never sees the company or business-type rows; it is only valid here because
        // initTitle has already stored it from "TYPE".
        if (1 == userType) {
            llCompanyName.setVisibility(View.GONE);
            llBusinessNature.setVisibility(View.GONE);
            companyNameLine.setVisibility(View.GONE);
            businessNatureLine.setVisibility(View.GONE);
        }

        // The countdown drives tv_get_code for BaseConstants.TIME_SEND_VERIFY_CODE_AGAIN once it
        // is started.
        mMyCountDownTimer = new MyCountDown(tv_get_code, BaseConstants.TIME_SEND_VERIFY_CODE_AGAIN);
        // The same button reads "submit" in reset mode and "register" otherwise, matching the two
        // branches in click.
        tv_signup.setText(isForgetPass ? R.string.submit : R.string.to_register);

        // Adds the array entries to options1Items one by one in resource order, so row i has id i
        // + 1.
        demandEndArr = getResources().getStringArray(R.array.enterprise_nature);
        for (int i = 0; i < demandEndArr.length; i++) {
            options1Items.add(demandEndArr[i]);
        }
    }

    /**
     * Nothing to fetch; the screen has everything it needs once init is done.
     */
    @Override
    protected void loadData() {

    }


    /**
     * Any result other than RESULT_OK, such as a cancelled picker, leaves selectedCode unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_SELECT_PHONE_CODE:
                    // The picker returns the code without a plus, for example "852", which is
                    // saved as is and shown as "+852".
                    selectedCode = data.getStringExtra("STR");
                    tv_phone_code.setText("+" + selectedCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示选择企业服务类型
     */
    private void showChooseBusiness() {
        // Builds the one-level business-type picker, using the same list on every open.
        pvOptions = new MyOptionsPickerView.Builder(this, new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 服务类型，因为传递的id 从1开始
                mOptions1ItemsId = options1 + 1;
                // The label is read from options1Items at the raw index, while the stored id is
                // the index plus one.
                mOptions1ItemsName = options1Items.get(options1);
                tvBusinessNature.setText(mOptions1ItemsName);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.default_third_color))

                .setSelectOptions(0, 1)
                .setBgColor(getResources().getColor(R.color.base_content_pressed))
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff000000)
                .setCancelColor(0xff000000)
                .setSubmitColor(0xff000000)
                .setTextColorCenter(0xff000000)
                .isCenterLabel(false)
                .setLabels(null, null, null)
                .build();
        // Only one list is set, so options2 and options3 in the listener are unused.
        pvOptions.setPicker(options1Items);//一级选择器
    }

    // 请求自动登录接口
    private void login(final String userName, final String userPwd, final String countryCode) {
        // Logs in right after a plain registration and turns the response into app state and saved
        // preferences before opening MyInfoActivity.
        LoginReq req = new LoginReq();
        req.setUserName(userName);
        req.setPassword(userPwd);
        req.setCountryCode(countryCode);
        // Uses the mode that was active at registration, 2 for email and 1 for mobile, so the
        // server reads userName the same way.
        req.setLoginType(isEmailRegister ? 2 : 1);
        // Sends the stored JPush registration id, so this login is tied to the device's push id.
        req.setRegistrationId(SystemPreferences.getString("OilUpJPUSH_REGISTERID"));
        LoginDao.login(this, true, req, new BaseCallBack<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                // Builds a new MyInfoRes from the response but keeps the user role already held in
                // MyApplication, if there is one.
                MyInfoRes myInfoRes = new MyInfoRes(res.getUserBasic());
                if (MyApplication.getInstance().myInfoRes != null) {
                    myInfoRes.setUserRole(MyApplication.getInstance().myInfoRes.getUserRole());
                }
                MyApplication.getInstance().myInfoRes = myInfoRes;
                String lang = res.getLang();
                // 如果当前的语言与从服务器取回来的不一样，就将用返回来的值，该该变量，避免提交失败
                if (!TextUtils.isEmpty(lang) && !lang.toLowerCase().equals(BaseUtil.getCurrentLanguage(RegisterActivity.this))) {
                    // A server language different from the app's is saved as an index: anything
                    // containing "zh", such as "zh-cn", gives 1, and all others, such as "en",
                    // give 0.
                    SystemPreferences.save("OilUplangIndex", lang.toLowerCase().contains("zh") ? 1 : 0);
                }
                // 存储token
                SystemPreferences.save("Authorization", res.getAuthorization());
                // These keys hold the session; loginToken is the IM token that is passed to
                // connectIM below.
                SystemPreferences.save("OilUpuserId", res.getUserId());
                SystemPreferences.save("loginToken", res.getImToken());
                SystemPreferences.save("OilUpnickName", res.getNickName());
                SystemPreferences.save("OilUppartnerNo", res.getPartnerNo());
                SystemPreferences.save("OilUpIS_LOGIN", true);
                SystemPreferences.save("OilUpUSER_TYPE", res.getUserType());
                SystemPreferences.save("OilUpcountryCode", countryCode);
                SystemPreferences.save("OilUploginType", isEmailRegister ? 2 : 1);
                SystemPreferences.save("OilUpuserRole", res.getUserRole());
                SystemPreferences.save("OilUpuserName", userName);
                // 给用户添加标签
                String[] tags = {lang};
                // Tags the push registration with the server language, which may be null or empty
                // if the server sent none.
                MyJPushMessageReceiver.setTags(RegisterActivity.this, tags);
                res.getIsFirst();
                // 连接IM服务
                connectIM(res.getImToken());
                // 如果不是DEBUG模式
                if (!BuildConfig.DEBUG) {
                    // Only release builds report the sign-in to Umeng analytics.
                    MobclickAgent.onProfileSignIn(res.getUserName());
                }
                // STATE "1" is passed to MyInfoActivity, and this screen finishes so back does not
                // return to the filled form.
                Intent intentUser = new Intent(RegisterActivity.this, MyInfoActivity.class);
                intentUser.putExtra("STATE", "1");
                startActivity(intentUser);

                finish();
            }

            // Both overloads only delegate, so a failed login leaves the user here with the
            // registration already done.
            @Override
            public void onFailure(BaseActivity baseActivity, String errorMsg) {
                super.onFailure(baseActivity, errorMsg);
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }

    /**
     * 融云IM建立连接
     *
     * @param cacheToken 融云需要用到的token
     */
    private void connectIM(String cacheToken) {
        /**
         * 启动 IMKit SDK
         */
        if (getApplicationInfo().packageName.equals(BaseUtil.getCurProcessName(getApplicationContext()))) {
            /**
             * IMKit SDK调用第二步 建立与服务器的连接
             */
            RongIM.connect(cacheToken, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误。可以从下面两点检查 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
                 * 2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
                 */
                @Override
                public void onTokenIncorrect() {
                    // connect is only attempted when the current process name equals the package
                    // name; a wrong or expired token is only logged, and the login above still
                    // completes.
                    Logger.d("认证融云失败,token错误");
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Connection errors are only logged and not shown to the user.
                    Logger.d("连接融云失败：" + errorCode);
                }
            });
        }
    }
}
