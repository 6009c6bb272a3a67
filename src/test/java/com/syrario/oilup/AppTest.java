package com.syrario.oilup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.facebook.soloader.SoLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.CategoryActivity;
import com.syrario.oilup.activity.MainActivity;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in-process on 127.0.0.1 and the app is
 * pointed at it; helpers start screens and wait for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    static {
        // Fresco's native loader, in test mode before Robolectric creates MyApplication
        SoLoader.setInTestMode();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("oilup.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** xUtils drops an @Event click that comes within 300 ms of the one before, in any test. */
    @Before
    public void clickPause() throws InterruptedException {
        Thread.sleep(310);
    }

    /** Signs a new user in, keeping what LoginActivity keeps. */
    public static Accounts.User signIn(String name, String password) {
        return signIn(server.accounts.add(name, password));
    }

    /** Signs the stand-in's user in, keeping what LoginActivity keeps. */
    public static Accounts.User signIn(Accounts.User u) {
        SystemPreferences.save("Authorization", server.accounts.signIn(u));
        SystemPreferences.save("OilUpuserId", u.userId);
        SystemPreferences.save("OilUpuserName", u.userName);
        SystemPreferences.save("OilUpIS_LOGIN", true);
        return u;
    }

    public static Accounts.User signIn(String name) {
        return signIn(name, "pw");
    }

    /** Clicks as a user would: xUtils drops an @Event click that comes within 300 ms of the last one. */
    public static void click(View v) throws InterruptedException {
        Thread.sleep(350);
        v.performClick();
    }

    /** Whether a control has something to show a user: an image, or a text. */
    public static boolean shows(View v) {
        return v instanceof ImageView ? ((ImageView) v).getDrawable() != null : ((TextView) v).length() > 0;
    }

    public static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** Fills the registration form as a new user does: the phone, the code the stand-in sent to it, the name and password "pw". */
    public static void fillRegistration(Activity a, String phone, String name) throws Exception {
        type(a, R.id.ed_signup_username, phone);
        click(a, R.id.tv_get_code);
        waitFor(() -> server.accounts.codeSentTo(phone) != null);
        type(a, R.id.ed_signup_code, server.accounts.codeSentTo(phone));
        type(a, R.id.ed_user_name, name);
        type(a, R.id.ed_user_password, "pw");
    }

    /** Idles the main looper until the condition holds (server answers arrive on it), 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for the given time, so that answers still on their way land. */
    public static void idleFor(long millis) throws Exception {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > millis);
    }

    /** Starts the activity that the intent names, set up as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the activity asked Android to open next. */
    public static <T extends Activity> T startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return start(next);
    }

    /** Starts a tab's activity inside MainActivity, as its TabSpec intent names it. */
    public static <T extends Activity> T startTab(Activity main, int index) {
        android.widget.TabHost tabHost = ((android.app.TabActivity) main).getTabHost();
        Intent intent = shadowOf(shadowOf(tabHost).getSpecByTag(tagAt(tabHost, index))).getContentAsIntent();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent);
            shadowOf(c.get()).setParent(main);
            return c.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String tagAt(android.widget.TabHost tabHost, int index) {
        int current = tabHost.getCurrentTab();
        tabHost.setCurrentTab(index);
        String tag = tabHost.getCurrentTabTag();
        tabHost.setCurrentTab(current);
        return tag;
    }

    /** The visible texts of a screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Starts the main screen. */
    public static MainActivity main() {
        return start(intent(MainActivity.class));
    }

    /** An intent for the screen, with extras given as name, value pairs. */
    public static Intent intent(Class<?> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The first view under v of the class, in view order; with a text, the first that shows it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View v, Class<V> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return (V) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <V extends View> V find(View v, Class<V> cls) {
        return find(v, cls, null);
    }

    /** Pulls the list up, as the user does for the next page (PullToRefresh has no public trigger). */
    @SuppressWarnings("unchecked")
    public static <V extends View> void pullUp(PullToRefreshBase<V> list) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<V>) f.get(list)).onPullUpToRefresh(list);
    }

    /** The child list of the category screen's popup, which the screen keeps in a private field. */
    public static ListView childCategories(CategoryActivity categories) throws Exception {
        Field f = CategoryActivity.class.getDeclaredField("popupWindow_view");
        f.setAccessible(true);
        return ((View) f.get(categories)).findViewById(R.id.lv_child_category);
    }
}
