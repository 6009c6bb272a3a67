/*
 * Shows a bottom-anchored share sheet that sends either a passed-in item (goods, article or
 * demand) or the user's partner registration link to one of several social platforms. loadData
 * reads the optional ShareEntity from the "OBJ" extra. Without one, it first fetches the title and
 * text from the server, so the partner sheet appears only after that call succeeds. startShare
 * checks the photo permission before share() builds one clickable row per platform; if permission
 * has to be asked for, onRequestPermissionsResult builds the rows once it is granted. Each click
 * builds a ShareAction whose listener drives the progress indicator, the toasts and finishing, and
 * onActivityResult hands platform results back to the share SDK.
 */
package com.syrario.oilup.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.common.GetTextInfoReq;
import com.syrario.appbk.api.common.GetTextInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.PermissionUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.bean.ShareEntity;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.LoginDao;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_share)
public class ShareActivity extends BaseActivity {
    /**
     * Partner-only options row: share() makes it visible when shareEntity is null and hides it for
     * item shares.
     */
    @ViewInject(R.id.layout_partner_ope)
    private View layout_partner_ope;


    /**
     * Registration link built in share() from the stored partner number and the current language;
     * it stays null for item shares, so the copy handler does nothing then.
     */
    private String sharePartnerNoUrl;
    /**
     * Set from the server response for partner shares and from the entity title for type 3 items;
     * only the partner branch of the click handler reads it.
     */
    private String shareTitle;
    /**
     * Partner share text from the server; used as the web description or as the prefix of the
     * plain-text message.
     */
    private String shareTextInfo;

    @ViewInject(R.id.layout_share_platform)
    private LinearLayout layout_share_platform;

    /**
     * share() reads this array, share_medias and the share_platform_options string array with the
     * same loop index, so their entries must line up position by position.
     */
    private int[] iconResId = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,

