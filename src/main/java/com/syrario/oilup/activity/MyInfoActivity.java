/*
 * Shows and edits the signed-in user's profile, switching between a personal form (userType 1) and
 * an enterprise form (any other type). loadData fetches the profile and the receipt account, and
 * refreshUserInfo copies the loaded UserBasic into the views and into the plain fields that
 * submission reads. Every photo slot uses one pipeline: a click sets flagPhoto, then the user
 * picks camera or album, crops the image, and it is compressed on a worker thread and uploaded.
 * The returned URL is stored in the field chosen by flagPhoto. Submitting validates the fields for
 * the user type, sends a ModifyMyInfoReq, and on success either moves on to a login-success screen
 * or shows a dialog that returns the loaded user to the caller.
 */
package com.syrario.oilup.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.common.UploadRes;
import com.syrario.appbk.api.user.ModifyMyInfoReq;
import com.syrario.appbk.api.user.ModifyMyInfoRes;
import com.syrario.appbk.api.user.MyAccountRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.bean.MultiUploadReq;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageFactory;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.PermissionUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息编辑页
 */
@ContentView(R.layout.activity_myinfo)
public class MyInfoActivity extends BaseActivity {
    /**
     * Request code for ModifyMyAccountActivity; its result is read in onActivityResult, where the
     * "BOOLEAN" extra decides whether the receipt prompt stays visible.
     */
    public static final int TO_MY_ACCOUNT = 6;

    @ViewInject(R.id.tv_title)
    private TextView title_tv;  // 标题,个人信息或者企业信息

    /**
     * Profile as last returned by the server; it stays null until loadUserInfo's callback runs,
     * and refreshUserInfo does nothing while it is null. Edits made on this screen are not written
     * back into it, so setInfoResult hands the caller the server copy.
     */
    private UserBasic user;

    /**
     * Country, province and city are the first three parts of a comma-separated address; they are
     * filled from the loaded address or from the area picker and sent as the living country,
     * province and city.
     */
    private String country; // 国家
    private String province; // 省/州
    private String city;  // 城市
    /**
     * 1 selects the personal form and its validation, and any other value selects the enterprise
     * form; while null, submitting returns without a message or a request.
     */
    private Integer userType;
    /**
     * Avatar URL sent on submit; it starts as the server avatar and is replaced when an upload
     * finishes with flagPhoto 0.
     */
    private String img_url;
    /**
     * File the system camera writes into; toOperate creates it, and it is read again when request
     * 101 returns.
     */
    public File tempFile;
    /**
     * Image being worked on: first the picked or captured image, then the crop output returned by
     * jumpToCropPhoto, which startCompressImg reads.
     */
    private Uri photoUri;

    @ViewInject(R.id.iv_my_info_avatar)
    private ImageView iv_my_info_avatar;  // 头像

    @ViewInject(R.id.tv_no_input)
    private TextView tv_no_input;

    @ViewInject(R.id.tv_username_text)
    private TextView tv_username_text;  // 用户名

    @ViewInject(R.id.tv_name_text)
    private EditText tv_name_text;  // 姓名

    @ViewInject(R.id.tv_othername_text)
    private EditText tv_othername_text;  // 昵称

    @ViewInject(R.id.tv_sax_text)
    private TextView tv_sax_text; // 性别

    @ViewInject(R.id.tv_area_text)
    private TextView tv_area_text; // 所在地区

    @ViewInject(R.id.tv_job_text)
    private EditText tv_job_text; // 职业

    @ViewInject(R.id.tv_phone_text)
    private EditText tv_phone_text; // 手机

    @ViewInject(R.id.tv_phone_code)
    private TextView tv_phone_code; // 手机号码前缀

    @ViewInject(R.id.tv_email_text)
    private EditText tv_email_text; //邮箱

    @ViewInject(R.id.tv_card_type_text)
    private TextView tv_card_type_text;  // 证件类型

    /**
     * 1-based index into sex_options, so option 0 is stored as 1; refreshUserInfo shows a label
     * only for 1 or 2.
     */
    private int sex;
    /**
     * For personal users, a 1-based index into card_type_options: 1 uses front and back images and
     * 2 uses the passport image. For enterprise users the same field holds a 1-based index into
     * enterprise_nature. 0 means nothing chosen yet.
     */
    private int govtIdType;  // 证件类型

    @ViewInject(R.id.tv_enterprise_text)
    private EditText tv_enterprise_text;  // 企业名称

    @ViewInject(R.id.tv_company_text)
    private EditText tv_company_text;  // 所在单位

    @ViewInject(R.id.tv_enterprise_name_text)
    private EditText tv_enterprise_name_text; //企业法人

    @ViewInject(R.id.tv_note)
    private TextView tv_note; // 其它证件添加说明

    @ViewInject(R.id.tv_note_one)
    private TextView tv_note_one;  // 照片提示一

    @ViewInject(R.id.tv_note_two)
    private TextView tv_note_two; // 照片提示二


    @ViewInject(R.id.img_card_positive)
    private ImageView img_card_positive; // 正面照片
    /**
     * URL of the uploaded front image; submit validation checks these URL fields, not what the
     * image views show.
     */
    private String img_card_positive_url;

    @ViewInject(R.id.layout_card_positive)
    private FrameLayout layout_card_positive;

