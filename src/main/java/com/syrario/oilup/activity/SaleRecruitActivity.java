/*
 * Collects a sales-partner application made of name, phone, email, living country and remarks.
 * Tapping the country field opens the area picker through JumpUtil with request code
 * TO_SELECT_AREA. onActivityResult splits the returned comma-separated area into country, province
 * and city and shows a formatted label. Apply validates the fields in order, stops at the first
 * failure with a toast, then sends a SubmitPartnerReq through GuestDao and closes on success. A
 * third tap target opens the dialer with a fixed number.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.guest.SubmitPartnerReq;
import com.syrario.appbk.api.guest.SubmitPartnerRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.GuestDao;
import com.syrario.oilup.util.JumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 销售招募
 */
@ContentView (R.layout.activity_sale_recruit)
public class SaleRecruitActivity extends BaseActivity{

    // Request code for the area picker, matched in onActivityResult.
    public static final int TO_SELECT_AREA = 0x37;
    @ViewInject (R.id.et_please_input_name)
    EditText et_please_input_name;
    @ViewInject (R.id.et_please_input_phone)
    EditText et_please_input_phone;
    @ViewInject (R.id.et_please_input_email)
    EditText et_please_input_email;
    // A TextView, not an input: its text is the picker's formatted result, and apply compares it
    // with the placeholder text to detect that nothing was picked.
    @ViewInject (R.id.et_please_input_country)
    TextView et_please_input_country;
    @ViewInject (R.id.et_please_input_remarks)
    EditText et_please_input_remarks;
    @ViewInject(R.id.ll_phone_call)
    LinearLayout ll_phone_call;

    @ViewInject (R.id.tv_apply_now)
    TextView tv_apply_now;

    // Parts of the picked area, set in onActivityResult; only country goes into the request.
    private String country;
    private String province;
    private String city;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.sale_recruit_global_recruitment_plan);
    }

    @Override
    protected void init() {



    }

    @Override
    protected void loadData() {

    }

    @Event ({R.id.et_please_input_country,R.id.ll_phone_call,R.id.tv_apply_now})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_please_input_country:
                // The picker is asked for a country only, and its result arrives in
                // onActivityResult.
                JumpUtil.jumpToSelectSingArea(this, SelectSignAreaActivity.AreaType.COUNTRY, TO_SELECT_AREA);

                break;

            case R.id.ll_phone_call:
                //打开拨号界面
                Intent intent = new Intent();
                // ACTION_DIAL only fills the number into the dialer, so it places no call by
                // itself.
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:15500000000"));
                startActivity(intent);
                break;


            case R.id.tv_apply_now:
                // Checks run in the order name, phone, email, email format, country; each failure
                // shows the field's hint or a message as a toast and returns before any request.
                String name=et_please_input_name.getText().toString() ;
                String phone=et_please_input_phone.getText().toString() ;
                String email=et_please_input_email.getText().toString();
                // Name is tested as typed, whereas phone is trimmed first, both here and in the
                // request.
                if(TextUtils.isEmpty(et_please_input_name.getText().toString())) {
                    showToast(et_please_input_name.getHint());
                    return;
                }
                if(TextUtils.isEmpty(et_please_input_phone.getText().toString().trim())) {
                    showToast(et_please_input_phone.getHint());
                    return;
                }
                if(TextUtils.isEmpty(email)) {
                    showToast(et_please_input_email.getHint());
                    return;
                }

                if(BaseUtil.isEmail(email)==false){
                    showToast(R.string.email_verify_fail);
                    return;
                }
                // No selection is detected by comparing the label with its placeholder text in
                // Chinese and in English.
                if("请选择".equals(et_please_input_country.getText().toString()) ||"Please Select".equals(et_please_input_country.getText().toString())){
                    showToast(getString(R.string.adress_note));
                    return;
                }
            // Name and email are sent as typed, phone and remarks trimmed; country is whatever the
            // last picker result set.
            SubmitPartnerReq req = new SubmitPartnerReq();
            req.setName(et_please_input_name.getText().toString());
            req.setEmail(et_please_input_email.getText().toString());
            req.setMobile(et_please_input_phone.getText().toString().trim());
            req.setLivingCountry(country);
            req.setUserRemarks(et_please_input_remarks.getText().toString().trim());

            // On success a toast shows and the screen closes; failures use BaseCallBack's default
            // handling.
            GuestDao.submitPartner(this, true, req, new BaseCallBack<SubmitPartnerRes>() {
                @Override
                public void onSuccess(SubmitPartnerRes res) {
                        showToast(getString(R.string.note_success));
                        finish();
                }
            });
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, or a null intent, leave the fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_SELECT_AREA:
                    if(data != null){
                        String areaCode =data.getStringExtra("STR");
                        Log.e("输出获取到的国家信息展示",areaCode);
                        // The "STR" extra is split on commas: "A,B,C" sets country A, province B
                        // and city C, while "A" sets country A and clears the other two.
                        String[] areaArr=areaCode.split(",");
                        if(areaArr.length>0){
                            country=areaArr[0];
                        }else{
                            country=null;
                        }
                        if(areaArr.length>1){
                            province=areaArr[1];
                        }else{
                            province=null;
                        }
                        if(areaArr.length>2){
                            city=areaArr[2];
                        }else{
                            city=null;
                        }


                        // The label shows the whole area string as formatted by
                        // BaseUtil.formatArea, not just the country.
                        et_please_input_country.setText(BaseUtil.formatArea(this,areaCode,true));
                    }
                    break;

                default:
                    break;

            }
        }
    }
}
