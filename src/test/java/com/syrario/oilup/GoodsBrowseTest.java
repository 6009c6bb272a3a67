/*
 * Robolectric tests for browsing goods: the category tree, the filtered goods list, the filter
 * panel and search. pumps walks from the home category icon to the second-level list of the first
 * top category, and openFilter opens the filter panel once its brand grid has loaded. The filter's
 * result is passed back to the list by hand through receiveResult. The click helper is the static
 * one from SuppliersTest.
 */
package com.syrario.oilup;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.CategoryActivity;
import com.syrario.oilup.activity.GoodsFilterActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, the filtered goods list, the filter panel and search, against the stand-in. */
public class GoodsBrowseTest extends AppTest {

    /**
     * Stores the agreement flag as true before each test, so every activity the test builds reads
     * it as set.
     */
    @Before
    public void agreed() {
        SystemPreferences.save("OilUpKEY_IS_AGREE", true);
    }

    /** Home's category icon → category tree: a top category's child opens the goods list of that category. */
    private GoodsListActivity pumps() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The category icon and the cart icon must both be showing on the home screen before the
        // icon is tapped.
        assertTrue(shows(main.findViewById(R.id.iv_top_left)) && shows(main.findViewById(R.id.iv_cart)));
        SuppliersTest.click(main.findViewById(R.id.iv_top_left));
        CategoryActivity categories = startNext(main);
        ListView top = categories.findViewById(R.id.lv_category);
        // The tree loads its two top categories from the server, so the click waits for the
        // adapter to hold both.
        waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() == 2);
        // A row view built by the adapter is passed to the click, so the item listener gets a real
        // view for position 0.
        top.performItemClick(top.getAdapter().getView(0, null, top), 0, 0);
        ListView children = childCategories(categories);
        assertEquals(2, children.getAdapter().getCount());
        children.performItemClick(null, 0, 0);
        GoodsListActivity list = startNext(categories);
        // The chosen category has two goods, and the filter test below narrows these to one.
        waitFor(() -> GoodsTest.goodsShown(list) == 2);
        return list;
    }

    private GoodsFilterActivity openFilter(GoodsListActivity list) throws Exception {
        SuppliersTest.click(list.findViewById(R.id.tv_filter));
        GoodsFilterActivity filter = startNext(list);
        GridView brands = filter.findViewById(R.id.brand_gridview);
        // The panel is ready once its brand grid holds its single brand.
        waitFor(() -> brands.getAdapter().getCount() == 1);
        return filter;
    }

    @Test
    public void categoryOpensItsGoodsAndTheFilterNarrowsThem() throws Exception {
        GoodsListActivity list = pumps();
        GoodsFilterActivity filter = openFilter(list);
        GridView categories = filter.findViewById(R.id.classification_gridview);
        waitFor(() -> categories.getAdapter().getCount() == 1);
        ((EditText) filter.findViewById(R.id.et_min_price)).setText("1000");
        SuppliersTest.click(filter.findViewById(R.id.btn_ok));
        // When the prices are valid, OK closes the panel.
        assertTrue(filter.isFinishing());
        Intent sent = shadowOf(list).getNextStartedActivityForResult().intent;
        // The list started the panel for a result, so the panel's result intent is handed to the
        // list as if the panel had returned it.
        shadowOf(list).receiveResult(sent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> GoodsTest.goodsShown(list) == 1);
        assertTrue(texts(list).contains("Mud pump F-1600"));
    }

    @Test
    public void filterKeepsPanelOpenWhenMaxPriceIsBelowMin() throws Exception {
        GoodsFilterActivity filter = openFilter(pumps());
        ((EditText) filter.findViewById(R.id.et_min_price)).setText("1000");
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("10");
        SuppliersTest.click(filter.findViewById(R.id.btn_ok));
        assertFalse(filter.isFinishing());
    }

    @Test
    public void searchOpensMatchingGoodsAndKeepsHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SuppliersTest.click(main.findViewById(R.id.tv_search_value)); // the home's search title bar
        SearchActivity search = startNext(main);
        EditText box = search.findViewById(R.id.et_search);
        // Searching with an empty box shows the box's hint as a toast and opens nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(box.getHint().toString(), ShadowToast.getTextOfLatestToast());

        box.setText("blowout");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsListActivity found = startNext(search);
        waitFor(() -> GoodsTest.goodsShown(found) == 1);
        assertTrue(texts(found).contains("Blowout preventer 13-5/8"));
        // A fresh SearchActivity must list "blowout" from the earlier search, which shows that
        // search terms are kept as history.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> texts(again).contains("blowout"));
    }
}
