/*
 * Edits the project details (ProjectInfo) of a Goods passed in the "OBJ" extra and returns the
 * edited Goods with RESULT_OK. init reads the goods and the allowed trade-type codes from
 * "OBJ_LIST". refreshForTradeType then shows or hides the lease rows, and fillValue copies the
 * stored values into the fields. Yes/no fields are TextViews holding entries of the yes_or_no
 * array, and setTvValue and getTvValue convert between that text and -1, 0 or 1. submitClick
 * writes every field back into the goods' ProjectInfo before validating, so the object is changed
 * even when a toast rejects the input.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.ProjectInfo;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.util.GoodsUtil;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_submit_project_info)
public class SubmitProjectInfoActivity extends BaseActivity {


    /**
     * Holds the edited values and is returned to the caller; its tradeType controls which rows are
     * visible.
     */
    private Goods goods;
    /**
     * Allowed trade-type codes as strings; each one is parsed and used as an index into the
     * tradeTypes string array.
     */
    private String[] split_tradeTypes;//交易方式;*
    @ViewInject(R.id.tv_trade_type)
    private TextView tv_trade_type;//交易类型
    @ViewInject(R.id.view_goods)
    private LinearLayout view_goods;

    /**
     * Shown only for trade type 6.
     */
    @ViewInject(R.id.view_isCostDecomm)
    private View view_isCostDecomm;
    /**
     * Shown for trade types 5 and 6.
     */
    @ViewInject(R.id.view_lease)
    private View view_lease;
    /**
     * Shown only when financing is set to 1.
     */
    @ViewInject(R.id.view_register_address)
    private View view_register_address;

    @Override
    protected String initTitle() {
        return getString(R.string.finsh_more);
    }

    @Override
    protected void init() {
        // refreshForTradeType and fillValue both read goods, so it must be loaded first.
        goods = (Goods) getIntent().getSerializableExtra("OBJ");
        split_tradeTypes = getIntent().getStringArrayExtra("OBJ_LIST");

        refreshForTradeType();
        fillValue();

        GoodsUtil.BaseGoodsHolder baseGoodsHolder = new GoodsUtil.BaseGoodsHolder();
        // Inflates the shared goods layout into view_goods and binds its views into the holder.
        x.view().inject(baseGoodsHolder, LayoutInflater.from(this).inflate(R.layout.item_base_goods, view_goods));//填充view
        this.getWindowManager().getDefaultDisplay().getWidth();
    }

    private void fillValue() {
        // With no ProjectInfo, every field is left empty.
        ProjectInfo projectInfo = goods.getInfo();
        if (projectInfo != null) {
            //end_user;//最终用户*
            setEtValue(R.id.ed_end_user, projectInfo.getEndUser());
            /*paymode;//支付方式LC TT*/
            setEtValue(R.id.tv_paymode_value, projectInfo.getPayMode());
            /*isCanLease;  //是否可随货租赁 。0:否;1:是*/
            /*isCostDecomm;//是否租转卖*/
            Integer tradeType = goods.getTradeType();
            if (tradeType == null) {
                tradeType = 0;
            }
            // Codes 5 and 6 are lease types. For other codes, the lease duration and can-lease
            // fields are cleared, and cost-to-sale is filled only for 6. For example, code 5 fills
            // the duration and can-lease fields but leaves cost-to-sale blank.
            boolean isLease = tradeType == 5 || tradeType == 6;//是供货还是供货且回收,租赁及租赁且回收
            //leaseDuration; //租赁期限(月);交易方式为租赁或租赁+回收前提 。必填
            setEtValue(R.id.ed_leaseDuration, isLease ? projectInfo.getLeaseDuration() : null);
            setTvValue(R.id.tv_isCanLease_value, isLease ? projectInfo.getIsCanLease() : null);
            setTvValue(R.id.tv_isCostDecomm_value, tradeType == 6 ? projectInfo.getIsCostDecomm() : null);
            //tradeterms;*
            setEtValue(R.id.ed_tradeTerms, projectInfo.getTradeTerms());
            //deliveryTime;*
            setEtValue(R.id.ed_deliveryTime, projectInfo.getDeliveryTime());
            //marketPrice; //市场价格(湿排量)
            setEtValue(R.id.ed_marketPrice, projectInfo.getMarketPrice());
            ////provideGuarantee   提供担保  共用字段
            setEtValue(R.id.ed_provideGuarantee, projectInfo.getProvideGuarantee());
            //isImportLimitation;*
            setTvValue(R.id.tv_isImportLimitation_value, projectInfo.getIsImportLimitation());
            //isImportLicense;*
            setTvValue(R.id.tv_isImportLicense_value, projectInfo.getIsImportLicense());
            //isSanctioned;*
            setTvValue(R.id.tv_isSanctioned_value, TextUtils.isEmpty(projectInfo.getIsSanctioned()) ? -1 : Integer.parseInt(projectInfo.getIsSanctioned()));
            //isFinancing;* 是否融资  共用字段
            setTvValue(R.id.tv_isFinancing_value, projectInfo.getIsFinancing());
            // Financing equal to 1 shows the address row and fills it; any other value hides the
            // row and blanks the address.
            boolean isFinacing = projectInfo.getIsFinancing() != null && projectInfo.getIsFinancing() == 1;/*是融资*/
            view_register_address.setVisibility(isFinacing ? View.VISIBLE : View.GONE);
            //registeredaddress;//注册地址   共用字段
            setEtValue(R.id.ed_registeredAddress, isFinacing ? projectInfo.getRegisteredAddress() : null);
            //otherDemand;//其他特殊要求   共用字段
            setEtValue(R.id.ed_otherDemand, projectInfo.getOtherDemand());
        }
    }

    private void refreshForTradeType() {
        Integer tradeType = goods.getTradeType();
        String[] tradeTypes = getResources().getStringArray(R.array.tradeTypes);
        // A null code shows no label; otherwise the code is the index into tradeTypes. The null
        // case then defaults to 0 so that both lease rows are hidden.
        tv_trade_type.setText(tradeType == null ? null : tradeTypes[tradeType]);
        if (tradeType == null) {
            tradeType = 0;
        }
        view_isCostDecomm.setVisibility(tradeType == 6 ? View.VISIBLE : View.GONE);
        view_lease.setVisibility(tradeType == 5 || tradeType == 6 ? View.VISIBLE : View.GONE);
    }
    /**
     * A single handler serves all bound views: the trade-type view opens the filtered type list,
     * and every yes/no field opens a picker that writes the chosen text back into the tapped view.
     */
    @Event({R.id.tv_trade_type, R.id.tv_isCanLease_value, R.id.tv_isCostDecomm_value, R.id.tv_isCanLease_value, R.id.tv_isCostDecomm_value, R.id.tv_isImportLimitation_value, R.id.tv_isImportLicense_value, R.id.tv_isSanctioned_value, R.id.tv_isFinancing_value})
    private void clickEvent(final View view) {
        switch (view.getId()) {
            case R.id.tv_trade_type://交易方式
                selectTradetypeDialog();
                break;
            default:
                // The tapped view is kept in a final local so the picker's listener writes into
                // that view.
                final TextView tvValue = (TextView) view;
                final String[] data = getResources().getStringArray(R.array.yes_or_no);
                final SelectDialog dialog = new SelectDialog(this, data);
                dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View vi, int position, long id) {
                        tvValue.setText(data[position]);
                        dialog.dismiss();
                        // Only a pick on the financing field toggles the row: it is shown for
                        // position 1 and hidden otherwise.
                        if (view.getId() == R.id.tv_isFinancing_value) {
                            view_register_address.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
                break;
        }
    }
    private void selectTradetypeDialog() {
        // When no allowed codes were passed, a toast is shown instead of a dialog.
        if (split_tradeTypes == null || split_tradeTypes.length <= 0) {
            showToast(R.string.note_no_server);
            return;
        }
        String[] data_tradeTypes = getResources().getStringArray(R.array.tradeTypes);
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < split_tradeTypes.length; i++) {
            // Maps each code to its label. For example, codes {"5","6"} list the labels at indexes
            // 5 and 6, and dialog position i maps back to split_tradeTypes[i].
            dataList.add(data_tradeTypes[Integer.parseInt(split_tradeTypes[i])]);
        }
        final String[] str_data = dataList.toArray(new String[dataList.size()]);
        final SelectDialog dialog = new SelectDialog(this, str_data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Stores the chosen code on goods, then refreshes the lease rows; values already
                // typed into the fields are kept.
                goods.setTradeType(Integer.parseInt(split_tradeTypes[i]));
                tv_trade_type.setText(str_data[i]);
                refreshForTradeType();
                dialog.dismiss();
            }
        });
    }
    private String getEtValue(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
    private void setEtValue(int resId, String value) {
        ((EditText) findViewById(resId)).setText(value);
    }
    /**
     * Empty text gives -1, text matching yes_or_no[1] (ignoring case) gives 1, and any other text
     * gives 0.
     */
    private int getTvValue(int id) {
        String value = ((TextView) findViewById(id)).getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return -1;
        } else if (value.equalsIgnoreCase(getResources().getStringArray(R.array.yes_or_no)[1])) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * A null or negative value clears the view; 0 or 1 shows the matching yes_or_no entry.
     */
    private void setTvValue(int id, Integer value) {
        ((TextView) findViewById(id)).setText(value == null || value < 0 ? null : getResources().getStringArray(R.array.yes_or_no)[value]);
    }
    @Event(R.id.tv_sumbit_project)
    private void submitClick(View view) {
        // Every field is written into this ProjectInfo before any check runs.
        ProjectInfo projectInfo = goods.getInfo();
        //end_user;//最终用户*
        projectInfo.setEndUser(getEtValue(R.id.ed_end_user));
        /*paymode;//支付方式LC TT*/
        projectInfo.setPayMode(getEtValue(R.id.tv_paymode_value));
        //isCanLease;  //是否可随货租赁 。0:否;1:是*
        //isCostDecomm;//是否租转卖*
        Integer tradeType = goods.getTradeType();
        if (tradeType == null) {
            tradeType = 0;
        }
        // Lease fields are read only for codes 5 and 6 and set to null otherwise; cost-to-sale is
        // read only for 6.
        boolean isLease = tradeType == 5 || tradeType == 6;//是供货还是供货且回收,租赁及租赁且回收
        //leaseDuration; //租赁期限(月);交易方式为租赁或租赁+回收前提 。必填
        projectInfo.setLeaseDuration(isLease ? getEtValue(R.id.ed_leaseDuration) : null);
        projectInfo.setIsCanLease(isLease ? getTvValue(R.id.tv_isCanLease_value) : null);
        projectInfo.setIsCostDecomm(tradeType == 6 ? getTvValue(R.id.tv_isCostDecomm_value) : null);
        //tradeterms;*
        projectInfo.setTradeTerms(getEtValue(R.id.ed_tradeTerms));
        //deliveryTime;*
        projectInfo.setDeliveryTime(getEtValue(R.id.ed_deliveryTime));
        //marketPrice; //市场价格
        projectInfo.setMarketPrice(getEtValue(R.id.ed_marketPrice));
        ////provideGuarantee   提供担保  共用字段
        projectInfo.setProvideGuarantee(getEtValue(R.id.ed_provideGuarantee));
        //isImportLimitation;*
        projectInfo.setIsImportLimitation(getTvValue(R.id.tv_isImportLimitation_value));
        //isImportLicense;*
        projectInfo.setIsImportLicense(getTvValue(R.id.tv_isImportLicense_value));
        //isSanctioned;*
        projectInfo.setIsSanctioned(getTvValue(R.id.tv_isSanctioned_value) + "");
        //isFinancing;* 是否融资  共用字段
        projectInfo.setIsFinancing(getTvValue(R.id.tv_isFinancing_value));
        //registeredaddress;//注册地址   共用字段
        projectInfo.setRegisteredAddress(projectInfo.getIsFinancing() != null ? getEtValue(R.id.ed_registeredAddress) : null);
        //otherDemand;//其他特殊要求   共用字段
        projectInfo.setOtherDemand(getEtValue(R.id.ed_otherDemand));
        // The checks run in order, and the first failure shows "please input" followed by that
        // field's label. Lease duration is required only for codes 5 and 6, the address only when
        // financing is 1, and the result is returned only if every check passes.
        if (TextUtils.isEmpty(projectInfo.getEndUser())) {
            showToast(getString(R.string.please_input) + getString(R.string.tv_end_user));
        } else if ((tradeType == 5 || tradeType == 6) && (TextUtils.isEmpty(projectInfo.getLeaseDuration()))) {
            showToast(getString(R.string.please_input) + getString(R.string.tv_leaseduration));
        } else if (TextUtils.isEmpty(projectInfo.getTradeTerms())) {
            showToast(getString(R.string.please_input) + getString(R.string.tv_tradeterms));
        } else if (TextUtils.isEmpty(projectInfo.getDeliveryTime())) {
            showToast(getString(R.string.please_input) + getString(R.string.tv_deliverytime));
        } else if (projectInfo.getIsImportLimitation() == null || projectInfo.getIsImportLimitation() < 0) {
            showToast(getString(R.string.please_input) + getString(R.string.ed_isimportllimitation));
        } else if (projectInfo.getIsImportLicense() == null || projectInfo.getIsImportLicense() < 0) {
            showToast(getString(R.string.please_input) + getString(R.string.ed_isimportlicense));
        } else if (projectInfo.getIsFinancing() == null || projectInfo.getIsFinancing() < 0) {
            showToast(getString(R.string.please_input) + getString(R.string.ed_isfinancing));
        } else if ((projectInfo.getIsFinancing() != null && projectInfo.getIsFinancing() == 1) && TextUtils.isEmpty(projectInfo.getRegisteredAddress())) {
            showToast(getString(R.string.please_input) + getString(R.string.tv_registeredaddress));
        } else {
            // The caller gets the same Goods object back under "OBJ".
            Intent intent = new Intent();
            intent.putExtra("OBJ", goods);
            setResult(RESULT_OK, intent);
            finish();
        }
    }




    /**
     * Nothing is loaded here; all setup happens in init from the intent extras.
     */
    @Override
    protected void loadData() {

    }

}
