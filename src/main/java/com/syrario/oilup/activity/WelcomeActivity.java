/*
 * Launcher screen. Until the guide has been finished it shows three guide pages in a ViewPager,
 * with an enter button on the last page. After that it waits BaseConstants.TO_MAIN_WAIT_TIME and
 * opens MainActivity. Both paths end in toMain, which finishes this screen. The delayed runnable
 * is removed in onDestroy.
 */
package com.syrario.oilup.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseConstants;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.R;
import com.syrario.oilup.fragment.WelcomeFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The launcher: on the first start the guide pages, then the main screen; afterwards a splash
 * that goes on to the main screen after BaseConstants.TO_MAIN_WAIT_TIME.
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    /**
     * One guide page per image; the page count and the last-page check both derive from this
     * array's length.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @ViewInject(R.id.vp_guide)
    private ViewPager vp_guide;
    @ViewInject(R.id.tv_enter)
    private TextView tv_enter;

    /**
     * Created on the main thread, so the delayed runnable runs there as well.
     */
    private Handler handler = new Handler();
    private Runnable toMain = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        // Marked as launched on every start, before the guide check.
        SystemPreferences.save(BaseConstants.KEY_IS_LAUNCHED, true);
        // Guide already finished: only the delayed jump is scheduled and the pager stays hidden.
        if (SystemPreferences.getBoolean(BaseConstants.KEY_IS_OVER_GUIDE, false)) {
            handler.postDelayed(toMain, BaseConstants.TO_MAIN_WAIT_TIME);
            return;
        }
        vp_guide.setVisibility(View.VISIBLE);
        vp_guide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position runs from 0 to GUIDE_IMAGES.length - 1, as bounded by getCount.
                return WelcomeFragment.newInstance(GUIDE_IMAGES[position]);
            }

            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }
        });
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images, the enter button shows only when page 2 is selected.
                tv_enter.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Event(R.id.tv_enter)
    private void tv_enterClick(View view) {
        // Saved before leaving, so later starts take the delayed splash path.
        SystemPreferences.save(BaseConstants.KEY_IS_OVER_GUIDE, true);
        toMain();
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops MainActivity from opening after this screen has
        // already been closed, for example by Back during the splash wait.
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}
