/*
 * Covers quick demands published by a signed-in user and their handling in my demands: listing by
 * state, closing one or a batch, deleting closed ones in a batch, and extending an expired one
 * with a date picker. It also holds static helpers DemandHallTest imports. clickText finds and
 * clicks a visible text in a view tree, confirm presses the sure button of the newest dialog, and
 * publish posts a quick demand and waits for its form to close. Tabs are matched to fragments by
 * comparing their POSITION argument with the pager's current item.
 */
package com.syrario.oilup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.oilup.activity.DemandMangerActivity;
import com.syrario.oilup.activity.FastPublishDemandActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.fragment.DemandMangerFragment;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.Accounts;
import stubserver.Demands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DemandTest extends AppTest {

    /** Clicks the first view under root that shows this text. */
    static boolean clickText(View root, String text) {
        // Searches depth-first, parent before children. A view matches only when it is itself a
        // visible TextView with exactly this text; its parents' visibility is not checked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.getVisibility() == View.VISIBLE) {
            // performClick returns false when the view has no click listener. In that case the
            // parent loop keeps searching later siblings.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test when the newest dialog has no visible view showing the sure text.
        assertTrue(clickText(d.getWindow().getDecorView(), str(R.string.btn_sure)));
    }

    /**
     * Fills only the description, without name, phone or code, so it relies on a signed-in user.
     * It returns the text so callers can look the demand up.
     */
    static String publish(Activity from, String text) throws Exception {
        JumpUtil.jumpToFastPublishDemand(from);
        FastPublishDemandActivity publish = startNext(from);
        ((EditText) publish.findViewById(R.id.ed_text)).setText(text);
        click(publish.findViewById(R.id.tv_input));
        waitFor(publish::isFinishing);
        return text;
    }

    static DemandMangerFragment shownTab(DemandMangerActivity a) {
        // The shown tab is the fragment whose POSITION argument equals the pager's current item.
        int current = ((android.support.v4.view.ViewPager) a.findViewById(R.id.my_view_pager)).getCurrentItem();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("POSITION") == current) {
                return (DemandMangerFragment) f;
            }
        }
        throw new AssertionError("no tab " + current);
    }

    static View row(DemandMangerFragment f, int i) {
        // A null convertView makes the adapter build a new row that reflects the current data and
        // mode.
        return f.sdAdapter.getView(i, null, f.lv_sd.getRefreshableView());
    }

    /** A signed-in user's quick demands are published and show in my demands; closed there (one by one, then a batch on Published), they are deleted in a batch. */
    @Test
    public void quickDemandShowsInMyDemandsAndCloses() throws Exception {
        signIn("buyer1");
        MainActivity main = main();
        publish(main, "Need a rig mat");
        publish(main, "Need a mud tank");
        publish(main, "Need a top drive for 6 months");
        // The success toast's exact text is checked after the third publish.
        assertEquals("您发布的需求成功", ShadowToast.getTextOfLatestToast());

        DemandMangerActivity manage = start(new Intent(RuntimeEnvironment.getApplication(), DemandMangerActivity.class));
        DemandMangerFragment all = shownTab(manage);
        waitFor(() -> all.sdAdapter.getCount() == 3);
        // Newest first: row 0 is the last published of the three, in state 2.
        assertEquals("Need a top drive for 6 months", all.sdAdapter.getItem(0).getDemandContent());
        assertEquals(2, (int) all.sdAdapter.getItem(0).getState());
        assertEquals("-", ((TextView) row(all, 0).findViewById(R.id.tv_equipment_category)).getText().toString()); // no category named
        // Clicking the description's parent opens the demand's page, checked through the next
        // started activity's class name.
        assertTrue(((View) row(all, 0).findViewById(R.id.tv_need_desc).getParent()).performClick()); // the demand opens its page
        assertEquals("com.syrario.oilup.activity.WebViewActivity", org.robolectric.Shadows.shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        assertTrue(clickText(row(all, 0), str(R.string.close)));
        confirm();
        // A closed demand stays on the all tab, with its state moving from 2 to 3.
        waitFor(() -> all.sdAdapter.getCount() == 3 && all.sdAdapter.getItem(0).getState() == 3);

        android.support.v4.view.ViewPager pager = manage.findViewById(R.id.my_view_pager);
        pager.setCurrentItem(2); // published
        DemandMangerFragment published = shownTab(manage);
        // The published tab shows two rows: three published, minus the one closed.
        waitFor(() -> published.sdAdapter.getCount() == 2);
        manage.getTitleBar().findViewById(R.id.right_tv).performClick(); // manage
        waitFor(() -> published.sdAdapter.getCount() == 2);
        click(manage.tv_goods_out);
        // Closing a batch with nothing ticked only shows the close hint.
        assertEquals(str(R.string.close_demand_note), ShadowToast.getTextOfLatestToast());
        row(published, 1).findViewById(R.id.iv_goods_select).performClick();
        click(manage.tv_goods_out);
        confirm();
        waitFor(() -> published.sdAdapter.getCount() == 1); // closed, not refused as a delete
        row(published, 0).findViewById(R.id.iv_goods_select).performClick(); // the ticks start again with the list

        // The closed tab holds two demands, the one closed singly and the one closed in the batch.
        pager.setCurrentItem(4); // closed
        DemandMangerFragment closed = shownTab(manage);
        waitFor(() -> closed.sdAdapter.getCount() == 2);
        manage.getTitleBar().findViewById(R.id.right_tv).performClick(); // manage
        waitFor(() -> closed.sdAdapter.getCount() == 2);
        click(manage.tv_goods_out);
        // On the closed tab the same button deletes, so with nothing ticked it shows the delete
        // hint.
        assertEquals(str(R.string.delet_demand_note), ShadowToast.getTextOfLatestToast());
        row(closed, 0).findViewById(R.id.iv_goods_select).performClick();
        click(manage.tv_goods_out);
        confirm();
        // Deleting the ticked row leaves one closed demand.
        waitFor(() -> closed.sdAdapter.getCount() == 1);
    }

    /** An empty description is refused on the screen, with its hint. */
    @Test
    public void quickDemandNeedsDescription() throws Exception {
        signIn("buyer2");
        MainActivity main = main();
        JumpUtil.jumpToFastPublishDemand(main);
        FastPublishDemandActivity publish = startNext(main);
        click(publish.findViewById(R.id.tv_input));
        // The refusal toast repeats the description field's hint text.
        assertEquals(((EditText) publish.findViewById(R.id.ed_text)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }

    /** An expired demand is extended with the date picker: today is refused, a later day brings it back. */
    @Test
    public void expiredDemandIsExtended() throws Exception {
        Accounts.User u = signIn("buyer3");
        publish(main(), "Mud tanks wanted");
        for (Demands.Demand d : server.demands.demands) {
            if (d.userId == u.userId) {
                // The stub's end date for this user's demands is set in the past, so the manage
                // list reports them in state 5.
                d.demandEnd = "2020-01-01"; // time passes
            }
        }
        DemandMangerActivity manage = start(new Intent(RuntimeEnvironment.getApplication(), DemandMangerActivity.class));
        DemandMangerFragment all = shownTab(manage);
        waitFor(() -> all.sdAdapter.getCount() == 1);
        assertEquals(5, (int) all.sdAdapter.getItem(0).getState());

        // The row's menu control is shown for the expired demand. Its popup's first item opens the
        // date picker.
        assertTrue(shows(row(all, 0).findViewById(R.id.img_selected)));
        row(all, 0).findViewById(R.id.img_selected).performClick();
        ListView menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // The first row view is passed when the popup list has one.
        menu.performItemClick(menu.getChildCount() > 0 ? menu.getChildAt(0) : null, 0, 0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker's initial date is refused, and the server's message is waited for.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "The end date must be after today".equals(ShadowToast.getTextOfLatestToast()));

        row(all, 0).findViewById(R.id.img_selected).performClick();
        menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        menu.performItemClick(null, 0, 0);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MONTH, 2);
        // A date two months ahead is set. Calendar.MONTH is zero-based, like the month that
        // updateDate takes.
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The extension brings the demand back from state 5 to state 2.
        waitFor(() -> all.sdAdapter.getCount() == 1 && all.sdAdapter.getItem(0).getState() == 2);
    }
}
