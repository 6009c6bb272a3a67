/*
 * Drives the client screens against the stub server, starting each test from a freshly signed-in
 * user on the client picker opened from the main screen. Clients are added by walking the area
 * picker into the customer info form. Each finished screen's result is handed back by hand with
 * Robolectric's receiveResult, first to the area picker and then to the client picker. The tests
 * then check what the picker list shows, what a picked client carries back, and what the server
 * stores after adding, deleting and editing. A separate path covers the add-client form, which
 * takes its area from a wheel dialog.
 */
package com.syrario.oilup;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.appbk.api.user.MyCustomer;
import com.syrario.oilup.activity.AddClientActivity;
import com.syrario.oilup.activity.CustomerInfoActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.SelectClientActivity;
import com.syrario.oilup.activity.SelectHelperAreaActivity;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClientsTest extends AppTest {

    /**
     * The signed-in account; assertions read its stored customers through
     * server.orders.customers(user).
     */
    private Accounts.User user;
    private SelectClientActivity select;

    @Before
    public void openSelectClient() {
        // The nanoTime suffix gives each test its own account name, so clients added in one test
        // do not appear in another test's list.
        user = signIn("client" + System.nanoTime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The picker is reached through JumpUtil from a set-up main screen; the argument 1 is
        // passed unchanged.
        JumpUtil.jumpToSelectCustomer(main, 1);
        select = startNext(main);
    }

    /**
     * Clicks the title bar's right_tv. On the info and add forms this submits the form, and on the
     * client picker it switches on manage mode.
     */
    private static void rightButton(Activity a) {
        a.findViewById(R.id.right_tv).performClick();
    }

    /** Adds a client through the area picker: continent, country, name. */
    private void addClient(String name) throws Exception {
        Thread.sleep(310);
        select.findViewById(R.id.tv_add_client).performClick();
        // peekNextStartedActivity leaves the intent queued. The same toArea object is later passed
        // to receiveResult so the result matches the request.
        Intent toArea = shadowOf(select).peekNextStartedActivity();
        SelectHelperAreaActivity area = start(toArea);
        GridView grid = area.client_gridview;
        // The area grid fills asynchronously. The test waits for exactly two entries, and position
        // 1, the second, leads to a form showing Iraq.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        Intent toInfo = shadowOf(area).peekNextStartedActivity();
        CustomerInfoActivity info = start(toInfo);
        // Confirms the chosen area reached the form before the name is typed.
        assertTrue(texts(info).contains("Iraq"));
        ((EditText) info.findViewById(R.id.ed_clint_name)).setText(name);
        rightButton(info);
        // Result code and intent are read only after the form finishes, because before that they
        // are not final.
        waitFor(info::isFinishing);
        // Order matters here. The area picker finishes only after it receives the form's result,
        // and only then does it have a result of its own to pass to the client picker.
        shadowOf(area).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(area.isFinishing());
        shadowOf(select).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /**
     * Looks the list up on every call, so lambdas polling in waitFor always see the current
     * adapter.
     */
    private ListView list() {
        return (ListView) select.findViewById(R.id.lv_client);
    }

    @Test
    public void addsAndPicksAClient() throws Exception {
        addClient("Basra Drilling");
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 1);
        assertFalse(list().findViewById(R.id.tv_client_delet).isShown()); // edit and delete only when managing
        list().performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        // The picked client comes back serialized under the "OBJ" extra of the picker's result
        // intent.
        MyCustomer picked = (MyCustomer) shadowOf(select).getResultIntent().getSerializableExtra("OBJ");
        assertEquals("Basra Drilling", picked.getCustomerName());
        assertEquals("Iraq", picked.getCustomerArea());
        // Clients added through the area picker are stored with trade types "4,6,7". The
        // add-client form's path in the last test stores "4,5" instead.
        assertEquals("4,6,7", picked.getTradeTypes());
    }

    @Test
    public void clientNeedsAName() throws Exception {
        SelectHelperAreaActivity area = Robolectric.buildActivity(SelectHelperAreaActivity.class).setup().get();
        waitFor(() -> area.client_gridview.getAdapter() != null);
        // Position 0 is a different area from the one addClient uses. The name check does not
        // depend on the area.
        area.client_gridview.performItemClick(null, 0, 0);
        CustomerInfoActivity info = startNext(area);
        rightButton(info);
        // An empty name is refused on the screen itself, so the toast is read at once without
        // waiting.
        assertEquals(info.getString(R.string.please_ed_client_name), ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.ed_clint_name)).setText("  ");
        rightButton(info);
        // A whitespace-only name passes that first check. Its refusal arrives later, so the test
        // polls, then confirms nothing was stored and the form is still open.
        waitFor(() -> "Customer name is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.orders.customers(user).isEmpty());
        assertTrue(!info.isFinishing());
    }

    @Test
    public void managesClients() throws Exception {
        addClient("Atyrau Oil");
        addClient("Basra Drilling");
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        // Manage mode makes each row show its delete and edit controls.
        rightButton(select);
        ListView lv = list();
        // getView with a null convertView inflates a new row, so its controls reflect the
        // adapter's current mode.
        assertTrue(shows(lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_client_delet)));
        // Rows follow the order in which clients were added. Row 0 is "Atyrau Oil", so deleting it
        // leaves only "Basra Drilling", as the next lines check.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_client_delet).performClick();
        // Waits on both the server and the adapter, so the edit below acts on the reloaded one-row
        // list.
        waitFor(() -> server.orders.customers(user).size() == 1 && lv.getAdapter().getCount() == 1);
        assertEquals("Basra Drilling", server.orders.customers(user).get(0).path("customerName").asText());

        // After the delete, row 0 is "Basra Drilling". Its edit control opens AddClientActivity
        // already filled with the stored area.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_client_edit).performClick();
        Intent toEdit = shadowOf(select).peekNextStartedActivity();
        AddClientActivity edit = start(toEdit);
        assertEquals("Iraq", ((TextView) edit.findViewById(R.id.ed_clint_location)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_clint_name)).setText("Basra Drilling Co");
        rightButton(edit);
        waitFor(edit::isFinishing);
        // Only after this result is handed back does the picker show the new name. The server row
        // is renamed in place rather than added.
        shadowOf(select).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> texts(select).contains("Basra Drilling Co"));
        assertEquals("Basra Drilling Co", server.orders.customers(user).get(0).path("customerName").asText());
    }

    /** The add-client screen of the order form: area from the picker, then the name. */
    @Test
    public void addClientPicksAreaFromHelperAreas() throws Exception {
        AddClientActivity add = Robolectric.buildActivity(AddClientActivity.class).setup().get();
        // pvOptions is read by reflection. Clicking the country field before the options load
        // would find no wheel picker to show.
        waitFor(() -> ReflectionHelpers.getField(add, "pvOptions") != null);
        add.findViewById(R.id.select_customer_country).performClick();
        // The wheel dialog's header row is found as the first child of its content view. Clicking
        // its child at index 2 fills the location with the wheels' current choice.
        ViewGroup title = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) title.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("Kazakhstan Aktau", ((TextView) add.findViewById(R.id.ed_clint_location)).getText().toString());

        rightButton(add);
        assertEquals(add.getString(R.string.please_ed_client_name), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_clint_name)).setText("Aktau Services");
        rightButton(add);
        waitFor(add::isFinishing);
        assertEquals("Kazakhstan,Aktau", server.orders.customers(user).get(0).path("customerArea").asText());
        assertEquals("4,5", server.orders.customers(user).get(0).path("tradeTypes").asText());
    }
}
