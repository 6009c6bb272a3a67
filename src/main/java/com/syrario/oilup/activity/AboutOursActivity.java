/*
 * Shows the about-us screen: the title comes from the tv_aboutour string, and init fills the
 * single injected text view with the about_us_text string. loadData is left empty, so nothing is
 * fetched.
 */
package com.syrario.oilup.activity;

import android.widget.TextView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_aboutours)
public class AboutOursActivity extends BaseActivity {
    @ViewInject(R.id.tv_about_content)
    private TextView tv_about_content;

    @Override
    protected String initTitle() {
        return getString(R.string.tv_aboutour);
    }

    @Override
    protected void init() {
        this.tv_about_content.setText(getString(R.string.about_us_text));
    }

    @Override
    protected void loadData() {
    }
}
