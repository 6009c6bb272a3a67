/*
 * Tests the ask-price order flow against the server. Each test signs in its own user whose cart
 * holds goods 101 and 102. askPrice turns the whole cart into an order form, submitted fills the
 * contact fields and trade types and sends it, and detail reopens the sent order as owner or
 * reviewer. Orders are read as the server's own ObjectNode, so a state put on it is what the
 * detail screen loads, and changes made through the app show on the same node.
 */
package com.syrario.oilup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.syrario.oilup.activity.CartActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.SubmitOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Accounts;
import stubserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask-price orders: submitted from the cart, then shown, reviewed, edited and closed. */
public class SubmitOrderTest extends AppTest {

    private static final String SUBMIT_ORDER = "com.syrario.oilup.activity.SubmitOrderActivity";

    private Accounts.User user;
    private CartActivity cart;

    @Before
    public void cartWithTwoGoods() throws Exception {
        // The nanoTime suffix gives every test its own user, so checks that filter orders by
        // userId see only this test's orders.
        user = signIn("order" + System.nanoTime());
        server.goods.addToCart(user, 101);
        server.goods.addToCart(user, 102);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cart = loaded(start(new Intent(main, CartActivity.class)));
    }

    private static CartActivity loaded(CartActivity cart) throws Exception {
        // ListView wraps an adapter in HeaderViewListAdapter when it carries header or footer
        // views, so the wrapper's presence marks that the cart list has been given its adapter.
        waitFor(() -> ((PullToRefreshListView) cart.findViewById(R.id.lv_cart)).getRefreshableView().getAdapter()
                instanceof HeaderViewListAdapter);
        return cart;
    }

    /** Asks a price for every goods in the cart. */
    private Activity askPrice() throws Exception {
        // Toggling select-all when it is already selected would clear it, so it is only clicked
        // when off.
        if (!cart.findViewById(R.id.tv_all_check).isSelected()) {
            click(cart, R.id.tv_all_check);
        }
        click(cart, R.id.btn_cart_bottom);
        Activity order = startNext(cart);
        // && binds before ||: the form counts as ready when the chosen-client row is visible with
        // some text, or when the add-client prompt shows because the user has no client yet.
        waitFor(() -> !texts(order).isEmpty() && order.findViewById(R.id.ll_have_client).getVisibility() == View.VISIBLE
                || order.findViewById(R.id.tv_client).getVisibility() == View.VISIBLE);
        return order;
    }

    private static void contact(Activity order) {
        type(order, R.id.ed_oneself_name, "Li Lei");
        type(order, R.id.ed_oneself_mobile, "13800000000");
        type(order, R.id.ed_oneself_email, "li@example.com");
    }

