/*
 * Lets the user pick images folder by folder: it reads every image row from the media store, keeps
 * one list entry per folder, and on a tap opens ImageChooseActivity for that folder together with
 * the current selection. The selection travels both ways under "OBJ_LIST": it comes in from the
 * caller, goes out to each folder page and comes back from it. A RESULT_OK return ends this screen
 * with the folder page's data; any other return keeps the updated selection so the user can move
 * on to another folder.
 */
package com.syrario.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.base.R;
import com.syrario.base.bean.FolderEntry;
import com.syrario.base.util.ImageUtil;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 相册选择：按文件夹列出手机图片，进入 ImageChooseActivity 选图，选好的图片（"OBJ_LIST"）返回调用方
 */
@ContentView(R.layout.activity_floder_choose)
public class FloderChooseActivity extends BaseActivity {

    private static final int REQ_CHOOSE_IMG = 1;

    @ViewInject(R.id.lv_floder)
    private ListView lv_floder;
    private ArrayList<String> mSelectedItems;
    private ArrayList<FolderEntry> mFolderList = new ArrayList<>();

    @Override
    protected String initTitle() {
        // A caller that passes no list starts with an empty selection, so the first folder page
        // still receives a list.
        mSelectedItems = getIntent().getStringArrayListExtra("OBJ_LIST");
        if (mSelectedItems == null) {
            mSelectedItems = new ArrayList<>();
        }
        return getString(R.string.choose_floder);
    }

    @Override
    protected void init() {
        lv_floder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FloderChooseActivity.this, ImageChooseActivity.class);
                // Only the folder name is passed; the request code lets onActivityResult pick out
                // this page's result.
                intent.putExtra("floderName", mFolderList.get(position).floderName);
                intent.putStringArrayListExtra("OBJ_LIST", mSelectedItems);
                startActivityForResult(intent, REQ_CHOOSE_IMG);
            }
        });
    }

    /**
     * contentprovider查询图片，按文件夹归类（封面为最新一张）
     */
    @Override
    protected void loadData() {
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted by DATE_TAKEN descending, so rows arrive newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the file path, 1 the bucket id,
                // 2 the bucket name.
                FolderEntry folder = new FolderEntry(cursor.getInt(1), cursor.getString(2), cursor.getString(0));
                // contains compares with FolderEntry.equals, so only the first row for an equal
                // entry is kept; because rows come newest first, that kept row carries the newest
                // image path, which becomes the folder cover.
                if (!mFolderList.contains(folder)) {
                    mFolderList.add(folder);
                }
            }
            cursor.close();
        }
        // The adapter is still set below, so an empty result just shows a list with no rows.
        if (mFolderList.isEmpty()) {
            showToast(R.string.no_img_found);
        }
        lv_floder.setAdapter(new ArrayAdapter<FolderEntry>(this, 0, mFolderList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so both the cover and the name are set again on every call.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_floder, null);
                }
                ImageUtil.showLocalImg((ImageView) convertView.findViewById(R.id.iv_floder), getItem(position).floderUrl);
                ((TextView) convertView.findViewById(R.id.tv_floder_name)).setText(getItem(position).floderName);
                return convertView;
            }
        });
    }

    /**
     * 选图页返回：完成（RESULT_OK）则把所选图片交回调用方；否则保留所选，继续选其它文件夹
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE_IMG && data != null) {
            // Any result that carries data replaces the selection, so choices made in one folder
            // are kept when the next folder opens; a null data leaves the selection as it was.
            mSelectedItems = data.getStringArrayListExtra("OBJ_LIST");
            if (resultCode == Activity.RESULT_OK) {
                // The folder page's intent is passed on whole, so the caller reads the chosen
                // images from its "OBJ_LIST".
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
