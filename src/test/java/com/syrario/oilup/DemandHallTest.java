/*
 * Exercises the demand hall and the screens around it against the stub server. It covers listing,
 * filtering and sorting, a guest's code-checked quick demand, grabbing and revoking, the filter
 * panel, search and category entry into a keyword hall, and the seller's supply management. Screen
 * contents are read by reflection from each activity's private list field, demandList by default.
 * Assertions therefore see the data a screen holds rather than its rendered rows. Popups, dialogs
 * and toasts are reached through Robolectric shadows, and publishing and dialog confirmation reuse
 * DemandTest's static helpers.
 */
package com.syrario.oilup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.DemandInfo;
import com.syrario.oilup.activity.CategoryActivity;
import com.syrario.oilup.activity.DemandHallActivity;
import com.syrario.oilup.activity.DemandHallDetailActivity;
import com.syrario.oilup.activity.DemandHallKeyWordActivity;
import com.syrario.oilup.activity.FastPublishDemandActivity;
import com.syrario.oilup.activity.GrabMangerActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.RecordGrabbingActivity;
import com.syrario.oilup.activity.SupplyDemandActivity;
import com.syrario.oilup.fragment.SupplyDemandFragment;
import com.syrario.oilup.fragment.GrabMangerFragment;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.Accounts;
import stubserver.Demands;

import static com.syrario.oilup.DemandTest.clickText;
import static com.syrario.oilup.DemandTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demand hall tab, its detail and grab, my grab orders and records, the keyword hall. */
@SuppressWarnings("unchecked")
public class DemandHallTest extends AppTest {

