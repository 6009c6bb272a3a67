/*
 * Tests screens reached from the home tab's shortcuts. shortcut saves the agreement flag, opens
 * MainActivity's first tab and returns whatever screen the tapped shortcut starts. The supplier
 * test goes from the recruit grid to one supplier's goods and narrows them with a search screen
 * whose result is handed back by hand. The partner test walks the form's checks until the server
 * stores the application.
 */
package com.syrario.oilup;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.SaleRecruitActivity;
import com.syrario.oilup.activity.SearchActivity;
import com.syrario.oilup.activity.SelectSignAreaActivity;
import com.syrario.oilup.activity.SupplierGoodsActivity;
import com.syrario.oilup.activity.SupplierRecruitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supplier recruitment, one supplier's goods with search, and the sales-partner form. */
public class SuppliersTest extends AppTest {

    private static int goodsShown(SupplierGoodsActivity a) {
        RecyclerView rv = ((PullToRefreshRecyclerView) a.findViewById(R.id.recycler_goods)).getRefreshableView();
        // Counts what the adapter holds, not what is laid out on screen.
        return rv.getAdapter().getItemCount();
    }

    /** Taps the home tab's shortcut of this id (the agreement accepted) and answers the screen it opens. */
    private static <T extends Activity> T shortcut(int id) throws Exception {
        SystemPreferences.save("OilUpKEY_IS_AGREE", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListActivity home = startTab(main, 0);
        // The shortcut views are only found once the home tab has built its content, so the click
        // waits for that.
        waitFor(() -> home.findViewById(id) != null);
        click(home.findViewById(id));
        return startNext(home);
    }

    @Test
    public void supplierOpensItsGoodsAndSearchesThem() throws Exception {
        SupplierRecruitActivity recruit = shortcut(R.id.tv_supplier_recruitment);
        GridView grid = recruit.findViewById(R.id.supplier_recruit_grid_view);
        // The grid is filled from the server with two suppliers; item 0 is the one whose title is
        // Bohai Supply.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        SupplierGoodsActivity shop = startNext(recruit);
        // Three goods before the search and one after, so the term liner filters the server's
        // list.
        waitFor(() -> goodsShown(shop) == 3);
        assertEquals("Bohai Supply", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());

        click(shop.findViewById(R.id.et_search));
        // The search is started for a result, which Robolectric does not deliver back;
        // receiveResult below hands the search's result intent to the goods screen.
        Intent toSearch = shadowOf(shop).getNextStartedActivityForResult().intent;
        SearchActivity search = start(toSearch);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("liner");
        // The keyboard's search action finishes the search screen with the query in its result.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(shop).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> goodsShown(shop) == 1);
    }

    @Test
    public void partnerFormIsSentFromTheHomeShortcut() throws Exception {
        SaleRecruitActivity form = shortcut(R.id.tv_partner_recruitment);
        ((EditText) form.findViewById(R.id.et_please_input_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.et_please_input_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_please_input_email)).setText("li.lei");
        click(form.findViewById(R.id.tv_apply_now));
        // Email format is checked first, so li.lei is refused before the empty country; once the
        // email is valid, the country is the next refusal.
        assertEquals(form.getString(R.string.email_verify_fail), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_please_input_email)).setText("li@example.com");
        click(form.findViewById(R.id.tv_apply_now));
        assertEquals(form.getString(R.string.adress_note), ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.et_please_input_country));
        Intent toArea = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectSignAreaActivity.class.getName(), toArea.getComponent().getClassName());
        // Answers the area picker with the country in the STR extra, which the form sends as
        // livingCountry.
        shadowOf(form).receiveResult(toArea, Activity.RESULT_OK, new Intent().putExtra("STR", "China"));
        click(form.findViewById(R.id.tv_apply_now));
        waitFor(() -> form.isFinishing());
        assertEquals("China", server.goods.partners.get(0).path("livingCountry").asText());
        assertEquals(form.getString(R.string.note_success), ShadowToast.getTextOfLatestToast());
    }
}
