/*
 * Signs the user in with typed credentials or a WeChat account, then stores the session and
 * profile and restarts into the main screen. The account path sends a login type of 2 for an
 * e-mail address and 1 otherwise. The WeChat path first authorises through the social SDK and
 * reports the profile to the server. When no account is bound, it registers through
 * RegisterActivity before signing in by union id. Both paths end in loginCallBack, which saves the
 * token, ids, role, language and user name to SystemPreferences and tags the push receiver with
 * the language.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syrario.appbk.api.login.LoginReq;
import com.syrario.appbk.api.login.LoginRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.WechatAuthorDao;
import com.syrario.oilup.receiver.MyJPushMessageReceiver;
import com.syrario.oilup.util.JumpUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import om.regi.appbk.api.wx.CallBackReq;
import om.regi.appbk.api.wx.CallBackRes;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Sign-in by account (phone or email) and password, or by WeChat: a WeChat not yet bound registers
 * first (RegisterActivity with its UNIONID). The token and the user's details are kept as
 * RegisterActivity keeps them; then the main screen opens in the server's language.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    /**
     * Request code for the RegisterActivity started from the WeChat path; its RESULT_OK continues
     * to the WeChat login.
     */
    private static final int TO_REGISTER_WECHAT = 1;

    @ViewInject(R.id.et_account)
    private EditText et_account;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    /**
     * WeChat union id from the last authorisation, kept so that the login after registration can
     * use it.
     */
    private String mUnionid;

    @Override
    protected String initTitle() {
        return getString(R.string.login);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
    }

    @Event({R.id.tv_register, R.id.tv_forget_password})
    private void linkClick(View view) {
        if (view.getId() == R.id.tv_register) {
            Intent intent = new Intent(this, RegisterActivity.class);
            // Both register paths on this screen pass TYPE 1.
            intent.putExtra("TYPE", 1);
            startActivity(intent);
        } else {
            JumpUtil.jumpToResetPassword(this);
        }
    }

    @Event(R.id.btn_login)
    private void btn_loginClick(View view) {
        final String userName = et_account.getText().toString().trim();
        // The password is not trimmed, so spaces are part of it.
        final String password = et_password.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showToast(R.string.login_empty);
            return;
        }
        final boolean isEmail = BaseUtil.isEmail(userName);
        LoginReq req = new LoginReq();
        req.setUserName(userName);
        req.setPassword(password);
        // 2 for an e-mail address, 1 for anything else; the same value is later stored as the
        // login type.
        req.setLoginType(isEmail ? 2 : 1);
        // Sends the saved push registration id.
        req.setRegistrationId(SystemPreferences.getString("OilUpJPUSH_REGISTERID"));
        LoginDao.login(this, true, req, loginCallBack(userName, isEmail ? 2 : 1));
    }

    @Event(R.id.tv_wechat_login)
    private void wechatClick(View view) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Keys of the map that the social SDK returns for the WeChat profile.
                mUnionid = data.get("unionid");
                CallBackReq callBackReq = new CallBackReq();
                callBackReq.setUnionId(mUnionid);
                callBackReq.setOpenId(data.get("openid"));
                callBackReq.setNickName(data.get("name"));
                callBackReq.setAvatar(data.get("profile_image_url"));
                callBackReq.setSex(data.get("gender"));
                WechatAuthorDao.wechatAuthorizeLogin(LoginActivity.this, callBackReq, new BaseCallBack<CallBackRes>() {
                    @Override
                    public void onSuccess(CallBackRes res) {
                        // state 2: an account is bound to this WeChat; otherwise it registers first
                        if (2 == res.getState()) {
                            wechatLogin();
                        } else {
                            // The union id goes to RegisterActivity, and the login runs only if
                            // that screen returns RESULT_OK.
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("TYPE", 1);
                            intent.putExtra("UNIONID", mUnionid);
                            startActivityForResult(intent, TO_REGISTER_WECHAT);
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast(R.string.login_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast(R.string.login_failed);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a back press, leaves the user on this screen.
        if (requestCode == TO_REGISTER_WECHAT && resultCode == RESULT_OK) {
            wechatLogin();
        }
    }

    /**
     * Signs in the account bound to mUnionid; its user name stands for the account typed.
     */
    private void wechatLogin() {
        LoginReq req = new LoginReq();
        req.setUnionId(mUnionid);
        req.setRegistrationId(SystemPreferences.getString("OilUpJPUSH_REGISTERID"));
        // No typed name and a login type of 0, so the user name saved comes from the server reply.
        LoginDao.wechatLogin(this, true, req, loginCallBack(null, 0));
    }

    private BaseCallBack<LoginRes> loginCallBack(final String userName, final int loginType) {
        return new BaseCallBack<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                // The profile is held on the application object.
                MyApplication.getInstance().myInfoRes = new MyInfoRes(res.getUserBasic());
                String lang = res.getLang();
                // The server's language wins, as in RegisterActivity's login
                if (!TextUtils.isEmpty(lang) && !lang.toLowerCase().equals(BaseUtil.getCurrentLanguage(LoginActivity.this))) {
                    SystemPreferences.save("OilUplangIndex", lang.toLowerCase().contains("zh") ? 1 : 0);
                }
                // OilUpuserId, saved just below, is the value GroupInfoActivity compares member
                // ids against.
                SystemPreferences.save("Authorization", res.getAuthorization());
                SystemPreferences.save("OilUpuserId", res.getUserId());
                SystemPreferences.save("loginToken", res.getImToken());
                SystemPreferences.save("OilUpnickName", res.getNickName());
                SystemPreferences.save("OilUppartnerNo", res.getPartnerNo());
                SystemPreferences.save("OilUpIS_LOGIN", true);
                SystemPreferences.save("OilUpUSER_TYPE", res.getUserType());
                SystemPreferences.save("OilUpcountryCode", res.getUserBasic().getCountryCode());
                SystemPreferences.save("OilUploginType", loginType);
                SystemPreferences.save("OilUpuserRole", res.getUserRole());
                // The typed account for a credential login, or the server's user name for a WeChat
                // login.
                SystemPreferences.save("OilUpuserName", userName != null ? userName : res.getUserName());
                // 给用户添加标签
                String[] tags = {lang};
                MyJPushMessageReceiver.setTags(LoginActivity.this, tags);
                // Restarts into MainActivity and closes this screen.
                BaseUtil.restartApp(LoginActivity.this, MainActivity.class);
                finish();
            }
        };
    }
}
