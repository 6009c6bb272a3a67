/*
 * Shows the top-level categories in a list and, when one with an id is tapped, slides in a popup
 * from the right with its child categories. The popup covers 80% of the screen width, and the list
 * adapter draws the tapped row's marker against the remaining 20%. child_categoryList is refilled
 * in place on each tap, and childAdapter is redrawn over it while the popup stays open. Choosing a
 * child opens DemandHallKeyWordActivity or GoodsListActivity, depending on the NAME extra this
 * screen was started with. Dismissing the popup clears the highlighted row, and onPause closes the
 * popup and cancels pending redraws.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.appbk.api.supplydemand.Category;
import com.syrario.appbk.api.supplydemand.CategoryListRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.CategoryChildAdapter;
import com.syrario.oilup.adapter.CategorySecondaryAdapter;
import com.syrario.oilup.dao.SupplyDemandDao;
import com.syrario.oilup.util.GoodsUtil;
import com.syrario.oilup.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 分类界面
 */
@ContentView(R.layout.activity_category)
public class CategoryActivity extends BaseActivity {
    @ViewInject(R.id.iv_top_left) private TextView iv_top_left;
    @ViewInject(R.id.iv_cart) private ImageView iv_cart;
    @ViewInject(R.id.iv_note_home)
    private TextView tv_note_home;
    @ViewInject(R.id.layout_search_title) private View layout_search_title;
    @ViewInject(R.id.lv_category) private ListView lv_category;
    @ViewInject(R.id.layout)
    private LinearLayout layout;

    private PopupWindow popupWindow;
    private TextView tv_show_category_name;
    /**
     * Holds the NAME extra. Only the value "DemandHall" sends child choices to the demand hall
     * screen, and anything else, including null, opens the goods list.
     */
    private String mJumpType;

    /**
     * Posts the delayed list redraw after the popup animation. onPause clears it so no redraw runs
     * once the screen is left.
     */
    private Handler handler = new Handler();

    /**
     * The same list object is cleared and refilled on each tap, because showPup hands this
     * reference to the child adapter.
     */
    private List<Category> child_categoryList;
    private List<Category> categoryList;

    private View popupWindow_view;
    CategorySecondaryAdapter categoryAdapter;
    CategoryChildAdapter childAdapter;

    /**
     * Zero means not yet measured. It is filled in onWindowFocusChanged and subtracted from the
     * popup height.
     */
    private  int statusBarHeight;

    @Override
    protected String initTitle() {
        // No title text is returned, since this screen uses its own search title layout.
        mJumpType =getIntent().getStringExtra("NAME");
        return null;
    }

    @Override
    protected void init() {
        layout_search_title.setBackgroundColor(Color.WHITE);
        Drawable drawable = getResources().getDrawable(R.mipmap.toubu_fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        iv_top_left.setCompoundDrawables(null, drawable, null, null);

        iv_cart.setVisibility(View.GONE);
        tv_note_home.setVisibility(View.GONE);

        GoodsUtil.loadSearchTitle(CategoryActivity.this, layout_search_title);
//          计算出20%的宽度
        final double sWidth = getWindowManager().getDefaultDisplay().getWidth() * 0.2;
        child_categoryList = new ArrayList<>();
          //二级分类显示
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category without an id opens the full goods list with an empty request instead
                // of the popup.
                final Category category = categoryList.get(position);
                if (category.getId() != null) {
                    child_categoryList.clear();
                    child_categoryList.addAll(category.getCategoryList());

                    View iv_category_arrow = view.findViewById(R.id.iv_category_arrow);
                    // The margin is the 20% strip minus the arrow's measured width; on a
                    // 1080-pixel-wide screen with a 40-pixel arrow that is 216 − 40 = 176.
                    categoryAdapter.marginWidth = (int) (sWidth - iv_category_arrow.getMeasuredWidth());
                    categoryAdapter.currIndex = position;
                    //区分 二级分类下的icon是不是空的，有就显示，没有就隐藏
                    boolean isExistEmptyIcon = false;
                    // A single child without an icon hides icons for the whole popup, so icons
                    // show only when every child has one.
                    for (Category cate : child_categoryList) {
                        String icon = cate.getIcon();
                        if (TextUtils.isEmpty(icon)) {
                            isExistEmptyIcon = true;
                            break;
                        }
                    }

                    // A new popup is built only when none is showing. The highlight redraw waits
                    // for the medium animation time plus 40 ms so it runs after the slide-in. If a
                    // popup is already open, its adapters are updated in place.
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        showPup(view, isExistEmptyIcon);
                        //等弹窗动画结束后再刷新数据
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }, getResources().getInteger(android.R.integer.config_mediumAnimTime) + 40);
                    } else {
                        childAdapter.isShowIcon = !isExistEmptyIcon;
                        categoryAdapter.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    }

