/*
 * Robolectric tests for the home tab: its goods grid, news, ad area, search bar, modules, service
 * shortcut and paging. goodsShown is the shared goods count that the other test classes also use
 * to wait for a list to load. Each test builds MainActivity and takes tab 0 as the
 * GoodsListActivity, after the agreement flag has been stored.
 */
package com.syrario.oilup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.WebViewActivity;
import com.syrario.oilup.activity.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banners, news, modules and the paged goods grid, against the stand-in. */
public class GoodsTest extends AppTest {

    @Before
    public void agreed() {
        SystemPreferences.save("OilUpKEY_IS_AGREE", true);
    }

    /**
     * Returns one fewer than the adapter's item count, so an adapter holding 5 items reports 4
     * goods. A missing adapter counts as 0, so callers can poll this before the first load.
     */
    static int goodsShown(GoodsListActivity list) {
        RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.recycler_goods)).getRefreshableView();
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 1;
    }

    @Test
    public void homeTabShowsGoodsGrid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListActivity home = startTab(main, 0);
        // The home page's goods and its news load separately, so each is waited on by itself.
        waitFor(() -> goodsShown(home) == 4);
        waitFor(() -> texts(home).contains("Rig count rises in May"));
        assertTrue(texts(home).contains("Mud pump F-1600"));
        assertFalse(home.findViewById(R.id.ed_other_requirements).isShown()); // an order's bottom bar only
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_ad_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_search_title).getVisibility()); // the home's search title bar
        // The search title bar belongs to the home tab: tab 1 hides it, and the test then goes
        // back to tab 0.
        main.getTabHost().setCurrentTab(1);
        assertEquals(View.GONE, main.findViewById(R.id.layout_search_title).getVisibility());
        main.getTabHost().setCurrentTab(0);
        // The community's modules, behind the home's own first module (id 5)
        waitFor(() -> main.moduleList.size() > 1);
        // The unboxing cast makes the Integer id compare as an int.
        assertEquals(5, (int) main.moduleList.get(0).getId());
    }

    @Test
    public void serviceShortcutOpensTheWebPageFullScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListActivity home = startTab(main, 0);
        // The shortcut lives in the list's header and is null until that header is laid out.
        waitFor(() -> home.findViewById(R.id.tv_service_guarantee) != null); // the list's header, once laid out
        SuppliersTest.click(home.findViewById(R.id.tv_service_guarantee));
        WebViewActivity web = startNext(home);
        WebViewFragment page = (WebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.fl_web_view);
        // The loaded URL is read from the WebView's shadow, since nothing is really fetched.
        assertTrue(shadowOf(page.mWebView).getLastLoadedUrl().contains("service"));
    }

    @Test
    public void pullingUpPastTheLastGoodsEndsPaging() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListActivity home = startTab(main, 0);
        // Waiting for the modules as well as the goods keeps the later reload from landing after
        // the pull-up.
        waitFor(() -> goodsShown(home) == 4 && main.moduleList.size() > 1);
        idleFor(1000); // the home loads its first page again once the modules arrive
        PullToRefreshRecyclerView ptr = home.findViewById(R.id.recycler_goods);
        pullUp(ptr);
        // With no more goods, the pull-up switches the list to PULL_FROM_START, which turns
        // further pull-ups off.
        waitFor(() -> ptr.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        // The count stays at 4, so the empty page added no rows.
        assertEquals(4, goodsShown(home));
    }
}
