/*
 * Lets the user reorder the module grid passed in under the OBJ_LIST extra and saves the new order
 * to the server. initTitle reads the extra. loadData puts the list into the shared ListHolder and
 * binds a GridAdapter to the ChannelGridView. The text_edit button switches between entering edit
 * mode and saving. After a successful save, the grid leaves edit mode and the reordered list is
 * returned as the result under OBJ_LIST.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModifyModuleListReq;
import com.syrario.appbk.api.user.ModifyModuleListRes;
import com.syrario.appbk.api.user.ModuleList;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.widget.pickerView.channelGridview.ChannelGridView;
import com.syrario.oilup.widget.pickerView.channelGridview.GridAdapter;
import com.syrario.oilup.widget.pickerView.channelGridview.ListHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_channel_gridview)
public class EditModuleActivty extends BaseActivity {
    @ViewInject(R.id.grid_mine)
    private ChannelGridView grid_mine;
    @ViewInject(R.id.tv_note)
    private TextView tv_note;
    @ViewInject(R.id.text_edit)
    private TextView text_edit;
    private GridAdapter mineAdapter;
    private GridAdapter recommendAdapter;
    /**
     * Shared holder whose mine list loadData replaces with the list from the intent.
     */
    private ListHolder listHolder = ListHolder.getInstance();
    List<ModuleList> moduleList;

    @SuppressWarnings("unchecked")
    @Override
    protected String initTitle() {
        // The cast is unchecked, so the caller must put a serializable List of ModuleList under
        // OBJ_LIST.
        moduleList = (List<ModuleList>) getIntent().getSerializableExtra("OBJ_LIST");
        getTitleBar().setLeftImage(R.mipmap.guanbi);
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleBar().hideLine();
        return "";
    }

    @Override
    protected void init() {
        grid_mine.init(getWindowManager());
        text_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while editing sends the current order to the server. A tap otherwise
                // enters edit mode. Edit mode ends only inside the success callback.
                if (mineAdapter.isEditable()) {
                    ModifyModuleListReq req = new ModifyModuleListReq();
                    String channelIds = "";
                    // Builds the id list in display order. For example, ids 3, 7, 9 give "3,7,9,",
                    // and the trailing comma is cut below. An empty list gives an empty string.
                    for (int i = 0; i < mineAdapter.getList().size(); i++) {
                        Integer moduleId = mineAdapter.getList().get(i).getId();
                        channelIds += moduleId + ",";
                    }
                    req.setModuleIds(channelIds.isEmpty() ? "" : channelIds.substring(0, channelIds.length() - 1));
                    UserDao.modifyModuleList(EditModuleActivty.this, req, new BaseCallBack<ModifyModuleListRes>() {
                        @Override
                        public void onSuccess(ModifyModuleListRes rs) {
                            text_edit.setText(R.string.edit);
                            tv_note.setTextColor(getResources().getColor(R.color.default_third_color));
                            tv_note.setText(R.string.in_channel);
                            mineAdapter.setEditable(false);
                            mineAdapter.moveNotifyDataSetChanged(false, -1);
                            Intent intent = new Intent();
                            // Returns the adapter's list in its new order. The cast requires that
                            // list to be Serializable.
                            intent.putExtra("OBJ_LIST", (Serializable) mineAdapter.getList());
                            setResult(RESULT_OK, intent);
                        }
                    });
                } else {
                    text_edit.setText(R.string.finish);
                    tv_note.setTextColor(getResources().getColor(R.color.default_third_color));
                    tv_note.setText(R.string.sort);
                    // Turning editable on before notifying lets the grid redraw its items in edit
                    // mode.
                    mineAdapter.setEditable(true);
                    mineAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        new ArrayList<>();
        listHolder.setMineList(moduleList);
        // The adapter wraps the holder's list, so the grid shows the modules from the intent.
        mineAdapter = new GridAdapter(this, listHolder.getMineList());
        mineAdapter.setParams(mineAdapter, recommendAdapter);
        grid_mine.setAdapter(mineAdapter);
        grid_mine.setParams(this, text_edit, mineAdapter);
    }
}
