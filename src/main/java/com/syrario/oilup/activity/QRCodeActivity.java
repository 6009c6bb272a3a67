/*
 * Shows the signed-in user's card with a QR code generated from the PATH extra, and lets the user
 * save that code as an image. init fills name, avatars and partner level from the profile cached
 * in MyApplication, while loadData builds the QR bitmap off the main thread and only then reveals
 * the hidden content. The destroyed flag and qrImage are shared by the generator's UI callback and
 * onDestroy, both run on the main thread, so a bitmap finished after the screen is gone is
 * recycled instead of shown.
 */
package com.syrario.oilup.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.QRCodeUtil;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qrcode)
public class QRCodeActivity extends BaseActivity {



    @ViewInject(R.id.iv_qrcode)
    private ImageView iv_qrcode;
    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.activity_base_content)
    private View activity_base_content;
    /**
     * Current QR bitmap, held by this activity and recycled in onDestroy.
     */
    private Bitmap qrImage;
    /**
     * Set in onDestroy so a late generator callback drops its bitmap.
     */
    private boolean destroyed;
    @ViewInject(R.id.qrcode_img_avatar)
    private ImageView qrcode_img_avatar;
    @ViewInject(R.id.img_grade_card)
    private ImageView img_grade_card;
    @ViewInject(R.id.tv_partner_level)
    private TextView tv_partner_level;


    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        activity_base_content.setBackgroundColor(Color.TRANSPARENT);
        // Content stays hidden and transparent until the QR bitmap is ready; generQrCode makes it
        // visible.
        activity_base_content.setVisibility(View.GONE);
        setFinishOnTouchOutside(true);

        // Without a cached profile the name, avatars and level keep their layout defaults.
        if (MyApplication.getInstance().myInfoRes != null) {

            String nickName = MyApplication.getInstance().myInfoRes.getNickName();
            // An empty nickname falls back to the user name.
            tv_username.setText(TextUtils.isEmpty(nickName) ? MyApplication.getInstance().myInfoRes.getUserName() : nickName);

            ImageUtil.showAvatar(img_avatar, MyApplication.getInstance().myInfoRes.getAvatar());
            ImageUtil.showAvatar(qrcode_img_avatar, MyApplication.getInstance().myInfoRes.getAvatar());

            Integer userLevel = MyApplication.getInstance().myInfoRes.getUserLevel();
            // Levels start at 1, so level 2 reads entry 1 of user_level_options; level 1 gets one
            // card image and every higher level the other, while a null or non-positive level
            // clears the text and hides both the card and the title bar's right button.
            if (MyApplication.getInstance().myInfoRes.getUserLevel() != null && userLevel != null && userLevel > 0) {
                tv_partner_level.setText(getResources().getStringArray(R.array.user_level_options)[userLevel - 1] + "\t\tNO." + BaseUtil.formatNull(MyApplication.getInstance().myInfoRes.getPartnerNo()));
                img_grade_card.setVisibility(View.VISIBLE);
                img_grade_card.setImageResource(userLevel == 1 ? R.mipmap.wode_yinguan : R.mipmap.wode_huangguan);
            } else {
                tv_partner_level.setText("");
                img_grade_card.setVisibility(View.GONE);
                getTitleBar().hideRightBtn();
            }
        }
    }

    @Event(R.id.ib_close)
    private void iv_close_qrClick(View view) {
        finish();
    }

    @Event(R.id.iv_more)
    private void iv_qr_moreClick(View view) {
        final SelectDialog dialog = new SelectDialog(this, new String[]{getString(R.string.save_qrcode)});
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Saves whatever bitmap qrImage holds at tap time and reports the folder from
                // BaseSystem.getImgPath.
                BaseSystem.saveBitmap(qrImage);
                showToastLong(getString(R.string.save_img_tip, BaseSystem.getImgPath()));
            }
        });
    }

    @Override
    protected void loadData() {
        generQrCode();
    }

    private void generQrCode() {
        showProgress();

        // The QR side is 40% of the screen width, so a 1080 px wide screen gives 432 px.
        final int size = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String shareUrl = getIntent().getStringExtra("PATH");
                final Bitmap bitmap = QRCodeUtil.createQRImage(shareUrl, size);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity was destroyed while generating, the new bitmap is
                        // recycled and no view is touched.
                        if (destroyed) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            return;
                        }
                        qrImage = bitmap;
                        iv_qrcode.setImageBitmap(qrImage);
                        activity_base_content.setVisibility(View.VISIBLE);
                        hideProgress();
                    }
                });
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        // The flag is set first so a callback queued behind onDestroy sees it.
        destroyed = true;
        if (qrImage != null) {
            qrImage.recycle();
            qrImage = null;
            // Clearing the ImageView keeps it from drawing the recycled bitmap.
            iv_qrcode.setImageBitmap(null);
        }

        super.onDestroy();
    }

}
