package com.syrario.oilup.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.topic.Company;

import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.NoteHomeActivity;
import com.syrario.oilup.activity.NoteListActivity;
import com.syrario.oilup.activity.PublishNoteActivity;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.widget.richEditor.RichEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends AppTest {

    static MainActivity main() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The community tab of the main screen, its modules loaded. */
    static NoteHomeActivity community(MainActivity main) throws Exception {
        final NoteHomeActivity home = startTab(main, 3);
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

    /** A user publishes from the tab: title and text are checked, an unchosen module is refused; the note then shows in its module and in my notes. */
    @Test
    public void userPublishesNote() throws Exception {
        signIn("writer");
        MainActivity main = main();
        community(main).findViewById(R.id.iv_note_home).performClick();
        final PublishNoteActivity publish = startNext(main);
        publish.findViewById(R.id.right_tv).performClick();
        assertEquals(publish.getString(R.string.please_ed_title), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.ed_title)).setText("Casing tally tips");
        publish.findViewById(R.id.right_tv).performClick();
        assertEquals(publish.getString(R.string.please_enter_the_text), ShadowToast.getTextOfLatestToast());

        RichEditor editor = publish.findViewById(R.id.ed_article_content);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode("<p>Count every joint twice.</p>", "UTF-8"));
        publish.findViewById(R.id.right_tv).performClick();
        waitFor(() -> "No such module".equals(ShadowToast.getTextOfLatestToast()));

        publish.findViewById(R.id.tv_select_module).performClick();
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, 0, 0); // Industry
        publish.findViewById(R.id.right_tv).performClick();
        waitFor(publish::isFinishing);

        final NoteHomeActivity again = community(main);
        waitFor(() -> texts(again).contains("Casing tally tips"));
        JumpUtil.jumpToNoteList(again, 1);
        final NoteListActivity mine = startNext(again);
        waitFor(() -> texts(mine).contains("Count every joint twice."));
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
