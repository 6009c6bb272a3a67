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
import com.syrario.oilup.util.JumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Sign-in by account (phone or email) and password. The token and the user's details are kept as
 * RegisterActivity keeps them; then the main screen opens.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.et_account)
    private EditText et_account;
    @ViewInject(R.id.et_password)
    private EditText et_password;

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
            intent.putExtra("TYPE", 1);
            startActivity(intent);
        } else {
            JumpUtil.jumpToResetPassword(this);
        }
    }

    @Event(R.id.btn_login)
    private void btn_loginClick(View view) {
        final String userName = et_account.getText().toString().trim();
        final String password = et_password.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showToast(R.string.login_empty);
            return;
        }
        final boolean isEmail = BaseUtil.isEmail(userName);
        LoginReq req = new LoginReq();
        req.setUserName(userName);
        req.setPassword(password);
        req.setLoginType(isEmail ? 2 : 1);
        req.setRegistrationId(SystemPreferences.getString("OilUpJPUSH_REGISTERID"));
        LoginDao.login(this, true, req, new BaseCallBack<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                MyApplication.getInstance().myInfoRes = new MyInfoRes(res.getUserBasic());
                SystemPreferences.save("Authorization", res.getAuthorization());
                SystemPreferences.save("OilUpuserId", res.getUserId());
                SystemPreferences.save("loginToken", res.getImToken());
                SystemPreferences.save("OilUpnickName", res.getNickName());
                SystemPreferences.save("OilUpuserPassword", password);
                SystemPreferences.save("OilUppartnerNo", res.getPartnerNo());
                SystemPreferences.save("OilUpIS_LOGIN", true);
                SystemPreferences.save("OilUpUSER_TYPE", res.getUserType());
                SystemPreferences.save("OilUploginType", isEmail ? 2 : 1);
                SystemPreferences.save("OilUpuserRole", res.getUserRole());
                SystemPreferences.save("OilUpuserName", userName);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
