/*
 * Shows one pager tab per module, where the module list is owned by the parent MainActivity and
 * reached through getParent(). loadData fetches the modules into that shared list, and
 * refreshTitleList rebuilds the fragments, titles and adapter from it. A page holds a
 * CompanyListFragment for module id 6 and a NoteListFragment for every other id, so fragmentsList,
 * titleList and the module list stay aligned by index. The sort button opens EditModuleActivty for
 * a result, which either jumps to one module or replaces the list and rebuilds. Other activity
 * results go to the fragment on the current page.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.appbk.api.user.ModuleList;
import com.syrario.appbk.api.user.MyModuleListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.adapter.FragmentPagerAdapter;
import com.syrario.base.adapter.PopupWindowItemAdapter;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.FloatPermissionManager;
import com.syrario.base.widget.MyPopupWindow;
import com.syrario.base.widget.RedPointView;
import com.syrario.base.widget.pageindicator.TabPageIndicator;
import com.syrario.oilup.MyApplication;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.UserDao;
import com.syrario.oilup.fragment.CompanyListFragment;
import com.syrario.oilup.fragment.NoteListFragment;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.util.MyUtils;
import com.syrario.oilup.util.permission.PermissionSetting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_note_home)
public class NoteHomeActivity extends BaseActivity {
    /**
     * One-shot request set by switchToBuyModule; the next refreshTitleList sees it, selects page 0
     * again through switchToBuyModule and then clears it, so a switch asked for before a rebuild
     * still holds after it.
     */
    private boolean flag;
    @ViewInject(R.id.iv_cart)
    private ImageView img_pub_note;
    @ViewInject(R.id.note_indicator)
    private TabPageIndicator note_indicator;
    @ViewInject(R.id.note_view_pager)
    private ViewPager note_view_pager;
    @ViewInject(R.id.tv_cart_count)
    private RedPointView tv_cart_count;
    @ViewInject(R.id.iv_top_left)
    private TextView iv_top_left;
    @ViewInject(R.id.iv_custom_server)
    private TextView iv_custom_server;
    @ViewInject(R.id.tv_search_value)
    private TextView tv_search_value;
    @ViewInject(R.id.iv_note_home)
    private TextView tv_note_home;

    /**
     * Index i always holds the fragment built from module i, which lets the listeners below use
     * one position for both lists.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Stays null until the first refreshTitleList, so the adapter built in init starts with no
     * titles and no pages.
     */
    String[] titleList;

    /**
     * Request code for the module editor; onActivityResult treats every other request code as a
     * result for the current fragment.
     */
    public static int TO_EDIT_MODULE = 10;
    private PermissionSetting mSetting;
    private Intent intent_editModule;
    @ViewInject(R.id.img_sort)
    private View img_sort;

    @Override
    protected String initTitle() {
        mSetting = new PermissionSetting(this, false);
        getTitleBar().hideLine();
        return null;
    }



    /**
     * The editor opens only when isLoginDeal accepts the user and the float-window permission is
     * granted. It receives the live module list as a Serializable extra, which requires the list
     * object to be serializable at runtime.
     */
    @Event(value = {R.id.img_sort})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.img_sort:
                //筛选板块
                if (MyUtils.isLoginDeal(NoteHomeActivity.this)) {
                    boolean isPermission = FloatPermissionManager.getInstance().applyFloatWindow(this);
                    if (isPermission) {
                        Intent intent = new Intent(this, EditModuleActivty.class);
                        intent.putExtra("OBJ_LIST", (Serializable) getModuleList());
                        startActivityForResult(intent, TO_EDIT_MODULE);
                    }
                }
                break;
        }
    }

    /**
     * Adapts the shared search header to this screen: sets the post-search hint and a 40-pixel
     * left margin, shows the note-home button, and hides the left, customer-service and badge
     * views.
     */
    private void initSeachTitle() {
        tv_search_value.setHint(getResources().getString(R.string.find_note));
        ((RelativeLayout.LayoutParams) tv_search_value.getLayoutParams()).setMargins(40, 0, 0, 0);
        tv_note_home.setVisibility(View.VISIBLE);
        iv_top_left.setVisibility(View.GONE);
        iv_top_left.setVisibility(View.GONE);
        iv_custom_server.setVisibility(View.GONE);
        tv_cart_count.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        initSeachTitle();
        tv_search_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.jumpToSearch(NoteHomeActivity.this, getModuleList(), false);
            }
        });
        tv_note_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().mainActivity.toPublishNote(-1);
            }
        });
        // Placeholder adapter over an empty list; refreshTitleList later sets a new adapter once
        // the modules have loaded.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList);
        note_view_pager.setAdapter(pagerAdapter);
        note_indicator.setViewPager(note_view_pager);
        note_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the module at the same position as the fragment, so the page's header
                // refreshes for that module's id.
                Fragment fragment = fragmentsList.get(position);
                if (fragment instanceof NoteListFragment) {
                    ModuleList currModule = getModuleList().get(position);
                    ((NoteListFragment) fragment).refreshShowHead(currModule.getId());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping the tab that is already selected refreshes its page: note pages reload both
        // header and data, and company pages reload their data.
        note_indicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                Fragment fragment = fragmentsList.get(position);
                if (fragment instanceof NoteListFragment) {
                    ModuleList currModule = getModuleList().get(position);
                    ((NoteListFragment) fragment).refreshShowHead(currModule.getId());
                    ((NoteListFragment) fragment).refreshData();
                } else if (fragment instanceof CompanyListFragment) {
                    ((CompanyListFragment) fragment).refreshData();
                }
            }
        });
    }

    /**
     * Builds a one-entry publish popup anchored below the given view, with its width taken from a
     * dimension and its height wrapping its content; choosing the entry asks MainActivity to
     * publish a note and closes the popup.
     */
    private void showPupSelelctPub(final ImageView view) {
        String[] selector_pub_str = {getString(R.string.published)};
        int[] selector_pub_img = {R.mipmap.fabu_yuanchaung1};
        final MyPopupWindow popupWindow = new MyPopupWindow(this, selector_pub_img, selector_pub_str);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_pup, null);
        contentView.setBackgroundResource(R.mipmap.fabu_bg);
        int width = getResources().getDimensionPixelSize(R.dimen.popwindow_middle_width);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ListView selectLv = (ListView) contentView
                .findViewById(R.id.listView);
        selectLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectLv.setAdapter(new PopupWindowItemAdapter(this, selectLv, selector_pub_img,
                selector_pub_str, 1));
        popupWindow.setContentView(contentView);
        selectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        MyApplication.getInstance().mainActivity.toPublishNote(-1);
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        popupWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    protected void loadData() {
        // On success the parent's list is cleared and refilled in place, so MainActivity sees the
        // same object with new contents. A null module list leaves it empty, which hides the sort
        // button when the pages are rebuilt.
        UserDao.myModuleList(this, new BaseCallBack<MyModuleListRes>() {
            @Override
            public void onSuccess(MyModuleListRes res) {
                getModuleList().clear();
                List<ModuleList> tempList = res.getModuleList();
                if (tempList != null) {
                    getModuleList().addAll(tempList);
                }
                refreshTitleList();
            }
        });
    }

    /**
     * Rebuilds every page from the module list. For modules [id 1 "A", id 6 "B"] it gives
     * fragments [NoteListFragment, CompanyListFragment] and titles ["A", "B"].
     */
    private void refreshTitleList() {
        fragmentsList.clear();
        titleList = new String[getModuleList().size()];
        for (int i = 0; i < getModuleList().size(); i++) {
            ModuleList module = getModuleList().get(i);
            if (module.getId() == 6) {
                fragmentsList.add(CompanyListFragment.newInstance());
            } else {
                fragmentsList.add(NoteListFragment.newInstance());
            }
            titleList[i] = module.getName();
            if (i == getModuleList().size() - 1)
                titleList[i] = titleList[i] + "";
        }
        img_sort.setVisibility(fragmentsList.isEmpty() ? View.GONE : View.VISIBLE);
        // A fresh adapter replaces the old one. Setting the offscreen limit to the page count
        // keeps every page alive while the user swipes.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList);
        note_view_pager.setAdapter(pagerAdapter);
        note_view_pager.setOffscreenPageLimit(fragmentsList.size());
        note_indicator.notifyDataSetChanged();
        // Honours a pending switchToBuyModule request; otherwise every rebuild returns to the
        // first page.
        if (flag) {
            switchToBuyModule();
            flag = false;
        } else {
            note_view_pager.setCurrentItem(0);
        }

        // After the next layout pass, the indicator gets a right margin equal to the sort button's
        // width so the tabs end where the button starts. The listener removes itself so it runs
        // only once per rebuild.
        if (img_sort.getVisibility() == View.VISIBLE) {
            ViewTreeObserver vto = img_sort.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    img_sort.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = img_sort.getWidth();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) note_indicator.getLayoutParams();
                    layoutParams.setMargins(0, 0, width, 0);
                    note_indicator.setLayoutParams(layoutParams);
                }
            });
        }
    }


    public void showUpdateCount(String actionTime, Integer updateCount, int tipResId) {
    }

    /**
     * 获取当前的模块的id
     */
    public int getCurrModuleId() {
        // Throws when the module list is empty, because the current item 0 has no entry.
        ModuleList currModule = getModuleList().get(note_view_pager.getCurrentItem());
        return currModule.getId();
    }


    /**
     * Does nothing while no modules are loaded; otherwise it selects page 0 and sets flag so the
     * next rebuild does the same.
     */
    public void switchToBuyModule() {
        if (getModuleList() != null && !getModuleList().isEmpty()) {
            note_view_pager.setCurrentItem(0);
            flag = true;
        }
    }

    private List<ModuleList> getModuleList() {
        // Only valid while this activity runs as a child of MainActivity. It returns that
        // activity's live list, not a copy.
        return ((MainActivity) getParent()).moduleList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_EDIT_MODULE) {
                if (data != null) {
                    // An ID other than -1 means the editor picked one module. indexOf finds it
                    // only if ModuleList equality matches a list entry on the id alone, and the
                    // page changes only when it is not already shown.
                    int moduleId = data.getIntExtra("ID", -1);
                    if (moduleId != -1) {
                        ModuleList _module = new ModuleList();
                        _module.setId(moduleId);
                        int index = getModuleList().indexOf(_module);
                        if (index != -1 && index != note_view_pager.getCurrentItem()) {
                            note_view_pager.setCurrentItem(index);
                        }

                    } else {
                        ((MainActivity) getParent()).moduleList = (List<ModuleList>) data.getSerializableExtra("OBJ_LIST");
                        // The parent's list reference was just replaced by the editor's returned
                        // list, so the pages are rebuilt from it.
                        refreshTitleList();
                    }
                }
            } else {
                // A NoteListFragment is refreshed when BOOLEAN is true, when the module is 6 and
                // BOOLEAN1 is true, or when the module id is 1 to 4. For example, module 5 with no
                // BOOLEAN extra is not refreshed, while company pages always are.
                Fragment fragment = fragmentsList.get(note_view_pager.getCurrentItem());
                if (fragment instanceof NoteListFragment) {
                    boolean isRefreshBoolean1 = data != null && data.getBooleanExtra("BOOLEAN", false);
                    boolean isRefreshAttention = false;
                    if (data != null && data.getBooleanExtra("BOOLEAN1", false)) {
                        isRefreshAttention = true;
                    }
                    if (isRefreshBoolean1 || (getCurrModuleId() == 6 && isRefreshAttention) || getCurrModuleId() == 4 || getCurrModuleId() == 1 || getCurrModuleId() == 2 || getCurrModuleId() == 3) {
                        ((NoteListFragment) fragment).refreshResult(requestCode, data);
                    }
                } else if (fragment instanceof CompanyListFragment) {
                    ((CompanyListFragment) fragment).refreshResult(requestCode, data);
                }
            }
        }
    }

    /**
     * Forwards a publish result to the current note page unless the current module is 6.
     */
    public void refreshAfterPublishNote(int requestCode, Intent data) {
        Fragment fragment = fragmentsList.get(note_view_pager.getCurrentItem());
        if (fragment != null && fragment instanceof NoteListFragment) {
            if (getCurrModuleId() != 6) {
                ((NoteListFragment) fragment).refreshResult(requestCode, data);
            }
        }
    }
}
