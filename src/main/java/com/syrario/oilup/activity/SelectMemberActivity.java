/*
 * Filters the members passed in OBJ_LIST according to TYPE and shows them in a multiple-choice
 * list. The Done button returns the checked members as an ArrayList in OBJ_LIST with RESULT_OK.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrario.appbk.api.group.Members;
import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择群成员：TYPE 2 设管理员（只列普通成员），3 禁言（不列群主），0 从给定列表中移除；
 * 选中的成员经 OBJ_LIST 回传
 */
@ContentView(R.layout.activity_select_member)
public class SelectMemberActivity extends BaseActivity {
    @ViewInject(R.id.lv)
    private ListView lv;
    /**
     * Built in the same order as the displayed names, so a list position here is the same position
     * in the ListView.
     */
    private List<Members> list = new ArrayList<>();

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(R.string.done);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Members> selected = new ArrayList<>();
                // The array holds only positions that were touched, and get returns false for all
                // others, so unchecked rows are skipped.
                SparseBooleanArray checked = lv.getCheckedItemPositions();
                for (int i = 0; i < list.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(list.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("OBJ_LIST", selected));
                finish();
            }
        });
        return getString(R.string.title_select_member);
    }

    @Override
    protected void init() {
        // Defaults to 0, which applies no filter.
        int type = getIntent().getIntExtra("TYPE", 0);
        List<Members> members = (List<Members>) getIntent().getSerializableExtra("OBJ_LIST");
        List<String> names = new ArrayList<>();
        for (Members m : members) {
            // TYPE 2 keeps only members whose role is "3". TYPE 3 drops members whose role is "1".
            // Any other TYPE keeps everyone.
            if ((type == 2 && !"3".equals(m.getRole())) || (type == 3 && "1".equals(m.getRole()))) {
                continue;
            }
            list.add(m);
            names.add(m.getDisplayName());
        }
        // Multiple choice mode makes the ListView track checked positions for the Done button.
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    protected void loadData() {
    }
}