    @ViewInject(R.id.img_business_license)
    private ImageView img_business_license; // 营业执照
    private String img_business_license_url;

    @ViewInject(R.id.img_card_negative)
    private ImageView img_card_negative; // 反面照片
    private String img_card_negative_url;

    @ViewInject(R.id.layout_card_negative)
    private FrameLayout layout_card_negative;

    @ViewInject(R.id.framelayout_business_license)
    private FrameLayout framelayout_business_license;

    @ViewInject(R.id.tv_enterprise_type_text)
    private TextView tv_enterprise_type_text; // 企业性质

    @ViewInject(R.id.line1)
    private View line1;

    @ViewInject(R.id.line2)
    private View line2;

    @ViewInject(R.id.ll_job)
    private LinearLayout ll_job; // 职业

    @ViewInject(R.id.ll_personal_name)
    private LinearLayout ll_personal_name; // 姓名

    @ViewInject(R.id.rel_card)
    private RelativeLayout rel_card; // card(正面照,反面照)

    @ViewInject(R.id.ll_card)
    private LinearLayout ll_card; // card(正面照,反面照)

    @ViewInject(R.id.ll_enterprise)
    private LinearLayout ll_enterprise;  // 企业名称

    @ViewInject(R.id.ll_enterprise_name)
    private LinearLayout ll_enterprise_name;  // 企业法人

    @ViewInject(R.id.ll_other_name)
    private LinearLayout ll_other_name;

    @ViewInject(R.id.ll_enterprise_type)
    private RelativeLayout ll_enterprise_type; // 企业性质

    /**
     * Request code for the area picker; its "STR" result is a comma-separated area.
     */
    public static final int TO_SELECT_AREA = 55; //所在区域
    public static final int TO_SELECT_PHONE_CODE = 1; // 选择区号

    /**
     * Chooses which URL field an upload fills: 3 business licence, 4 passport front and 5 passport
     * back. It is set on click before the picker opens and read only when the upload succeeds, so
     * a newer click before then redirects the pending URL.
     */
    private int flagPhoto = 0; // 区分添加的照片 默认0  头像=0,正面照=1,反面照=2...

    @ViewInject(R.id.ll_company)
    private LinearLayout ll_company;

    @ViewInject(R.id.ll_passport)
    private LinearLayout ll_passport;  // 护照

    @ViewInject(R.id.tv_negative)
    private TextView tv_negative;

    @ViewInject(R.id.tv_enterprise)
    private TextView tv_enterprise;  // 企业名称

    @ViewInject(R.id.tv_enterprise_name)
    private TextView tv_enterprise_name; // 企业法人

    @ViewInject(R.id.tv_positive)
    private TextView tv_positive;

    @ViewInject(R.id.tv_name)
    private TextView tv_name; // 姓名

    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;  // 手机

    @ViewInject(R.id.tv_email)
    private TextView tv_email;  // 邮箱

    @ViewInject(R.id.tv_home)
    private TextView tv_home;  // 所在地区

    @ViewInject(R.id.tv_enterprise_type)
    private TextView tv_enterprise_type; // 企业性质

    @ViewInject(R.id.tv_card_negative)
    private TextView tv_card_negative;  //反面照片

    @ViewInject(R.id.img_passport_positive)
    private ImageView img_passport_positive; // 正面照片passport

    @ViewInject(R.id.img_passport_negative)
    private ImageView img_passport_negative;// 反面照片passport
    private String img_passport_negative_url;

    @ViewInject(R.id.tv_add_positive)
    private TextView tv_add_positive;

    private  String img_passport_positive_url;

    @ViewInject(R.id.ll_error)
    private LinearLayout ll_error;

    @ViewInject(R.id.tv_error)
    private TextView tv_error;

    @ViewInject(R.id.tv_card_type)   //证件类型
    private TextView tv_card_type;

    @ViewInject(R.id.tv_img_avater)
    private TextView tv_img_avater;

    /**
     * Upload failures in a row for the current image; it is reset on success and after giving up.
     */
    private int failCount;

    // 营业执照
    @ViewInject(R.id.tv_business_license)
    private TextView tv_business_license;

    @ViewInject(R.id.tv_receipt_prompt)
    private TextView tv_receipt_prompt;

    /**
     * Country code sent on submit; only the phone-code picker sets it. refreshUserInfo shows the
     * server's code in tv_phone_code without assigning it here.
     */
    private String selectedCode;
    /**
     * "flag" extra; after the success dialog, SEND_SUPPLY or SEND_DEMAND opens the matching web
     * page before the screen closes.
     */
    private String send;
    /**
     * "STATE" extra; "1" shows the skip button and makes a successful save open
     * LoginSuccessShowActivity instead of the dialog.
     */
    private String mState;
    /**
     * Last account loaded by loadMyAccount; passed to ModifyMyAccountActivity and still null if
     * that request has not answered.
     */
    private MyAccountRes myAccountRes;

    // 提交的修改请求
    private ModifyMyInfoReq modifyReq = null;

