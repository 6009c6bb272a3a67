package com.syrario.oilup.my;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;


import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the "me" tab's tests: a signed-in user, the tab itself, dialogs.
 */
public abstract class MyTest extends AppTest {

    /** The "me" tab of the main screen, with its profile loaded. */
    protected static <T extends Activity> T meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        T my = startTab(main, 4);
        TextView name = my.findViewById(R.id.tv_username);
        waitFor(() -> name.getText().length() > 0);
        return my;
    }

    /** Clicks the view of a screen whose id is given, and starts the screen it opened. */
    protected static <T extends Activity> T open(Activity from, int id) throws InterruptedException {
        click(from, id);
        return startNext(from);
    }

    protected static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Picks an item of the list dialog (SelectDialog) shown last. */
    protected static void pick(int position) {
        ListView lv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Clicks the text of the dialog shown last. */
    protected static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    /** Hands the result the started screen set back to the screen that asked for it. */
    protected static void returnResult(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
    }

    /** Rows of a pull-to-refresh list, without its header and footer views. */
    protected static int rows(PullToRefreshListView lv) {
        ListView list = lv.getRefreshableView();
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Pulls the list up, as the user does for the next page (PullToRefresh has no public trigger). */
    @SuppressWarnings("unchecked")
    protected static void pullUp(PullToRefreshListView lv) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(lv)).onPullUpToRefresh(lv);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
