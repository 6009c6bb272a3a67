/*
 * Shows the logged-in user's personal page and routes its shortcuts to other screens. Each time
 * the screen resumes while logged in, it fetches the profile through UserDao.myInfo. It then
 * redraws the name, avatar, level card, certification text, member label and sign-in button, and
 * saves several values to SystemPreferences and to the application-wide myInfoRes. Clicks reach
 * click() through xUtils @Event bindings. The profile and account-security screens are started for
 * a result with TO_MY_INFO, and onActivityResult replaces user from what they return. The fields
 * user, isSign and mUserType carry loaded state into later intents, so extras sent before the
 * first successful load hold their initial values.
 */
package com.syrario.oilup.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.appbk.api.user.SignRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.MyAdapter;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.IMManager;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.widget.LineGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my)
public class MyActivity extends BaseActivity {

    /**
     * Request code shared by the profile screen and the account-security screen; onActivityResult
     * reads the same OBJ and PATH extras for both.
     */
    public static final int TO_MY_INFO = 1;
    /**
     * Request code whose result copies the STATE extra back into isSign.
     */
    public static final int TO_MY_COIN = 2;

    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;
    @ViewInject(R.id.tv_partner_level)
    private TextView tv_partner_level;
    @ViewInject(R.id.img_grade_card)
    private ImageView img_grade_card;
    @ViewInject(R.id.rel_prompt)
    private View rel_prompt;
    @ViewInject(R.id.tv_confirm)
    private TextView tv_confirm;
    @ViewInject(R.id.tv_wdgz)
    private TextView tv_wdgz;
    @ViewInject(R.id.tv_wdfs)
    private TextView tv_wdfs;
    @ViewInject(R.id.tv_sign_in)
    private TextView tv_sign_in;
    @ViewInject(R.id.tv_xqgl)
    private TextView tv_xqgl;
    @ViewInject(R.id.tv_sbgl)
    private TextView tv_sbgl;
    @ViewInject(R.id.tv_qdjl)
    private TextView tv_qdjl;
    @ViewInject(R.id.tv_sbsc)
    private TextView tv_sbsc;
    @ViewInject(R.id.tv_wdfb)
    private TextView tv_wdfb;
    @ViewInject(R.id.tv_wcyd)
    private TextView tv_wcyd;
    @ViewInject(R.id.tv_wdqb)
    private TextView tv_wdqb;
    @ViewInject(R.id.tv_wzsc)
    private TextView tv_wzsc;
    @ViewInject(R.id.tv_isConfirm)
    private TextView tv_isConfirm;
    @ViewInject(R.id.right_to_setting)
    private TextView right_to_setting;
    @ViewInject(R.id.tv_wdly)
    private TextView tv_wdly;
    private MyGridView gv_my;

    @ViewInject(R.id.ll_grid)
    private LinearLayout ll_grid;

    /**
     * Sign-in state: 0 means not signed today and 1 means signed, as signStatus treats them. It
     * stays null until the first successful myInfo, and it is sent as the STATE extra to the
     * wallet screen.
     */
    private Integer isSign;

    private String[] my_work_title;

    /**
     * Current profile, null until myInfo succeeds or a TO_MY_INFO result arrives; click() passes
     * it as the OBJ extra even while still null.
     */
    private UserBasic user;

    /**
     * Passed to every myInfo call and cleared on the first success, so only requests made before
     * any success get true.
     */
    private boolean isShowProgress = true;

    /**
     * Copied from user in refreshUserAuthority and sent as the TYPE extra to MyInfoActivity; it is
     * 0 before that.
     */
    private int mUserType;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {

    }


