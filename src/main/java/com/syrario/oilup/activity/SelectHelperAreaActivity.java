/*
 * Loads the helper area list, derives the continent names for the left list and highlights the
 * tapped continent. The left adapter shares the continents list, so refilling that list and
 * notifying updates the view. When the follow-up page returns OK for request 1, its data is passed
 * unchanged back to the caller, and this page finishes.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.appbk.api.helper.HelperArea;
import com.syrario.appbk.api.helper.HelperAreaListReq;
import com.syrario.appbk.api.helper.HelperAreaListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.FilterClientAdreesLeftAdapter;
import com.syrario.oilup.dao.HelperDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择服务区域：左边洲，右边国家；选中国家后填写客户信息
 */
@ContentView(R.layout.activity_select_helper_area)
public class SelectHelperAreaActivity extends BaseActivity {
    @ViewInject(R.id.lv_area)
    private ListView lv_area;
    @ViewInject(R.id.client_gridview)
    public GridView client_gridview;
    @ViewInject(R.id.tv_country_num)
    public TextView tv_country_num;
    @ViewInject(R.id.view)
    public View view;

    /**
     * Public, like the grid and count views above, so code outside this class can reach them.
     */
    public List<HelperArea> areaList = new ArrayList<>();
    // 洲名
    private List<String> continents = new ArrayList<>();
    private FilterClientAdreesLeftAdapter leftAdapter;

    @Override
    protected String initTitle() {
        return getString(R.string.title_selected_country);
    }

    @Override
    protected void init() {
        // The adapter holds the same continents list that loadData refills, so a notify is enough
        // to show new data.
        leftAdapter = new FilterClientAdreesLeftAdapter(this, lv_area, continents);
        lv_area.setAdapter(leftAdapter);
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The selection is stored in the adapter, and notify redraws the rows so the
                // highlight moves.
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        HelperDao.helperAreaList(this, new HelperAreaListReq(), new BaseCallBack<HelperAreaListRes>() {
            @Override
            public void onSuccess(HelperAreaListRes res) {
                // Both lists are cleared first so a repeated load does not duplicate entries; a
                // null area list leaves both empty.
                areaList.clear();
                continents.clear();
                if (res.getAreaList() != null)
                    areaList.addAll(res.getAreaList());
                // Keeps the first-seen order and drops repeats. Example: Asia, Asia, Europe, Asia
                // gives [Asia, Europe].
                for (HelperArea area : areaList) {
                    if (!continents.contains(area.getContinentName()))
                        continents.add(area.getContinentName());
                }
                leftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 客户信息保存后返回上一页
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // SelectClientActivity started this page with TO_ADD_CUSTOMER, so it reloads its
            // customers on this OK result.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
