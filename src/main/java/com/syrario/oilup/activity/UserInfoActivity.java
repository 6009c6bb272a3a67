/*
 * Shows another user's profile, starting from the UserBasic passed in the "OBJ" extra. init draws
 * it at once. Each onResume then fetches the latest data by user name, replaces the user, redraws
 * it and refreshes the IM user cache. Tapping the avatar opens it full size, and tapping the phone
 * number dials it.
 */
package com.syrario.oilup.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.friendship.GetUserByNameRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseJumpUtil;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.IMManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 对方的用户信息
 */
@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {

    @ViewInject(R.id.img_avatar) private ImageView img_avatar;//头像
    @ViewInject(R.id.tv_display_name) private TextView tv_display_name;
    @ViewInject(R.id.tv_username) private TextView tv_username;
    @ViewInject(R.id.tv_area_text) private TextView tv_area_text;//地区
    @ViewInject(R.id.tv_company_text) private TextView tv_company_text;
    @ViewInject(R.id.tv_job_text) private TextView tv_job_text;//职务
    @ViewInject(R.id.tv_phone_text) private TextView tv_phone_text;
    @ViewInject(R.id.tv_email_text) private TextView tv_email_text;
    /**
     * Set from the intent in init, then replaced by each successful fetch; the click handlers and
     * getUserInfo read it without a null check.
     */
    private UserBasic user;

    @Event(value = {R.id.img_avatar})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.img_avatar:
                // The big-image viewer opens only when an avatar URL exists; an empty avatar
                // ignores the tap.
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    BaseJumpUtil.jumpToBigImg(this, 0, user.getAvatar());
                }
                break;
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_user_info);
    }

    @Override
    protected void init() {
        user = (UserBasic) getIntent().getSerializableExtra("OBJ");
        refreshUi();
    }

    @Override
    public void onResume() {
        // Fetching on every resume, not once in loadData, means the data is reloaded whenever the
        // user returns to this screen.
        super.onResume();
        //获取最新的个人信息
        getUserInfo();
    }

    @Override
    protected void loadData() {

    }

    private void getUserInfo() {
        UserDao.getUserByName(UserInfoActivity.this, false, user.getUserName(), new BaseCallBack<GetUserByNameRes>() {
            @Override
            public void onSuccess(GetUserByNameRes res) {
                // The whole object is replaced, so fields missing from the response are no longer
                // shown.
                user = res.getUser();
                refreshUi();
                //更新本地缓存
                IMManager.getInstance().refreshUserCache(BaseUtil.getImId(res.getUserName()), user);
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                // Failure code 4108 closes the screen; for other failures the previously shown
                // data stays on screen.
                if (code == 4108) {
                    onBackPressed();
                }
            }
        });
    }

    private void refreshUi() {
        // Falls back to the user name when the nickname is empty.
        tv_display_name.setText(TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName());
        //刷新性别
        Integer sex = user.getSex();
        // Sex 1 shows the boy icon and 2 the girl icon on the right; null or any other value
        // clears the drawable.
        if (sex != null && sex <= 2 && sex >= 1) {
            tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, sex == 2 ? R.mipmap.girl : R.mipmap.boy, 0);
        } else {
            tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tv_username.setText(getString(R.string.tv_username) + ": " + BaseUtil.getUserName(user.getUserName()));
        //刷新头像
        ImageUtil.showAvatar(img_avatar, user.getAvatar());
        //地区
        tv_area_text.setText(BaseUtil.formatArea(this, user.getAddress(),true));
        //公司
        tv_company_text.setText(user.getOrganization());
        //职务
        tv_job_text.setText(user.getProfession());
        //手机
        tv_phone_text.setText(user.getMobile());
        //邮箱
        tv_email_text.setText(user.getEmail());
    }

    @Event(value = {R.id.tv_phone_text})
    private void callPhoneClick (View view) {
        // Reads the displayed text, i.e. the mobile number refreshUi last set; an empty field does
        // nothing.
        String text = tv_phone_text.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            BaseUtil.toCallPhone(this, text);
        }
    }
}
