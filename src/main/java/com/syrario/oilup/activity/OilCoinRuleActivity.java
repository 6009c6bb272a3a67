/*
 * Displays a fixed screen: the layout comes from the ContentView annotation, the title from
 * title_oil_rule, and init and loadData do no work.
 */
package com.syrario.oilup.activity;

import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_oilcoinrule)
public class OilCoinRuleActivity extends BaseActivity {

    @Override
    protected String initTitle() {
        return getString(R.string.title_oil_rule);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {

    }
}