    /** The demand hall tab's screen, started as the tab host would. */
    static DemandHallActivity hall(MainActivity main) {
        // Reuses the intent registered on main's tab host under "demand", so the hall gets the
        // same extras it gets as a tab.
        Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("demand")).getContentAsIntent();
        ActivityController<DemandHallActivity> c = Robolectric.buildActivity(DemandHallActivity.class, intent);
        // The parent is set before setup, because setup runs onCreate and anything it asks of
        // getParent must already see main.
        shadowOf(c.get()).setParent(main);
        return c.setup().get();
    }

    static List<DemandInfo> shown(Activity a) throws Exception {
        return shown(a, "demandList");
    }

    @SuppressWarnings("unchecked")
    static List<DemandInfo> shown(Activity a, String field) throws Exception {
        // getDeclaredField searches only the activity's own class, not its superclasses. A
        // misspelled or inherited field fails with NoSuchFieldException.
        Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // Returns whatever list object the field holds at call time. Calling it again inside a
        // waitFor lambda therefore also picks up a list the activity has replaced.
        return (List<DemandInfo>) f.get(a);
    }

    /**
     * Keeps list order, so indexOf on the result is a data index suitable for clickRow.
     */
    static List<String> contents(Activity a) throws Exception {
        List<String> out = new ArrayList<>();
        for (DemandInfo d : shown(a)) {
            out.add(d.getDemandContent());
        }
        return out;
    }

    static void clickRow(Activity a, int index) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.default_abs_lv)).getRefreshableView();
        // The inner list is shifted by one for the header the pull-to-refresh list places above
        // the data. Data index 0 is clicked at position 1, index 2 at position 3.
        lv.performItemClick(null, index + 1, 0);
    }

    static void pick(int popupItem) {
        // Always uses the newest popup window, so pick must follow the click that opened the popup
        // it targets.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        lv.performItemClick(null, popupItem, 0);
    }

    /** The hall tab lists the demands; type and sort popups narrow and order them. */
    @Test
    public void hallListsFiltersAndSorts() throws Exception {
        DemandHallActivity hall = hall(main());
        waitFor(() -> contents(hall).contains("Need two F-1600 mud pumps for a land rig."));
        assertTrue(contents(hall).contains("Double ram BOP 13-5/8 10k wanted."));

        PullToRefreshListView lv = hall.findViewById(R.id.default_abs_lv);
        // The refresh listener is taken by reflection from the library's private field, so the
        // pull-up page load can be triggered without a gesture.
        Field pull = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(lv)).onPullUpToRefresh(lv); // the next page (none); a new type starts again
        click(hall.findViewById(R.id.tv_cooperation_type));
        // Type item 2 narrows the hall to a single demand, the drill pipe rental.
        pick(2);
        waitFor(() -> shown(hall).size() == 1);
        assertEquals("Rent 300 joints of 5in drill pipe for three months.", shown(hall).get(0).getDemandContent());

        click(hall.findViewById(R.id.tv_cooperation_type));
        // Item 0 restores the wider list, which the size check of more than two below relies on.
        pick(0);
        click(hall.findViewById(R.id.tv_sort));
        pick(2); // ending soonest
        // Both conditions are needed, because the list may hold more than two demands in the old
        // order before the sorted page arrives.
        waitFor(() -> shown(hall).size() > 2 && "Double ram BOP 13-5/8 10k wanted.".equals(shown(hall).get(0).getDemandContent()));
        assertEquals(6, (int) shown(hall).get(0).getStatus()); // expired
    }

    /** A guest's quick demand needs the code sent to the phone; then it shows in the hall. */
    @Test
    public void guestQuickDemandNeedsCodeThenShowsInHall() throws Exception {
        MainActivity main = main();
        JumpUtil.jumpToFastPublishDemand(main);
        FastPublishDemandActivity publish = startNext(main);
        ((EditText) publish.findViewById(R.id.ed_text)).setText("Guest needs a rig mat");
        ((EditText) publish.findViewById(R.id.ed_name)).setText("Chen");
        click(publish.findViewById(R.id.tv_input));
        // With no phone number, the screen refuses before sending anything and shows its fixed
        // prompt text.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.ed_phone)).setText("13800000001");
        click(publish.findViewById(R.id.tv_code));
        // The code field becomes visible only after the send request returns, so it is polled
        // rather than checked at once.
        waitFor(() -> publish.findViewById(R.id.ed_code).getVisibility() == View.VISIBLE);
        ((EditText) publish.findViewById(R.id.ed_code)).setText("000000x");
        click(publish.findViewById(R.id.tv_input));
        // A wrong code is refused by the server, so its message is waited for.
        waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) publish.findViewById(R.id.ed_code)).setText(server.accounts.codeSentTo("13800000001"));
        click(publish.findViewById(R.id.tv_input));
        waitFor(publish::isFinishing);

        // A new hall built from the same main screen lists the guest's demand first.
        DemandHallActivity hall = hall(main);
        waitFor(() -> !shown(hall).isEmpty() && "Guest needs a rig mat".equals(shown(hall).get(0).getDemandContent()));
    }

    /**
     * Opens the detail of the demand with this text and waits until its title shows that text.
     * contentEquals compares against any CharSequence, including styled text.
     */
    private static DemandHallDetailActivity openFirst(DemandHallActivity hall, String content) throws Exception {
        waitFor(() -> contents(hall).contains(content));
        // Works only when the text is present. A missing text gives index -1, which clickRow would
        // turn into position 0, the header.
        clickRow(hall, contents(hall).indexOf(content));
        DemandHallDetailActivity detail = startNext(hall);
        TextView title = detail.findViewById(R.id.tv_demand_hall_detail);
        waitFor(() -> content.contentEquals(title.getText()));
        return detail;
    }

    /** A signed-in user opens a demand, grabs it, sees it in the grab orders, revokes it; the grab records list it. */
    @Test
    public void grabShowsInGrabOrdersAndRevokes() throws Exception {
        signIn("owner1");
        DemandTest.publish(main(), "Need a top drive for 6 months.");
        signIn("grabber1");
        DemandHallActivity hall = hall(main());
        DemandHallDetailActivity detail = openFirst(hall, "Need two F-1600 mud pumps for a land rig.");
        TextView grab = detail.findViewById(R.id.tv_demand_hall_grab_an_order);
        // Before grabbing, the detail's button reads as the confirm-grab label.
        assertEquals(str(R.string.sure_grab_sheet), grab.getText().toString());
        ((EditText) detail.findViewById(R.id.tv_demand_hall_ed_name)).setText("Zhou");
        ((EditText) detail.findViewById(R.id.tv_demand_hall_contact_number)).setText("13900000009");
        click(grab);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.grab_sheet_success), ((TextView) done.findViewById(R.id.tv)).getText().toString());
        done.findViewById(R.id.tv_sure).performClick();
        // Confirming the success dialog closes the detail screen.
        assertTrue(detail.isFinishing());
        // Status 2 is checked on the hall's own copy of the grabbed demand, found by its text.
        waitFor(() -> shown(hall).get(contents(hall).indexOf("Need two F-1600 mud pumps for a land rig.")).getStatus() == 2); // the hall hears of it
        // The name and phone typed on the detail are what the server stores on the first task.
        assertEquals("Zhou", server.demands.tasks.get(0).taskName);
        assertEquals("13900000009", server.demands.tasks.get(0).taskPhone);
        DemandHallDetailActivity second = openFirst(hall, "Need a top drive for 6 months.");
        // This second grab types no name or phone, and the server still records it as task two.
        click(second.findViewById(R.id.tv_demand_hall_grab_an_order));
        waitFor(() -> server.demands.tasks.size() == 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabMangerActivity.class).putExtra("NAME", "My grabs");
        GrabMangerActivity orders = start(intent);
        // The first fragment is taken as the all-orders tab, whose first entry is in state 1.
        GrabMangerFragment all = (GrabMangerFragment) orders.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> all.adapter != null && all.adapter.getCount() == 2);
        assertEquals(1, (int) all.adapter.getItem(0).getState());

        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.my_view_pager)).setCurrentItem(1);
        GrabMangerFragment grabbed = null;
        // Fragments are matched by their POSITION argument rather than list order, to get the tab
        // the pager now shows.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("POSITION") == 1) {
                grabbed = (GrabMangerFragment) f;
            }
        }
        // The effectively final copy lets the lambdas below capture the tab.
        GrabMangerFragment tab = grabbed;
        waitFor(() -> tab.adapter.getCount() == 2);
        orders.getTitleBar().findViewById(R.id.right_tv).performClick();
        assertEquals(View.VISIBLE, orders.ll_buttom.getVisibility());
        click(orders.tv_goods_out);
        // Revoking with nothing ticked only shows the delete hint, and the list keeps its two
        // rows.
        assertEquals(str(R.string.str_goods_delet), ShadowToast.getTextOfLatestToast());
        waitFor(() -> tab.adapter.getCount() == 2);
        // left runs 1 then 0. With two rows, row 1 is ticked and revoked, and the list drops to
        // one. Row 0 then goes and the list empties.
        for (int left = 1; left >= 0; left--) { // revoked one at a time: the ticks start again with the list
            tab.adapter.getView(left, null, tab.lv_sd.getRefreshableView()).findViewById(R.id.iv_goods_select).performClick();
            click(orders.tv_goods_out);
            confirm();
            // n is a final copy of left for the lambda.
            int n = left;
            waitFor(() -> tab.adapter.getCount() == n);
        }

        RecordGrabbingActivity records = start(new Intent(RuntimeEnvironment.getApplication(), RecordGrabbingActivity.class));
        // The records screen keeps its list in recordList, so the two-argument shown is used.
        waitFor(() -> shown(records, "recordList").size() == 2);
        assertEquals(7, (int) shown(records, "recordList").get(0).getStatus()); // revoked
    }

    /** A demand closed while it was open on screen: the grab is refused with the server's word. */
    @Test
    public void grabOfClosedDemandIsRefused() throws Exception {
        signIn("grabber2");
        DemandHallActivity hall = hall(main());
        DemandHallDetailActivity detail = openFirst(hall, "Rent 300 joints of 5in drill pipe for three months.");
        for (Demands.Demand d : server.demands.demands) {
            if (d.id == 2) {
                // The detail has already loaded this demand, so only the server sees it closed.
                d.state = 3; // its owner closes it meanwhile
            }
        }
        click(detail.findViewById(R.id.tv_demand_hall_grab_an_order));
        waitFor(() -> "This demand is no longer open".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the detail open so the user sees the message.
        assertFalse(detail.isFinishing());
    }

    /** Opens the hall's filter panel once the hall has listed its demands. */
    private static com.syrario.oilup.activity.GoodsFilterActivity filterPanel(DemandHallActivity hall) throws Exception {
        // Waits for a full hall first, so the panel's result is applied to a loaded list.
        waitFor(() -> shown(hall).size() > 2);
        click(hall.findViewById(R.id.tv_equipment_category));
        return startNext(hall);
    }

    /** The filter panel's category narrows the hall. */
    @Test
    public void filterPanelNarrowsHallToCategory() throws Exception {
        DemandHallActivity hall = hall(main());
        com.syrario.oilup.activity.GoodsFilterActivity filter = filterPanel(hall);
        android.widget.GridView countries = filter.findViewById(R.id.country_gridview);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 2);
        countries.performItemClick(null, 0, 0);
        countries.performItemClick(null, 1, 0); // both countries: "1,2"
        android.widget.GridView cats = filter.findViewById(R.id.classification_gridview);
        waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getCount() > 1);
        // The category is found by name, because its position in the grid comes from the server's
        // order.
        for (int i = 0; i < cats.getAdapter().getCount(); i++) {
            if ("Ram BOP".equals(((com.syrario.appbk.api.supplydemand.CategorySearch) cats.getAdapter().getItem(i)).getName())) {
                cats.performItemClick(null, i, 0);
            }
        }
        click(filter.findViewById(R.id.btn_ok));
        assertTrue(filter.isFinishing());
        // The intent the hall started for its result is passed back with RESULT_OK and the panel's
        // result intent, as the system would deliver it.
        Intent sent = shadowOf(hall).getNextStartedActivityForResult().intent;
        shadowOf(hall).receiveResult(sent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Country and category together leave one demand, the ram BOP one.
        waitFor(() -> shown(hall).size() == 1);
        assertEquals("Double ram BOP 13-5/8 10k wanted.", shown(hall).get(0).getDemandContent());
    }

    /** Two categories checked in the filter panel send the first one back. */
    @Test
    public void filterPanelTakesFirstOfTwoCategories() throws Exception {
        DemandHallActivity hall = hall(main());
        com.syrario.oilup.activity.GoodsFilterActivity filter = filterPanel(hall);
        android.widget.GridView cats = filter.findViewById(R.id.classification_gridview);
        waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getCount() > 1);
        cats.performItemClick(null, 0, 0);
        // Both of the first two categories are ticked. The panel returns a single category id,
        // that of item 0.
        cats.performItemClick(null, 1, 0);
        click(filter.findViewById(R.id.btn_ok));
        assertTrue(filter.isFinishing());
        com.syrario.appbk.api.supplydemand.GoodsListReq back = (com.syrario.appbk.api.supplydemand.GoodsListReq)
                shadowOf(filter).getResultIntent().getSerializableExtra("OBJ");
        String first = ((com.syrario.appbk.api.supplydemand.CategorySearch) cats.getAdapter().getItem(0)).getCategoryId();
        // Category ids are strings in the grid but a Long in the request, hence Long.valueOf
        // before comparing.
        assertEquals(Long.valueOf(first), back.getCategoryId());
    }

    /** The hall's search box leads to the hall of one keyword. */
    @Test
    public void searchOpensKeywordHall() throws Exception {
        DemandHallActivity hall = hall(main());
        click(hall.findViewById(R.id.tv_search_value));
        com.syrario.oilup.activity.SearchActivity search = startNext(hall);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("liner");
        // Firing the editor action with IME_ACTION_SEARCH stands for pressing the keyboard's
        // search key, which opens the keyword hall.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        DemandHallKeyWordActivity liners = startNext(search);
        waitFor(() -> shown(liners).size() == 1);
        assertEquals("Ceramic liners 6.5in, 40 pieces.", shown(liners).get(0).getDemandContent());
    }

    /** The hall's category button leads through the category tree to the hall of one category. */
    @Test
    public void categoryOpensKeywordHall() throws Exception {
        DemandHallActivity hall = hall(main());
        assertTrue(shows(hall.findViewById(R.id.iv_top_left)));
        click(hall.findViewById(R.id.iv_top_left));
        CategoryActivity categories = startNext(hall);
        ListView top = categories.findViewById(R.id.lv_category);
        waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() == 2);
        // Unlike the other item clicks here, a real row view built by the adapter is passed in.
        top.performItemClick(top.getAdapter().getView(0, null, top), 0, 0);
        // The first child category opens the keyword hall that lists two demands.
        childCategories(categories).performItemClick(null, 0, 0);
        DemandHallKeyWordActivity pumps = startNext(categories);
        waitFor(() -> shown(pumps).size() == 2);
        assertTrue(contents(pumps).contains("Ceramic liners 6.5in, 40 pieces."));
    }

    /** My supply: my goods by state; on sale ones are taken down in a batch and show as off shelf. */
    @Test
    public void mySupplyTakesGoodsDown() throws Exception {
        Accounts.User u = signIn("seller1");
        // Copies the stub's first goods item and gives it a new id and this seller as owner. The
        // second copy differs only in id, 9902.
        com.fasterxml.jackson.databind.node.ObjectNode mine = server.goods.items.get(0).deepCopy();
        mine.put("goodsId", "9901");
        mine.put("userMainId", u.userId);
        server.goods.items.add(mine); // published through the H5 form
        server.goods.items.add(mine.deepCopy().put("goodsId", "9902"));

        MainActivity main = main();
        // The title and the two 1s are passed unchanged to JumpUtil.
        JumpUtil.jumpToSupplyDemandActivity(main, "My equipment", 1, 1);
        SupplyDemandActivity supply = startNext(main);
        android.support.v4.view.ViewPager pager = supply.findViewById(R.id.my_view_pager);
        pager.setCurrentItem(2); // on sale
        SupplyDemandFragment onSale = supplyTab(supply, 2);
        // Both copies are on sale, so the tab shows two rows.
        waitFor(() -> onSale.sdAdapter.getCount() == 2);
        supply.getTitleBar().findViewById(R.id.right_tv).performClick();
        // Manage mode is switched on, and the tab is checked again to still hold both rows.
        waitFor(() -> onSale.sdAdapter.getCount() == 2);
        assertEquals(View.VISIBLE, supply.ll_buttom.getVisibility());
        // In manage mode the bottom bar shows the select-all label.
        assertEquals(str(R.string.select_all), supply.img_buttom_selelet.getText().toString());
        onSale.sdAdapter.getView(1, null, onSale.lv_sd.getRefreshableView()).findViewById(R.id.iv_goods_select).performClick();
        click(supply.tv_goods_out);
        confirm();
        waitFor(() -> onSale.sdAdapter.getCount() == 1);
        onSale.sdAdapter.getView(0, null, onSale.lv_sd.getRefreshableView()).findViewById(R.id.iv_goods_select).performClick(); // ticks start again with the list

        pager.setCurrentItem(3); // off shelf
        SupplyDemandFragment off = supplyTab(supply, 3);
        waitFor(() -> off.sdAdapter.getCount() == 1);
        assertEquals(9902L, (long) off.sdAdapter.getItem(0).getId());
    }

    /** A supply notice (NUM 4) opens my supply on its last tab, and management acts on that tab. */
    @Test
    public void supplyNoticeTabIsManaged() throws Exception {
        signIn("seller3");
        SupplyDemandActivity supply = start(new Intent(RuntimeEnvironment.getApplication(), SupplyDemandActivity.class)
                .putExtra("flag", 1).putExtra("TYPE", 1).putExtra("NUM", 4));
        // Management must act on the tab the notice opened. The bottom bar showing proves the
        // title button took effect there.
        supply.getTitleBar().findViewById(R.id.right_tv).performClick();
        assertEquals(View.VISIBLE, supply.ll_buttom.getVisibility());
    }

    /**
     * Finds the tab fragment whose POSITION argument matches. It fails the test with an
     * AssertionError when no such tab has been created.
     */
    static SupplyDemandFragment supplyTab(SupplyDemandActivity a, int position) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("POSITION") == position) {
                return (SupplyDemandFragment) f;
            }
        }
        throw new AssertionError("no tab " + position);
    }
}
