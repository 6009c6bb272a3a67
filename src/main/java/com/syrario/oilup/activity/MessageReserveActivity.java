package com.syrario.oilup.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.CategoryListReq;
import com.syrario.appbk.api.supplydemand.MessageCategory;
import com.syrario.appbk.api.supplydemand.MessageCategoryListRes;
import com.syrario.appbk.api.user.UserPushReq;
import com.syrario.appbk.api.user.UserPushRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.FilterDemandAdapter;
import com.syrario.oilup.adapter.FilterEquipmentAdapter;
import com.syrario.oilup.dao.UserDao;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//消息预约
@ContentView(R.layout.activity_message_reserve)
public class MessageReserveActivity extends BaseActivity {
    @ViewInject(R.id.tv_no_set)
    private TextView tv_no_set;
    @ViewInject(R.id.equipment_gridview)
    private MyGridView equipment_gridview;
    @ViewInject(R.id.demand_gridview)
    private MyGridView demand_gridview;
    @ViewInject(R.id.tv_empty_demand)
    private TextView tv_empty_demand;
    @ViewInject(R.id.tv_empty_equipment)
    private TextView tv_empty_equipment;

    private List<MessageCategory> list = new ArrayList<>();//设备种类
    private List<MessageCategory> demandList = new ArrayList<>();//供求种类

    private FilterDemandAdapter fliterDemandAdapter;//供应求购
    private FilterEquipmentAdapter fliterEquipmentAdapter;//设备类型

    private List<String> selectedTagList = new ArrayList<>();//上传选择的标签列表

    private String flag;//Message从消息页进入

    @Event({R.id.tv_subscribe, R.id.tv_no_set})
    private void onclick(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.tv_subscribe://确认修改
                selectIntentData();//提交数据
                break;
            case R.id.tv_no_set://暂不设置
                toMain();//跳到主页面
                break;
        }
    }

    private void toMain() {
        Intent intent = new Intent(MessageReserveActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected String initTitle() {
        flag = getIntent().getStringExtra("flag");
        if (!"Message".equals(flag)) {
            getTitleBar().hideLeft();
            tv_no_set.setVisibility(View.VISIBLE);
        } else {
            tv_no_set.setVisibility(View.GONE);
        }
        return getString(R.string.title_message_reserver);
    }

    @Override
    protected void init() {
        equipment_gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        demand_gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void loadData() {
        fliterEquipmentAdapter = new FilterEquipmentAdapter(this, equipment_gridview, list);
        equipment_gridview.setAdapter(fliterEquipmentAdapter);

        fliterDemandAdapter = new FilterDemandAdapter(this, demand_gridview, demandList);
        demand_gridview.setAdapter(fliterDemandAdapter);

        netWork(1);//查询设备标签
        netWork(2);//查询供应求购标签

        demand_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fliterDemandAdapter.notifyDataSetChanged();
            }
        });
        equipment_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fliterEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据类型查询相应的标签
     */
    private void netWork(final int type) {
        CategoryListReq req = new CategoryListReq();
        req.setType(type);
        UserDao.messageCategoryList(this, true, req, new BaseCallBack<MessageCategoryListRes>() {
            @Override
            public void onSuccess(MessageCategoryListRes res) {
                if (type == 1) {
                    list.clear();
                    list.addAll(res.getCategoryList());
                    if (list == null || list.isEmpty()) {
                        tv_empty_equipment.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < res.getCategoryList().size(); i++) {
                            Integer isSelect = res.getCategoryList().get(i).getIsSelect();
                            if (isSelect == 1) {
                                equipment_gridview.setItemChecked(i, true);
                            }
                        }
                        tv_empty_equipment.setVisibility(View.GONE);
                    }
                    fliterEquipmentAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    demandList.clear();
                    demandList.addAll(res.getCategoryList());
                    if (demandList == null || demandList.isEmpty()) {
                        tv_empty_demand.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < res.getCategoryList().size(); i++) {
                            Integer isSelect = res.getCategoryList().get(i).getIsSelect();
                            if (isSelect == 1) {
                                demand_gridview.setItemChecked(i, true);
                            }
                        }
                        tv_empty_demand.setVisibility(View.GONE);
                    }
                    fliterDemandAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 提交选中的数据
     */
    private void selectIntentData() throws ParseException {
        UserPushReq req = new UserPushReq();
        //item列表
        SparseBooleanArray stateCheck = equipment_gridview.getCheckedItemPositions();
        if (stateCheck != null && stateCheck.size() > 0) {
            String equipmetId = "";
            // 循环选择的通知标签数据
            for (int i = 0; i < stateCheck.size(); i++) {
                if (stateCheck.valueAt(i)) {//如果选中，value=true
                    int index = stateCheck.keyAt(i);//获取存入SparseBooleanArray的下标
                    if (index != -1) {
                        equipmetId += list.get(index).getId() + ",";
                    }
                }
            }

            if (equipmetId.endsWith(",")) {
                equipmetId = equipmetId.substring(0, equipmetId.length() - 1);
            }
            req.setEquipmentTag(equipmetId);
        } else {
            req.setEquipmentTag(null);
        }

        //item供求
        SparseBooleanArray demandStateCheck = demand_gridview.getCheckedItemPositions();
        if (demandStateCheck != null && demandStateCheck.size() > 0) {
            String demandId = "";
            // 循环选择的通知标签数据
            for (int i = 0; i < demandStateCheck.size(); i++) {
                if (demandStateCheck.valueAt(i)) {//如果选中，value=true
                    int key = demandStateCheck.keyAt(i);//获取存入SparseBooleanArray的下标
                    demandId += demandList.get(key).getId() + ",";
                }
            }

            if (demandId.endsWith(",")) {
                demandId = demandId.substring(0, demandId.length() - 1);
            }
            req.setDemandTag(demandId);
        } else {
            req.setDemandTag(null);
        }
        UserDao.userPush(this, true, req, new BaseCallBack<UserPushRes>() {
            @Override
            public void onSuccess(UserPushRes res) {
                showToast(getString(R.string.note_seccess_input));
                Intent intent = new Intent(MessageReserveActivity.this, MessageActivity.class);
                setResult(10001, intent);
                finish();
                if (!"Message".equals(flag)) {
                    toMain();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!"Message".equals(flag)) {
            toMain();
        }
    }
}
