/*
 * Shows a static layout only; init and loadData do nothing, and newInstance attaches an empty
 * Bundle so getArguments returns non-null.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;

import com.syrario.base.activity.BaseFragment;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_enterprise_case)
public class EnterpriseCaseFragment extends BaseFragment {
    public static EnterpriseCaseFragment newInstance() {
        Bundle args = new Bundle();
        EnterpriseCaseFragment fragment = new EnterpriseCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {


    }


    @Override
    protected void loadData() {

    }
}
