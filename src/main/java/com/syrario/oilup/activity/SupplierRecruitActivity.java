/*
 * Shows supplier recruitment ads in a grid and lets the user apply to join. The ads are loaded
 * once in loadData, and tapping one opens SupplierGoodsActivity for the user id held in that ad's
 * url. The user profile is fetched in init and again after the profile screen returns RESULT_OK.
 * What the join button does depends on the stored login tokens and on whether that profile has
 * loaded.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.syrario.appbk.api.Advertise;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.login.AdListRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.task.SupplierListReq;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.SystemPreferences;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.SupplierRecruitAdapter;
import com.syrario.oilup.dao.LoginDao;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_supplier_recruit)
public class SupplierRecruitActivity extends BaseActivity {

    @ViewInject(R.id.supplier_recruit_grid_view)
    MyGridView supplier_recruit_grid_view;
    SupplierRecruitAdapter supplierRecruitAdapter;
    @ViewInject(R.id.bt_want_join)
    Button bt_want_join;
    /**
     * Null until myInfo succeeds; the join button checks it.
     */
    private UserBasic userBasic;
    private List<Advertise> adList;


    @Override
    protected String initTitle() {
        return getResources().getString(R.string.supplier_activities_supplier_recruitment);
    }

    @Override
    protected void init() {
        getUserInfo();
    }

    @Override
    protected void loadData() {
        getSupplierRecruitList();
    }

    private void getSupplierRecruitList() {
        SupplierListReq supplierListReq = new SupplierListReq();
        LoginDao.getSupplierRecruit(this, supplierListReq, new BaseCallBack<AdListRes>() {
            @Override
            public void onSuccess(AdListRes res) {
                // Each successful load replaces the ads and builds a new adapter and click
                // listener in initUi.
                adList = res.getAdList();
                initUi();
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
            }
        });
    }

    private void initUi() {
        supplierRecruitAdapter = new SupplierRecruitAdapter(this, 1, adList);
        supplier_recruit_grid_view.setAdapter(supplierRecruitAdapter);
        supplier_recruit_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsListReq req = new GoodsListReq();
                // The ad's url is treated as a numeric user id; a non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                req.setUserMainId(Long.parseLong(adList.get(position).getUrl()));
                Intent intent = new Intent(SupplierRecruitActivity.this, SupplierGoodsActivity.class);
                intent.putExtra("OBJ", req);
                intent.putExtra("NAME",adList.get(position).getTitle());
                startActivity(intent);
            }
        });

    }

    @Event(value = {R.id.bt_want_join}
    )
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_want_join:
                // When both token strings are empty, registration opens with TYPE 2 and this
                // screen finishes straight away, so it does not receive that result.
                if (TextUtils.isEmpty(SystemPreferences.getString("Authorization"))
                        && TextUtils.isEmpty(SystemPreferences.getString("loginToken"))) {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivityForResult(intent, 1);
                    finish();
                }
                else if (userBasic == null) {
                    getUserInfo();
                }
                else{
                    // isSkip 1 opens the profile screen in state "2" under request code 2; any
                    // other value opens the "sendingEquipment" web page.
                    if (1 == userBasic.getIsSkip()) {
                        Intent intent = new Intent(SupplierRecruitActivity.this, MyInfoActivity.class);
                        intent.putExtra("STATE", "2");
                        intent.putExtra("OBJ", userBasic);
                        intent.putExtra("TYPE", userBasic.getUserType());
                        startActivityForResult(intent, 2);
                    } else {
                        JumpUtil.jumpToWebView(this, "sendingEquipment");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request code 2, the profile screen, refetches the profile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    getUserInfo();
                    break;
            }
        }
    }

    private void getUserInfo() {
        // Fetches only when both tokens are present and without a progress dialog; otherwise
        // userBasic keeps its current value.
        if (!TextUtils.isEmpty(SystemPreferences.getString("Authorization"))
                && !TextUtils.isEmpty(SystemPreferences.getString("loginToken")))
            UserDao.myInfo(SupplierRecruitActivity.this, false, new BaseCallBack<MyInfoRes>() {
                @Override
                public void onSuccess(MyInfoRes res) {
                    userBasic = res.getUserBasic();
                }
            });
    }
}
