/*
 * Checks the collected-goods list of the "me" tab against the stub server. Two seeded goods are
 * listed by title. One is removed through the long-press menu, and one through the cancel-collect
 * event posted on the event bus. titles reads the adapter directly and keeps only Goods items, so
 * header rows are skipped.
 */
package com.syrario.oilup.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Goods;
import com.syrario.base.util.AppConstants;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MyCollectionActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.eventbus.EventBus;
import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectionTest extends MyTest {

    /** My collected goods from the "me" tab; a long press uncollects one, a detail screen's uncollect drops another. */
    @Test
    public void listsAndUncollects() throws Exception {
        Accounts.User u = signIn("hana");
        // Collected entries are keys of user id, 0 and goods id joined by colons. Goods 101 and
        // 103 must exist in the stub catalogue.
        server.goods.collected.add(u.userId + ":0:101");
        server.goods.collected.add(u.userId + ":0:103");
        MyCollectionActivity collection = open(meTab(), R.id.tv_sbsc);
        ListView lv = ((PullToRefreshListView) collection.findViewById(R.id.lv_my_order)).getRefreshableView();
        waitFor(() -> titles(lv).size() == 2);
        assertEquals(Arrays.asList("Mud pump F-1600", "Blowout preventer 13-5/8"), titles(lv));
        assertTrue(texts(collection).contains("Mud pump F-1600"));

        // The position is offset by the header count, so it lands on the first goods row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0);
        // Option 0 of the menu uncollects the goods, and the server key for goods 101 is then
        // gone.
        pick(0);
        waitFor(() -> titles(lv).size() == 1);
        assertFalse(server.goods.collected.contains(u.userId + ":0:101"));

        // Posting the event on the shared bus is enough for the open list to drop goods 103.
        EventBus.getDefault().post(new AppConstants.OnCancelCollectEvent(103));
        waitFor(() -> titles(lv).isEmpty());
    }

    private static List<String> titles(ListView lv) {
        List<String> out = new ArrayList<>();
        // The null check covers an adapter not yet set while the list loads. waitFor keeps calling
        // titles until the count matches.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i) instanceof Goods) {
                out.add(((Goods) lv.getAdapter().getItem(i)).getTitle());
            }
        }
        return out;
    }
}
