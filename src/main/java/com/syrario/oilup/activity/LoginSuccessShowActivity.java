/*
 * Success screen whose enter button opens MessageReserveActivity and closes this page.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;

import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 注册后完善资料（保存或跳过）之后的成功页，进入消息预约（之后进入首页）
 */
@ContentView(R.layout.activity_login_success_show)
public class LoginSuccessShowActivity extends BaseActivity {

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
    }

    @Event(R.id.tv_enter)
    private void click(View view) {
        startActivity(new Intent(this, MessageReserveActivity.class));
        // Finishing here means Back from the reservation screen does not return to this success
        // page.
        finish();
    }
}
