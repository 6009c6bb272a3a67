/*
 * Fetches the category tree and flattens it depth-first into two index-aligned lists: category
 * objects and indented names. The names are shown in a single-choice list. The row passed in as
 * POSITION is pre-checked once the data arrives. Tapping a row returns that category and its row
 * index to the caller.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrario.appbk.api.supplydemand.Category;
import com.syrario.appbk.api.supplydemand.CategoryListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.SupplyDemandDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 筛选面板的品类选择：分类树逐级缩进列出，点选后以 "OBJ"（Category）和 "POSITION"（行号）返回
 */
@ContentView(R.layout.activity_classification)
public class ClassificationActivity extends BaseActivity {
    @ViewInject(R.id.lv_first_level_category)
    private ListView lv_first_level_category;

    /**
     * Holds the same rows, in the same order, as nameList, so a tapped position indexes both.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.all_category);
    }

    @Override
    protected void init() {
        lv_first_level_category.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_first_level_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("OBJ", categoryList.get(position));
                // The index goes back as a string, the form in which loadData parses it when it
                // comes in again.
                intent.putExtra("POSITION", String.valueOf(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        SupplyDemandDao.categoryList(this, new BaseCallBack<CategoryListRes>() {
            @Override
            public void onSuccess(CategoryListRes res) {
                // Both lists are cleared together before refilling, which keeps them aligned.
                categoryList.clear();
                nameList.clear();
                addAll(res.getCategoryList(), "");
                lv_first_level_category.setAdapter(new ArrayAdapter<>(ClassificationActivity.this, R.layout.item_text, nameList));
                // The row picked last time ("POSITION") shows checked.
                String position = getIntent().getStringExtra("POSITION");
                // Applied only to a digits-only value below the row count. With 5 rows, "3" checks
                // the fourth row and "7" is ignored.
                if (!TextUtils.isEmpty(position) && TextUtils.isDigitsOnly(position) && Integer.parseInt(position) < nameList.size()) {
                    lv_first_level_category.setItemChecked(Integer.parseInt(position), true);
                }
            }
        });
    }

    /**
     * Appends each category and then its children, adding four spaces of indent per level. A
     * parent "A" with child "B" gives the rows "A" and "    B". A null list adds nothing.
     */
    private void addAll(List<Category> list, String indent) {
        if (list == null) {
            return;
        }
        for (Category category : list) {
            categoryList.add(category);
            nameList.add(indent + category.getName());
            addAll(category.getCategoryList(), indent + "    ");
        }
    }
}
