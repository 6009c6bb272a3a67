/*
 * One screen with two modes chosen by the "TYPE" extra: "1" manages WeChat account binding, and
 * any other value shows a username editor. initTitle reads the extras into mUserName, mType and
 * mStatus and sets isBinding. init depends on those values, so initTitle must run first. In
 * binding mode, "STATE" "1" leads the button through a confirmation dialog to an unbind request.
 * Any other state starts WeChat authorization through UMShareAPI and sends the returned profile in
 * a bind request. Every success path sets RESULT_OK and finishes.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModifyMyAccountRes;
import com.syrario.appbk.api.user.ModifyMySafeInfoReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.widget.CustomDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import om.regi.appbk.api.wx.CallBackReq;
import om.regi.appbk.api.wx.CallBackRes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_modify_username)
public class ModifyUserNameActivity extends BaseActivity {
    @ViewInject(R.id.tv_oilup_user_name)
    private TextView tv_oilup_user_name;
    @ViewInject(R.id.tv_modify_username_prompt)
    private TextView tv_modify_username_prompt;
    @ViewInject(R.id.et_enter_user_name)
    private EditText et_enter_user_name;
    @ViewInject(R.id.bt_submit_modify_user_name)
    private Button bt_submit_modify_user_name;
    @ViewInject(R.id.tv_modify_username_prompt_two)
    private TextView tv_modify_username_prompt_two;
    @ViewInject(R.id.ll_modify_username)
    private LinearLayout ll_modify_username;

    @ViewInject(R.id.view_modify)
    private View view_modify;

    @ViewInject(R.id.ll_binding_account)
    private LinearLayout ll_binding_account;
    @ViewInject(R.id.view_top_binding_account)
    private View view_top_binding_account;
    @ViewInject(R.id.view_below_binding_account)
    private View view_below_binding_account;

    @ViewInject(R.id.tv_is_bind_wechat)
    private TextView tv_is_bind_wechat;
    @ViewInject(R.id.bt_bind_wechat)
    private Button bt_bind_wechat;
    /**
     * Raw intent extras. mType and mStatus are compared to "1" with "1".equals, so null or any
     * other value falls into the non-"1" case.
     */
    private String mUserName;
    private String mType;
    private String mStatus;
    private boolean isBinding;


    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        mUserName = intent.getStringExtra("NAME");
        mType = intent.getStringExtra("TYPE");
        mStatus = intent.getStringExtra("STATE");
        String temp = getResources().getString(R.string.oilup_user_name);
        // The resource string is used as the format pattern, with the passed name as its argument.
        String timeTip = String.format(temp, mUserName);
        tv_oilup_user_name.setText(timeTip);
        if ("1".equals(mType)) {
            isBinding = true;
            return getResources().getString(R.string.account_binding);
        } else {
            isBinding = false;
            tv_modify_username_prompt_two.setVisibility(View.GONE);
            tv_modify_username_prompt.setText(getResources().getString(R.string.user_name_modification));
            return getResources().getString(R.string.modify_username_one);
        }

    }

    @Override
    protected void init() {
        // Binding mode hides the four username-editing views and shows the three binding views;
        // edit mode does the reverse.
        if (isBinding) {
            ll_modify_username.setVisibility(View.GONE);
            view_modify.setVisibility(View.GONE);
            et_enter_user_name.setVisibility(View.GONE);
            bt_submit_modify_user_name.setVisibility(View.GONE);
            ll_binding_account.setVisibility(View.VISIBLE);
            view_top_binding_account.setVisibility(View.VISIBLE);
            view_below_binding_account.setVisibility(View.VISIBLE);
            // Uses the same "1" test as the button handler, so the label, its colour and the
            // button text always match the action the button performs.
            if ("1".equals(mStatus)) {
                tv_modify_username_prompt_two.setVisibility(View.VISIBLE);
                tv_modify_username_prompt_two.setText(getResources().getString(R.string.wechat_unbind_two));
                tv_modify_username_prompt.setText(getResources().getString(R.string.wechat_unbind));
                tv_is_bind_wechat.setText(getResources().getString(R.string.wechat_account_is_bound));
                tv_is_bind_wechat.setTextColor(getResources().getColor(R.color.default_third_color));
                bt_bind_wechat.setText(getResources().getString(R.string.wechat_untie_account));
            } else {
                tv_modify_username_prompt.setText(getResources().getString(R.string.account_to_quickly_log));
                tv_is_bind_wechat.setText(getResources().getString(R.string.wechat_unbinding_account));
                tv_is_bind_wechat.setTextColor(getResources().getColor(R.color.main_color));
                bt_bind_wechat.setText(getResources().getString(R.string.wechat_binding_account));
            }
        } else {
            ll_modify_username.setVisibility(View.VISIBLE);
            view_modify.setVisibility(View.VISIBLE);
            et_enter_user_name.setVisibility(View.VISIBLE);
            bt_submit_modify_user_name.setVisibility(View.VISIBLE);
            ll_binding_account.setVisibility(View.GONE);
            view_top_binding_account.setVisibility(View.GONE);
            view_below_binding_account.setVisibility(View.GONE);


            // The filter is installed only in edit mode, where the input field is visible.
            et_enter_user_name.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    //只允许字母（含汉字）、数字、下划线_和中划线-
                    for (int i = start; i < end; i++) {
                        // Rejects the whole inserted chunk if any character is not a letter,
                        // digit, underscore or hyphen. For example, pasting "ab c" inserts nothing
                        // because the space fails, while "ab_c" passes. Returning null accepts the
                        // source unchanged. isLetterOrDigit accepts Unicode letters, so Chinese
                        // characters are allowed.
                        if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_") && !Character.toString(source.charAt(i)).equals("-")) {
                            return "";
                        }
                    }
                    return null;
                }
            }});

        }

    }

    @Override
    protected void loadData() {

    }

    @Event({R.id.bt_submit_modify_user_name, R.id.bt_bind_wechat})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit_modify_user_name:
                postUserName();
                break;
            case R.id.bt_bind_wechat:
                // Unbinding always goes through the dialog. The positive button sends the unbind
                // request and dismisses, and the negative button only dismisses.
                if ("1".equals(mStatus)) {
                    final CustomDialog customDialog = new CustomDialog(this);
                    customDialog.setTitleText(getResources().getString(R.string.wechat_untie_account));
                    customDialog.setContent(getResources().getString(R.string.wechat_unbind));
                    customDialog.setPositiveTitle(getResources().getString(R.string.btn_sure));
                    customDialog.setNegativeTitle(getResources().getString(R.string.global_cancel));
                    customDialog.getPositiveButton().setTextColor(getResources().getColor(R.color.default_text_color));
                    customDialog.getNegativeButton().setTextColor(getResources().getColor(R.color.default_third_color));
                    customDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wechatUntieAccount();
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                } else {
                    getWechatInfo();
                }
                break;

        }
    }


    private void postUserName() {
        // An empty entry shows the field's hint and sends nothing.
        if (et_enter_user_name.getText() == null || "".equals(et_enter_user_name.getText().toString())) {
            showToast(et_enter_user_name.getHint().toString());
            return;
        }
        // The entered text is sent as the user name, together with a fixed country code "86" and
        // type 2.
        String password = et_enter_user_name.getText().toString();
        ModifyMySafeInfoReq modifyMySafeInfoReq = new ModifyMySafeInfoReq();
        modifyMySafeInfoReq.setUserName(password);
        modifyMySafeInfoReq.setCountryCode("86");
        modifyMySafeInfoReq.setType(2);


        // Only success is handled; the caller gets RESULT_OK with no extras.
        UserDao.modifyMySafeInfo(this, modifyMySafeInfoReq, new BaseCallBack<ModifyMyAccountRes>() {
            @Override
            public void onSuccess(ModifyMyAccountRes res) {
                showToast(getResources().getString(R.string.successfully_modify_user_name));
                ModifyUserNameActivity.this.setResult(RESULT_OK);
                finish();

            }
        });
    }

    /**
     * 微信绑定账号
     */
    private void wechatBindingAccount(String profileImage, String nickName, String openID, String sex, String unionid) {

        // The bind request uses type 1 and passes the profile values exactly as they came from the
        // authorization map, including any that were absent and are null.
        CallBackReq callBackReq = new CallBackReq();
        callBackReq.setType(1);
        callBackReq.setUnionId(unionid);
        callBackReq.setSex(sex);
        callBackReq.setOpenId(openID);
        callBackReq.setAvatar(profileImage);
        callBackReq.setNickName(nickName);

        UserDao.wechatBindAccount(this, callBackReq, new BaseCallBack<CallBackRes>() {
            @Override
            public void onSuccess(CallBackRes res) {
                // Binding counts as done only when the response state is 2. Any other state shows
                // the bund_to_other_accounts message and leaves the screen open.
                if (2 == res.getState()) {
                    showToast(getResources().getString(R.string.which_can_be_used_for_quick_login));
                    ModifyUserNameActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(getResources().getString(R.string.bund_to_other_accounts));
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // Only delegates to BaseCallBack's default failure handling.
                super.onFailure(baseActivity, code, errorMsg);

            }
        });
    }

    /**
     * 微信解绑账号接口
     */
    private void wechatUntieAccount() {
        // The unbind request carries only type 0 and no profile fields.
        CallBackReq callBackReq = new CallBackReq();
        callBackReq.setType(0);
        UserDao.wechatUntieAccount(this, callBackReq, new BaseCallBack<CallBackRes>() {
            @Override
            public void onSuccess(CallBackRes res) {
                // Success shows a toast, sets RESULT_OK and closes, the same way as a completed
                // bind.
                showToast(getResources().getString(R.string.wechat_untie_account_success));
                ModifyUserNameActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }

    //调起微信授权，获取用户信息后绑定账号
    private void getWechatInfo() {

        UMShareAPI mShareAPI = UMShareAPI.get(this);

        // The result arrives asynchronously in onComplete, which passes the profile on to the bind
        // request.
        mShareAPI.getPlatformInfo(ModifyUserNameActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // Maps the platform keys to request fields: "name" becomes the nickname, "gender"
                // becomes sex, and "profile_image_url" becomes the avatar.
                String unionid = data.get("unionid");
                String nickName = data.get("name");
                String sex = data.get("gender");
                String openID = data.get("openid");
                String profileImage = data.get("profile_image_url");
                String token = data.get("uid");
                wechatBindingAccount(profileImage, nickName, openID, sex, unionid);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors and cancellations both show the login_failed toast, and no bind request
                // is sent.
                showToast(getResources().getString(R.string.login_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast(getResources().getString(R.string.login_failed));
            }
        });
    }

}
