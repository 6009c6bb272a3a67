/*
 * Shows the account-and-security screen, with rows for real-name certification, WeChat binding,
 * phone, email, password and username. RefreshLoadData asks the server for the user's security
 * info and copies each returned value into instance fields. RefreshUI then picks label strings
 * from those flags. Tapping a row opens an editing screen with the current values as extras and a
 * request code. When that screen returns RESULT_OK, onActivityResult usually fetches again, so the
 * labels follow the server's state. The certification labels instead read the UserBasic passed in
 * under "OBJ".
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.user.MySafeInfoReq;
import com.syrario.appbk.api.user.MySafeInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户与安全
 */
@ContentView(R.layout.activity_account_security)
public class AccountSecurityActivity extends BaseActivity {
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult to
     * decide whether to reload the data or close the screen.
     */
    private static final int CERTIFIED_CODE=1;
    private static final int ACCOUNT_CODE=2;
    private static final int PHONE_CODE=3;
    private static final int MAILBOX_CODE=4;
    private static final int PASSWORD_CODE=5;
    private static final int USER_NAME_CODE=6;
    private static final int JUMP_BIND_NEW_PHONE_OR_MAIL=7;
    @ViewInject(R.id.rl_real_name_certified)
    private RelativeLayout rl_real_name_certified;
    @ViewInject(R.id.tv_real_name_certified)
    private TextView tv_real_name_certified;
    @ViewInject(R.id.tv_real_name_certified_detail)
    private TextView tv_real_name_certified_detail;
    @ViewInject(R.id.tv_is_real_name)
    private TextView tv_is_real_name;

    @ViewInject(R.id.rl_account_is_bound)
    private RelativeLayout rl_account_is_bound;
    @ViewInject(R.id.tv_account_is_bound)
    private TextView tv_account_is_bound;
    @ViewInject(R.id.tv_account_is_bound_detail)
    private TextView tv_account_is_bound_detail;

    @ViewInject(R.id.rl_phone_connect)
    private RelativeLayout rl_phone_connect;
    @ViewInject(R.id.tv_phone_connect)
    private TextView tv_phone_connect;
    @ViewInject(R.id.tv_phone_connect_detail)
    private TextView tv_phone_connect_detail;

    @ViewInject(R.id.rl_mailbox_linked)
    private RelativeLayout rl_mailbox_linked;
    @ViewInject(R.id.tv_mailbox_linked)
    private TextView tv_mailbox_linked;
    @ViewInject(R.id.tv_mailbox_linked_detail)
    private TextView tv_mailbox_linked_detail;

    @ViewInject(R.id.rl_change_password)
    private RelativeLayout rl_change_password;
    @ViewInject(R.id.tv_change_password)
    private TextView tv_change_password;
    @ViewInject(R.id.tv_change_password_detail)
    private TextView tv_change_password_detail;

    @ViewInject(R.id.rl_modify_username)
    private RelativeLayout rl_modify_username;
    @ViewInject(R.id.view_modify_username)
    private View view_modify_username;
    @ViewInject(R.id.tv_modify_username)
    private TextView tv_modify_username;
    @ViewInject(R.id.tv_modify_username_detail)
    private TextView tv_modify_username_detail;
    /**
     * Filled from the "OBJ" extra; its confirmation state drives the certification labels, and it
     * is forwarded to MyInfoActivity.
     */
    private UserBasic user;
    private String userName;
    /**
     * Server flags for WeChat, email and mobile binding; RefreshUI treats 0 as one state and any
     * other value as the other.
     */
    private int isAccount;
    private int isEmail;
    private int isMobile;
    private String mCountryCode;
    private String mMobile;
    private String mEmail;
    private int isConfirm;
    private int mUserType;
    private Long userId;
    /**
     * Server flag; 0 allows a username change, and any other value hides the row and blocks the
     * click.
     */
    private int isOld;
    @Override
    protected String initTitle() {
        // Reads the user here so it is available both to RefreshUI and to the certification click.
        user= (UserBasic) getIntent().getSerializableExtra("OBJ");
        return getResources().getString(R.string.account_and_security);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        // The same fetch is reused by onActivityResult after an editing screen returns.
        RefreshLoadData();
    }

