/*
 * Edits the payee bank-account details passed in by the caller and saves them through UserDao.
 * init reads a MyAccountRes from the "OBJ" extra, takes its isChina flag, shows or hides the extra
 * rows for that mode and fills the fields. The radio group switches isChina and then refills or
 * clears the fields. The title-bar save button copies all nine EditTexts into String fields,
 * checks the ones required in the current mode, and only then builds and sends a
 * ModifyMyAccountReq. On success it returns RESULT_OK with a "BOOLEAN" extra and finishes.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModifyMyAccountReq;
import com.syrario.appbk.api.user.ModifyMyAccountRes;
import com.syrario.appbk.api.user.MyAccountRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述:修改我的账户
 */
@ContentView(R.layout.activity_receipt)
public class ModifyMyAccountActivity extends BaseActivity {

    @ViewInject(R.id.ed_payee_bank_name)
    private EditText ed_payee_bank_name;
    @ViewInject(R.id.ed_payee_adress)
    private EditText ed_payee_adress;
    @ViewInject(R.id.ed_swift)
    private EditText ed_swift;
    @ViewInject(R.id.ed_account_number)
    private EditText ed_account_number;
    @ViewInject(R.id.ed_transfer_bank)
    private EditText ed_transfer_bank;
    @ViewInject(R.id.ed_transfer_bank_swift)
    private EditText ed_transfer_bank_swift;
    @ViewInject(R.id.ed_payee_info_name)
    private EditText ed_payee_info_name;
    @ViewInject(R.id.ed_payee_info_adress)
    private EditText ed_payee_info_adress;
    @ViewInject(R.id.ed_payee_info_country)
    private EditText ed_payee_info_country;
    @ViewInject(R.id.receipt_rg)
    private RadioGroup receipt_rg;
    @ViewInject(R.id.ll_adress)
    private LinearLayout ll_adress;
    @ViewInject(R.id.ll_swift)
    private LinearLayout ll_swift;
    @ViewInject(R.id.textView2)
    private TextView textView2;
    @ViewInject(R.id.ll_transfer_bank)
    private LinearLayout ll_transfer_bank;
    @ViewInject(R.id.ll_info_adress)
    private LinearLayout ll_info_adress;
    @ViewInject(R.id.ll_indo_country)
    private LinearLayout ll_indo_country;


    /**
     * Snapshot of the nine inputs, refreshed from the EditTexts each time save is pressed; the
     * validation methods and saveModifyMyAccount read these fields, not the views.
     */
    private String payee_bank_name;
    private String payee_adress;
    private String swift;
    private String account_number;
    private String transfer_bank;
    private String transfer_bank_swift;
    private String payee_info_name;
    private String payee_info_adress;
    private String payee_info_country;
    /**
     * Mode flag shared by validation, row visibility, prefill and the request. 1 (left radio
     * button) hides six views and requires three fields; 0 (right button) shows them and requires
     * seven. It stays 1 when the passed account has no flag.
     */
    private int isChina = 1;
    private MyAccountRes myAccountRes;
    /**
     * Set to true only in the success callback, so the "BOOLEAN" extra is true whenever a result
     * is sent.
     */
    private boolean isSave;
    String username;

