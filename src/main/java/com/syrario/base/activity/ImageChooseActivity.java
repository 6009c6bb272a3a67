/*
 * Lets the user pick up to BaseConstants.MAX_IMAGE_NUM images from the device's MediaStore and
 * returns their file paths to the caller. init queries the images of one album, passed as the
 * "floderName" extra, and setAdapter copies the cursor rows into mGalleryModelList before the
 * cursor is closed. The list of selected paths arrives as the "OBJ_LIST" extra and is shared with
 * the grid adapter. The check callback keeps that list, the tile states and the title bar counter
 * in step. Tapping a tile opens a full-size preview instead of toggling it.
 */
package com.syrario.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.syrario.base.util.BaseConstants;
import com.syrario.base.R;
import com.syrario.base.adapter.ImageGridAdapter;
import com.syrario.base.bean.ImageStateEntry;
import com.syrario.base.util.BaseJumpUtil;
import com.syrario.base.util.BaseSystem;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择器
 */
public class ImageChooseActivity extends BaseActivity {


    private Cursor mImageCursor;
    private ArrayList<ImageStateEntry> mGalleryModelList;//装载图片集合
    private GridView mImageGridView;
    private ArrayList<String> mSelectedItems = new ArrayList<>();
    private ImageGridAdapter mImageAdapter;

    @Override
    protected String initTitle() {
        // The caller must pass the "OBJ_LIST" extra; this replaces the empty list from the field
        // initializer, and its size seeds the counter.
        mSelectedItems = getIntent().getStringArrayListExtra("OBJ_LIST");
        // The maximum selection must match the limit checked in onCheck.
        getTitleBar().setRightBtnText(getString(R.string.select_img_over, mSelectedItems.size(), BaseConstants.MAX_IMAGE_NUM));
        // Confirming returns RESULT_OK with the current selection, as opposed to the
        // RESULT_FIRST_USER result that each toggle already sets.
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("OBJ_LIST", mSelectedItems);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });  //关闭选择界面

        return "选择图片";
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_image_choose);
        mImageGridView = (GridView) findViewById(R.id.gv_img_choose);
        String floderName = getIntent().getStringExtra("floderName");
        initPhoneImages(floderName);
    }

    @Override
    protected void loadData() {


    }

    /**
     * contentprovider查询图片
     */
    private void initPhoneImages(String floderName) {
        try {
            // Restricts the query to one album through a bound argument, so the folder name is
            // never spliced into the SQL; rows come newest first by DATE_TAKEN.
            String whereClause = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] whereArgs = new String[]{String.valueOf(floderName)};
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            mImageCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    whereClause, whereArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            setAdapter(mImageCursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mImageCursor != null) {
                mImageCursor.close();
            }
        }
    }

    /**
     * 将对应图片以及图片属性封装为集合，作为adapter的参数并且设置adapter
     */
    private void setAdapter(Cursor imagecursor) {
        // An empty result only shows a toast, which leaves the adapter null. A later addItem then
        // requeries instead of prepending.
        if (imagecursor.getCount() > 0) {
            mGalleryModelList = new ArrayList<ImageStateEntry>();
            for (int i = 0; i < imagecursor.getCount(); i++) {
                imagecursor.moveToPosition(i);
                int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Every tile starts unchecked, even when its path is already in mSelectedItems.
                ImageStateEntry galleryModel = new ImageStateEntry(imagecursor.getString(dataColumnIndex).toString(), false);
                mGalleryModelList.add(galleryModel);
            }

            mImageAdapter = new ImageGridAdapter(this, 0, mGalleryModelList, mSelectedItems,
                    new ImageGridAdapter.OnImgCheck() {
                        @Override
                        public void onCheck(int position) {
                            ImageStateEntry galleryModel = mImageAdapter.getItem(position);
                            // The size and count limits apply only when checking a tile.
                            // Unchecking always goes through, so a full selection can still
                            // shrink.
                            if (!galleryModel.status) {
                                if (BaseSystem.chekcMediaFileSize(new File(galleryModel.url.toString()), true) != 0) {
                                    Toast.makeText(ImageChooseActivity.this, "所选图片大小超过了5.0MB", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (mSelectedItems.size() >= BaseConstants.MAX_IMAGE_NUM) {
                                    Toast.makeText(ImageChooseActivity.this, "最多只能选9张图片", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            // The flag is flipped before the list is updated, so the branch below
                            // tests the new state: true adds the path, false removes it.
                            galleryModel.status = !galleryModel.status;
                            mImageAdapter.notifyDataSetChanged();

                            if (galleryModel.status) {
                                mSelectedItems.add(galleryModel.url.toString());
                            } else {
                                mSelectedItems.remove(galleryModel.url.toString().trim());
                            }

                            Intent data = new Intent();
                            data.putStringArrayListExtra("OBJ_LIST", mSelectedItems);
                            // Setting the result on every toggle means leaving with Back still
                            // returns the current selection, with RESULT_FIRST_USER rather than
                            // RESULT_OK.
                            setResult(Activity.RESULT_FIRST_USER, data);

                            getTitleBar().setRightBtnText(getString(R.string.select_img_over, mSelectedItems.size(), BaseConstants.MAX_IMAGE_NUM));
                        }
                    }
            );
            mImageGridView.setAdapter(mImageAdapter);
        } else {
            Toast.makeText(this, "找不到图片文件", Toast.LENGTH_SHORT).show();
        }
        // This is registered even when no adapter was set. It opens the preview rather than
        // toggling; toggling is left to the adapter's OnImgCheck.
        mImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                // 跳转到图片预览
                ImageGridAdapter galleryAdapter = (ImageGridAdapter) adapterview.getAdapter();
                ImageStateEntry galleryModel = galleryAdapter.getItem(i);
                BaseJumpUtil.jumpToBigImg(ImageChooseActivity.this, 0, galleryModel.url);
            }
        });


    }

    public ArrayList<String> getSelectedImageList() {
        return mSelectedItems;
    }

    /**
     * New paths go to the front of the list, which matches the newest-first order of the query.
     */
    public void addItem(String item) {
        if (mImageAdapter != null) {
            ImageStateEntry model = new ImageStateEntry(item, false);
            // The entry is added to mGalleryModelList, the list the adapter was built with, so
            // notifyDataSetChanged shows it without building a new adapter.
            mGalleryModelList.add(0, model);
            mImageAdapter.notifyDataSetChanged();
        } else {
            initPhoneImages();
        }
    }

    private void initPhoneImages() {
        try {

            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // With no selection clause this fallback loads images from every album, not just the
            // one named in the intent.
            mImageCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            setAdapter(mImageCursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mImageCursor != null) {
                mImageCursor.close();
            }
        }
    }
}