    @Event({R.id.rl_real_name_certified,R.id.rl_account_is_bound,R.id.rl_phone_connect,R.id.rl_mailbox_linked,
            R.id.rl_change_password,R.id.rl_modify_username})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.rl_real_name_certified:
                //实名认证
                Intent intent=new Intent(this,MyInfoActivity.class);
                // Passes the user and the user type from the last fetch; before the first fetch
                // completes, mUserType is still 0.
                intent.putExtra("OBJ",user);
                intent.putExtra("TYPE",mUserType);
                startActivityForResult(intent,CERTIFIED_CODE);
            break;
            case R.id.rl_account_is_bound:
                //绑定微信
                Intent intentAccount=new Intent(this,ModifyUserNameActivity.class);
                // ModifyUserNameActivity serves both WeChat binding (TYPE "1") and username change
                // (TYPE "2"); all of its extras are sent as strings.
                intentAccount.putExtra("TYPE",String.valueOf(1));
                intentAccount.putExtra("STATE",String.valueOf(isAccount));
                intentAccount.putExtra("NAME",userName);
                startActivityForResult(intentAccount,ACCOUNT_CODE);
            break;
            case R.id.rl_phone_connect:
                //绑定手机号
                Intent intentConnect=new Intent(this,RelatedPhoneActivity.class);
                // RelatedPhoneActivity handles both phone (TYPE "3") and email (TYPE "4"); the
                // email case also puts its value under the "PHONE" key and sends the country code.
                intentConnect.putExtra("PHONE",mMobile);
                intentConnect.putExtra("flag",mCountryCode);
                intentConnect.putExtra("STATE",String.valueOf(isMobile));
                intentConnect.putExtra("TYPE",String.valueOf(3));
                startActivityForResult(intentConnect,PHONE_CODE);
            break;
            case R.id.rl_mailbox_linked:
                //绑定邮箱
                Intent intentMail=new Intent(this,RelatedPhoneActivity.class);
                intentMail.putExtra("PHONE",mEmail);
                intentMail.putExtra("flag",mCountryCode);
                intentMail.putExtra("STATE",String.valueOf(isEmail));
                intentMail.putExtra("TYPE",String.valueOf(4));
                startActivityForResult(intentMail,MAILBOX_CODE);
            break;
            case R.id.rl_change_password:
                //修改密码
                Intent intentMpdify=new Intent(this,ModifyPasswordActivity.class);
                // Started with startActivity, so no result comes back and the screen is not
                // refreshed after a password change.
                intentMpdify.putExtra("TYPE", 1);//1:为修改密码；
                startActivity(intentMpdify);
            break;
            case R.id.rl_modify_username:
                // Repeats the rule RefreshUI uses to show or hide this row, so the username screen
                // opens only while isOld is 0.
                if (isOld == 0) {
                    Intent intentModifyName = new Intent(this, ModifyUserNameActivity.class);
                    intentModifyName.putExtra("TYPE", String.valueOf(2));
                    intentModifyName.putExtra("NAME", userName);
                    startActivityForResult(intentModifyName, USER_NAME_CODE);
                }else{
                    showToast(getResources().getString(R.string.modify_username_once));
                }
            break;
            default:break;
        }
    }
    private void RefreshLoadData(){
        // Sends an empty request; on success every cached field is overwritten before RefreshUI
        // runs.
        UserDao.mySafeInfo(this, new MySafeInfoReq(), new BaseCallBack<MySafeInfoRes>() {
            @Override
            public void onSuccess(MySafeInfoRes res) {
                userId= res.getUserId();
                userName=res.getUserName();
                mCountryCode=res.getCountryCode();
                mEmail=res.getEmail();
                mMobile=res.getMobile();
                mUserType=res.getUserType();
                isAccount=res.getIsAccount();
                isMobile=res.getIsMobile();
                isEmail=res.getIsEmail();
                // Stored from the server, but the certification labels read user.getIsConfirm()
                // rather than this field.
                isConfirm=res.getIsConfirm();
                isOld=res.getIsOld();
                //从服务器上获取参数是否被绑定 更改绑定ui
                RefreshUI();
            }

            @Override
            public void onFailure(BaseActivity activity, int result, String msg) {
                // Only delegates to the base handling; the fields keep their earlier values and
                // the labels are not redrawn.
                super.onFailure(activity, result, msg);
            }
        });
    }

    /**
     * 刷新ui
     */
    private void RefreshUI(){
        //绑定微信
        if(isAccount==0){
            // A flag of 0 selects the "_one" title and detail strings and any other value the
            // plain ones; the mobile and email blocks below follow the same pattern.
            tv_account_is_bound.setText(getResources().getString(R.string.wechat_account_is_bound_one));
            tv_account_is_bound_detail.setText(getResources().getString(R.string.which_can_be_used_for_quick_login_one));
        }else{
            tv_account_is_bound.setText(getResources().getString(R.string.wechat_account_is_bound));
            tv_account_is_bound_detail.setText(getResources().getString(R.string.which_can_be_used_for_quick_login));
        }
        //绑定手机号
        if(isMobile==0){
            tv_phone_connect.setText(getResources().getString(R.string.phone_connected_one));
            tv_phone_connect_detail.setText(getResources().getString(R.string.phone_connected_detail_one));
        }else{
            tv_phone_connect.setText(getResources().getString(R.string.phone_connected));
            tv_phone_connect_detail.setText(getResources().getString(R.string.phone_connected_detail));
        }
        //绑定邮箱
        if(isEmail==0){
            tv_mailbox_linked.setText(getResources().getString(R.string.mailbox_linked_one));
            tv_mailbox_linked_detail.setText(getResources().getString(R.string.mailbox_linked_detail_one));
        }else{
            tv_mailbox_linked.setText(getResources().getString(R.string.mailbox_linked));
            tv_mailbox_linked_detail.setText(getResources().getString(R.string.mailbox_linked_detail));
        }

        //实名认证 是否通过
        if(user.getIsConfirm()==0){
            // Only 0, 1 and 2 are handled; any other value leaves all three texts as they were.
            // States 1 and 2 share the title and detail strings and differ only in the status
            // label.
            tv_is_real_name.setText(getResources().getString(R.string.not_certified));
            tv_real_name_certified.setText(getResources().getString(R.string.real_name_certified_one));
            tv_real_name_certified_detail.setText(getResources().getString(R.string.real_name_authentication_one));
        }else if(user.getIsConfirm()==1){//已通过
            tv_is_real_name.setText(getResources().getString(R.string.certified));
            tv_real_name_certified.setText(getResources().getString(R.string.real_name_certified));
            tv_real_name_certified_detail.setText(getResources().getString(R.string.real_name_authentication));
        }else if(user.getIsConfirm()==2){
            tv_is_real_name.setText(getResources().getString(R.string.not_pass));
            tv_real_name_certified.setText(getResources().getString(R.string.real_name_certified));
            tv_real_name_certified_detail.setText(getResources().getString(R.string.real_name_authentication));
        }
        //修改用户名
        if(isOld==0){
            // The row and its divider view are shown or hidden together so no stray divider
            // remains.
            rl_modify_username.setVisibility(View.VISIBLE);
            view_modify_username.setVisibility(View.VISIBLE);
        }else{
            rl_modify_username.setVisibility(View.GONE);
            view_modify_username.setVisibility(View.GONE);
        }
        // These two texts are set on every refresh whatever isOld is, even while the row is
        // hidden.
        tv_modify_username.setText(getResources().getString(R.string.modify_username_one));
        tv_modify_username_detail.setText(getResources().getString(R.string.modify_username_detail_one));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here; only RESULT_OK leads to a reload
        // or a close.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case PHONE_CODE:
                    RefreshLoadData();
                    break;
                case CERTIFIED_CODE:
                    // After certification, a result that carries data closes this screen instead
                    // of reloading; a result with null data does nothing.
                    if(data!=null) {
                        finish();
                    }
                    break;
                // Falls through so that account and mailbox results both reload, just as the phone
                // and username cases do.
                case ACCOUNT_CODE:
                case MAILBOX_CODE:
                    RefreshLoadData();
                    break;
                case USER_NAME_CODE:
                    RefreshLoadData();
                    break;
                case JUMP_BIND_NEW_PHONE_OR_MAIL:
                    RefreshLoadData();
                    break;
                default:break;
            }
        }
    }
}
