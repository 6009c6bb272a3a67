/*
 * Lists every ISO country by its name in the current display language, sorted, and returns the
 * tapped name as the STR extra with RESULT_OK.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择地区：返回 STR（"国家"，与 BaseUtil.formatArea 的 "国家,省,市" 格式一致）
 */
@ContentView(R.layout.activity_select_area)
public class SelectAreaActivity extends BaseActivity {

    /**
     * 选择的级别
     */
    public enum AreaType {
        COUNTRY
    }

    @ViewInject(R.id.lv_area)
    private ListView lv_area;

    private final List<String> areaList = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.select_area);
    }

    @Override
    protected void init() {
        // 国家名称用当前语言显示
        for (String code : Locale.getISOCountries()) {
            // The language-only Locale with just a country code yields that country's display
            // name, in the language of the resources' configuration locale.
            areaList.add(new Locale("", code).getDisplayCountry(getResources().getConfiguration().locale));
        }
        // Collections.sort orders by String.compareTo, that is by UTF-16 code units, not by a
        // language-aware collation.
        Collections.sort(areaList);
        lv_area.setAdapter(new ArrayAdapter<>(this, R.layout.item_text, areaList));
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The adapter wraps this same list, so the clicked position indexes the sorted
                // name directly.
                intent.putExtra("STR", areaList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
