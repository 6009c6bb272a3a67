/*
 * Shows one pageable list of OrderBase rows in a pull-to-refresh list, ten rows per page, filtered
 * by the tab position given at creation plus the host SupplyDemandActivity's flag and type.
 * Pull-down reloads page 0 and pull-up requests the next page. Both go through network, whose
 * callback merges the rows into the shared orderBaseList through the adapter and rolls the page
 * counter back on failure. The host reads checked rows with getSelectedIds and then getSelectNum,
 * and can force a reload with refreshData.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.order.OrderBase;
import com.syrario.appbk.api.supplydemand.SupplyDemandListReq;
import com.syrario.appbk.api.supplydemand.SupplyDemandListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.SupplyDemandActivity;
import com.syrario.oilup.adapter.SupplyDemandAdapter;
import com.syrario.oilup.dao.SupplyDemandDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_supply_demand)
public class SupplyDemandFragment extends BaseFragment {
    @ViewInject(R.id.default_lv)
    public PullToRefreshListView lv_sd;
    private SupplyDemandActivity sdActivity;
    public SupplyDemandAdapter sdAdapter;
    /**
     * Zero-based index of the last page requested; pull-up increments it before the request, and
     * onFailure can decrement it again.
     */
    private int page = 0;
    /**
     * Backing list handed to sdAdapter in init; BaseUtil.dealPageData fills it from each response.
     */
    List<OrderBase> orderBaseList = new ArrayList<>();
    /**
     * Tab position read from the arguments in init; each request sends it to the server as its
     * state.
     */
    private int selectedPosition;

    /**
     * The position is stored in the arguments under "POSITION", so it survives fragment
     * re-creation and is read back in init.
     */
    public static SupplyDemandFragment newInstance(int position) {
        SupplyDemandFragment sdFragment = new SupplyDemandFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        sdFragment.setArguments(bundle);
        return sdFragment;
    }

    @Override
    protected void init() {
        selectedPosition = getArguments().getInt("POSITION", 0);

        lv_sd.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 0 and clears the selection state of
                // img_buttom_selelet. It shows the unselected icon and grey backgrounds on the two
                // activity buttons, then reloads without a progress dialog.
                page = 0;
                sdActivity.img_buttom_selelet.setSelected(false);
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                if (!sdActivity.img_buttom_selelet.isSelected()) {
                    sdActivity.tv_goods_up.setBackground(getResources().getDrawable(R.drawable.shape_gray_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_gray_bg));
                } else {
                    sdActivity.tv_goods_up.setBackground(getResources().getDrawable(R.drawable.shape_yellow_bg));
                    sdActivity.tv_goods_out.setBackground(sdActivity.getResources().getDrawable(R.drawable.shape_yellow_bg));
                }
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                sdActivity.img_buttom_selelet.setSelected(false);
                sdActivity.img_buttom_selelet.setCompoundDrawablesWithIntrinsicBounds(sdActivity.img_buttom_selelet.isSelected() ? R.mipmap.xunjiadan_xuanzhong_duigou : R.mipmap.xunjiadan_weixuanzhong_duigou, 0, 0, 0);
                // Advance first so network captures the new page number; onFailure undoes this if
                // the request fails.
                page++;
                network(false);
            }
        });
        // The host must be a SupplyDemandActivity. The listeners above only dereference sdActivity
        // when a pull happens, which is after this assignment.
        sdActivity = (SupplyDemandActivity) activity;
        sdAdapter = new SupplyDemandAdapter(sdActivity, orderBaseList, getArguments().getInt("POSITION", 0));
    }

    private ArrayList<String> select_num;

    /**
     * Walks the adapter's per-row selection flags, joins the ids of selected rows with commas and
     * rebuilds select_num. Example: flags [true, false, true] on rows with ids 7, 8, 9 give "7,9"
     * and select_num ["7", "9"]; no selection gives an empty string and an empty list.
     */
    public String getSelectedIds() {
        select_num = new ArrayList<String>();
        String selectedIds = "";
        for (int i = 0; i < sdAdapter.selectedStates.size(); i++) {
            boolean selected = sdAdapter.selectedStates.get(i);
            if (selected) {
                OrderBase sd = sdAdapter.getItem(i);
                selectedIds = selectedIds + sd.getId() + ",";
                select_num.add(""+sd.getId());
            }
        }
        // Drop the trailing comma left by the loop.
        if (selectedIds.endsWith(",")) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        return selectedIds;
    }

    /**
     * Returns the list built by the most recent getSelectedIds call, or null if that has not run
     * yet, so call getSelectedIds first.
     */
    public List<String> getSelectNum(){
        return select_num;
    }

    @Override
    protected void loadData() {
        // Passes true for show_Progress only when the fragment is initialised, visible, not yet
        // loaded and attached to an activity.
        if (isInited && isVisible && !isLoaded && activity != null) {
            network(true);
        }
    }

    public void network(boolean show_Progress) {
        SupplyDemandListReq req = new SupplyDemandListReq();
        // The page is copied because the field can change while the request is in flight; both
        // callbacks work from this copy.
        final int reqPage = page;
        req.setPage(reqPage);
        req.setPageSize(10);
        req.setState(selectedPosition);
        req.setFlag(sdActivity.flag);
        req.setType(sdActivity.type);

        SupplyDemandDao.supplyDemandList(sdActivity, show_Progress, req, new BaseCallBack<SupplyDemandListRes>() {
            @Override
            public void onFailure(BaseActivity context, int statusCode, String error_msg) {
                super.onFailure(context, statusCode, error_msg);
                BaseUtil.dealPageLoadFail(reqPage, lv_sd);
                // Undo the pull-up increment only if no other pull has moved page since. Example:
                // page 2 fails while page is still 2, so page becomes 1 and the next pull-up asks
                // for 2 again. A failed page 0 stays at 0.
                if (reqPage > 0 && page == reqPage) {
                    page--;
                }
            }

            @Override
            public void onSuccess(SupplyDemandListRes res) {
                // Selection flags are updated from the new rows before the rows are merged into
                // orderBaseList.
                sdAdapter.initSelectedStates(res.getSupplyDemandList(), reqPage);
                BaseUtil.dealPageData(reqPage, lv_sd, sdAdapter, orderBaseList, res.getSupplyDemandList());
                sdAdapter.notifyDataSetChanged();
                activity.setEmptyView(sdAdapter);
                // An empty first page clears the text of the title bar's right button.
                if (reqPage == 0 && res.getSupplyDemandList().size() == 0){
                    sdActivity.getTitleBar().setRightBtnText("");
                }
            }
        });
    }

    /**
     * Resets to page 0 and empties the rows and selection flags before reloading, so the old rows
     * are not shown while the request runs.
     */
    public void refreshData() {
        page = 0;
        sdAdapter.clear();
        sdAdapter.selectedStates.clear();
        sdAdapter.notifyDataSetChanged();
        network(false);
    }
}