    /**
     * Builds one inflated section per grid title. Each section has a heading, a LineGridView
     * backed by a MyAdapter over the icon and title arrays at the same index, and an item listener
     * that dispatches on the section index and then on the position.
     */
    private void initGridViews(String userRole) {
        String[] my_grid_title = getResources().getStringArray(R.array.my_grid_title);
        List<String> my_grid_titles = new ArrayList<>();
        // Only the first two grid titles are used, matching the two entries in totalTitles and
        // totalImgs, so index i pairs a heading with its own titles and icons.
        my_grid_titles.add(my_grid_title[0]);
        my_grid_titles.add(my_grid_title[1]);

        int[] gridIcons = {R.mipmap.b_equipment, R.mipmap.b_requirement, R.mipmap.b_inquiry};

        List<String[]> totalTitles = new ArrayList<>();
        totalTitles.add(getResources().getStringArray(R.array.my_bussnise_title));
        totalTitles.add(getResources().getStringArray(R.array.my_dynamic_title));

        // Row i of icons goes with totalTitles entry i in the same adapter, so the two arrays for
        // a section should stay the same length and order.
        int[][] totalImgs = new int[2][];
        totalImgs[0] = new int[]{R.mipmap.b_my_xqgl, R.mipmap.b_my_sbgl, R.mipmap.b_my_qdjl};
        totalImgs[1] = new int[]{R.mipmap.publish, R.mipmap.participated, R.mipmap.wallet, R.mipmap.follow, R.mipmap.fans, R.mipmap.favorites_w};


        for (int i = 0; i < my_grid_titles.size(); i++) {
            // Inflating with a null parent means the root layout_* attributes of item_my_grid are
            // not applied to itemView.
            final View itemView = getLayoutInflater().inflate(R.layout.item_my_grid, null, false);
            TextView tv_my_title = (TextView) itemView.findViewById(R.id.tv_my_title);
            tv_my_title.setText(my_grid_titles.get(i));

            LineGridView gv_my = (LineGridView) itemView.findViewById(R.id.gv_my);
            LinearLayout ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ImageView img_top = (ImageView) itemView.findViewById(R.id.img_top);
            TextView text = (TextView) itemView.findViewById(R.id.text);

            text.setText(R.string.demand_get);
            img_top.setImageResource(R.mipmap.wode_shoucang);
            // Only the first section shows the extra row, which opens MyCollectionActivity titled
            // with demand_get.
            if (i == 0) {
                ll_item.setVisibility(View.VISIBLE);
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyActivity.this, MyCollectionActivity.class);
                        intent.putExtra("NAME", getString(R.string.demand_get));
                        startActivity(intent);
                    }
                });
            } else {
                ll_item.setVisibility(View.GONE);
            }
            final String[] titles = totalTitles.get(i);
            final int[] totalImg = totalImgs[i];
            final MyAdapter myAdapter = new MyAdapter(this, totalImg, titles);
            gv_my.setAdapter(myAdapter);

            // The listener captures this copy of the section index because the loop variable
            // itself cannot be used inside the anonymous class.
            final int finalI = i;
            gv_my.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                    // The tapped label is forwarded as the next screen's NAME or title, so the
                    // destination heading matches what was tapped.
                    String showText = myAdapter.getItem(postion);
                    // The outer switch picks the section and the inner switch picks the position;
                    // for example, section 1 at position 2 opens the wallet with the current
                    // isSign.
                    switch (finalI) {
                        case 0:
                            switch (postion) {
                                case 0: //我的需求
                                    Intent intent = new Intent(MyActivity.this, DemandMangerActivity.class);
                                    startActivity(intent);
                                    break;
                                case 1://我的设备
                                    // Same call and arguments as the tv_sbgl branch in click(), so
                                    // the grid cell and the text view open the same list.
                                    JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 1, 1);
                                    break;
                                case 2: //我的抢单记录
                                    Intent recordgrabbing_intent = new Intent(MyActivity.this, GrabMangerActivity.class);
                                    recordgrabbing_intent.putExtra("NAME", showText);
                                    startActivity(recordgrabbing_intent);
                                    break;
                                case 3: //我的收藏
                                    Intent intent1 = new Intent(MyActivity.this, MyCollectionActivity.class);
                                    intent1.putExtra("NAME", showText);
                                    startActivity(intent1);
                                    break;
                            }
                            break;
                        case 1:
                            switch (postion) {
                                case 0: //我的发布
                                    JumpUtil.jumpToNoteList(MyActivity.this, 1);
                                    break;
                                case 1: //我的参与
                                    startActivity(new Intent(MyActivity.this, MyParticipatedActivity.class));
                                    break;
                                case 2: //我的钱包
                                    Intent intent = new Intent(MyActivity.this, MyOilCoinActivity.class);
                                    // Sends isSign as last loaded, which is still null if myInfo
                                    // has not succeeded yet.
                                    intent.putExtra("STATE", isSign);
                                    startActivity(intent);
                                    break;
                                case 3: //我的关注
                                    // The position (3 or 4) is passed straight through as the
                                    // mode; click() uses the same literals for tv_wdgz and
                                    // tv_wdfs.
                                    JumpUtil.jumpToVistorsOrFans(MyActivity.this, postion, -1);
                                    break;
                                case 4: //我的粉丝
                                    JumpUtil.jumpToVistorsOrFans(MyActivity.this, postion, -1);
                                    break;
                                case 5: //我的收藏
                                    JumpUtil.jumpToNoteList(MyActivity.this, 2);
                                    break;
                            }
                            break;
                        case 2:
                            switch (postion) {
                                case 0:
                                    if (my_work_title[0].equals(showText))
                                        JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 1, 2);
                                    else if (my_work_title[1].equals(showText))
                                        JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 2, 2);
                                    else
                                        JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 3, 2);
                                    break;
                                case 1:
                                    if (my_work_title[1].equals(showText))
                                        JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 2, 2);
                                    else
                                        JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 3, 2);
                                    break;
                                case 2:
                                    JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, showText, 3, 2);
                                    break;
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * xUtils routes clicks on every listed id to this method, which dispatches on the view id; an
     * id added to the layout needs an entry here and a case below.
     */
    @Event({R.id.img_avatar, R.id.ll_user, R.id.right_to_setting, R.id.right_to_message, R.id.tv_sign_in,
            R.id.tv_add_partner, R.id.tv_partner_level, R.id.ll_confirm, R.id.tv_xqgl, R.id.tv_sbgl,
            R.id.tv_qdjl, R.id.tv_sbsc, R.id.tv_wdgz, R.id.tv_wdfs,
            R.id.tv_wdfb, R.id.tv_wdqb, R.id.tv_wcyd, R.id.tv_wzsc, R.id.tv_wdly})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
            case R.id.ll_user:
                //个人信息
                Intent intentUser = new Intent(this, MyInfoActivity.class);
                // The result comes back through TO_MY_INFO, where the returned OBJ replaces user.
                intentUser.putExtra("OBJ", user);
                intentUser.putExtra("TYPE", mUserType);
                startActivityForResult(intentUser, TO_MY_INFO);
                break;
            case R.id.right_to_setting:
                //设置
                startActivity(new Intent(this, MySettingActivity.class));
                break;
            case R.id.right_to_message:
                startActivity(new Intent(MyActivity.this, MessageActivity.class));
                break;

            case R.id.tv_sign_in:
                //签到
                dialogSignIn();
                break;
            case R.id.tv_add_partner:
                JumpUtil.jumpToWebView(this, "partner");
                break;
            case R.id.tv_partner_level:
                startActivity(new Intent(this, MyRewardActivity.class));
                break;
            case R.id.ll_confirm:
                //账号安全
                Intent intent = new Intent(this, AccountSecurityActivity.class);
                intent.putExtra("OBJ", user);
                // Uses TO_MY_INFO as well, so a RESULT_OK return from account security is parsed
                // like a profile edit.
                startActivityForResult(intent, TO_MY_INFO);
                break;
            case R.id.tv_xqgl:
                //需求
                Intent intentDemand = new Intent(this, DemandMangerActivity.class);
                startActivity(intentDemand);
                break;
            case R.id.tv_sbgl:
                //设备
                JumpUtil.jumpToSupplyDemandActivity(MyActivity.this, tv_sbgl.getText().toString(), 1, 1);
                break;
            case R.id.tv_qdjl:
                //抢单记录
                Intent recordgrabbing_intent = new Intent(MyActivity.this, GrabMangerActivity.class);
                recordgrabbing_intent.putExtra("NAME", tv_qdjl.getText().toString());
                startActivity(recordgrabbing_intent);
                break;
            case R.id.tv_sbsc:
                //设备收藏
                Intent intent1 = new Intent(this, MyCollectionActivity.class);
                intent1.putExtra("NAME", tv_sbsc.getText().toString());
                startActivity(intent1);
                break;
            case R.id.tv_wdfb:
                //我的发布
                JumpUtil.jumpToNoteList(this, 1);
                break;
            case R.id.tv_wcyd:
                //我参与的
                startActivity(new Intent(this, MyParticipatedActivity.class));
                break;
            case R.id.tv_wdqb:
                //我的钱包
                Intent intentMyOil = new Intent(this, MyOilCoinActivity.class);
                intentMyOil.putExtra("STATE", isSign);
                startActivity(intentMyOil);
                break;
            case R.id.tv_wdgz:
                //我的关注
                JumpUtil.jumpToVistorsOrFans(this, 3, -1);
                break;
            case R.id.tv_wdfs:
                //我的粉丝
                JumpUtil.jumpToVistorsOrFans(this, 4, -1);
                break;

            case R.id.tv_wzsc:
                //我的收藏
                JumpUtil.jumpToNoteList(this, 2);
                break;
            case R.id.tv_wdly:
                Intent mineMessageIntent = new Intent(MyActivity.this, MineMessageActivity.class);
                startActivity(mineMessageIntent);
                break;
        }
    }

    /**
     * Calls UserDao.sign and acts only in onSuccess: it marks the day signed locally and shows the
     * reward dialog. Failure handling is left to UserDao and BaseCallBack, and the button keeps
     * its state.
     */
    private void dialogSignIn() {
        UserDao.sign(MyActivity.this, new BaseCallBack<SignRes>() {
            @Override
            public void onSuccess(SignRes res) {
                // Updates isSign locally without refetching, so wallet intents sent afterwards
                // carry 1; the styling below repeats signStatus(1).
                isSign = 1;
                tv_sign_in.setEnabled(false);
                tv_sign_in.setText(R.string.signed);
                tv_sign_in.setTextColor(getResources().getColor(R.color.signed_text_color));
                tv_sign_in.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_sign_in.setBackgroundResource(R.drawable.shape_border_radios_bg);

                AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this, R.style.DialogStyle);

                final AlertDialog mAlertDialog = builder.create();
                // setContentView is called after show() because AlertDialog installs its own
                // content when first shown, which would replace a layout set earlier.
                mAlertDialog.show();
                mAlertDialog.getWindow().setContentView(R.layout.dialog_sign_in_layout);
                // Fixes the dialog at 320 x 260 dp converted to pixels for this screen's density.
                mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(MyActivity.this, 320), BaseUtil.dip2px(MyActivity.this, 260));

                TextView tv_num = (TextView) mAlertDialog.findViewById(R.id.tv_num);
                TextView tv_day = (TextView) mAlertDialog.findViewById(R.id.tv_day);
                String congratulationsFormat = getResources().getString(R.string.congratulations);
                tv_day.setText(String.format(congratulationsFormat, res.getSignDay()));
                // A null coin gives an empty string, so the first span covers zero characters and
                // only the unit text shows. For example, coin 5 gives "5" at 20dp followed by the
                // coin string at 12dp.
                String s = res.getCoin() != null ? res.getCoin() + "" : "";
                String afterText = getString(R.string.coin);
                int beforeSize = 20;
                int afterSize = 12;
                SpannableStringBuilder ss = new SpannableStringBuilder(s);
                // The span is set before the append, and its exclusive end keeps the appended unit
                // text out of the 20dp span; the second span then covers s.length() to the end.
                ss.setSpan(new AbsoluteSizeSpan(beforeSize, true), 0, s.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.append(afterText);
                ss.setSpan(new AbsoluteSizeSpan(afterSize, true), s.length(), ss.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_num.setText(ss);
                Button btn = (Button) mAlertDialog.findViewById(R.id.btn);
                // The button and the close icon both only dismiss the dialog; the sign-in itself
                // was already done before it opened.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDialog.dismiss();
                    }
                });
                ImageView img_close = (ImageView) mAlertDialog.findViewById(R.id.img_close);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Runs on every return to this screen, including after child activities close, so profile
     * changes made elsewhere are refetched; nothing loads while logged out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyUtils.isLogin()) {
            UserDao.myInfo(this, isShowProgress, new BaseCallBack<MyInfoRes>() {
                @Override
                public void onSuccess(MyInfoRes res) {
                    isShowProgress = false;
                    // Computed before user is replaced, comparing the old avatar with the new one.
                    // It is true on the first load, when the old avatar is empty, or when the URL
                    // changed, and it skips reloading an unchanged image.
                    boolean isRefreshAvatar = user == null || TextUtils.isEmpty(user.getAvatar()) || !user.getAvatar().equals(res.getAvatar());
                    user = res.getUserBasic();
                    SystemPreferences.save("OilUpisSkip", user.getIsSkip());
                    // A null path makes refreshUserInfo load user.getAvatar().
                    refreshUserInfo(isRefreshAvatar, null);
                    refreshUserAuthority(res);
                    // Caches the whole response app-wide; onActivityResult rebuilds this object
                    // after a profile edit.
                    MyApplication.getInstance().myInfoRes = res;
                }
            });
        }
    }

    /**
     * Saves the role, then sets the level card, certification text, member label and sign-in
     * button from user and res; user must already be set.
     */
    private void refreshUserAuthority(MyInfoRes res) {
        SystemPreferences.save("OilUpuserRole", res.getUserRole());
        //等级卡片
        Integer userLevel = user.getUserLevel();
        // A missing or non-positive level hides the card and clears the label. Level 1 uses one
        // crown image and any higher level uses the other, and rel_prompt is hidden in both
        // branches.
        if (user.getUserLevel() == null || userLevel == null || userLevel <= 0) {
            rel_prompt.setVisibility(View.GONE);
            tv_partner_level.setText("");
            img_grade_card.setVisibility(View.GONE);
        } else {
            rel_prompt.setVisibility(View.GONE);
            img_grade_card.setVisibility(View.VISIBLE);
            img_grade_card.setImageResource(userLevel == 1 ? R.mipmap.wode_yinguan : R.mipmap.wode_huangguan);
        }
        // Status 0, 1 and 2 each map to a string; any other value leaves the previous text.
        if (user.getIsConfirm() == 0) {
            tv_confirm.setText(getResources().getString(R.string.not_certified));
        } else if (user.getIsConfirm() == 1) {
            tv_confirm.setText(getResources().getString(R.string.certified));
        } else if (user.getIsConfirm() == 2) {
            tv_confirm.setText(getResources().getString(R.string.not_pass));
        }
        mUserType = user.getUserType();
        // Type 1 and type 2 get different prefixes before the formatted user id; any other type
        // keeps the label as set above, which is empty when the level is missing.
        if (1 == user.getUserType()) {
            tv_partner_level.setText(getString(R.string.member_id) + " " + BaseUtil.formatNull(user.getUserId()));
        } else if (2 == user.getUserType()) {
            tv_partner_level.setText(getString(R.string.member_companies) + " " + BaseUtil.formatNull(user.getUserId()));
        }
        // The server's sign state overrides any local value, is saved under STATE, and drives the
        // button.
        isSign = res.getIsSign();
        SystemPreferences.save("STATE", isSign);
        signStatus(isSign);
    }

    /**
     * 0 enables the button in the main color, and 1 disables it with the same styling dialogSignIn
     * applies; any other value leaves the button as it is.
     */
    private void signStatus(int isSign) {
        if (isSign == 0) {
            tv_sign_in.setEnabled(true);
            tv_sign_in.setText(R.string.sign);
            tv_sign_in.setTextColor(getResources().getColor(R.color.main_color));
        } else if (isSign == 1) {
            tv_sign_in.setEnabled(false);
            tv_sign_in.setText(R.string.signed);
            tv_sign_in.setTextColor(getResources().getColor(R.color.signed_text_color));
            tv_sign_in.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_sign_in.setBackgroundResource(R.drawable.shape_border_radios_bg);
        }
    }

    /**
     * The display name falls back from name to nickname to user name, skipping null or empty
     * values. For example, an empty name with nickname "abc" shows "abc".
     */
    private void refreshUserInfo(boolean isRefreshAvatar, String avatarPath) {
        SystemPreferences.save("OilUpnickName", user.getNickName());
        if (user.getName() != null && !user.getName().isEmpty()) {
            tv_username.setText(user.getName());
        } else if (user.getNickName() != null && !user.getNickName().isEmpty()) {
            tv_username.setText(user.getNickName());
        } else {
            tv_username.setText(user.getUserName());
        }
        SystemPreferences.save("OilUppartnerNo", user.getPartnerNo());
        if (isRefreshAvatar) {
            // A non-empty avatarPath from the profile screen takes precedence over the avatar from
            // user.
            ImageUtil.showAvatar(img_avatar, TextUtils.isEmpty(avatarPath) ? user.getAvatar() : avatarPath);
        }

        // Updates the IM user cache under an id derived from the mobile number, so chat views show
        // the refreshed profile.
        IMManager.getInstance().refreshUserCache(BaseUtil.getImId(user.getMobile()), user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; a cancelled child screen leaves the state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_MY_INFO:
                    if (data != null) {
                        // The returned profile replaces user wholesale, and the avatar is always
                        // redrawn because PATH may point to a freshly chosen image.
                        user = (UserBasic) data.getSerializableExtra("OBJ");
                        String avatarPath = data.getStringExtra("PATH");
                        refreshUserInfo(true, avatarPath);
                        // The rebuilt response holds only the user, so the role from the previous
                        // cached response is copied over when one exists.
                        MyInfoRes infoRes = new MyInfoRes(user);
                        if (MyApplication.getInstance().myInfoRes != null)
                            infoRes.setUserRole(MyApplication.getInstance().myInfoRes.getUserRole());
                        MyApplication.getInstance().myInfoRes = infoRes;
                    }
                    break;
                case TO_MY_COIN:
                    // Reads STATE with a default of 0, which signStatus would treat as not signed.
                    isSign = data.getIntExtra("STATE", 0);
                    break;
                default:
                    break;
            }
        }
    }

}