    @Override
    protected String initTitle() {
        // The right title-bar button starts the whole read, validate and send sequence; the
        // returned string becomes the title.
        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorkSave();
            }
        });
        return getString(R.string.receipt);
    }

    private void netWorkSave() {
        // All nine fields are read even when their rows are hidden, so a hidden row's text is
        // still sent in the request.
        payee_bank_name = ed_payee_bank_name.getText().toString();
        payee_adress = ed_payee_adress.getText().toString();
        swift = ed_swift.getText().toString();
        account_number = ed_account_number.getText().toString();
        transfer_bank = ed_transfer_bank.getText().toString();
        transfer_bank_swift = ed_transfer_bank_swift.getText().toString();
        payee_info_name = ed_payee_info_name.getText().toString();
        payee_info_adress = ed_payee_info_adress.getText().toString();
        payee_info_country = ed_payee_info_country.getText().toString();

        // An isChina value other than 1 or 0 matches neither branch, and then nothing is validated
        // or sent.
        if (isChina == 1) {
            getStringInChina();
        } else if (isChina == 0) {
            getStringNoChina();

        }
    }

    private void saveModifyMyAccount() {
        // The request always carries all nine strings plus the mode flag, whichever mode is
        // active.
        ModifyMyAccountReq myAccountReq = new ModifyMyAccountReq();
        myAccountReq.setBankName(payee_bank_name);
        myAccountReq.setBankAddress(payee_adress);
        myAccountReq.setSwiftNo(swift);
        myAccountReq.setAccountNo(account_number);
        myAccountReq.setTransferBankName(transfer_bank);
        myAccountReq.setTransferSwiftNo(transfer_bank_swift);
        myAccountReq.setPeyeeName(payee_info_name);
        myAccountReq.setPeyeeAddress(payee_info_adress);
        myAccountReq.setPeyeeCountry(payee_info_country);
        myAccountReq.setIsChina(isChina);

        // Only onSuccess is overridden, so failures get BaseCallBack's default handling and the
        // screen stays open.
        UserDao.modifyMyAccount(this, myAccountReq, new BaseCallBack<ModifyMyAccountRes>() {
            @Override
            public void onSuccess(ModifyMyAccountRes res) {
                isSave = true;
                showToast(getString(R.string.save_success));
                // The caller receives RESULT_OK with "BOOLEAN" set to true before the screen
                // closes.
                setResult(RESULT_OK, new Intent().putExtra("BOOLEAN", isSave));
                finish();
            }
        });
    }

    private void getStringInChina() {
        // Checks run in order and stop at the first empty field, using that field's hint as the
        // toast. For example, if both bank name and account number are empty, only the bank name
        // hint is shown.
        if (TextUtils.isEmpty(payee_bank_name)) {//银行信息：银行名称不能为空
            showToast(ed_payee_bank_name.getHint());
        } else if (TextUtils.isEmpty(account_number)) {//银行信息：银行账号不能为空
            showToast(ed_account_number.getHint());
        } else if (TextUtils.isEmpty(payee_info_name)) {//收款人信息：姓名不能为空
            showToast(ed_payee_info_name.getHint());
        } else {
            saveModifyMyAccount();
        }
    }


    /**
     * Starts with the same three checks as mode 1, then checks the four extra rows shown in mode
     * 0. The transfer bank and its swift code stay optional in both modes.
     */
    private void getStringNoChina() {
        if (TextUtils.isEmpty(payee_bank_name)) {//银行信息：开户银行名称不能为空
            showToast(ed_payee_bank_name.getHint());
        } else if (TextUtils.isEmpty(account_number)) {//银行信息：账户号码不能为空
            showToast(ed_account_number.getHint());
        } else if (TextUtils.isEmpty(payee_info_name)) {//收款人信息：收款人账户名称不能为空
            showToast(ed_payee_info_name.getHint());
        } else if (TextUtils.isEmpty(payee_adress)) {//银行信息：开户银行地址不能为空
            showToast(ed_payee_adress.getHint());
        } else if (TextUtils.isEmpty(swift)) {//银行信息：Swift code不能为空
            showToast(ed_swift.getHint());
        } else if (TextUtils.isEmpty(payee_info_adress)) {//收款人信息：收款人地址不能为空
            showToast(ed_payee_info_adress.getHint());
        } else if (TextUtils.isEmpty(payee_info_country)) {//收款人信息：收款人国籍不能为空
            showToast(ed_payee_info_country.getHint());
        } else {
            saveModifyMyAccount();
        }
    }

    @Override
    protected void init() {
        // The setText calls after setInputData read myAccountRes without a null check, so this
        // screen expects the caller to supply "OBJ".
        myAccountRes = (MyAccountRes) getIntent().getSerializableExtra("OBJ");
        username = getIntent().getStringExtra("STR");
        if (myAccountRes != null) {
            if (myAccountRes.getIsChina() != null) {
                isChina = myAccountRes.getIsChina();
            }
        }

        // Row visibility is set to match the mode before the fields are filled and the form is
        // shown.
        if (isChina == 1) {
            setVisibilityGone();
        } else {
            setVisibility();
        }
        setInputData();
        // In init, isChina equals the account's flag whenever that flag is non-null, so
        // setInputData has already filled all nine fields and these lines rewrite six of them.
        // When the flag is null, setInputData changes nothing, and only these six are filled. Bank
        // name, account number and payee name then stay empty.
        ed_payee_adress.setText(BaseUtil.formatNull(myAccountRes.getBankAddress()));
        ed_swift.setText(BaseUtil.formatNull(myAccountRes.getSwiftNo()));
        ed_transfer_bank.setText(BaseUtil.formatNull(myAccountRes.getTransferBankName()));
        ed_transfer_bank_swift.setText(BaseUtil.formatNull(myAccountRes.getTransferSwiftNo()));
        ed_payee_info_adress.setText(BaseUtil.formatNull(myAccountRes.getPeyeeAddress()));
        ed_payee_info_country.setText(BaseUtil.formatNull(myAccountRes.getPeyeeCountry()));


        // The initial selection is made before the listener is attached, so it does not trigger
        // onCheckedChanged.
        receipt_rg.check(isChina == 0 ? R.id.rb_receipt_right : R.id.rb_receipt_left);
        receipt_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching refills saved values only when the new mode equals the saved account's
                // mode; otherwise all nine fields are cleared. For example, with an account saved
                // as 1, choosing the right button clears the form, and choosing left again
                // restores the saved values. Text typed before a switch is lost either way.
                if (checkedId == R.id.rb_receipt_left) {
                    isChina = 1;
                    setInputData();
                    setVisibilityGone();
                } else {
                    isChina = 0;
                    setInputData();
                    setVisibility();

                }
            }
        });
    }

    private void setInputData() {
        if (isChina == -1) {
        } else if (myAccountRes.getIsChina() != null) {
            // Compares the int mode with the account's Integer flag after unboxing; the flag is
            // known to be non-null at this point.
            if (isChina == myAccountRes.getIsChina()) {
                ed_payee_bank_name.setText(BaseUtil.formatNull(myAccountRes.getBankName()));
                ed_account_number.setText(BaseUtil.formatNull(myAccountRes.getAccountNo()));
                ed_payee_info_name.setText(BaseUtil.formatNull(myAccountRes.getPeyeeName()));
                ed_payee_adress.setText(BaseUtil.formatNull(myAccountRes.getBankAddress()));
                ed_swift.setText(BaseUtil.formatNull(myAccountRes.getSwiftNo()));
                ed_transfer_bank.setText(BaseUtil.formatNull(myAccountRes.getTransferBankName()));
                ed_transfer_bank_swift.setText(BaseUtil.formatNull(myAccountRes.getTransferSwiftNo()));
                ed_payee_info_adress.setText(BaseUtil.formatNull(myAccountRes.getPeyeeAddress()));
                ed_payee_info_country.setText(BaseUtil.formatNull(myAccountRes.getPeyeeCountry()));
            } else {
                ed_payee_bank_name.setText("");
                ed_payee_adress.setText("");
                ed_swift.setText("");
                ed_account_number.setText("");
                ed_transfer_bank.setText("");
                ed_transfer_bank_swift.setText("");
                ed_payee_info_name.setText("");
                ed_payee_info_adress.setText("");
                ed_payee_info_country.setText("");
            }
        }
    }

    /**
     * Shows the same six views that setVisibilityGone hides. The bank name, account number and
     * payee name rows are not among them, so they are visible in both modes.
     */
    private void setVisibility() {
        ll_swift.setVisibility(View.VISIBLE);
        ll_adress.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        ll_transfer_bank.setVisibility(View.VISIBLE);
        ll_info_adress.setVisibility(View.VISIBLE);
        ll_indo_country.setVisibility(View.VISIBLE);
    }

    private void setVisibilityGone() {
        ll_swift.setVisibility(View.GONE);
        ll_adress.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        ll_transfer_bank.setVisibility(View.GONE);
        ll_info_adress.setVisibility(View.GONE);
        ll_indo_country.setVisibility(View.GONE);
    }


    /**
     * Nothing is loaded here; all account data comes from the intent in init.
     */
    @Override
    protected void loadData() {

    }
}
