package com.syrario.oilup.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.topic.Company;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.NoteHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommunityTest extends AppTest {

    static MainActivity main() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The community tab of the main screen, its modules loaded. */
    static NoteHomeActivity community(MainActivity main) throws Exception {
        android.widget.TabHost tabs = main.getTabHost();
        int index = 0;
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            tabs.setCurrentTab(i);
            index = "community".equals(tabs.getCurrentTabTag()) ? i : index;
        }
        final NoteHomeActivity home = startTab(main, index);
        waitFor(() -> ((ViewPager) home.findViewById(R.id.note_view_pager)).getAdapter().getCount() > 0);
        return home;
    }

    /** Signs a new user in as LoginActivity does. */
    static Accounts.User signIn(String name) {
        Accounts.User u = server.accounts.add(name, "secret1");
        SystemPreferences.save("Authorization", server.accounts.signIn(u));
        SystemPreferences.save("OilUpuserId", u.userId);
        SystemPreferences.save("OilUpIS_LOGIN", true);
        return u;
    }

    /** A guest opens the community tab: the module tabs, the first module's notes, then the companies by letter. */
    @Test
    public void guestReadsNotesAndCompanies() throws Exception {
        final NoteHomeActivity home = community(main());
        waitFor(() -> texts(home).contains("Rig count rises in the Permian"));
        assertTrue(texts(home).toString().replace(" ", "").contains("[Industry,Campaigns,Technology,Companies,"));
        assertFalse(texts(home).contains("Choosing a mud pump liner"));

        ((ViewPager) home.findViewById(R.id.note_view_pager)).setCurrentItem(3);
        waitFor(() -> companies(home).equals("Atlas Drilling Supply,Beacon Pumps,Bluewater Valves,"));
        LinearLayout letters = home.findViewById(R.id.company_layout_head);
        letters.getChildAt(2).performClick(); // "B"
        waitFor(() -> companies(home).equals("Beacon Pumps,Bluewater Valves,"));
    }

    /** The names the company list shows. */
    static String companies(NoteHomeActivity home) {
        ListAdapter a = ((PullToRefreshListView) home.findViewById(R.id.lv_company)).getRefreshableView().getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            names.append(item instanceof Company ? ((Company) item).getNickName() + "," : "");
        }
        return names.toString();
    }
}
