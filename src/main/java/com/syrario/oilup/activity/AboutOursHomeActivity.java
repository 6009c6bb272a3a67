/*
 * Acts as a menu for the about section, where four rows open the platform introduction, video,
 * success case and contact screens. xUtils binds the Event-annotated onClick to the listed row
 * ids, and onClick maps each id to its activity with an explicit Intent. init and loadData are
 * both empty.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_about_ours)
public class AboutOursHomeActivity extends BaseActivity {
    @ViewInject(R.id.ll_contact_us)
    private LinearLayout ll_contact_us;
    @ViewInject(R.id.ll_platform_introduction)
    private LinearLayout ll_platform_introduction;
    @ViewInject(R.id.ll_show_video)
    private LinearLayout ll_show_video;
    @ViewInject(R.id.ll_success_case)
    private LinearLayout ll_success_case;

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.tv_aboutour);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Every id in this list needs a matching case below; an id listed here without a case reaches
     * default and the click does nothing.
     */
    @Event({R.id.ll_platform_introduction, R.id.ll_show_video, R.id.ll_success_case, R.id.ll_contact_us})
    private void onClick(View view) {
        // Each case returns right after starting its activity, so one click starts exactly one
        // screen.
        switch (view.getId()) {
            case R.id.ll_platform_introduction /* 2131755388 */:
                startActivity(new Intent(this, AboutPlatformIntroductionActivity.class));
                return;
            case R.id.ll_show_video /* 2131755389 */:
                startActivity(new Intent(this, AboutShowVideoActivity.class));
                return;
            case R.id.ll_success_case /* 2131755390 */:
                startActivity(new Intent(this, AboutSuccessCaseActivity.class));
                return;
            case R.id.ll_contact_us /* 2131755391 */:
                startActivity(new Intent(this, AboutContactUsActivity.class));
                return;
            default:
                return;
        }
    }
}
