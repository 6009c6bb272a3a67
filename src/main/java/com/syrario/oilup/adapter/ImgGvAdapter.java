/*
 * Shows picked image paths in a grid, followed by one add cell while fewer than
 * BaseConstants.MAX_IMAGE_NUM images are held. Tapping the add cell offers camera or gallery, asks
 * PermissionUtil for the matching permission, and when it is granted hands the choice to a lazily
 * created UploadImgManager that is given this adapter. Tapping an image opens it full size, and
 * long-pressing offers delete, which removes the path from the shared list and redraws.
 */
package com.syrario.oilup.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.syrario.base.util.BaseConstants;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseJumpUtil;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.PermissionUtil;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.util.UploadImgManager;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 图片适配器
 */

public class ImgGvAdapter extends ArrayAdapter<String> {
    private BaseActivity activity;
    private List<String> mImgList;
    private UploadImgManager imgManager;

    public ImgGvAdapter(BaseActivity activity, List<String> objects) {
        super(activity, 0, objects);
        this.activity = activity;
        this.mImgList = objects;
    }

    /**
     * Created on first use and reused afterwards, so every call works with the same manager.
     */
    public UploadImgManager getUploadImgManager() {
        if (imgManager == null) {
            imgManager = new UploadImgManager(activity, this);
        }
        return imgManager;
    }

    public List<String> getmImgList() {
        return mImgList;
    }

    /**
     * With 3 images and a higher limit the grid shows 4 cells; at the limit the add cell is
     * dropped; a null list gives 0 cells.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (mImgList != null) {
            count = mImgList.size();
            if (count < BaseConstants.MAX_IMAGE_NUM) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Counts images only, without the add cell.
     */
    public int getImgCount() {
        return mImgList.size();

    }

    /**
     * The add cell has no path, so its position returns null instead of throwing.
     */
    @Nullable
    @Override
    public String getItem(int position) {
        if (mImgList != null && position<mImgList.size()) {
            return mImgList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_img, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell just past the last image is the add cell; its long-click listener is cleared
        // because a recycled view may still carry an image cell's delete handler.
        if (position == mImgList.size()) {
            holder.iv_note_img.setImageResource(R.mipmap.ic_select_photo);
            holder.iv_note_img.setOnLongClickListener(null);
            holder.iv_note_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] selectStr = activity.getResources().getStringArray(R.array.upload_select);
                    final SelectDialog dialog = new SelectDialog(activity, selectStr);
                    dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialog.dismiss();
                            // Here position is the dialog row, shadowing the grid position: row 0
                            // asks for the camera permission and other rows for photo selection,
                            // and the row is also passed to applyPermission and toOperate.
                            boolean isHasPermission = PermissionUtil.applyPermission(activity, position == 0 ? PermissionUtil.PER_CAMERA :
                                    PermissionUtil.PER_SELECT_PHOTO, position);
                            // When applyPermission reports the permission is not yet held, no
                            // operation is started here.
                            if (isHasPermission)
                                getUploadImgManager().toOperate(position);
                        }
                    });
                }
            });
        } else {
            final String imgPath = mImgList.get(position);
            ImageUtil.showLocalImg(holder.iv_note_img, imgPath);
            holder.iv_note_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseJumpUtil.jumpToBigImg(activity, 0, imgPath);
                }
            });
            holder.iv_note_img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    String[] delStr = {activity.getString(R.string.delete)};
                    final SelectDialog dialog = new SelectDialog(activity, delStr);
                    dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                            dialog.dismiss();
                            // Removes by the grid position captured at bind time; mImgList is the
                            // same list ArrayAdapter holds, so the redraw shows one image fewer
                            // and may bring back the add cell.
                            mImgList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    return true;
                }
            });
        }


        return convertView;
    }


    private static class ViewHolder {
        @ViewInject(R.id.iv_note_img)
        private ImageView iv_note_img;
    }
}
