/*
 * Changes the user's password. The submit button, bound through the xUtils @Event annotation,
 * checks that the old, new and confirmation fields are not empty. It then sends all three strings
 * in a ResetPasswordReq through UserDao.updatePasswordNew, and on success shows a toast and
 * closes.
 */
package com.syrario.oilup.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrario.appbk.api.login.ResetPasswordReq;
import com.syrario.appbk.api.login.ResetPasswordRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
* 描述:修改密码
*/
@ContentView(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity {
    @ViewInject(R.id.et_old_password)
    private EditText et_old_password;
    @ViewInject(R.id.et_new_password)
    private EditText et_new_password;
    @ViewInject(R.id.et_sure_password)
    private EditText et_sure_password;
    @ViewInject(R.id.bt_submit_modify_password)
    private Button bt_submit_modify_password;


    @Override
    protected String initTitle() {
        return getResources().getString(R.string.change_password);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * The switch has a single case because only this button id is registered in the annotation.
     */
    @Event({R.id.bt_submit_modify_password})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit_modify_password:
                updatePassword();
                break;
        }
    }

    /**
     * 更新密码
     */
    private void updatePassword() {
        // Each check stops at the first empty field and shows that field's hint as the message.
        // The new password and the confirmation are not compared on this screen; both are sent as
        // typed.
        if (et_old_password.getText() == null || "".equals(et_old_password.getText().toString())) {
            showToast(et_old_password.getHint().toString());
            return;
        }
        String password = et_old_password.getText().toString();
        if (et_new_password.getText() == null || "".equals(et_new_password.getText().toString())) {
            showToast(et_new_password.getHint().toString());
            return;
        }
        String passwordNew = et_new_password.getText().toString();
        if (et_sure_password.getText() == null || "".equals(et_sure_password.getText().toString())) {
            showToast(et_sure_password.getHint().toString());
            return;
        }
        String passwordNewSwcond = et_sure_password.getText().toString();

        // The confirmation text goes into passwordNewSecond alongside the old and new passwords.
        ResetPasswordReq resetPasswordReq = new ResetPasswordReq();
        resetPasswordReq.setPassword(password);
        resetPasswordReq.setPasswordNew(passwordNew);
        resetPasswordReq.setPasswordNewSecond(passwordNewSwcond);
        // Only success is handled here; failures go to BaseCallBack's default handling and leave
        // the screen open.
        UserDao.updatePasswordNew(this, resetPasswordReq, new BaseCallBack<ResetPasswordRes>() {
            @Override
            public void onSuccess(ResetPasswordRes res) {
                // No result is set for the caller; the screen only shows the toast and closes.
                showToast(getResources().getString(R.string.success_reset_password));
                finish();

            }
        });

    }


}
