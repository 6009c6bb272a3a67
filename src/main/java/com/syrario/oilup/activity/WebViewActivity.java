package com.syrario.oilup.activity;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;

/**
 * 全屏 H5 页：以启动参数（JumpUtil.generateWebViewBundle 的键）承载 WebViewFragment
 */
@ContentView(R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {

    @Override
    protected String initTitle() {
        return BaseUtil.formatNull(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_web_view, WebViewFragment.newInstance(getIntent().getExtras())).commit();
    }

    @Override
    protected void loadData() {
    }
}