                    tv_show_category_name.setText(category.getName());
                } else  {
                    GoodsListReq req = new GoodsListReq();
                    JumpUtil.jumpToGoodsList(CategoryActivity.this, req, null, null);
                }

            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar height is measured once, from the top of the visible window frame. If
        // that top is 0 it falls back to a fixed value of 66.
        if (statusBarHeight == 0) {
            Rect rectangle = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
            if (rectangle.top > 0) {
                statusBarHeight = rectangle.top;
            } else {
                statusBarHeight = 66;
            }
        }
    }

    @Override
    protected void loadData() {
        // The category adapter exists only after this call succeeds with a non-null list, and the
        // item click handler relies on it.
        SupplyDemandDao.categoryList(this, new BaseCallBack<CategoryListRes>() {
            @Override
            public void onSuccess(CategoryListRes res) {
                categoryList = res.getCategoryList();
                if (categoryList != null) {
                    categoryAdapter = new CategorySecondaryAdapter(CategoryActivity.this, categoryList);
                    lv_category.setAdapter(categoryAdapter);
                }
            }
        });

        //点击空白处，popup消失
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the root layout outside the popup close it if one was created.
                if (popupWindow != null)
                    popupWindow.dismiss();

            }
        });
    }

    private void showPup(View view, boolean isExistEmptyIcon) {
        // Each call inflates a new view and adapter and rebinds tv_show_category_name, which later
        // taps in init update.
        popupWindow_view = getLayoutInflater().inflate(R.layout.category_popwindow, null, false);
        ListView child_list = (ListView) popupWindow_view.findViewById(R.id.lv_child_category);
        LinearLayout layout = (LinearLayout) popupWindow_view.findViewById(R.id.layout);

        tv_show_category_name = (TextView) popupWindow_view.findViewById(R.id.tv_show_category_name);

        ImageView back = (ImageView) popupWindow_view.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (child_list != null) {
            // childAdapter starts with icons shown only if no child lacks one, matching the rule
            // used in init.
            childAdapter = new CategoryChildAdapter(CategoryActivity.this, child_categoryList);
            childAdapter.isShowIcon = !isExistEmptyIcon;
            child_list.setAdapter(childAdapter);
        }

        child_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category childCategory = child_categoryList.get(position);
                GoodsListReq req = new GoodsListReq();
                req.setCategoryId(childCategory.getId());
                String name = childCategory.getName();
                // Both branches pass the same request, name and extras and differ only in the
                // target activity.
                if("DemandHall".equals(mJumpType)){
                    Intent intent = new Intent(CategoryActivity.this,DemandHallKeyWordActivity.class);
                    intent.putExtra("OBJ", req);
                    intent.putExtra("NAME", name);
                    intent.putExtra("STR", "");
                    intent.putExtra("TARGET_USER_NAME","home_left_classification");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CategoryActivity.this,GoodsListActivity.class);
                    intent.putExtra("OBJ", req);
                    intent.putExtra("NAME", name);
                    intent.putExtra("STR", "");
                    intent.putExtra("TARGET_USER_NAME","home_left_classification");
                    startActivity(intent);
                }
                // The popup closes after starting the next screen, which also resets the
                // highlighted category through the dismiss listener.
                popupWindow.dismiss();

            }
        });

        // The popup is 80% of the screen width and as tall as the display minus the title bar and
        // status bar, anchored bottom-right. On a 1080 × 1920 screen with a 150-pixel title bar
        // and a 66-pixel status bar, that is 864 × 1704.
        popupWindow = new PopupWindow(popupWindow_view, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8),
                getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.title_bar_height) - statusBarHeight);

        popupWindow.setAnimationStyle(R.style.popwin_anim_right_and_left_style);
        popupWindow.showAtLocation(view, Gravity.RIGHT|Gravity.BOTTOM, 0, 0);

        // A rightward swipe closes the popup. The down point is stored in x1 and y1, and the up
        // point is compared against it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    // A swipe needs more than 10 pixels rightward and under 150 pixels vertical
                    // drift. Down at (100, 200) and up at (180, 250) closes it and consumes the
                    // event; any other touch passes through.
                    if (x2 - x1 > 10 && Math.abs(y2-y1)<150) {
                        popupWindow.dismiss();
                        return true;
                    }
                }

                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // currIndex −1 clears the arrow highlight on the category list.
                categoryAdapter.currIndex = -1;
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 离开界面时关闭弹窗并移除延迟任务
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes an open popup and drops any queued redraw from the handler.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Touch coordinates shared by the popup's swipe check, carried from ACTION_DOWN to ACTION_UP.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

}
