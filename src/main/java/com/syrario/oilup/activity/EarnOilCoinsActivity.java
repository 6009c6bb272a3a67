/*
 * Lists the coin-earning rules returned by UserDao.coinRoleList, showing at most the first eight
 * or an empty view when none arrive. The title bar's right button opens the rules page in a web
 * view. The STATE extra is passed to OilCoinAdapter, and an OK result for TO_PARTNER calls the
 * adapter's updataView with 6 and the list view.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.appbk.api.user.CoinRoleListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.OilCoinAdapter;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.default_lisview)
public class EarnOilCoinsActivity extends BaseActivity {
    @ViewInject(R.id.select_country_lv)
    private ListView earn_coins_lv;
    @ViewInject(R.id.tv_my_empty_view)
    private TextView my_empty_view;
    private OilCoinAdapter adapter;
    /**
     * Comes from the STATE extra and defaults to 0. It is handed to the adapter as its last
     * argument.
     */
    int isSign;
    boolean isPartner;
    public static final int TO_PARTNER = 1;
    List list = new ArrayList();

    @Override
    protected String initTitle() {
        getTitleBar().setRightImg(R.mipmap.guize);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jumpToWebView(EarnOilCoinsActivity.this, "community/money", getString(R.string.title_oil_rule));
            }
        });
        return getString(R.string.earn_oil_coins);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        isSign = intent.getIntExtra("STATE", 0);
        isPartner = intent.getBooleanExtra("BOOLEAN", false);
    }

    @Override
    protected void loadData() {
        UserDao.coinRoleList(this, new BaseCallBack<CoinRoleListRes>() {
            @Override
            public void onSuccess(CoinRoleListRes rs) {
                // A null or empty rule list shows the empty view and leaves the adapter unset.
                if (rs.getRoleList() == null || rs.getRoleList().size() == 0) {
                    my_empty_view.setVisibility(View.VISIBLE);
                } else {
                    list.addAll(rs.getRoleList());
                    // subList keeps a view of the first 8 entries. For example, 11 rules show 8,
                    // while 5 rules show all 5.
                    if (list.size() >= 8) {
                        list = list.subList(0, 8);
                    }
                    my_empty_view.setVisibility(View.GONE);
                    adapter = new OilCoinAdapter(EarnOilCoinsActivity.this, list, -1, 2, isSign);
                    earn_coins_lv.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_PARTNER:
                if (resultCode == RESULT_OK) {
                    // adapter exists only after a non-empty load, so this call expects that load
                    // to have finished.
                    adapter.updataView(6, earn_coins_lv);
                }
                break;
        }
    }
}
