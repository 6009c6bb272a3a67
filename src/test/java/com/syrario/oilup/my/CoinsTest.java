/*
 * Tests the oil-coin flow against the stub server: earning coins by the daily sign-in and by
 * publishing a demand, spending them by reading a paid post, and paging the coin records. Each
 * test signs a user in, opens screens from the "me" tab through MyTest helpers, and waits until
 * the UI reflects the server state. It then reads the wallet's balance header and its record tabs.
 */
package com.syrario.oilup.my;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Topic;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.EarnOilCoinsActivity;
import com.syrario.oilup.activity.FastPublishDemandActivity;
import com.syrario.oilup.activity.MyActivity;
import com.syrario.oilup.activity.MyOilCoinActivity;
import com.syrario.oilup.activity.NoteInfoActivity;
import com.syrario.oilup.activity.OilCoinRuleActivity;
import com.syrario.oilup.util.JumpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CoinsTest extends MyTest {

    /** Signing in on the earn-coins list earns the sign-in coins; the wallet of the "me" tab shows them as income. */
    @Test
    public void earnsAndShowsCoins() throws Exception {
        signIn("finn");
        MyActivity my = meTab();
        EarnOilCoinsActivity earn = start(new Intent(my, EarnOilCoinsActivity.class));
        ListView roles = earn.findViewById(R.id.select_country_lv);
        waitFor(() -> roles.getAdapter() != null);
        // The earn-coins list has eight rows, and row 1 carries the sign button.
        assertEquals(8, roles.getAdapter().getCount());
        View row = roles.getAdapter().getView(1, null, roles);
        assertEquals(str(R.string.sign), ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());
        row.findViewById(R.id.tv_sign).performClick();
        // The button is disabled once the server has answered the sign-in, and the test takes that
        // as the sign that the coins were granted.
        waitFor(() -> !row.findViewById(R.id.tv_sign).isEnabled());

        // Signing in again the same day is refused
        View again = roles.getAdapter().getView(1, null, roles);
        // A second click, on a freshly built row, has to produce the server's refusal toast.
        again.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "Already signed in today".equals(ShadowToast.getTextOfLatestToast()));

        MyOilCoinActivity wallet = open(my, R.id.tv_wdqb);
        // The balance is 5, the coins of one sign-in. This shows the refused second attempt added
        // nothing.
        waitFor(() -> "5".contentEquals(wallet.tv_titail.getText()));
        assertTrue(texts(wallet).contains("Daily sign-in"));
        assertTrue(texts(wallet).contains("+5"));
        assertEquals(str(R.string.title_oil_rule), ((TextView) wallet.findViewById(R.id.btn_oil)).getText().toString());
        OilCoinRuleActivity rules = open(wallet, R.id.btn_oil);
        assertTrue(texts(rules).contains(str(R.string.oil_coin_rules)));
    }

    /** A demand published earns its role's coins; another user's paid post, once read, costs its coins; the wallet shows both. */
    @Test
    public void actionsEarnAndSpendCoins() throws Exception {
        signIn("hal");
        Topics.Note paid = new Topics.Note();
        paid.moduleId = 1;
        paid.cost = 1;
        // The note is priced at "4" coins and published by a different account, so reading it
        // charges the signed-in user.
        paid.coin = "4";
        paid.publisherId = server.accounts.add("ivy", "pw").userId;
        server.topics.add(paid);
        MyActivity my = meTab();
        JumpUtil.jumpToFastPublishDemand(my);
        FastPublishDemandActivity demand = startNext(my);
        ((EditText) demand.findViewById(R.id.ed_text)).setText("Need a mud pump");
        click(demand.findViewById(R.id.tv_input));
        // The demand screen finishes after the publish succeeds. Waiting for that ensures the
        // reward exists before the wallet is read.
        waitFor(demand::isFinishing);
        Topic topic = new Topic();
        topic.setId(paid.id);
        JumpUtil.jumpToNoteInfo(my, topic, 1);
        NoteInfoActivity note = startNext(my);
        // The note's fragment appears once its detail has loaded, and the test relies on that load
        // to charge the coins.
        waitFor(() -> note.getSupportFragmentManager().findFragmentById(R.id.fl_note_info) != null);

        MyOilCoinActivity wallet = open(my, R.id.tv_wdqb);
        // 6 is what is left of the publish reward after the 4 coins the read cost.
        waitFor(() -> "6".contentEquals(wallet.tv_titail.getText()));
        assertTrue(texts(wallet).contains("Publish a demand"));
        ((ViewPager) wallet.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second pager page holds the spending records. They appear only after the page is
        // selected, hence the wait.
        waitFor(() -> texts(wallet).contains("Read a paid post"));
        assertTrue(texts(wallet).contains("-4"));
    }

    /** Coin records come ten a page; after the last page the list offers no more. */
    @Test
    public void recordsArePaged() throws Exception {
        Accounts.User u = signIn("gus");
        // Twelve records of 10 and one of -30 give 120 - 30 = 90. The income tab is expected to
        // hold the twelve positive records, ten on the first page.
        for (int i = 0; i < 12; i++) {
            server.profile.addCoins(u, 10, "Publish a post");
        }
        server.profile.addCoins(u, -30, "Exchange");
        MyOilCoinActivity wallet = open(meTab(), R.id.tv_wdqb);
        waitFor(() -> "90".contentEquals(wallet.tv_titail.getText()));
        PullToRefreshListView income = wallet.findViewById(R.id.default_abs_lv);
        // This is a fixed idle rather than a condition, so the row count is not read in the middle
        // of a repeated first-page load.
        idleFor(1000); // the tab loads its first page more than once
        assertEquals(10, rows(income));
        // BOTH keeps pull-up enabled because a full page of ten came back.
        assertEquals(PullToRefreshBase.Mode.BOTH, income.getMode());
        // A failed pull-up leaves the page where it was, so the next pull-up asks for it again
        System.setProperty("oilup.server", server.baseUrl + "/gone");
        pullUp(income);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unknown action"));
        System.setProperty("oilup.server", server.baseUrl);
        pullUp(income);
        waitFor(() -> rows(income) == 12);
        // The second page has two rows, fewer than ten, which leaves only pull-from-start, so no
        // further page is offered.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, income.getMode());
    }
}
