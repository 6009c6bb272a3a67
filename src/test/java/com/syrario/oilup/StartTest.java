/*
 * Checks the start-up path from the launcher intent. On the first start the guide pager is shown,
 * and the enter button appears only on its last page; tapping it opens the main screen that the
 * application then holds. A second start of the same intent hides the guide and opens the main
 * screen by itself once the main looper has run on.
 */
package com.syrario.oilup;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The launcher shows the guide on the first start, then the main screen; later starts wait on the splash. */
    @Test
    public void launcherLeadsToMainScreen() {
        // Resolving the launcher intent tests the manifest's launcher entry rather than a named
        // class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrario.oilup");
        WelcomeActivity welcome = start(launch);
        ViewPager guide = welcome.findViewById(R.id.vp_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.tv_enter).getVisibility());
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.tv_enter).getVisibility());
        welcome.findViewById(R.id.tv_enter).performClick();
        MainActivity main = startNext(welcome);
        assertSame(main, MyApplication.getInstance().mainActivity);

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.vp_guide).getVisibility());
        // Moves the looper clock on two seconds so the delayed start of the main screen fires.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
