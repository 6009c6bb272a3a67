/*
 * Settings screen that shows cache size, app version and current language, and routes each row tap
 * through one annotated click handler. The language row opens a picker. A new choice is sent to
 * the server, and only after success is its index saved under "OilUplangIndex", which init reads
 * back to label the row, before the app is restarted. Logout asks for confirmation first. It then
 * resets the unread count, signs out of analytics and messaging, deletes the stored login keys and
 * starts MainActivity in a fresh task.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.user.SetMyLanguageReq;
import com.syrario.appbk.api.user.SetMyLanguageRes;
import com.syrario.base.BaseApplication;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.AppConstants;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseConstants;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.DataCleanManager;
import com.syrario.oilup.util.JumpUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class MySettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_version_number)
    private TextView tv_version_number;
    @ViewInject(R.id.tv_cleancache_text)
    private TextView tv_cleancache_text;
    @ViewInject(R.id.tv_disclaimer)
    private TextView tv_disclaimer;

    @ViewInject(R.id.tv_lang_value)
    private TextView tv_lang_value;
    
    @ViewInject(R.id.tip_agreement)
    private TextView tvAgreement;

    @ViewInject(R.id.privacy_policy)
    private TextView tvPrivatePolicy;

    @Override
    protected String initTitle() {
        return getString(R.string.tv_mysetting);
    }

    @Override
    protected void init() {
        try {
            // Computing the cache size can throw; the exception is only printed, and the label
            // keeps its layout text.
            tv_cleancache_text.setText(DataCleanManager.getTotalCacheSize(BaseApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // -1 means no language was ever chosen here, so the system language decides: anything
        // containing "zh" maps to index 1, everything else to index 0.
        int selectIndex = SystemPreferences.getInt("OilUplangIndex", -1);
        // Logs the stored index before the fallback below; a never-set value shows as "-1==".
        Log.e("输出语言设置",selectIndex+"==");
        if (selectIndex == -1) {
            String currentLanguage = BaseUtil.getCurrentLanguage(this);
            // Example: a system language of "zh_CN" lowercases to "zh_cn", contains "zh", and
            // selects index 1; "en" selects 0.
            if (currentLanguage != null && !TextUtils.isEmpty(currentLanguage) &&  currentLanguage.toLowerCase().contains("zh")) {
                selectIndex = 1;
            } else {
                selectIndex = 0;
            }
        }
        // The index picks an entry of language_options, the same array the picker lists, so a
        // saved picker position maps back to the label the user chose.
        tv_lang_value.setText(getResources().getStringArray(R.array.language_options)[selectIndex]);
    }

    @Override
    protected void loadData() {
        // The version label comes from the application object's version name at load time.
        tv_version_number.setText(BaseApplication.getInstance().getVersionName());

        tv_disclaimer.setText(getString(R.string.disclaimer));
    }

    @Event(value = {R.id.tv_changepassword, R.id.tv_cleancache, R.id.tv_version,
            R.id.tv_aboutour, R.id.tv_disclaimer, R.id.tv_feedback, R.id.tv_logout,R.id.privacy_policy,R.id.tv_language,R.id.tip_agreement })
    private void click(View view) throws Exception {
        switch (view.getId()) {
            case R.id.privacy_policy:
            	   JumpUtil.jumpToWebView(this, "privacy", getResources().getString(R.string.privacy_Policy));	
            break;
            case R.id.tv_changepassword:// 修改密码

                JumpUtil.jumpToResetPassword(this);

                break;
            case R.id.tv_cleancache:// 清除缓存

                // Clears first, then recomputes the size, so the label shows what remains after
                // clearing.
                DataCleanManager.clearAllCache(BaseApplication.getInstance());
                tv_cleancache_text.setText(DataCleanManager.getTotalCacheSize(BaseApplication
                        .getInstance()));

                break;
            case R.id.tv_version:// 检测更新

                // Both sides compare fixed strings, so the condition holds and the Bugly upgrade
                // check runs on every tap.
                if (!"debug".equals("release") && !"spd".equals("release")) {
                    Beta.checkUpgrade(true, false);
                }

                break;

            case R.id.tv_aboutour:// 关于我们
                Intent intent = new Intent(this, AboutOursActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_language:// 选择语言
            	showLanguageDialog();
            break;


            case R.id.tv_disclaimer:// 免责声明

                JumpUtil.jumpToWebView(this, "disclaimer");

                break;
            case R.id.tv_feedback:// 意见反馈

                // Reuses the intent variable declared in the about-us case, since all cases share
                // one switch scope.
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logout:// 退出登录

                // Nothing below runs unless the dialog's right button is pressed.
                final MyDialog myDialog = new MyDialog(this);
                myDialog.setMessage(R.string.confirm_logout);

                myDialog.setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 清空未读消息数
                        RongContext.getInstance().getEventBus()
                                .post(new AppConstants.RefreshUnReadMsgCountEvent(0));

                        Logger.i("退出登录");
                        MobclickAgent.onProfileSignOff(); // 友盟退出登录代码
                        RongIM.getInstance().logout();

                        // 跳转清除之前存储的数据
                        SystemPreferences.remove("Authorization");
                        SystemPreferences.remove("OilUpuserId");
                        SystemPreferences.remove("loginToken");
                        SystemPreferences.remove("OilUpnickName");
                        SystemPreferences.remove("OilUpuserPassword");
                        SystemPreferences.remove("OilUppartnerNo");
                        SystemPreferences.remove("OilUpuserRole");
                        SystemPreferences.remove("OilUpIS_LOGIN");

                        // 退出登录后，跳转到首页
                        Intent intent = new Intent(MySettingActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK ends every existing activity in the
                        // task, so Back from the new MainActivity cannot return to screens from
                        // the old session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
                myDialog.show();

                break;
            case R.id.tip_agreement:
                JumpUtil.jumpToWebView(this, "agreementRegistar", getResources().getString(R.string.tip_agreement));
                break;
            default:
                break;
        }
    }

    /**
     * 选择语言
     */
    private void showLanguageDialog() {
        final String[] languageDta = getResources().getStringArray(R.array.language_options);
        final SelectDialog dialog = new SelectDialog(this, languageDta);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l) {
                // The picker closes before anything else; choosing the label already shown sends
                // no request and changes nothing.
                dialog.dismiss();
                final String selectedLang = languageDta[pos];
                if (!selectedLang.equals(tv_lang_value.getText())) {
                    // The picker position indexes both language_options and
                    // BaseConstants.LANGUAGE_VALUE, so both arrays must list languages in the same
                    // order; position 1 sends LANGUAGE_VALUE[1].
                    String selectLang = BaseConstants.LANGUAGE_VALUE[pos];
                    SetMyLanguageReq req = new SetMyLanguageReq();
                    req.setLang(selectLang);
                    // The progress indicator shown here is hidden only in the success callback
                    // below.
                    showProgressNoDim();
                    UserDao.setMyLanguage(MySettingActivity.this, req, new BaseCallBack<SetMyLanguageRes>() {
                        @Override
                        public void onSuccess(SetMyLanguageRes res) {
                            tv_lang_value.setText(selectedLang);
                            // The saved position is what init reads next time, replacing the
                            // system-language fallback.
                            SystemPreferences.save("OilUplangIndex", pos);
                            // This screen is finished, then restartApp is called with MainActivity
                            // as the screen to start from.
                            finish();
                            BaseUtil.restartApp(MySettingActivity.this, MainActivity.class);
                            // Hiding the progress is posted to the UI thread rather than called
                            // directly.
                            runOnUiThread(new Runnable() {
								public void run() {
									hideProgress();
								}
							});
                        }
                    });
                }
            }
        });
    }
}
