/*
 * Robolectric tests for the enterprise show, which is opened from the home tab's shortcut and
 * checked against goods seeded into the shared stub server. Each test starts at MainActivity, taps
 * the home shortcut and then follows the banner, the six-cell vendor grid or a vendor's detail
 * tabs. The three goods added before the class stay in the server for every test. vendorGoodsPaged
 * adds eleven more and removes them again in a finally block, so the other tests keep seeing only
 * the three.
 */
package com.syrario.oilup;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.BaseIntentFlag;
import com.syrario.oilup.activity.EnterpriseSJShowInfoActivity;
import com.syrario.oilup.activity.EnterpriseShowActivity;
import com.syrario.oilup.activity.EnterpriseShowDetailActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseShowTest extends AppTest {

    /** Three show companies and a supplier outside the show have goods on sale. */
    @BeforeClass
    public static void companiesSell() {
        // Seller 1968 owns 201, and vendor 0's goods tab later expects to find 201 and not find
        // 203, which belongs to seller 1295.
        sells("201", "Jack-up rig CJ-46", 1968, "2024-06-10 09:00");
        sells("202", "Truck-mounted workover rig", 1242, "2024-05-20 10:00");
        sells("203", "Top drive DQ70", 1295, "2024-04-02 14:00");
    }

    /**
     * Builds one goods row with fixed price, trade type and address and appends it to the server's
     * goods list. The list is static shared state, so a row added in one test stays for later
     * tests until that test removes it.
     */
    private static void sells(String goodsId, String title, long userMainId, String createdAt) {
        ObjectNode g = StubServer.JSON.createObjectNode();
        g.put("goodsId", goodsId).put("title", title).put("price", "100000").put("tradeType", 1)
                .put("address", "Tianjin").put("userMainId", userMainId).put("createdAt", createdAt);
        // Appends to the end of the list, which lets vendorGoodsPaged find each row it just added
        // at index size - 1.
        server.goods.items.add(g);
    }

    /** Opens the show from the home tab's shortcut. */
    static EnterpriseShowActivity openShow() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 is the home GoodsListActivity, and its tv_small_line view is the shortcut into the
        // show.
        GoodsListActivity home = startTab(main, 0);
        Thread.sleep(310); // xUtils drops an @Event click that comes within 300 ms of the last one
        home.findViewById(R.id.tv_small_line).performClick();
        // The shortcut's click starts the show activity, which startNext returns so each test can
        // drive it.
        return startNext(home);
    }

    private static ViewPager banner(EnterpriseShowActivity show) {
        // The ViewPager is the first child of the enterprise_banner container, not the container
        // itself, so the cast is made on getChildAt(0).
        return (ViewPager) ((ViewGroup) show.findViewById(R.id.enterprise_banner)).getChildAt(0);
    }

    /** The banner pages through the show companies' goods, two a page; a tap opens the goods. */
    @Test
    public void bannerShowsCompaniesGoods() throws Exception {
        EnterpriseShowActivity show = openShow();
        // The adapter is set only once the show's goods load, so the page count is read after
        // that.
        waitFor(() -> banner(show).getAdapter() != null);
        // three goods of the companies, the first repeated: two pages
        assertEquals(2, banner(show).getAdapter().getCount());
        assertTrue(texts(show).contains("Jack-up rig CJ-46"));
        // Mud pump F-1600 is sold by a supplier that is not in the show, so the banner must not
        // show it.
        assertFalse(texts(show).contains("Mud pump F-1600"));
        // The vendor grid has six cells, at positions 0 to 5, which the vendor tests below open by
        // position.
        assertEquals(6, ((GridView) show.findViewById(R.id.enterprise_gridview)).getCount());

        // The left cell that findViewById finds first holds 202, so the opened goods is the
        // workover rig and not 201.
        banner(show).findViewById(R.id.ll_enterprise_left).performClick();
        Intent next = shadowOf(show).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("GoodsInfoActivity"));
        // The tapped goods travels in the intent as a Serializable Goods under BaseIntentFlag.OBJ.
        assertEquals("Truck-mounted workover rig", ((Goods) next.getSerializableExtra(BaseIntentFlag.OBJ)).getTitle());
    }

    /** A vendor opens its tabs; vendor 5's intro opens the bundled PDF. */
    @Test
    public void vendorTabsAndPdf() throws Exception {
        EnterpriseShowActivity show = openShow();
        GridView grid = show.findViewById(R.id.enterprise_gridview);
        // Position 5 opens the sixth vendor, whose third tab is Qualifications and whose intro
        // shows the PDF link.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        EnterpriseShowDetailActivity detail = startNext(show);
        assertEquals(show.getString(R.string.sj_logo), detail.getTitleBar().getTitleText());
        TabLayout tabs = detail.findViewById(R.id.vp_tab);
        assertEquals(3, tabs.getTabCount());
        // Tab labels may carry padding, so they are trimmed before they are compared.
        assertEquals("Qualifications", tabs.getTabAt(2).getText().toString().trim());

        View pdfLink = detail.findViewById(R.id.tv_show_pdf);
        assertEquals(View.VISIBLE, pdfLink.getVisibility());
        click(pdfLink);
        // The PDF link starts EnterpriseSJShowInfoActivity rather than a PDF viewer.
        assertTrue(startNext(detail) instanceof EnterpriseSJShowInfoActivity);

        detail.viewpager.setCurrentItem(2);
        // The qualification grid does not exist until tab 2 has been shown, so the lookup is
        // retried until it stops returning null.
        waitFor(() -> detail.findViewById(R.id.gv_enterprise_qualification) != null);
        assertEquals(4, ((GridView) detail.findViewById(R.id.gv_enterprise_qualification)).getCount());
    }

    /** Vendor 4 has a programme tab instead of qualifications. */
    @Test
    public void vendorFourHasProgramTab() throws Exception {
        EnterpriseShowActivity show = openShow();
        GridView grid = show.findViewById(R.id.enterprise_gridview);
        // Position 4 opens the fifth vendor, which has Programs as its third tab instead of
        // Qualifications.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        EnterpriseShowDetailActivity detail = startNext(show);
        TabLayout tabs = detail.findViewById(R.id.vp_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Programs", tabs.getTabAt(2).getText().toString().trim());
    }

    /** A vendor's goods tab lists the goods that vendor sells; a tap opens the goods. */
    @Test
    public void vendorGoodsTab() throws Exception {
        EnterpriseShowActivity show = openShow();
        GridView grid = show.findViewById(R.id.enterprise_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        EnterpriseShowDetailActivity detail = startNext(show);
        detail.viewpager.setCurrentItem(1);
        // Tab 1 loads the vendor's goods only after it is selected, so the check waits for the
        // text to appear.
        waitFor(() -> texts(detail).contains("Jack-up rig CJ-46"));
        assertFalse(texts(detail).contains("Top drive DQ70"));

        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.enterprises_show)).getRefreshableView();
        // Position 1, not 0, lands on the first goods, 201, in the refreshable ListView.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("201", ((Goods) next.getSerializableExtra(BaseIntentFlag.OBJ)).getGoodsId());
    }

    /** A vendor with more than a page of goods shows the rest on a pull-up, each goods once. */
    @Test
    public void vendorGoodsPaged() throws Exception {
        List<ObjectNode> added = new ArrayList<>();
        // Eleven extra goods for seller 1968 give that vendor twelve goods in all with 201: ten on
        // the first page and two on the pull-up. Their ids run from "300" to "3010".
        for (int i = 0; i < 11; i++) {
            sells("30" + i, "Rig spare " + i, 1968, String.format("2024-03-%02d 10:00", i + 1));
            // Keeps each added row so that the finally block can remove exactly these rows.
            added.add(server.goods.items.get(server.goods.items.size() - 1));
        }
        try {
            EnterpriseShowActivity show = openShow();
            GridView grid = show.findViewById(R.id.enterprise_gridview);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            EnterpriseShowDetailActivity detail = startNext(show);
            detail.viewpager.setCurrentItem(1);
            PullToRefreshListView goods = detail.findViewById(R.id.enterprises_show);
            ListView list = goods.getRefreshableView();
            // Counts only goods rows by leaving out header and footer views; with no adapter yet,
            // the count is 0.
            IntSupplier rows = () -> list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
            waitFor(() -> rows.getAsInt() == 10);
            idleFor(300); // the tab loads again when it is shown; that answer lands too
            // The count is checked again after the second answer, to show that the repeated load
            // does not double the rows.
            waitFor(() -> rows.getAsInt() == 10);
            // Mode BOTH shows that a pull-up is still allowed after a full first page of ten.
            assertEquals(PullToRefreshBase.Mode.BOTH, goods.getMode());
            pullUp(goods);
            waitFor(() -> rows.getAsInt() >= 12);
            // Exactly 12 shows that the second page added only the two remaining goods, and that
            // no goods from the first page came back twice.
            assertEquals(12, rows.getAsInt());
        } finally {
            // Removing the rows restores the three-goods list that companiesSell set up for the
            // other tests in the class.
            server.goods.items.removeAll(added);
        }
    }
}
