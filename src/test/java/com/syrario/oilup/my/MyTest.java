package com.syrario.oilup.my;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
}