            R.drawable.umeng_socialize_sms, R.drawable.umeng_socialize_sina};

    @ViewInject(R.id.tv_share_title)
    private TextView tv_share_title;

    /**
     * Platform targeted by the row at the same index; note that WEIXIN and WEIXIN_CIRCLE get a web
     * card for items but plain text for the partner link.
     */
    private SHARE_MEDIA[] share_medias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,

            SHARE_MEDIA.SMS, SHARE_MEDIA.SINA};

    /**
     * Null means a partner-link share; loadData sets it once from the intent, and share() and the
     * click handlers branch on it.
     */
    private ShareEntity shareEntity;/**要分享对象信息*/

    /**
     * Hides any spinner started by onStart once the user comes back from the target app.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideProgress();
    }

    @Override
    protected String initTitle() {
        return null;
    }

    /**
     * Stretches the window to full width and pins it to the bottom so it acts as a bottom sheet;
     * touching outside it closes the activity.
     */
    @Override
    protected void init() {
        WindowManager.LayoutParams m = getWindow().getAttributes();
        m.width = WindowManager.LayoutParams.MATCH_PARENT;
        m.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(m);
        setFinishOnTouchOutside(true);

    }

    /**申请权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Builds the list only when the permission check reports the request as granted.
        boolean isOpen = PermissionUtil.checkIsOpenPermission(ShareActivity.this, requestCode, permissions, grantResults);
        if (isOpen) {//已开启
            share();
        }
    }

    /**开始分享前判断权限是否已有*/
    private void startShare() {
        // Request code 0; when this returns false nothing is built here, and the list appears only
        // through onRequestPermissionsResult.
        boolean isHasPermission = PermissionUtil.applyPermission(this, PermissionUtil.PER_SELECT_PHOTO, 0);
        if (isHasPermission) {
            share();
        }
    }

    /**显示分享平台列表*/
    private void share() {
        // The heading and the partner options row both follow whether an entity was passed.
        tv_share_title.setText(shareEntity == null ? R.string.tv_invitepartner : R.string.title_share_goods);
        layout_partner_ope.setVisibility(shareEntity == null ? View.VISIBLE : View.GONE);

        String[] share_platform_options  = getResources().getStringArray(R.array.share_platform_options);
        LayoutInflater inflate = LayoutInflater.from(ShareActivity.this);
        // Clears old rows so calling share() again, for example after a permission grant, does not
        // add the same platforms twice.
        layout_share_platform.removeAllViews();
        /***id=如果是分享合作方,分享链接就拼接合作方no*/
        if(shareEntity == null){
            // An absent stored partner number is passed through formatNull before it is appended
            // as the id parameter.
            String tokenOilUpPartnerNo = BaseUtil.formatNull(SystemPreferences.getString("OilUppartnerNo"));//合作方no;
            sharePartnerNoUrl = "https://h5.portal.example/registrationMobile.html?lang=" + BaseUtil.getCurrentLanguage(this) + "&id=" + tokenOilUpPartnerNo;
        }

        for (int i = 0; i < share_platform_options.length; i++) {
            TextView item_share_platform = (TextView) inflate.inflate(R.layout.item_share_platform, null);
            item_share_platform.setText(share_platform_options[i]);
            item_share_platform.setCompoundDrawablesWithIntrinsicBounds(0, iconResId[i], 0, 0);
            // Copied into a final local so that each row's listener keeps its own platform instead
            // of the loop index.
            final SHARE_MEDIA share_media = share_medias[i];
            item_share_platform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareAction shareAction = new ShareAction(ShareActivity.this).setPlatform(share_media).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showProgress();
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            hideProgress();
                            // The success toast is skipped for WhatsApp and Google+ results; every
                            // result still finishes the activity.
                            if (!(SHARE_MEDIA.WHATSAPP.equals(share_media) || SHARE_MEDIA.GOOGLEPLUS.equals(share_media))) {
                                showToastLong(R.string.success_share);
                            }
                            /***分享成功统计--如果是精准化推送需要统计*/
                            if(shareEntity != null){
                                // Reports type 1 items as 2 and any other type as 3, with the
                                // platform's enum name; for example, goods shared to WEIXIN sends
                                // (id, 2, "WEIXIN").
                                LoginDao.statistic(shareEntity.getId(),shareEntity.getType() == 1 ? 2 : 3,share_media.name());
                            }
                            finish();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, final Throwable throwable) {

                            // A null throwable only hides the progress indicator, and the sheet
                            // stays open.
                            if (throwable == null) {
                                hideProgress();
                            } else {
                                Logger.e(throwable, throwable.getMessage());
                                // The toast logic is posted to the UI thread, while finish() is
                                // called right after posting.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String faile_cause = throwable.getMessage();
                                        boolean isShow = false;
                                        // A toast is shown only for a non-empty message that
                                        // contains neither "2002" nor "2000" and is not
                                        // "ShareFailednull". Among those, "2008" gives the no-app
                                        // text, "2003" gives the too-many-requests text if "403"
                                        // also appears and the connection-error text otherwise,
                                        // and anything else gives the generic failure.
                                        if (!TextUtils.isEmpty(faile_cause)) {
                                            if (!faile_cause.contains("2002") && !faile_cause.contains("2000")) {
                                                isShow = true;
                                            }
                                        }
                                        if (isShow && !TextUtils.isEmpty(faile_cause) && !"ShareFailednull".equalsIgnoreCase(faile_cause)) {
                                            if (faile_cause.contains("2008")) {
                                                showToastLong(getString(R.string.fail_no_app));
                                            } else if (faile_cause.contains("2003")) {
                                                showToastLong(getString(faile_cause.contains("403") ? R.string.error_request_many : R.string.error_connect_server));
                                            } else {
                                                showToastLong(R.string.fail_share);
                                            }
                                        }
                                        hideProgress();
                                    }
                                });
                                finish();
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            hideProgress();
                            finish();
                        }
                    });

                    // The item URL depends on the type: 1 goes to the goods page, 2 to the article
                    // page, and any other type to the demand page, each keyed by the entity id.
                    if (shareEntity != null) {/*分享商品时*/
                        String temp_url = "";
                        if (shareEntity.getType() == 1) {//跳转商品详情页
                            temp_url = "https://"+"h5.portal.example/"+"device.html?lang=" + BaseUtil.getCurrentLanguage(ShareActivity.this) + "&id=" + shareEntity.getId() + "&type=1";
                        } else if (shareEntity.getType() == 2) {//跳转资讯详情页
                            temp_url = "https://h5.portal.example/" + "community/mobile.html?lang=" + BaseUtil.getCurrentLanguage(ShareActivity.this) + "&id=" + shareEntity.getId() + "&type=1";
                        } else {//跳转KS需求详情页
                            temp_url = "https://m.portal.example/" + "de/de-" + shareEntity.getId();
                        }

                        // Platforms other than QQ, Facebook, Messenger, WeChat and Moments get
                        // plain text, and only the goods text has temp_url appended to it.
                        if (!(share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.FACEBOOK || share_media == SHARE_MEDIA.FACEBOOK_MESSAGER || share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE)) {
                            if (shareEntity.getType() == 1) {//分享商品

                                shareAction.withText(getString(R.string.tip_share_goods, getString(R.string.my_app_name)) + temp_url);
                            } else if (shareEntity.getType() == 2) {//分享资讯
                                shareAction.withText(getString(R.string.tip_share_note, getString(R.string.my_app_name)));
                            } else {//分享KS需求

                                shareAction.withText(getString(R.string.tip_share_demand, getString(R.string.my_app_name)));
                            }
                        } else {
                            // The web card uses the entity title and the entity image, falling
                            // back to the app logo when the image URL is empty.
                            UMWeb web = new UMWeb(temp_url);
                            web.setTitle(shareEntity.getTitle());//标题
                            String share_img = shareEntity.getImgUrl();
                            UMImage umImage = null;
                            if (TextUtils.isEmpty(share_img)) {
                                umImage = new UMImage(ShareActivity.this, R.mipmap.ic_logo);
                            } else {
                                umImage = new UMImage(ShareActivity.this, share_img);
                            }

                            web.setThumb(umImage);  //缩略图
                            if (shareEntity.getType() == 1) {//分享商品
                                web.setDescription(getString(R.string.tip_share_goods, getString(R.string.my_app_name)));//描述
                            } else if (shareEntity.getType() == 2) {//分享资讯
                                web.setDescription(getString(R.string.tip_share_note, getString(R.string.my_app_name)));//描述
                            } else {//分享KS需求
                                web.setDescription(getString(R.string.tip_share_demand, getString(R.string.my_app_name)));//描述
                            }
                            shareAction.withMedia(web);
                        }
                    } else {/*分享合作方时*/
                        // For the partner link, only QQ, Facebook and Messenger get a web card;
                        // every other platform, WeChat included, gets the share text with the link
                        // appended.
                        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.FACEBOOK || share_media == SHARE_MEDIA.FACEBOOK_MESSAGER) {
                            UMWeb web = new UMWeb(sharePartnerNoUrl);
                            web.setTitle(shareTitle);//标题
                            UMImage umImage = new UMImage(ShareActivity.this, R.mipmap.ic_logo);
                                    web.setThumb(umImage);  //缩略图
                                    web.setDescription(shareTextInfo);//描述
                            shareAction.withMedia(web);
                        } else {
                            shareAction.withText(shareTextInfo + sharePartnerNoUrl);
                        }
                    }
                    shareAction.share();
                }
            });
            layout_share_platform.addView(item_share_platform);
        }
    }

    @Event(R.id.tv_copy_url)
    private void tv_copy_urlClick(View view) {

        // Copies only when a partner link was built; for item shares the link is null and nothing
        // happens.
        if (!TextUtils.isEmpty(sharePartnerNoUrl)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, sharePartnerNoUrl));
            showToast(R.string.success_copy);
        }
    }

    @Event(R.id.tv_share_qrcode)
    private void tv_share_qrcodeClick(View view) {
        // The QR screen receives the partner link through the "PATH" extra.
        startActivity(new Intent(this, QRCodeActivity.class).putExtra("PATH", sharePartnerNoUrl));
    }

    @Event(R.id.tv_cancel_share)
    private void tv_cancel_shareClick(View view) {
        finish();
    }

    @Override
    protected void loadData() {
        /***
         *分享流程[有对象：商品，资讯，KS需求，直接显示平台选择|没有对象：分享合作方，先从服务器获取文案再显示平台选择]
         * */
        shareEntity = (ShareEntity) getIntent().getSerializableExtra("OBJ");
        if (shareEntity != null) {
            // Type 3 keeps the entity title; goods and article shares clear both texts, because
            // the item branch builds its own text from string resources.
            if (shareEntity.getType() == 3) {/**KS需求分享*/
                shareTitle = shareEntity.getTitle();
            } else{/**资讯、商品分享*/
                shareTitle = null;
                shareTextInfo = null;
            }
            startShare();
        }else/**合作方分享*/{
            // Requests text info of type 1 with an empty country code. Only onSuccess is
            // overridden here, so the platform list appears only after a successful response.
            GetTextInfoReq req = new GetTextInfoReq();
            req.setType(1);
            req.setCountryCode("");
            CommonDao.getTextInfo(this, req, new BaseCallBack<GetTextInfoRes>() {
                @Override
                public void onSuccess(GetTextInfoRes res) {
                    shareTitle = res.getTitle();
                    shareTextInfo = res.getTextInfo();
                    startShare();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so that platform apps that return through an activity
        // result reach the listener.
        UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
        hideProgress();
    }
}
