/*
 * Shows the platform introduction screen, setting three images according to the app language:
 * English variants when the language is "en", default ones otherwise. Views come from xUtils
 * injection of the ContentView layout, and loadData does nothing.
 */
package com.syrario.oilup.activity;

import android.widget.ImageView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_platform_introduction)
public class AboutPlatformIntroductionActivity extends BaseActivity {
    @ViewInject(R.id.iv_about_platform_four)
    private ImageView iv_about_platform_four;
    @ViewInject(R.id.iv_about_platform_sex)
    private ImageView iv_about_platform_sex;
    @ViewInject(R.id.iv_about_platform_two)
    private ImageView iv_about_platform_two;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.platform_introduction);
    }

    @Override
    protected void init() {
        // The check is an exact match on "en"; after the English images are set, the method
        // returns so the default branch below can't replace them.
        if (BaseUtil.getCurrentLanguage(this).equals("en")) {
            this.iv_about_platform_two.setImageResource(R.mipmap.about_platform_two_en);
            this.iv_about_platform_four.setImageResource(R.mipmap.about_platform_four_en);
            this.iv_about_platform_sex.setImageResource(R.mipmap.about_platform_sex_en);
            return;
        }
        // Reached for every language code other than "en".
        this.iv_about_platform_two.setImageResource(R.mipmap.about_platform_two);
        this.iv_about_platform_four.setImageResource(R.mipmap.about_platform_four);
        this.iv_about_platform_sex.setImageResource(R.mipmap.about_platform_sex);
    }

    @Override
    protected void loadData() {
    }
}
