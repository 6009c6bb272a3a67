/*
 * Runs the keyword search screen, which can search in four modes picked from the intent extras:
 * notes filtered by chosen modules, goods of one supplier, the demand hall, or general goods. init
 * reads the extras, sets up the optional module grid and loads the saved history for the mode. A
 * search from the keyboard or a history row goes through toSearch, which opens the result screen
 * or returns a result, then records the keyword. getSaveHistoryKey gives each mode and user its
 * own stored history, and fillHistoryData redraws the list after every load, search or clear.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.base.util.BaseConstants;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.user.ModuleList;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.FilterSearchAdapter;
import com.syrario.oilup.adapter.SearchHistoryAdapter;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    /**
     * Only shown in note-search mode, where its checked positions pick the modules that filter the
     * search.
     */
    @ViewInject(R.id.sear_gridview)
    private GridView sear_gridview;
    //记录搜索记录
    public List<String> searchHistories = new ArrayList<String>();
    /**
     * Reversed, capped copy of searchHistories; it is a separate list, so clearing one does not
     * clear the other.
     */
    public List<String> tempList;//搜索记录显示条目
    private SearchHistoryAdapter filterAdapter;//封装的适配器
    private FilterSearchAdapter searchAdapter;//封装的适配器
    @ViewInject(R.id.sear_listview)
    private ListView listView;//搜索记录
    @ViewInject(R.id.et_search)
    private EditText et_search;//输入框
    @ViewInject(R.id.tv_clear_all)
    public TextView tv_clear_all;//一键清除
    private List<ModuleList> moduleList;
    private boolean isSearchNote;
    private String shopName;
    private long userMainId;
    private boolean isSupplier;
    private String intentType;
    private View view;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        isSupplier = getIntent().getBooleanExtra("flag", false);
        intentType = getIntent().getStringExtra("TYPE");
        shopName = getIntent().getStringExtra("NAME");
        userMainId = getIntent().getLongExtra("ID", 0);
        moduleList = (List<ModuleList>) getIntent().getSerializableExtra("OBJ_LIST");
        // Note mode is chosen before the id-0 entries are removed, so a list holding only id-0
        // entries still gives note mode with an empty grid.
        isSearchNote = moduleList != null && !moduleList.isEmpty();
        if (isSearchNote) {
            Iterator<ModuleList> iterator = moduleList.iterator();
            while (iterator.hasNext()) {
                ModuleList ml = iterator.next();
                int id = ml.getId();
                if (id == 0) {
                    // Removing through the iterator avoids the ConcurrentModificationException a
                    // plain list remove would throw mid-loop; grid positions then index this
                    // filtered list, which toSearch relies on.
                    iterator.remove();
                }
            }
            sear_gridview.setVisibility(View.VISIBLE);
            sear_gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
            searchAdapter = new FilterSearchAdapter(this, sear_gridview, moduleList);
            sear_gridview.setAdapter(searchAdapter);
            sear_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Redraws the cells so each one can show its new checked state; the grid
                    // itself keeps the choices.
                    searchAdapter.notifyDataSetChanged();
                }
            });
        } else {
            sear_gridview.setVisibility(View.GONE);
        }
        // History arrives through a callback, so searchHistories stays the initial empty list
        // until onSuccess replaces it.
        SystemPreferences.getList(getSaveHistoryKey(), new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> res) {
                searchHistories = res;
                fillHistoryData();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchContent = et_search.getText().toString().trim();
                // Returns true only when a search ran; an empty keyword shows the field's hint as
                // a toast and the action is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchContent)) {
                        showToast(et_search.getHint());
                    } else {
                        toSearch(searchContent);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void toSearch(String content) {
        if (isSearchNote) {
            StringBuilder moduleIds = new StringBuilder();
            SparseBooleanArray checkedItemPositions = sear_gridview.getCheckedItemPositions();
            // Walks the checked positions and joins the matching module ids; for example positions
            // 0 and 2 holding ids 5 and 9 build "5,9," and the trailing comma is cut to "5,9".
            // With nothing checked the string stays empty.
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                if (checkedItemPositions.valueAt(i)) {
                    int key = checkedItemPositions.keyAt(i);
                    if (key != -1) {
                        moduleIds.append(moduleList.get(key).getId()).append(",");
                    }
                }
            }
            if (moduleIds.toString().endsWith(",")) {
                moduleIds.deleteCharAt(moduleIds.length() - 1);
            }
            JumpUtil.jumpToNoteList(this, 3, content, moduleIds.toString());
        } else if (isSupplier) {
            GoodsListReq req = new GoodsListReq();
            // The keyword is sent with each "°C" replaced by "℃", while history and the note
            // search keep the text as typed.
            req.setKeyword(content.replaceAll("°C","℃"));//替换
            Intent intent = new Intent(this, SupplierGoodsActivity.class);
            intent.putExtra("OBJ", req);
            intent.putExtra("NAME", shopName);
            intent.putExtra("ID", userMainId);
            // The supplier screen gets the request back as a result instead of having a new
            // screen started.
            setResult(RESULT_OK, intent);
            finish();
        } else if(!TextUtils.isEmpty(intentType) && intentType.equals("DemandHall")){
            GoodsListReq req = new GoodsListReq();
            req.setKeyword(content.replaceAll("°C","℃"));//替换
            Intent intent = new Intent(this, DemandHallKeyWordActivity.class);
            intent.putExtra("OBJ", req);
            startActivity(intent);
            finish();
        }else {
            GoodsListReq req = new GoodsListReq();
            req.setKeyword(content.replaceAll("°C","℃"));//替换
            JumpUtil.jumpToGoodsList(this, req, null, content);
        }
        if (searchHistories != null) {
            if (!TextUtils.isEmpty(content)) {
                // Removing a repeat before adding moves it to the end; for example [a, b, c] after
                // searching b becomes [a, c, b].
                if (searchHistories.contains(content)) {
                    searchHistories.remove(content);
                }
                searchHistories.add(content);
            }
            // The whole list is stored after each search, even when the keyword was empty and
            // nothing changed.
            SystemPreferences.save(getSaveHistoryKey(), searchHistories);
            BaseUtil.hideSoftKeyboard(this);
        }

        // Redraws so the latest keyword appears first in the history list.
        fillHistoryData();
    }

    private void fillHistoryData() {
        tv_clear_all.setVisibility(searchHistories != null && !searchHistories.isEmpty() ? View.VISIBLE : View.GONE);
        //显示最近的搜索记录
        if (searchHistories != null && !searchHistories.isEmpty()) {
            // From stored [a, c, b], the reversed copy shows b, c, a, newest first, cut to the
            // first SEARCH_HISTORY_COUNT entries.
            tempList = new ArrayList<String>();
            tempList.addAll(searchHistories);
            Collections.reverse(tempList);
            //最多显示5条
            if (tempList.size() > BaseConstants.SEARCH_HISTORY_COUNT) {
                tempList = tempList.subList(0, BaseConstants.SEARCH_HISTORY_COUNT);
            }
            // A new adapter is made each time; with an empty history none is set, so any earlier
            // rows stay until cleared below.
            filterAdapter = new SearchHistoryAdapter(this, tempList);
            listView.setAdapter(filterAdapter);
            filterAdapter.notifyDataSetInvalidated();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Putting the chosen keyword in the field first means the search reads it just
                    // as if it had been typed.
                    et_search.setText(filterAdapter.getItem(position));
                    toSearch(et_search.getText().toString().trim());
                }
            });
        }
    }

    public String getSaveHistoryKey() {
        // The history key carries the stored user id, so each user on the device keeps separate
        // history.
        long userId = SystemPreferences.getLong("OilUpuserId");
        String key = "";
        if (isSearchNote) {
            key = "OilUpKEY_SACE_SEARCH_HISTORY_NOTE_" + userId;
        } else if(!TextUtils.isEmpty(intentType) && intentType.equals("DemandHall")){
            key = "OilUpKEY_SACE_SEARCH_HISTORY_DEMAND_" + userId;
        } else {
            key = "OilUpKEY_SACE_SEARCH_HISTORY_" + userId;
        }
        return key;
    }

    @Override
    protected void loadData() {

    }

    @Event(value = {
            R.id.tv_cancel,
            R.id.tv_clear_all
    })
    private void click(View view) {
        switch (view.getId()) {
            //点击清除搜索历史记录
            case R.id.tv_clear_all:
                if (searchHistories != null) {
                    searchHistories.clear();
                }
                // Clears the stored copy for the current mode only; histories kept under other
                // keys are left as they are.
                SystemPreferences.remove(getSaveHistoryKey());
                if (tempList != null) {
                    // filterAdapter is always set together with tempList, so it is not null here.
                    tempList.clear();
                    filterAdapter.notifyDataSetChanged();
                }
                tv_clear_all.setVisibility(View.GONE);
                // Clearing also drops any module choices, and the grid is redrawn so no cell still
                // looks checked.
                sear_gridview.clearChoices();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                break;
            //点击取消
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
