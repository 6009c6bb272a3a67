/*
 * Shows a grid of bundled image resources picked by a type number passed in the fragment
 * arguments. newInstance stores the type, and init reads it back, picks one of three fixed id
 * arrays for types 2, 3 and 5, and hands it to an EnterpriseQualificationAdapter on the injected
 * GridView.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.widget.GridView;

import com.syrario.base.activity.BaseFragment;
import com.syrario.oilup.R;
import com.syrario.oilup.adapter.EnterpriseQualificationAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_enterprise_qualification)
public class EnterpriseQualificationFragment extends BaseFragment {
    /**
     * Bound from the layout before init runs, since init sets the adapter on it directly.
     */
    @ViewInject(R.id.gv_enterprise_qualification)
    GridView gridView;

    private int type;
    private EnterpriseQualificationAdapter enterpriseQualificationAdapter;
    /**
     * Drawable ids for type 2, six images; lsImg serves type 3 and sjImg type 5, and the chosen
     * array's length is the number of grid cells.
     */
    private Integer[] tyImg = new Integer[]{R.mipmap.ty_zz_1, R.mipmap.ty_zz_2, R.mipmap.ty_zz_3, R.mipmap.ty_zz_4, R.mipmap.ty_zz_5, R.mipmap.ty_zz_6};
    private Integer[] lsImg = new Integer[]{R.mipmap.ls_zz_1, R.mipmap.ls_zz_2};
    private Integer[] sjImg = new Integer[]{R.mipmap.sj_zz_1, R.mipmap.sj_zz_2, R.mipmap.sj_zz_3, R.mipmap.sj_zz_4};

    public static EnterpriseQualificationFragment newInstance(int type) {
        Bundle args = new Bundle();
        EnterpriseQualificationFragment fragment = new EnterpriseQualificationFragment();
        args.putInt("POSITION", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        type = getArguments().getInt("POSITION");
        switch (type) {
            case 2:
                enterpriseQualificationAdapter = new EnterpriseQualificationAdapter(getActivity(), tyImg);
                break;
            case 3:
                enterpriseQualificationAdapter = new EnterpriseQualificationAdapter(getActivity(), lsImg);
                break;
            case 5:
                enterpriseQualificationAdapter = new EnterpriseQualificationAdapter(getActivity(), sjImg);
                break;
        }
        gridView.setAdapter(enterpriseQualificationAdapter);
    }

    @Override
    protected void loadData() {

    }
}