    /** Picks the first of the client's trade types for goods row i, once the client's trade types have arrived. */
    private static void tradeType(Activity order, int i) throws Exception {
        waitFor(() -> ((SubmitOrderActivity) order).split_tradeTypes != null);
        ListView lv = (ListView) order.findViewById(R.id.lv_sub_order);
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.select_trading_type).performClick();
        ListView options = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        options.performItemClick(null, 0, 0);
    }

    private ObjectNode submitted() throws Exception {
        // A customer must exist before askPrice; otherwise the form shows the add-client prompt
        // and submitting is refused with note_no_server, as the validation test shows.
        server.orders.addCustomer(user, "Basra Drilling", "Iraq,Basra");
        Activity order = askPrice();
        contact(order);
        tradeType(order, 0);
        tradeType(order, 1);
        click(order, R.id.sub_order_left);
        // Waiting for the form to finish lets the submit request complete before the toast and the
        // server's order list are read.
        waitFor(order::isFinishing);
        assertEquals(order.getString(R.string.success_send_order), ShadowToast.getTextOfLatestToast());
        // The newest order is taken as the last element of the server's list, the one just sent.
        return server.orders.orders.get(server.orders.orders.size() - 1);
    }

    /** The order's detail screen as the code opens it: path 1, the order id, its state, my (1) or review (2) flag. */
    private Activity detail(ObjectNode o, int flag) throws Exception {
        // STATE is read from the node at call time, so a state put on the order beforehand is what
        // the screen is told.
        Intent i = new Intent().setClassName(cart, SUBMIT_ORDER).putExtra("PATH", 1)
                .putExtra("ID", o.path("orderId").asLong()).putExtra("STATE", o.path("state").asInt()).putExtra("flag", flag);
        Activity d = start(i);
        waitFor(() -> texts(d).contains(o.path("orderNo").asText()));
        return d;
    }

    @Test
    public void submitsAnOrderForTheCartsGoods() throws Exception {
        ObjectNode o = submitted();
        assertEquals(Orders.REVIEW, o.path("state").asInt());
        assertEquals("Basra Drilling", o.path("customerName").asText());
        assertEquals("li@example.com", o.path("email").asText());
        JsonNode goods = o.path("goodsList");
        assertEquals(2, goods.size());
        assertEquals(4, goods.get(0).path("tradeType").asInt());
        assertTrue(server.carts.list(user).isEmpty());

        // The order then shows in my inquiries, and opens its detail from there.
        Activity mine = start(shadowOf(cart).getNextStartedActivity());
        assertEquals("com.syrario.oilup.activity.SupplyDemandActivity", mine.getClass().getName());
        waitFor(() -> texts(mine).contains("Basra Drilling"));
        mine.findViewById(R.id.framelayout_content).performClick();
        Activity detail = startNext(mine);
        waitFor(() -> texts(detail).contains(o.path("orderNo").asText()));
        assertTrue(texts(detail).contains("Li Lei"));
    }

    @Test
    public void orderNeedsAClientTradeTypesAndContact() throws Exception {
        Activity order = askPrice();
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_client).getVisibility());
        assertTrue(order.findViewById(R.id.ed_other_requirements).isShown());
        // Validation runs client first, then name, then trade type: with no client the toast is
        // note_no_server even though nothing else is filled.
        click(order, R.id.sub_order_left);
        assertEquals(order.getString(R.string.note_no_server), ShadowToast.getTextOfLatestToast());

        server.orders.addCustomer(user, "Basra Drilling", "Iraq,Basra");
        // Nothing was sent, so the cart still holds both goods and a second form can be opened
        // from it.
        order = askPrice();
        // Clearing the name shows the name is checked before trade types; contact then fills it so
        // the next refusal is the trade-type one.
        type(order, R.id.ed_oneself_name, "");
        click(order, R.id.sub_order_left);
        assertEquals(order.getString(R.string.please_ed_name), ShadowToast.getTextOfLatestToast());
        contact(order);
        click(order, R.id.sub_order_left);
        assertEquals(order.getString(R.string.please_choice) + order.getString(R.string.tv_trading_type),
                ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.orders.stream().noneMatch(x -> x.path("userId").asLong() == user.userId));
    }

    @Test
    public void reviewerPassesAndSubmitsOrRejectsAnOrder() throws Exception {
        ObjectNode o = submitted();
        Activity review = detail(o, 2);
        assertTrue(texts(review).contains("Basra Drilling"));
        // The left button acts by state: on an order under review it passes it, and on a passed
        // order it sends it on to PENDING and closes the screen.
        click(review, R.id.sub_order_left);
        waitFor(() -> o.path("state").asInt() == Orders.PASSED);
        click(review, R.id.sub_order_left);
        waitFor(review::isFinishing);
        assertEquals(Orders.PENDING, o.path("state").asInt());

        ObjectNode o2 = submittedAgain();
        Activity close = detail(o2, 2);
        click(close, R.id.sub_order_right);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused with a toast, and the dialog stays open for
        // the reason to be typed.
        rightButton(reason);
        assertEquals(close.getString(R.string.please_ed_close_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.ed_reason)).setText("Duplicate");
        rightButton(reason);
        waitFor(close::isFinishing);
        assertEquals(Orders.REJECTED, o2.path("state").asInt());
        assertEquals("Duplicate", o2.path("rejectReason").asText());
    }

    private ObjectNode submittedAgain() throws Exception {
        // The first submit emptied the cart, so only goods 101 is put back and the new form has a
        // single row needing a trade type.
        server.goods.addToCart(user, 101);
        cart = loaded(start(new Intent(cart, CartActivity.class)));
        Activity order = askPrice();
        contact(order);
        tradeType(order, 0);
        click(order, R.id.sub_order_left);
        waitFor(order::isFinishing);
        return server.orders.orders.get(server.orders.orders.size() - 1);
    }

    /** MyDialog's right (confirm) button: the last view of its button row. */
    private static void rightButton(Dialog d) {
        // The dialog's content view holds the dialog layout as its first child, whose last child
        // is the button row; the confirm button is that row's last view, so this depends on the
        // layout's child order.
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
    }

    @Test
    public void ownerEditsAndDeletesAnOrder() throws Exception {
        ObjectNode o = submitted();
        Activity mine = detail(o, 1);
        // right_tv opens a menu dialog; its item 0 switches the form to editing, and the second
        // right_tv click saves the change.
        mine.findViewById(R.id.right_tv).performClick();
        ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        type(mine, R.id.ed_oneself_mobile, "13900000000");
        mine.findViewById(R.id.right_tv).performClick();
        waitFor(mine::isFinishing);
        assertEquals("13900000000", o.path("mobile").asText());

        Activity again = detail(o, 1);
        // The same menu again; its item 1 deletes, after a confirm dialog answered with its right
        // button.
        again.findViewById(R.id.right_tv).performClick();
        ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 1, 1);
        rightButton(ShadowDialog.getLatestDialog());
        waitFor(again::isFinishing);
        assertTrue(server.orders.orders.stream().noneMatch(x -> x == o));
    }

    @Test
    public void reviewerClosesOneGoodsOfAPassedOrder() throws Exception {
        ObjectNode o = submitted();
        // Put straight on the server node so the detail opens a passed order without going through
        // review.
        o.put("state", Orders.PASSED);
        Activity review = detail(o, 2);
        ListView lv = (ListView) review.findViewById(R.id.lv_sub_order);
        // Tapping the first row's status view asks for a close reason for that goods only.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_goods_status).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.ed_reason)).setText("Sold elsewhere");
        rightButton(reason);
        // The wait ends when the server has recorded the close on goods 0; goods 1 keeps valid 0,
        // so only the tapped row changed.
        waitFor(() -> o.path("goodsList").get(0).path("valid").asInt() == 4);
        assertEquals("Sold elsewhere", o.path("goodsList").get(0).path("closeReason").asText());
        assertEquals(0, o.path("goodsList").get(1).path("valid").asInt());
    }

    @Test
    public void reviewerFillsTheProjectInfoOfAGoods() throws Exception {
        ObjectNode o = submitted();
        o.put("state", Orders.PASSED);
        Activity review = detail(o, 2);
        ListView lv = (ListView) review.findViewById(R.id.lv_sub_order);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_show_reason).performClick();
        // peek leaves the intent queued; the same intent object is needed later to hand the result
        // back.
        Intent toInfo = shadowOf(review).peekNextStartedActivity();
        Activity info = start(toInfo);
        // Submitting with no end user is refused first, naming that field in the toast.
        click(info, R.id.tv_sumbit_project);
        assertEquals(info.getString(R.string.please_input) + info.getString(R.string.tv_end_user), ShadowToast.getTextOfLatestToast());
        type(info, R.id.ed_end_user, "Basra Oil Co");
        type(info, R.id.ed_tradeTerms, "FOB");
        type(info, R.id.ed_deliveryTime, "30 days");
        // Each of these three fields opens a list dialog, answered with its first item.
        for (int id : new int[]{R.id.tv_isImportLimitation_value, R.id.tv_isImportLicense_value, R.id.tv_isFinancing_value}) {
            click(info, id);
            ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        }
        click(info, R.id.tv_sumbit_project);
        assertTrue(info.isFinishing());
        // The project info reaches the review screen only through this returned result, and
        // right_tv then saves it into goodsList[0].info.
        shadowOf(review).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());

        review.findViewById(R.id.right_tv).performClick();
        waitFor(review::isFinishing);
        JsonNode saved = o.path("goodsList").get(0).path("info");
        assertEquals("Basra Oil Co", saved.path("endUser").asText());
        assertEquals("FOB", saved.path("tradeTerms").asText());
    }

    @Test
    public void orderFormAddsAndChoosesItsClient() throws Exception {
        Activity order = askPrice();
        click(order, R.id.tv_client);
        Intent toAdd = shadowOf(order).peekNextStartedActivity();
        Activity add = start(toAdd);
        waitFor(() -> ReflectionHelpers.getField(add, "pvOptions") != null);
        click(add, R.id.select_customer_country);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        type(add, R.id.ed_clint_name, "Aktau Services");
        add.findViewById(R.id.right_tv).performClick();
        waitFor(add::isFinishing);
        // Returning the add screen's result makes the form show the new client and hide the add
        // prompt.
        shadowOf(order).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> texts(order).contains("Aktau Services"));
        assertEquals(View.GONE, order.findViewById(R.id.tv_client).getVisibility());

        server.orders.addCustomer(user, "Basra Drilling", "Iraq,Basra");
        click(order, R.id.ll_have_client);
        Intent toSelect = shadowOf(order).peekNextStartedActivity();
        Activity select = start(toSelect);
        ListView clients = (ListView) select.findViewById(R.id.lv_client);
        // Two clients are expected: Aktau Services added through the screen and Basra Drilling
        // added on the server.
        waitFor(() -> clients.getAdapter() != null && clients.getAdapter().getCount() == 2);
        // Position 1 picks Basra Drilling, whose address Iraq,Basra is shown on the form as Iraq
        // Basra.
        clients.performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(texts(order).contains("Basra Drilling"));
        assertTrue(texts(order).contains("Iraq Basra"));
    }
}