    /**
     * xUtils binds every listed view id to this one handler, which branches on the clicked id.
     */
    @Event({R.id.tv_sax, R.id.tv_enterprise_type, R.id.tv_home, R.id.tv_receipt,
            R.id.tv_card_type, R.id.tv_add_positive,
            R.id.tv_card_negative, R.id.img_add_passport, R.id.tv_passport_negative, R.id.tv_business_license, R.id.tv_input,
            R.id.tv_no_input, R.id.tv_error_img, R.id.iv_my_info_avatar, R.id.tv_phone_code, R.id.left_img})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_code:  //代码区号
                // The chosen code returns through onActivityResult under TO_SELECT_PHONE_CODE.
                JumpUtil.jumpToSelectPhoneCode(this, TO_SELECT_PHONE_CODE);
                break;
            case R.id.left_img: //返回
                finish();
                break;
            case R.id.tv_error_img: // 隐藏错误认证
                ll_error.setVisibility(View.GONE);
                break;
            case R.id.iv_my_info_avatar: // 头像
                // flagPhoto must be set before the picker opens, because the upload callback reads
                // it to decide which field gets the URL.
                flagPhoto = 0;
                selectDialogPhoto();
                break;
            case R.id.tv_enterprise_type:// 企业性质
                showCompanyTypeialog();
                break;
            case R.id.tv_sax: //性别
                showSaxdialog();
                break;
            case R.id.tv_home: // 所在区域
                // The picker starts at country level and answers with a comma-separated "STR"
                // extra handled under TO_SELECT_AREA.
                JumpUtil.jumpToSelectArea(this, SelectAreaActivity.AreaType.COUNTRY, TO_SELECT_AREA);
                break;
            case R.id.tv_receipt: // 编辑收款信息
                Intent intent_receipt = new Intent(this, ModifyMyAccountActivity.class);
                // The account object and current nickname go along as "OBJ" and "STR";
                // myAccountRes may still be null here.
                intent_receipt.putExtra("OBJ", myAccountRes);
                intent_receipt.putExtra("STR", tv_othername_text.getText() != null ? tv_othername_text.getText().toString() : "");
                startActivityForResult(intent_receipt, TO_MY_ACCOUNT);
                break;
            case R.id.tv_card_type:  // 证件类型
                showSelectCardTypeialog();
                break;
            case R.id.tv_add_positive: // 正面照
                // ID and passport images need a card type first; while none is chosen, the
                // card-type label text is shown as the toast.
                if (TextUtils.isEmpty(tv_card_type_text.getText().toString())) {
                    showToast(tv_card_type.getText().toString());
                } else {
                    flagPhoto = 1;
                    selectDialogPhoto();
                }
                break;
            case R.id.tv_card_negative: // 反面照
                if (TextUtils.isEmpty(tv_card_type_text.getText().toString())) {
                    showToast(tv_card_type.getText().toString());
                } else {
                    flagPhoto = 2;
                    selectDialogPhoto();
                }
                break;
            case R.id.img_add_passport: // 护照正面照
                if (TextUtils.isEmpty(tv_card_type_text.getText().toString())) {
                    showToast(tv_card_type.getText().toString());
                } else {
                    flagPhoto = 4;
                    selectDialogPhoto();
                }
                break;
            case R.id.tv_passport_negative: // 护照反面照
                if (TextUtils.isEmpty(tv_card_type_text.getText().toString())) {
                    showToast(tv_card_type.getText().toString());
                } else {
                    flagPhoto = 5;
                    selectDialogPhoto();
                }
                break;
            case R.id.tv_business_license: // 营业执照
                // The licence image needs an enterprise nature first; otherwise that row's label
                // text is shown as the toast.
                if (TextUtils.isEmpty(tv_enterprise_type_text.getText().toString().trim())) {
                    showToast(tv_enterprise_type.getText().toString());
                } else {
                    flagPhoto = 3;
                    selectDialogPhoto();
                }
                break;
            case R.id.tv_input: // 提交
                // Common fields go into the request before any check; the request is kept in a
                // field so the success callback can read the submitted mobile.
                String emailStr = tv_email_text.getText().toString();
                String nickname = tv_othername_text.getText().toString();
                modifyReq = new ModifyMyInfoReq();
                modifyReq.setAvatar(img_url);
                modifyReq.setNickName(nickname);
                modifyReq.setMobile(tv_phone_text.getText().toString());
                modifyReq.setEmail(emailStr);
                modifyReq.setLivingCountry(country);
                modifyReq.setLivingProvince(province);
                modifyReq.setLivingCity(city);
                modifyReq.setSex(sex);
                modifyReq.setCountryCode(selectedCode);
                // The form type is unknown until the profile has loaded, so nothing is sent before
                // then.
                if (userType == null) {
                    return;
                }
                // Personal checks run in order: name, phone, email present, email format, area,
                // card type. The first failure shows a toast and returns without sending.
                if (userType == 1) {  // 个人信息
                    modifyReq.setName(tv_name_text.getText().toString());

                    if (TextUtils.isEmpty(tv_name_text.getText().toString())) {
                        showToast(tv_name_text.getHint());
                        return;
                    } else if (TextUtils.isEmpty(tv_phone_text.getText().toString().trim())) {
                        showToast(tv_phone_text.getHint());
                        return;
                    } else if (TextUtils.isEmpty(emailStr)) {
                        showToast(tv_email_text.getHint());
                        return;
                    } else if (!BaseUtil.isEmail(emailStr)) {
                        showToast(R.string.email_verify_fail);
                        return;
                    } else if (TextUtils.isEmpty(tv_area_text.getText().toString().trim())) { // 地区
                        showToast(getString(R.string.adress_note));
                        return;
                    } else if (TextUtils.isEmpty(tv_card_type_text.getText().toString())) {  // 判断是否有证件类型
                        showToast(getString(R.string.tv_card_type_text));
                        return;
                    } else {
                        // Type 1 needs both front and back URLs, and type 2 needs the passport
                        // front URL and also sends the organization. Any other type sends no
                        // image.
                        modifyReq.setgovtIdType(govtIdType);  // 添加证件类型
                        if (govtIdType == 1) { // 将证件加入请求参数
                            if (TextUtils.isEmpty(img_card_positive_url)) {
                                showToast(getString(R.string.card_note_two));  // 照片提示2
                                return;
                            } else if (TextUtils.isEmpty(img_card_negative_url)) {
                                showToast(getString(R.string.card_note_one));
                                return;
                            } else {
                                modifyReq.setGovtPositive(img_card_positive_url);
                                modifyReq.setGovtBack(img_card_negative_url);
                            }
                        } else if (govtIdType == 2) {
                            if (TextUtils.isEmpty(img_passport_positive_url)) {
                                showToast(getString(R.string.passport_note));
                                return;
                            } else {
                                modifyReq.setOrganization(tv_company_text.getText().toString());
                                modifyReq.setPassport(img_passport_positive_url);
                            }
                        }
                    }
                } else { //企业
                    // Enterprise checks run in order: enterprise name, nature, legal person,
                    // phone, email present, email format, area, licence URL. The name field
                    // carries the legal person.
                    String str_tv_enterprise_text = tv_enterprise_text.getText().toString().trim();
                    String str_tv_enterprise_type_text = tv_enterprise_type_text.getText().toString().trim(); // 判断是否有企业类型
                    modifyReq.setName(tv_enterprise_name_text.getText().toString());  // 企业法人
                    if (TextUtils.isEmpty(str_tv_enterprise_text)) {  // 判断名字是否为空
                        showToast(tv_enterprise_text.getHint().toString());
                        return;
                    } else if (TextUtils.isEmpty(str_tv_enterprise_type_text)) {
                        showToast(getString(R.string.tv_enterprise_type_text));
                        return;
                    } else if (TextUtils.isEmpty(tv_enterprise_name_text.getText().toString())) {  // 法人返空
                        showToast(tv_enterprise_name_text.getHint());
                        return;
                    } else if (TextUtils.isEmpty(tv_phone_text.getText().toString().trim())) { // 手机号码
                        showToast(tv_phone_text.getHint());
                        return;
                    } else if (TextUtils.isEmpty(emailStr)) { // 邮箱
                        showToast(tv_email_text.getHint());
                        return;
                    } else if (!BaseUtil.isEmail(emailStr)) {
                        showToast(R.string.email_verify_fail);
                        return;
                    } else if (TextUtils.isEmpty(tv_area_text.getText().toString().trim())) {
                        showToast(getString(R.string.adress_note));
                        return;
                    } else if (TextUtils.isEmpty(img_business_license_url)) {
                        showToast(getString(R.string.business_url_note));
                        return;
                    } else {
                        // Here govtIdType is the enterprise-nature index, and the licence URL is
                        // sent in the govtPositive slot.
                        modifyReq.setOrganization(str_tv_enterprise_text);
                        modifyReq.setgovtIdType(govtIdType);
                        modifyReq.setGovtPositive(img_business_license_url);
                        modifyReq.setProfession(tv_job_text.getText().toString());
                    }
                }
                // Sent only when every check above passed; on success the submitted mobile is
                // saved under "PHONE" before the success path runs.
                UserDao.modifyMyInfo(this, modifyReq, new BaseCallBack<ModifyMyInfoRes>() {
                    @Override
                    public void onSuccess(ModifyMyInfoRes res) {
                        SystemPreferences.save("PHONE", modifyReq.getMobile());
                        showDialogSuccess();
                    }
                });
                break;
            case R.id.tv_no_input:
                // Skip button, shown only when STATE is "1"; it goes straight to the login-success
                // screen without saving.
                Intent intent1 = new Intent(this, LoginSuccessShowActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }

