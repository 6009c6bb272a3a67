/*
 * Shows the success case screen, setting three images to English or default versions according to
 * the app's current language. The views are injected through xUtils annotations from the
 * ContentView layout, and loadData does nothing.
 */
package com.syrario.oilup.activity;

import android.widget.ImageView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_success_case)
public class AboutSuccessCaseActivity extends BaseActivity {
    @ViewInject(R.id.iv_about_success_four)
    private ImageView iv_about_success_four;
    @ViewInject(R.id.iv_about_success_seven)
    private ImageView iv_about_success_seven;
    @ViewInject(R.id.iv_about_success_two)
    private ImageView iv_about_success_two;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.success_case);
    }

    @Override
    protected void init() {
        // The check is an exact match on "en"; the English images are set and the method returns
        // early, so the default branch below never overwrites them.
        if (BaseUtil.getCurrentLanguage(this).equals("en")) {
            this.iv_about_success_two.setImageResource(R.mipmap.about_success_two_en);
            this.iv_about_success_four.setImageResource(R.mipmap.about_success_four_en);
            this.iv_about_success_seven.setImageResource(R.mipmap.about_success_seven_en);
            return;
        }
        // Reached for every language code other than "en".
        this.iv_about_success_two.setImageResource(R.mipmap.about_success_two);
        this.iv_about_success_four.setImageResource(R.mipmap.about_success_four);
        this.iv_about_success_seven.setImageResource(R.mipmap.about_success_six);
    }

    @Override
    protected void loadData() {
    }
}
