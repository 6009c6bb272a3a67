/*
 * Form screen that sends either a written message or a callback request about a goods item, with
 * the mode taken from the "flag" extra. initTitle reads the intent extras, shows the content and
 * email sections or the time-range sections for that mode and, for a logged-in sender of a
 * message, fills the fields from the profile. init then puts the current minute in both time
 * fields. A tap on the area code opens a picker whose answer returns through onActivityResult, and
 * a tap on a time field builds a new date picker. The submit tap checks the fields for the current
 * mode, then HelperDao.submitMessage sends the request and the screen closes on success.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.helper.SubmitMessageReq;
import com.syrario.appbk.api.helper.SubmitMessageRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.HelperDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.widget.datePickerView.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_leave_msg_callback)
public class LeaveMesAndCallBackActivity extends BaseActivity {
    /**
     * Mode from the "flag" extra, TYPE_MESSAGE or TYPE_CALLBACK; with any other value no section
     * visibility is changed and the title stays null.
     */
    private int flag;
    /**
     * Taken from the "ID" extra (0 when absent); it is sent as the request's area id and, in
     * message mode, also picks the title.
     */
    long areaId;
    /**
     * Phone code sent with the request; it stays null unless the code picker returns a code or the
     * profile has a country code.
     */
    private String selectedCode;
    /**
     * Request code for the phone-code picker, matched again in onActivityResult.
     */
    public static final int TO_SELECT_PHONE_CODE = 1;
    private static final int TYPE_MESSAGE = 1;//留言
    private static final int TYPE_CALLBACK = 2;//公司回电
    // 回显areacode
    @ViewInject(R.id.ed_area_code)
    private TextView ed_area_code;
    // 回显名
    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    // 最小时间
    @ViewInject(R.id.et_min_years)
    private TextView et_min_years;
    // 最大时间
    @ViewInject(R.id.et_max_years)
    private TextView et_max_years;
    // 回显发送的联系电话
    @ViewInject(R.id.ed_phone)
    private EditText ed_phone;
    // 邮箱
    @ViewInject(R.id.ed_enail)
    private EditText ed_enail;
    // 回显内容
    @ViewInject(R.id.ed_content)
    private EditText ed_content;
    // 已输入字数
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum;
    @ViewInject(R.id.rel_ed)
    private RelativeLayout rel_ed;
    @ViewInject(R.id.ll_email)
    private LinearLayout ll_email;
    @ViewInject(R.id.ll_time)
    private LinearLayout ll_time;
    @ViewInject(R.id.tv_time_note)
    private TextView tv_time_note;

    private SimpleDateFormat sdf;
    /**
     * Rebuilt on every tap of a time field, so its handler writes to the field that was tapped.
     */
    private CustomDatePicker customDatePicker2;
    /**
     * Read from the serialized "OBJ" extra; its goods id, quota id and goods code go into every
     * request.
     */
    private Goods goods;

    @Event(value = {R.id.ed_area_code, R.id.et_min_years, R.id.et_max_years, R.id.tv_sub})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.ed_area_code:
                // 选择区号
                JumpUtil.jumpToSelectPhoneCode(this, TO_SELECT_PHONE_CODE);
                break;
            case R.id.et_min_years:
                initDatePicker(1);
                // Opens the picker at the field's current text, which init sets in yyyy-MM-dd
                // HH:mm form.
                customDatePicker2.show(et_min_years.getText().toString());
                break;
            case R.id.et_max_years:
                initDatePicker(2);
                customDatePicker2.show(et_max_years.getText().toString());
                break;
            case R.id.tv_sub:
                String content = ed_content.getText().toString();
                String name = ed_name.getText().toString();
                String areaCode = ed_area_code.getText().toString();
                String phone = ed_phone.getText().toString();
                String enail = ed_enail.getText().toString();
                String minYears = et_min_years.getText().toString();
                String maxYears = et_max_years.getText().toString();
                // The checks run in order and return at the first failure, so each tap shows at
                // most one toast.
                if (flag == TYPE_MESSAGE && TextUtils.isEmpty(content)) {
                    showToast(ed_content.getHint());
                    return;
                }
                // A message needs at least one way to reach the sender, a phone or an email.
                if (flag == TYPE_MESSAGE && (TextUtils.isEmpty(phone) && TextUtils.isEmpty(enail))) {
                    showToast(getString(R.string.ed_phone_or_email));
                    return;
                }
                // The 11-digit length rule applies only to messages; a callback accepts any
                // non-empty phone.
                if (flag == TYPE_MESSAGE && !TextUtils.isEmpty(phone) && phone.length() != 11) {
                    showToast(getString(R.string.enter_yes_phone));
                    return;
                }
                // The email check runs in both modes, though the email row is hidden in callback
                // mode.
                if (!TextUtils.isEmpty(enail) && !enail.contains("@")) {
                    showToast(getString(R.string.enter_yes_email));
                    return;
                }
                // 回电
                if (flag == TYPE_CALLBACK && TextUtils.isEmpty(phone)) {
                    showToast(ed_phone.getHint());
                    return;
                }
                if (flag == TYPE_CALLBACK && TextUtils.isEmpty(minYears)) {
                    showToast(et_min_years.getHint());
                    return;
                }
                if (flag == TYPE_CALLBACK && TextUtils.isEmpty(maxYears)) {
                    showToast(et_max_years.getHint());
                    return;
                }
                // Both times have the fixed-width yyyy-MM-dd HH:mm form, so string order matches
                // time order, e.g. "2018-03-01 09:00" against "2018-02-28 23:59" differs first at
                // the month digit and passes. In message mode the hidden fields keep init's
                // values, and the end value is formatted after the start value, so the check
                // passes.
                if (maxYears.compareTo(minYears) < 0) {
                    showToast(R.string.note_time);
                    return;
                }
                // Fields that do not belong to the mode are still sent: message mode sends init's
                // times, and callback mode sends the hidden content and email text.
                SubmitMessageReq submitMessageReq = new SubmitMessageReq();
                submitMessageReq.setAreaId(areaId);
                submitMessageReq.setName(name);
                submitMessageReq.setContent(content);
                // selectedCode is set in onActivityResult and by the profile prefill, which stores
                // the country code filled in from the profile.
                submitMessageReq.setPhoneCode(selectedCode);
                submitMessageReq.setPhone(phone);
                submitMessageReq.setType(flag);
                submitMessageReq.setEmail(enail);
                submitMessageReq.setStartTime(minYears.toString());
                submitMessageReq.setEndTime(maxYears.toString());
                // The goods and quota ids arrive as strings and are parsed to long here.
                submitMessageReq.setGoodsId(Long.parseLong(goods.getGoodsId()));
                submitMessageReq.setQuotaId(Long.parseLong(goods.getQuotaid()));
                submitMessageReq.setGoodsCode(goods.getGoodsCode());
                HelperDao.submitMessage(this, submitMessageReq, new BaseCallBack<SubmitMessageRes>() {
                    @Override
                    public void onSuccess(SubmitMessageRes res) {
                        // The screen closes only after a successful submit.
                        showToast(flag == TYPE_MESSAGE ? getString(R.string.leave_success) : getString(R.string.callback_success));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected String initTitle() {
        // Besides building the title, this reads every intent extra and sets the section
        // visibility for the mode.
        Intent intent = getIntent();
        areaId = intent.getLongExtra("ID", 0);
        flag = intent.getIntExtra("flag", 0);
        goods = (Goods) intent.getSerializableExtra("OBJ");
        String title = null;
        if (flag == TYPE_MESSAGE) {
            // In message mode an areaId of 7 selects a different title string.
            title = getString(areaId == 7 ? R.string.Consulting_content : R.string.title_leave_mesg);
            rel_ed.setVisibility(View.VISIBLE);
            ll_email.setVisibility(View.VISIBLE);
            if (MyUtils.isLogin()) {
                // The prefill arrives asynchronously and calls setText, so it overwrites anything
                // already typed, and an empty profile value clears its field.
                UserDao.myInfo1(true, new BaseCallBack<MyInfoRes>() {

                    @Override
                    public void onSuccess(MyInfoRes res) {
                        ed_name.setText(!TextUtils.isEmpty(res.getName()) ? res.getName() : "");
                        // The country code is shown here without the "+" that the picker result
                        // adds.
                        ed_area_code.setText(!TextUtils.isEmpty(res.getCountryCode()) ? res.getCountryCode() : "");
                        if (!TextUtils.isEmpty(res.getCountryCode())) {
                            selectedCode = res.getCountryCode();
                        }
                        ed_phone.setText(!TextUtils.isEmpty(res.getMobile()) ? res.getMobile() : "");
                        ed_enail.setText(!TextUtils.isEmpty(res.getEmail()) ? res.getEmail() : "");
                    }
                });
            }
            ll_time.setVisibility(View.GONE);
            tv_time_note.setVisibility(View.GONE);
        } else if (flag == TYPE_CALLBACK) {
            title = getString(R.string.title_ccall_back);
            rel_ed.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
            tv_time_note.setVisibility(View.VISIBLE);
        }
        return title;
    }

    @Override
    protected void init() {
        // Minute-precision format shared by the time fields, the picker's end bound and the string
        // comparison in submit.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        et_min_years.setText(sdf.format(new Date()));
        et_max_years.setText(sdf.format(new Date()));
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ed_content.getText().toString();
                // The counter shows the full current length after each change, not only the change
                // itself.
                tv_textnum.setText(content.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves both the code and the field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_SELECT_PHONE_CODE:
                    selectedCode = data.getStringExtra("STR");
                    // The field shows the code with a "+" prefix, while selectedCode holds it
                    // without one.
                    ed_area_code.setText("+" + selectedCode);
                    break;
            }
        }
    }

    /**
     * Builds a picker that runs from 2018-01-01 00:00 to the current minute; a button_Id of 1
     * sends the chosen time to the start field, and any other value sends it to the end field.
     */
    private void initDatePicker(int button_Id) {
        // 2018.1.1
        String beginTime = "2018-01-01 00:00";
        // 当前时间
        String endTime = sdf.format(new Date());
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (button_Id == 1) {
                    et_min_years.setText(time);
                } else {
                    et_max_years.setText(time);
                }
            }
        }, beginTime, endTime);
        // 显示时分
        customDatePicker2.showSpecificTime(true);
        customDatePicker2.setIsLoop(true);
    }
}
