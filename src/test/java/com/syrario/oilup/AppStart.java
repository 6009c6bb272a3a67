package com.syrario.oilup;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android runs it: MyApplication, the manifest's launcher, then on to the
 * main screen, against the server stand-in. Prints each screen that shows, with its texts.
 * Run: mvn test -Dtest=AppStart (see README).
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launch);
        print(screen);
        android.support.v4.view.ViewPager guide = screen.findViewById(R.id.vp_guide);
        if (guide.isShown()) {
            // the first start: page through the guide, then tap Enter
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            screen.findViewById(R.id.tv_enter).performClick();
        }
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        while (shadowOf(screen).peekNextStartedActivity() != null) {
            screen = startNext(screen);
            print(screen);
        }
        if (screen instanceof TabActivity) {
            Activity tab = startTab(screen, 0);
            waitFor(() -> true);
            Thread.sleep(1500);
            ShadowLooper.idleMainLooper();
            print(tab);
        }
    }

    private static void print(Activity a) {
        System.out.println("SCREEN " + a.getClass().getName());
        for (String t : texts(a)) {
            System.out.println("  " + t.replace('\n', ' '));
        }
    }
}
