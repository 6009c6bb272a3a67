/*
 * Couples a GridAdapter's list of ModuleList items to tap, long-press and drag gestures. A
 * non-null mirrorView marks a drag in progress: startDrag sets it, and ACTION_UP or ACTION_CANCEL
 * clears it. init and setParams have to be called before the first tap or long press, because the
 * listeners and the drag code use windowManager, adapter, activity and editView without null
 * checks.
 */
package com.syrario.oilup.widget.pickerView.channelGridview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModuleList;

import java.util.List;

/**
 * 可拖动排序的频道格子。
 * A tap outside edit mode returns the module's id to the activity as the "ID" extra and finishes
 * it. A long press enters edit mode through the edit button and picks the cell up; its copy
 * follows the finger in a window of its own, and the list is reordered as it passes other cells.
 */
public class ChannelGridView extends GridView {

    private WindowManager windowManager;
    private WindowManager.LayoutParams mirrorParams;
    private ImageView mirrorView;
    /**
     * List index of the dragged item, updated as the item moves.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; drag offsets are measured from them.
     */
    private float downRawX, downRawY;
    /**
     * Screen position of the picked-up cell when the drag began.
     */
    private int startX, startY;
    private Activity activity;
    private TextView editView;
    private GridAdapter adapter;

    public ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing in edit mode.
                if (adapter.isEditable()) {
                    return;
                }
                int moduleId = adapter.getList().get(position).getId();
                Intent intent = new Intent();
                intent.putExtra("ID", moduleId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.isEditable()) {
                    // 进入编辑状态（与点击“编辑”相同）
                    editView.performClick();
                }
                // Runs in both modes, so every long press starts a drag.
                startDrag(view, position);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * 拖动的格子显示在这个 WindowManager 的窗口中
     */
    public void init(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * @param activity 点击频道时返回结果的页面
     * @param editView 编辑/完成按钮
     * @param adapter  本视图的适配器
     */
    public void setParams(Activity activity, TextView editView, GridAdapter adapter) {
        this.activity = activity;
        this.editView = editView;
        this.adapter = adapter;
    }

    private void startDrag(View itemView, int position) {
        // The cell is drawn into an ARGB_8888 bitmap that the floating copy displays.
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
        itemView.draw(new Canvas(bitmap));
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        startX = location[0];
        startY = location[1];

        mirrorParams = new WindowManager.LayoutParams();
        // TOP and LEFT make x and y offsets from the screen's top-left corner, matching
        // getLocationOnScreen, so the copy first appears exactly over the cell.
        mirrorParams.gravity = Gravity.TOP | Gravity.LEFT;
        mirrorParams.x = startX;
        mirrorParams.y = startY;
        mirrorParams.width = itemView.getWidth();
        mirrorParams.height = itemView.getHeight();
        mirrorParams.format = PixelFormat.TRANSLUCENT;
        // NOT_TOUCHABLE lets touches pass through the copy, so this grid keeps receiving the
        // gesture; LAYOUT_IN_SCREEN positions the window relative to the whole screen.
        mirrorParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mirrorView = new ImageView(getContext());
        mirrorView.setImageBitmap(bitmap);
        windowManager.addView(mirrorView, mirrorParams);

        dragPosition = position;
        // Tells the adapter that a drag is under way at this position.
        adapter.moveNotifyDataSetChanged(true, position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded for every gesture, since the long press starts a drag without a new down
            // event.
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a drag the grid behaves normally; during one, every event is consumed, so the
        // grid does not scroll.
        if (mirrorView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The copy moves by the finger's raw offset: down at (100, 400), cell at (80, 380)
                // and finger at (130, 460) put it at (110, 440).
                mirrorParams.x = startX + (int) (ev.getRawX() - downRawX);
                mirrorParams.y = startY + (int) (ev.getRawY() - downRawY);
                windowManager.updateViewLayout(mirrorView, mirrorParams);
                // pointToPosition works in view coordinates, so getX and getY are used here rather
                // than the raw values.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    List<ModuleList> list = adapter.getList();
                    // Removing and then inserting moves the item: dragging index 0 over index 2
                    // turns A, B, C, D into B, C, A, D.
                    list.add(position, list.remove(dragPosition));
                    dragPosition = position;
                    adapter.moveNotifyDataSetChanged(true, position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the window and clearing mirrorView ends the drag; the adapter is then
                // called with false and -1.
                windowManager.removeView(mirrorView);
                mirrorView = null;
                dragPosition = INVALID_POSITION;
                adapter.moveNotifyDataSetChanged(false, -1);
                break;
        }
        return true;
    }
}