    /**
     * 保存成功提示
     */
    private void showDialogSuccess() {
        // With STATE "1" a save goes straight to the login-success screen and closes this one,
        // with no dialog and no result set here.
        if ("1".equals(mState)) {
            Intent intent = new Intent(this, LoginSuccessShowActivity.class);
            startActivity(intent);
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
            final AlertDialog mAlertDialog = builder.create();
            mAlertDialog.show();
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when it is first shown and would replace a layout set earlier.
            mAlertDialog.getWindow().setContentView(R.layout.dialog_success);
            // Fixes the dialog at 280 by 210 dp, converted to pixels for this screen.
            mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(this, 280.0f), BaseUtil.dip2px(this, 210.0f));

            TextView tv_sure = (TextView) mAlertDialog.findViewById(R.id.tv_sure);
            TextView tv = (TextView) mAlertDialog.findViewById(R.id.tv);
            ImageView img = (ImageView) mAlertDialog.findViewById(R.id.img);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before closing, a SEND_SUPPLY or SEND_DEMAND flag opens the matching web
                    // page; other or empty flags skip this.
                    if (!TextUtils.isEmpty((send))) {
                        if (send.equals("SEND_SUPPLY")) {
                            JumpUtil.jumpToWebView(MyInfoActivity.this, "sendingEquipment");
                        } else if (send.equals("SEND_DEMAND")) {
                            JumpUtil.jumpToWebView(MyInfoActivity.this, "SendDmand");
                        }
                    }
                    // Returns the loaded user as "OBJ" with RESULT_OK, the same shape that
                    // setInfoResult produces.
                    Intent intent = new Intent();
                    intent.putExtra("OBJ", user);
                    setResult(RESULT_OK, intent);  // 添加返回结果码
                    finish();
                }
            });
        }
    }


    /**
     * 选择图片资源
     */
    private void selectDialogPhoto() {
        // Options come from upload_select; toOperate treats position 0 as camera and 1 as album.
        final SelectDialog dialog = new SelectDialog(this, getResources().getStringArray(R.array.upload_select));
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                dialog.dismiss();
                boolean isHasPermission;
                // The chosen position is also the permission request code, so
                // onRequestPermissionsResult matches it against pos. If permission is already
                // granted the flow continues at once; otherwise it resumes in that callback.
                isHasPermission = PermissionUtil.applyPermission(MyInfoActivity.this, position == 0 ? PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO, position);
                if (isHasPermission) {
                    toOperate();
                }
            }

        });
    }

    /**
     * Camera (0) or album (1) as last picked; toOperate reads it, and it doubles as the permission
     * request code.
     */
    private int pos;  // 相册或相机


    /**
     * The camera writes into a new temp file and returns as request 101; the album returns as
     * request 100. Any other pos does nothing.
     */
    private void toOperate() {
        if (pos == 0) {
            // 拍照获取照片文件
            tempFile = new File(BaseSystem.getImgPath(), BaseSystem.getPhotoFileName());  // 本地存储路径
            //跳转系统拍照界面
            BaseSystem.jumpToSysCamera(this, tempFile);
        } else if (pos == 1) {
            BaseSystem.jumpToSysAlbum(this); //跳转系统相册界面选择照片
        }
    }

    @Override //标题
    protected String initTitle() {
        // Reads the launch extras that steer the skip button and what happens after a save;
        // returning null leaves the title to be set later from userType.
        Intent intent = getIntent();
        send = intent.getStringExtra("flag");
        mState = intent.getStringExtra("STATE");
        if ("1".equals(mState)) {
            tv_no_input.setVisibility(View.VISIBLE);
        }
        getTitleBar().hideLeft(); // 隐藏标题栏退出图标
        return null;
    }

    @Override
    protected void init() {
        // Html.fromHtml lets markup in these label strings render instead of showing as text.
        tv_name.setText(Html.fromHtml(getString(R.string.real_name)));
        tv_enterprise_name.setText(Html.fromHtml(getString(R.string.real_name)));
        tv_phone.setText(Html.fromHtml(getString(R.string.tv_phone_myinfo)));
        tv_email.setText(Html.fromHtml(getString(R.string.tv_email_myinfo)));  //邮箱
        tv_home.setText(Html.fromHtml(getString(R.string.area_myinfo)));
        tv_enterprise.setText(Html.fromHtml(getString(R.string.tv_enterprise)));  //企业名称
        tv_enterprise_type.setText(Html.fromHtml(getString(R.string.enterprise_type)));

        // user is set only in loadUserInfo's callback, so this does nothing unless that answer has
        // already arrived.
        refreshUserInfo();
    }

    // 刷新个人信息
    private void refreshUserInfo() {
        if (user != null) {
            tv_username_text.setText(user.getUserName()); // 用户名
            // The avatar URL is taken from the server so a submit without a new upload keeps the
            // current avatar.
            img_url = user.getAvatar();

            // 地址
            String address = user.getAddress();
            // Example: "A,,C" splits to country A, province "" and city C, while "A,B," splits to
            // A and B with city null because split drops trailing empty parts. An empty address
            // leaves the three fields as they were.
            if (!TextUtils.isEmpty(address)) {
                String[] split = address.split(",");
                if (split.length > 0) {
                    country = split[0];
                } else {
                    country = null;
                }
                if (split.length > 1) {
                    province = split[1];
                } else {
                    province = null;
                }
                if (split.length > 2) {
                    city = split[2];
                } else {
                    city = null;
                }
            }
            // end  地址

            sex = user.getSex();
            ImageUtil.showAvatar(iv_my_info_avatar, user.getAvatar());
            tv_othername_text.setText(user.getNickName());  // 更改昵称
            // Only 1 and 2 map to a label (sex_options[sex - 1]); other values leave the text as
            // it was.
            Integer sex = user.getSex();
            if (sex != null) {
                if (sex <= 2 && sex >= 1) {
                    tv_sax_text.setText(getResources().getStringArray(R.array.sex_options)[user.getSex() - 1]);
                }
            }
            //地区
            tv_area_text.setText(BaseUtil.formatArea(this, address, true));
            tv_job_text.setText(user.getProfession()); // 职业

            // 手机号码
            tv_phone_text.setText(user.getMobile());

            //邮箱
            tv_email_text.setText(user.getEmail());
            // 电话区号
            if (!TextUtils.isEmpty(user.getCountryCode())) {
                // Only the display gets the "+" prefix; selectedCode is not set from here.
                tv_phone_code.setText("+" + user.getCountryCode());
            }
            // end电话区号
            String[] data = getResources().getStringArray(R.array.card_type_options);  //证件类型
            userType = user.getUserType();

            //提示错误信息
            if (!TextUtils.isEmpty(user.getNopassReason())) {
                ll_error.setVisibility(View.VISIBLE);
                tv_error.setText(user.getNopassReason());
            }

            // Personal layout: hides the enterprise rows and job, and shows name, nickname and the
            // ID image blocks.
            if (userType == 1) {
                title_tv.setText(R.string.my_info);
                ll_enterprise.setVisibility(View.GONE);  // 企业名称
                ll_enterprise_type.setVisibility(View.GONE); // 企业性质
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                ll_job.setVisibility(View.GONE); // 职业
                ll_other_name.setVisibility(View.VISIBLE);
                ll_personal_name.setVisibility(View.VISIBLE); // 姓名
                tv_name_text.setText(user.getName());
                tv_company_text.setText(user.getOrganization());
                tv_note.setText(R.string.card_note);  //其它证件添加
                tv_note_one.setText(R.string.card_note1);
                tv_note_two.setText(R.string.card_note2);
                rel_card.setVisibility(View.VISIBLE);  // 正面照和反面照
                ll_card.setVisibility(View.VISIBLE);  // card(正面照,反面照)
                framelayout_business_license.setVisibility(View.GONE);// 营业执照

                // 如果证件类型不为空
                if (user.getGovtIdType() != null && user.getGovtIdType() != 0) {
                    govtIdType = user.getGovtIdType();
                    tv_card_type_text.setText(data[user.getGovtIdType() - 1]); // 设置证件类型
                    if (user.getGovtIdType() == 1) {
                        ll_card.setVisibility(View.VISIBLE);  // 正反面
                        ll_passport.setVisibility(View.GONE);  // 护照
                        img_card_positive_url = user.getGovtPositive();
                        img_card_negative_url = user.getGovtBack();
                        ImageUtil.showImg(img_card_positive, user.getGovtPositive());
                        ImageUtil.showImg(img_card_negative, user.getGovtBack());
                    } else if (user.getGovtIdType() == 2) {
                        ll_card.setVisibility(View.GONE);  // 正反面
                        ll_passport.setVisibility(View.VISIBLE);  // 护照
                        img_passport_positive_url = user.getPassport();
                        ImageUtil.showImg(img_passport_positive, user.getPassport());
                    }
                }
            } else {
                // Enterprise layout: shows the enterprise rows, job and licence image, and hides
                // nickname and every ID image block.
                title_tv.setText(R.string.my_company_info);
                tv_img_avater.setText(R.string.company_logo);  //公司logo

                ll_enterprise.setVisibility(View.VISIBLE);  // 企业名称
                ll_enterprise_type.setVisibility(View.VISIBLE); // 企业性质
                ll_other_name.setVisibility(View.GONE);

                framelayout_business_license.setVisibility(View.VISIBLE);// 营业执照

                tv_enterprise_text.setText(user.getOrganization());
                tv_note.setText(R.string.company_note);  //企业信息认证
                tv_note_one.setText(R.string.company_note1);
                tv_note_two.setText(R.string.company_note2);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                rel_card.setVisibility(View.GONE);
                ll_card.setVisibility(View.GONE);
                ll_passport.setVisibility(View.GONE);
                ll_job.setVisibility(View.VISIBLE); // 职业
                ll_enterprise_name.setVisibility(View.VISIBLE);  // 企业法人
                tv_enterprise_name_text.setText(user.getName()); // 企业法人名字
                // For enterprises govtIdType indexes enterprise_nature, and the licence URL comes
                // from govtPositive.
                if (user.getGovtIdType() != null && user.getGovtIdType() != 0) {
                    String[] compang_data = getResources().getStringArray(R.array.enterprise_nature);  //企业性质
                    tv_enterprise_type_text.setText(compang_data[user.getGovtIdType() - 1]);
                    govtIdType = user.getGovtIdType();
                    img_business_license_url = user.getGovtPositive();
                    // The URL field takes the server value even when null; the image is loaded
                    // only when it exists.
                    if (user.getGovtPositive() != null) {
                        ImageUtil.showImg(img_business_license, user.getGovtPositive());
                    }
                }
            }
        }
    }

    // 数据从服务器获取
    @Override
    protected void loadData() {
        // Two independent requests whose answers can arrive in either order.
        loadUserInfo();
        loadMyAccount();
    }

    // 我的账户
    private void loadMyAccount() {
        UserDao.myAccount(this, new BaseCallBack<MyAccountRes>() {
            @Override
            public void onSuccess(MyAccountRes res) {
                // The prompt hides only when bank name, payee name and bank address are all
                // present.
                if (res.getBankName() != null && res.getPeyeeName() != null && res.getBankAddress() != null) {
                    tv_receipt_prompt.setVisibility(View.GONE);
                } else {
                    tv_receipt_prompt.setVisibility(View.VISIBLE);
                }
                myAccountRes = res;
            }
        });
    }

    // 请求我的信息
    private void loadUserInfo() {
        UserDao.myInfo(this, false, new BaseCallBack<MyInfoRes>() {

            @Override
            public void onSuccess(MyInfoRes res) {
                // After the views are filled, a result carrying this user is set, so leaving by
                // back still hands it to the caller.
                user = res.getUserBasic();
                refreshUserInfo();
                setInfoResult();
            }
        });
    }

    // 性别
    private void showSaxdialog() {
        String[] data = getResources().getStringArray(R.array.sex_options);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The stored value is 1-based: the first option becomes 1.
                int sexIndex = pos + 1;
                tv_sax_text.setText(getResources().getStringArray(R.array.sex_options)[pos]);
                sex = sexIndex;
                setInfoResult();
                dialog.dismiss();
            }
        });
    }

    // 证件类型
    private void showSelectCardTypeialog() {
        String[] data = getResources().getStringArray(R.array.card_type_options);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Picking a type switches the image block and asks userUpdateUserType to restore
                // server images for that type. Types other than 1 or 2 only change the label.
                int cardTypeIndex = pos + 1;
                tv_card_type_text.setText(getResources().getStringArray(R.array.card_type_options)[pos]);
                govtIdType = cardTypeIndex;
                if (govtIdType == 1) {
                    ll_card.setVisibility(View.VISIBLE);
                    ll_passport.setVisibility(View.GONE);
                    userUpdateUserType();
                } else if (govtIdType == 2) {
                    ll_card.setVisibility(View.GONE);
                    ll_passport.setVisibility(View.VISIBLE);
                    userUpdateUserType();
                }
                dialog.dismiss();
            }
        });
    }

    //  企业证件类型
    private void showCompanyTypeialog() {
        String[] data = getResources().getStringArray(R.array.enterprise_nature);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The enterprise nature shares govtIdType with the personal card type, also
                // 1-based.
                int cardTypeIndex = pos + 1;
                tv_enterprise_type_text.setText(getResources().getStringArray(R.array.enterprise_nature)[pos]);
                govtIdType = cardTypeIndex;
                setInfoResult();
                dialog.dismiss();
            }
        });
    }

    /**
     * Refills the URLs from the loaded user only when the server holds an image for the chosen
     * type. Otherwise URLs picked in this session stay. Does nothing before user has loaded.
     */
    private void userUpdateUserType() {
        if (user == null) {
            return;
        }
        if (govtIdType == 1) {
            // The front image alone decides the restore; the back URL is copied even when the
            // server has none.
            if (user.getGovtPositive() != null) {
                ll_card.setVisibility(View.VISIBLE);
                ll_passport.setVisibility(View.GONE);
                img_card_positive_url = user.getGovtPositive();
                img_card_negative_url = user.getGovtBack();
                ImageUtil.showImg(img_card_positive, user.getGovtPositive());
                ImageUtil.showImg(img_card_negative, user.getGovtBack());
            }
        } else {
            // Reached for any type other than 1; the only caller in this file passes 2 here.
            if (user.getPassport() != null) {
                ll_card.setVisibility(View.GONE);
                ll_passport.setVisibility(View.VISIBLE);
                img_passport_positive_url = user.getPassport();
                ImageUtil.showImg(img_passport_positive, user.getPassport());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the camera or album permission request are handled, since pos was used
        // as its request code.
        if (requestCode == pos) {  // 相册或者照相权限
            boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(MyInfoActivity.this, requestCode, permissions, grantResults);
            if (isOpenPermission) {
                toOperate();
            }
        }
    }

    /**
     * Crop result 102 comes from the camera's file URI, so its path is read directly; 103 comes
     * from the album and is resolved through the content resolver helper.
     */
    private void startCompressImg(int requestCode) {
        String sourcePath;
        if (requestCode == 102) { // 拍照裁剪后的图片
            sourcePath = photoUri.getPath();
        } else {
            sourcePath = BaseSystem.getRealPathFromURI(this, photoUri);
        }
        // Progress is shown on the main thread before compression starts.
        showProgress(getString(R.string.uploading_img), true, true);
        String localPath = sourcePath;
        // Compression runs off the main thread, and the outcome goes back through runOnUiThread to
        // hide progress and upload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File outFile = null;
                try {
                    // An empty path or a missing source file leaves outFile null, which ends in
                    // the compress-failure toast.
                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            String outFilePath = BaseSystem.getImgPath() + File.separator + BaseSystem.getPhotoFileName(localPath);
                            // Writes a compressed copy under the app image path, named from the
                            // source path.
                            ImageFactory.compressAndGenImage(localPath, outFilePath, 1024.0, true);
                            outFile = new File(outFilePath);
                            Logger.i(outFilePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
                final File finalOutFile = outFile;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        // 压缩图片失败,提示
                        if (finalOutFile == null) {
                            showToast(R.string.fail_compress_img);
                        } else {
                            uploadImg(finalOutFile);
                        }
                    }
                });
            }
        }).start();
    }

    private void uploadImg(final File file) {
        // A missing file gets a toast and no request.
        if (file.exists()) {
            showProgress();
            MultiUploadReq req = new MultiUploadReq();
            final List<File> fileList = new ArrayList<File>();
            fileList.add(file);
            // The "avatar" category is sent for every slot, including ID, passport and licence
            // images.
            req.setMate("avatar");
            req.setFileList(fileList);
            CommonDao.upload(this, req, new BaseCallBack<UploadRes>() {
                @Override
                public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                    hideProgress();
                    // Each failure retries with the same file: failCount 0 becomes 1, then 1
                    // becomes 2, and the third failure finds 2 > 1, resets it and falls back to
                    // the default failure handling. That allows three attempts in all.
                    if (failCount > 1) {
                        failCount = 0;
                        super.onFailure(baseActivity, code, errorMsg);
                    } else {
                        failCount++;
                        uploadImg(file);
                    }
                }

                @Override
                public void onSuccess(UploadRes res) {
                    // Only the compressed copy is deleted; the camera file and album source stay.
                    if (file.exists()) {
                        file.delete();
                    }
                    failCount = 0;
                    hideProgress();
                    List<Attachment> attachments = res.getAttachments();
                    if (attachments != null && !attachments.isEmpty()) {
                        String url = attachments.get(0).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // The URL goes to the slot that flagPhoto holds now, not when the
                            // upload started.
                            if (flagPhoto == 0) {
                                img_url = url;
                                ImageUtil.showAvatar(iv_my_info_avatar, img_url);
                            } else if (flagPhoto == 1) {
                                img_card_positive_url = url;
                                ImageUtil.showImg(img_card_positive, img_card_positive_url);
                            } else if (flagPhoto == 2) {
                                img_card_negative_url = url;
                                ImageUtil.showImg(img_card_negative, img_card_negative_url);
                            } else if (flagPhoto == 3) {
                                img_business_license_url = url;
                                ImageUtil.showImg(img_business_license, img_business_license_url);
                            } else if (flagPhoto == 4) {
                                img_passport_positive_url = url;
                                ImageUtil.showImg(img_passport_positive, img_passport_positive_url);
                            } else if (flagPhoto == 5) {
                                img_passport_negative_url = url;
                                ImageUtil.showImg(img_passport_negative, img_passport_negative_url);
                            }
                        } else {
                            // An answer with no attachment or an empty URL is reported as a
                            // missing file.
                            showToast(R.string.fail_file_no_exist);
                        }
                    } else {
                        showToast(R.string.fail_file_no_exist);
                    }
                }
            });
        } else {
            showToast(R.string.fail_file_no_exist);
        }
    }

    /**
     * Overload that sends no avatar path; all calls in this file use it.
     */
    public void setInfoResult() {
        setInfoResult(null);
    }

    /**
     * Replaces the pending result each time it is called, so the last call before closing decides
     * what the caller sees.
     */
    public void setInfoResult(String avatarPath) {
        Intent intent = new Intent();
        intent.putExtra("OBJ", user);
        intent.putExtra("PATH", avatarPath);
        setResult(RESULT_OK, intent);  // 添加返回结果码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            String str;
            switch (requestCode) {
                case 100:  // 相册
                    if (data != null) {
                        // Below KitKat the returned URI is used as-is; from KitKat on it is
                        // resolved to a file path and rewrapped as a file URI before cropping.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {  // 版本
                            photoUri = data.getData();
                        } else {
                            String pathFromURI = BaseSystem.getRealPathFromURI(this, data.getData());
                            photoUri = Uri.fromFile(new File(pathFromURI));
                        }
                        if (photoUri != null) {
                            // photoUri becomes the crop output, which startCompressImg reads when
                            // 103 arrives.
                            photoUri = BaseSystem.jumpToCropPhoto(this, photoUri, 103);
                        }
                    }
                    break;
                case 101: // 照相
                    if (tempFile == null) {
                        // With no camera file prepared there is nothing to crop.
                        break;
                    }
                    photoUri = Uri.fromFile(tempFile);
                    // Crop of a camera image answers as 102, the code startCompressImg treats as a
                    // file URI.
                    photoUri = BaseSystem.jumpToCropPhoto(MyInfoActivity.this, photoUri, 102);
                    break;
                case 102: // 裁剪完成
                // Both crop results share compression and upload; only the way the path is read
                // differs.
                case 103:
                    startCompressImg(requestCode);
                    break;
                case TO_SELECT_AREA:  // 选择地区
                    if (data != null) {
                        str = data.getStringExtra("STR");
                        // Same split as refreshUserInfo: "A,B" gives country A, province B and
                        // city null.
                        String[] split = str.split(",");
                        if (split.length > 0) {
                            country = split[0];
                        } else {
                            country = null;
                        }
                        if (split.length > 1) {
                            province = split[1];
                        } else {
                            province = null;
                        }
                        if (split.length > 2) {
                            city = split[2];
                        } else {
                            city = null;
                        }
                        tv_area_text.setText(BaseUtil.formatArea(this, str, true));
                        setInfoResult();
                    }
                    break;

                case TO_SELECT_PHONE_CODE:  // 选择电话前缀地区
                    // The picked code is kept for submit and shown with a "+" prefix.
                    selectedCode = data.getStringExtra("STR");
                    tv_phone_code.setText("+" + selectedCode);
                    break;

                case TO_MY_ACCOUNT:
                    // A saved account hides the prompt and is reloaded so the next edit starts
                    // from fresh data; otherwise the prompt is shown.
                    boolean isSave = data.getBooleanExtra("BOOLEAN", false);
                    if (isSave) {
                        tv_receipt_prompt.setVisibility(View.GONE);
                        loadMyAccount();
                    } else {
                        tv_receipt_prompt.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
