/*
 * Read-only detail view of one submitted client message. init takes it as a serialized
 * ClientMessage from the "OBJ" extra, and loadData renders it. Type 1 shows the content text and
 * hides the time line, and type 2 does the reverse. The phone row opens a dialog that offers to
 * pass the number to the dialer.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syrario.appbk.api.helper.ClientMessage;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.widget.MyDialog;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_leave_msg)
public class LeaveMsgInfoActivity extends BaseActivity {
    /**
     * Set in init from the intent, then read by loadData and by the call dialog.
     */
    private ClientMessage clientMessage;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_email)
    private TextView tv_email;
    @ViewInject(R.id.tv_subname)
    private TextView tv_subname;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_subtime)
    private TextView tv_subtime;

    @Event(value = {R.id.ll_call_phone})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.ll_call_phone:
                // The dialog shows the number, and its button fires ACTION_DIAL, which opens the
                // dialer with the number filled in rather than placing the call.
                MyDialog myDialog = new MyDialog(this);
                myDialog.setMessage(clientMessage.getPhone());
                myDialog.setRightButton(getString(R.string.call_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + clientMessage.getPhone()));
                        startActivity(intent);
                    }
                });
                myDialog.show();
                break;
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.info);
    }

    @Override
    protected void init() {
        clientMessage = (ClientMessage) getIntent().getSerializableExtra("OBJ");
    }

    @Override
    protected void loadData() {
        // 类型  1 留言 2 客服回电
        if (clientMessage.getType() == 1) {
            // Any type other than 1 or 2 leaves both views at their layout visibility.
            tv_time.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else if (clientMessage.getType() == 2) {
            tv_time.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
        content.setText(clientMessage.getContent());
        // Unlike the submitter row, this row uses the name field directly, so a null name appears
        // as the text "null" through string concatenation.
        tv_name.setText(getString(R.string.ed_name) + ": " + clientMessage.getName());
        tv_phone.setText(getString(R.string.phone) + clientMessage.getPhone());
        // A null email shows as an empty value instead of the text "null".
        tv_email.setText(getString(R.string.email) + ": " + (clientMessage.getEmail() == null ? "" : clientMessage.getEmail()));
        tv_time.setText(getString(R.string.tv_time) + ": " + clientMessage.getContent());
        tv_subtime.setText(getString(R.string.tv_sub_data) + clientMessage.getCreateTime());
        String name = null;
        //submitNickName昵称，name客服提交时输入的名字，两者都空时显示匿名用户
        if (clientMessage.getSubmitNickName() != null) {
            name = clientMessage.getSubmitNickName();
        } else if (clientMessage.getName() != null) {
            name = clientMessage.getName();
        } else {
            name = getString(R.string.anonymous_user);
        }
        tv_subname.setText(getString(R.string.tv_sub_name) + name);
    }
}
