/*
 * Shows a paged, pull-to-refresh list of companies that can be narrowed with a first-letter tab
 * bar. init wires the pull gestures and builds one tab per entry of BaseConstants.LETTERS.
 * loadData later creates the adapter and asks for page 0. Every request goes through getData,
 * which reads the shared page and firstLetter fields, so pulls and tab clicks set those fields
 * before calling it. Results and failures are handed to BaseUtil along with companyList, which the
 * adapter reads. refreshResult takes back a result from the screen opened with the TO_INFO request
 * code.
 */
package com.syrario.oilup.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.topic.Company;
import com.syrario.appbk.api.topic.CompanyListReq;
import com.syrario.appbk.api.topic.CompanyListRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.BaseFragment;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseConstants;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.CompanyAdapter;
import com.syrario.oilup.dao.TopicDao;
import com.syrario.oilup.util.NoteUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_company_list)
public class CompanyListFragment extends BaseFragment {

    /**
     * Request code given to CompanyAdapter and matched again in refreshResult, so both sides must
     * use this same value.
     */
    public static final int TO_INFO = 1;

    @ViewInject(R.id.company_layout_head)
    private LinearLayout company_layout_head;
    @ViewInject(R.id.lv_company)
    private PullToRefreshListView lv_company;

    private CompanyAdapter companyAdapter;
    private List<Company> companyList = new ArrayList<>();
    /**
     * Zero-based index of the page last requested; moved forward before a pull-up request and
     * moved back when that request fails.
     */
    private int page = 0;
    /**
     * Null means no letter filter; set from the tapped tab.
     */
    private String firstLetter;
    /**
     * Tab currently drawn as selected; starts as the first tab.
     */
    private View currView;


    public static CompanyListFragment newInstance() {
        CompanyListFragment fragment = new CompanyListFragment();
        return fragment;
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_company);
        lv_company.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts at page 0 and keeps the current letter filter; both pulls
                // pass false for isShowProgress, while the first load and tab changes pass true.
                page = 0;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request; onFailure steps back, so if page 3 fails the next
                // pull asks for 3 again.
                page++;
                getData(false);
            }
        });
        company_layout_head.removeAllViews();
        for (int i = 0; i < BaseConstants.LETTERS.length; i++) {
            // Inflated with no parent, so the row's own layout params are dropped and addView
            // supplies default ones.
            final TextView itemView = (TextView) activity.getLayoutInflater().inflate(R.layout.item_sort_letter, null);
            itemView.setText(BaseConstants.LETTERS[i]);
            if (i == 0) {
                itemView.setSelected(true);
                currView = itemView;
            }
            final int finalI = i;
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing, so the same query is
                    // never sent twice in a row.
                    if (!v.equals(currView)) {
                        if (currView != null) {
                            currView.setSelected(false);
                        }
                        v.setSelected(true);
                        currView = v;
                        // The first tab clears the filter; any other tab sends its label text with
                        // surrounding spaces trimmed.
                        firstLetter = finalI == 0 ? null : itemView.getText().toString().trim();
                        refreshData();
                    }
                }
            });
            company_layout_head.addView(itemView);
        }
    }

    @Override
    protected void loadData() {
        // Runs only when the views are injected, the fragment is visible and nothing has loaded
        // yet; isLoaded turns true only on success, so a failed first load is tried again the next
        // time loadData runs.
        if (isInited && isVisible && !isLoaded && activity != null) {
            companyAdapter = new CompanyAdapter(activity, companyList, TO_INFO);
            lv_company.setAdapter(companyAdapter);
            getData(true);
        }
    }

    private void getData(boolean isShowProgress) {
        CompanyListReq req = new CompanyListReq();
        req.setPage(page);
        req.setPageSize(10);
        req.setFirstLetter(firstLetter);
        TopicDao.companyList(activity, isShowProgress, req, new BaseCallBack<CompanyListRes>() {
            @Override
            public void onFailure(BaseActivity baseActivity, int failType, String failMes) {
                super.onFailure(baseActivity, failType, failMes);
                BaseUtil.dealPageLoadFail(page, lv_company);
                // Undo the pull-up increment; page 0 stays at 0.
                if (page > 0) page--;
            }

            @Override
            public void onSuccess(CompanyListRes companyListRes) {
                isLoaded = true;
                BaseUtil.dealPageData(page, lv_company, companyAdapter, companyList, companyListRes.getCompanyList());
            }
        });
    }

    public void refreshData() {
        page = 0;
        getData(true);
    }

    /**
     * For TO_INFO the Intent must be non-null; attention state is refreshed only when the returned
     * flag is true and a topic came back, keyed by that topic's publisher.
     */
    public void refreshResult(int requestCode, Intent data) {
        switch (requestCode) {
            case TO_INFO:
                boolean isRefreshAttention = data.getBooleanExtra("BOOLEAN1", false);
                Topic topic = (Topic) data.getSerializableExtra("OBJ");
                if (isRefreshAttention && topic != null) {
                    NoteUtil.refreshCompanyAttentionState(topic.getPublisher(), companyAdapter);
                }
                break;
            default:
                break;
        }
    }

}
