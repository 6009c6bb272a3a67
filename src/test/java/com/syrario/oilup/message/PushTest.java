/*
 * Drives the app's notification receiver under Robolectric. tap broadcasts a notification-opened
 * intent carrying a JSON extra, runs the main looper so the receiver handles it, and returns the
 * activity the receiver started. The tests check which screen each payload type opens, the extras
 * it passes, and that a signed-out user is sent to login.
 */
package com.syrario.oilup.message;

import android.app.Application;
import android.content.Intent;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.my.MyTest;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MyVisitorsOrFansActivity;
import com.syrario.oilup.activity.NoteInfoActivity;
import com.syrario.oilup.activity.WelcomeActivity;
import com.syrario.oilup.receiver.PushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications (JPush stand-in). */
public class PushTest extends MyTest {

    /** The push service reports a tapped notification, with its JSON extra, to the app's receiver. */
    private static Intent tap(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is limited to the app's own package, with the package name as its category,
        // so that the app's registered receiver matches it. The extra holds the raw JSON payload
        // the receiver parses.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Broadcasts are delivered on the main looper, so without idling it getNextStartedActivity
        // would return null.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationOpensTheScreenOfItsType() {
        signIn("push1");
        Intent fans = tap("{\"type\":8,\"id\":3}");
        // Handling the tap also starts PushService, and this line consumes that started service.
        assertEquals(PushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(MyVisitorsOrFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(4, fans.getIntExtra("flag", 0));

        Intent note = tap("{\"type\":10,\"id\":42,\"title\":\"Rig safety\"}");
        assertEquals(NoteInfoActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(42, note.getLongExtra("ID", 0));
        assertTrue((note.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An empty payload has no type, and it leads to the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), tap("{}").getComponent().getClassName());
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        // With the stored login flag cleared, a type 8 payload that opens the fans screen for a
        // signed-in user leads to login instead.
        SystemPreferences.save("OilUpIS_LOGIN", false);
        Intent login = tap("{\"type\":8}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("BOOLEAN", false));
    }
}
