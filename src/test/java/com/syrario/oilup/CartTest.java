/*
 * Robolectric tests of the cart against the in-process test server. Each test signs a fresh user
 * in, puts three pieces in the cart and waits until MainActivity's cartCount reaches 3. count
 * reads the goods rows from the adapter wrapped inside the PullToRefreshListView, and select ticks
 * a row by building its view through the adapter and clicking the box. The tests cover asking a
 * price for selected goods, refusal for goods taken off the shelf, deleting from a standalone cart
 * while the main count and the cart tab follow, and moving goods to the collection.
 */
package com.syrario.oilup;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.oilup.activity.CartActivity;
import com.syrario.oilup.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTest {

    private Accounts.User user;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // nanoTime makes the user name unique per test, so one test's cart does not carry into
        // another.
        user = signIn("cart" + System.nanoTime());
        // Goods 101 twice and 102 once: three pieces but two goods rows, so cartCount waits for 3
        // while the list counts 2.
        server.goods.addToCart(user, 101);
        server.goods.addToCart(user, 101);
        server.goods.addToCart(user, 102);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.cartCount == 3);
    }

    /** The cart tab (2) of the main screen, loaded. */
    private CartActivity cartTab() throws Exception {
        // Index 2 is the cart tab; loaded blocks until the list has goods rows.
        return loaded(startTab(main, 2));
    }

    private static CartActivity loaded(CartActivity cart) throws Exception {
        waitFor(() -> count(cart) > 0);
        return cart;
    }

    /** Goods rows in the cart's list, -1 before the first answer. */
    private static int count(CartActivity cart) {
        ListAdapter a = list(cart).getAdapter();
        // Until the list has a HeaderViewListAdapter this gives -1; once it does, counting the
        // wrapped adapter leaves header and footer rows out.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : -1;
    }

    private static ListView list(CartActivity cart) {
        return ((PullToRefreshListView) cart.findViewById(R.id.lv_cart)).getRefreshableView();
    }

    /** Ticks the goods' box in row i. */
    private static void select(CartActivity cart, int i) {
        ListView lv = list(cart);
        ListAdapter a = lv.getAdapter();
        // Adapter positions count header views first, so row i sits at i plus the header count; a
        // fresh view is built and its box clicked.
        a.getView(i + lv.getHeaderViewsCount(), null, lv).findViewById(R.id.iv_goods_select).performClick();
    }

    @Test
    public void cartTabListsGoodsAndAsksPrice() throws Exception {
        CartActivity cart = cartTab();
        List<String> texts = texts(cart);
        assertTrue(texts.contains("Mud pump F-1600"));
        assertEquals(2, count(cart));
        // show_all_check with 0: nothing is selected when the cart opens.
        assertTrue(texts.contains(cart.getString(R.string.show_all_check, 0)));

        click(cart, R.id.btn_cart_bottom);
        // With nothing selected, asking a price only shows the select_goods toast.
        assertEquals(cart.getString(R.string.select_goods), ShadowToast.getTextOfLatestToast());

        click(cart, R.id.tv_all_check);
        // Selecting all counts pieces, not rows: 2 of goods 101 plus 1 of 102 give 3.
        assertEquals(cart.getString(R.string.show_all_check, 3), ((android.widget.TextView) cart.findViewById(R.id.tv_all_check)).getText().toString());
        click(cart, R.id.btn_cart_bottom);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals("com.syrario.oilup.activity.SubmitOrderActivity", next.getComponent().getClassName());
        // The order screen gets one entry per goods row, 2, not one per piece.
        assertEquals(2, ((List<?>) next.getSerializableExtra("OBJ_LIST")).size());
    }

    @Test
    public void removedGoodsCannotBeAskedFor() throws Exception {
        server.goods.addToCart(user, 103);
        // Goods 103 becomes the third row, index 2, and is flagged removed on the server before
        // the tab loads it.
        server.carts.list(user).get(2).put("isRemoved", 1); // taken off the shelf since
        CartActivity cart = cartTab();
        select(cart, 2);
        click(cart, R.id.btn_cart_bottom);
        assertEquals(cart.getString(R.string.tip_select_device_error), ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the order screen was never started.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void standaloneCartDeletesAndMainCountFollows() throws Exception {
        CartActivity tab = cartTab();
        // A second CartActivity started alone, outside the tab; both read the same server cart.
        CartActivity cart = loaded(start(new Intent(main, CartActivity.class)));
        // The title bar's right button switches the bottom button to delete mode.
        cart.getTitleBar().findViewById(R.id.right_tv).performClick();
        assertEquals(cart.getString(R.string.cart_delete), ((android.widget.Button) cart.findViewById(R.id.btn_cart_bottom)).getText().toString());
        select(cart, 0);
        click(cart, R.id.btn_cart_bottom);
        waitFor(() -> count(cart) == 1);
        assertEquals(1, server.carts.list(user).size());
        // Goods 101 with its two pieces was row 0, so after the delete only 102's one piece is
        // left, and both the main count and the untouched tab must refresh to it.
        waitFor(() -> main.cartCount == 1 && count(tab) == 1);
    }

    @Test
    public void movesGoodsToCollection() throws Exception {
        CartActivity cart = cartTab();
        cart.getTitleBar().findViewById(R.id.right_tv).performClick();
        select(cart, 1);
        click(cart, R.id.btn_move_to_collect);
        waitFor(() -> count(cart) == 1);
        assertEquals(cart.getString(R.string.success_collect), ShadowToast.getTextOfLatestToast());
        // Row 1 is goods 102, which appears at the end of the server's collection key.
        assertTrue(server.goods.collected.contains(user.userId + ":0:102"));
        // Goods 101 is the only cart entry left after the move.
        assertEquals("101", server.carts.list(user).get(0).path("goodsId").asText());
    }
}
