/*
 * Fetches the phone code list from LoginDao and shows each entry as "+code  country". The tapped
 * code is returned, without the plus sign, as the BaseIntentFlag.STR extra with RESULT_OK. Rows
 * appear only after the request succeeds, so there is nothing to tap before then.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrario.appbk.api.PhoneCodeMina;
import com.syrario.appbk.api.login.PhoneCodeListReq;
import com.syrario.appbk.api.login.PhoneCodeListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseIntentFlag;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.LoginDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择电话区号：选中后以 STR 返回区号（不带 +）
 */
@ContentView(R.layout.activity_select_phone_code)
public class SelectPhoneCodeActivity extends BaseActivity {

    @ViewInject(R.id.lv_phone_code)
    private ListView lv_phone_code;
    /**
     * Replaced wholesale by the server list; the display rows are built from it in the same order,
     * so click positions match.
     */
    private List<PhoneCodeMina> phoneCodeList = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.select_phone_code);
    }

    @Override
    protected void init() {
        lv_phone_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the code is returned; the "+" is added just for display.
                intent.putExtra(BaseIntentFlag.STR, phoneCodeList.get(position).getPhoneCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        LoginDao.phoneCodeList(this, new PhoneCodeListReq(), new BaseCallBack<PhoneCodeListRes>() {
            @Override
            public void onSuccess(PhoneCodeListRes res) {
                // The reference is swapped rather than copied into the existing list, so this
                // holds the response's own list.
                phoneCodeList = res.getPhoneCodeList();
                List<String> items = new ArrayList<>();
                for (PhoneCodeMina code : phoneCodeList) {
                    // Example: code "44" with country name "United Kingdom" shows as "+44  United
                    // Kingdom", with two spaces between the parts.
                    items.add("+" + code.getPhoneCode() + "  " + code.getCountryName());
                }
                // A new adapter is set on each successful load, replacing any earlier rows.
                lv_phone_code.setAdapter(new ArrayAdapter<>(SelectPhoneCodeActivity.this, android.R.layout.simple_list_item_1, items));
            }
        });
    }
}
