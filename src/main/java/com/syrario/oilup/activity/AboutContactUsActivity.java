/*
 * Shows the contact-us screen with a localized title and three images, choosing English image
 * versions when the current language is "en" and the default versions otherwise. The image views
 * are injected by xUtils from the layout named in ContentView, and loadData does nothing.
 */
package com.syrario.oilup.activity;

import android.widget.ImageView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_contace_ours)
public class AboutContactUsActivity extends BaseActivity {
    @ViewInject(R.id.iv_about_lxwm_on)
    private ImageView iv_about_lxwm_on;
    @ViewInject(R.id.iv_lxwm_three)
    private ImageView iv_lxwm_three;
    @ViewInject(R.id.iv_lxwm_two)
    private ImageView iv_lxwm_two;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.contact_us);
    }

    @Override
    protected void init() {
        // The check is an exact match on "en", so any other code falls through to the default
        // images; the early return keeps those defaults from overwriting the English set.
        if (BaseUtil.getCurrentLanguage(this).equals("en")) {
            this.iv_about_lxwm_on.setImageResource(R.mipmap.lxwm_one_en);
            this.iv_lxwm_two.setImageResource(R.mipmap.lxwm_two_en);
            this.iv_lxwm_three.setImageResource(R.mipmap.lxwm_three_en);
            return;
        }
        this.iv_about_lxwm_on.setImageResource(R.mipmap.lxwm_one);
        this.iv_lxwm_two.setImageResource(R.mipmap.lxwm_two);
        this.iv_lxwm_three.setImageResource(R.mipmap.lxwm_three);
    }

    @Override
    protected void loadData() {
    }
}
