/*
 * Displays a single image whose drawable resource id is passed to newInstance under "ID"; it
 * fetches no data, so loadData does nothing.
 */
package com.syrario.oilup.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.syrario.base.activity.BaseFragment;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_welcome)
public class WelcomeFragment extends BaseFragment {

    @ViewInject(R.id.iv_welcome)
    private ImageView iv_welcome;

    public static WelcomeFragment newInstance(int ID){
        WelcomeFragment wFragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID",ID);
        wFragment.setArguments(bundle);
        return wFragment;
    }
    @Override
    protected void init() {
        // Without arguments the layout's image stays; with arguments lacking "ID", getInt yields
        // 0.
        if (getArguments() != null)
            iv_welcome.setImageResource( getArguments().getInt("ID"));
    }

    @Override
    protected void loadData() {

    }
}
