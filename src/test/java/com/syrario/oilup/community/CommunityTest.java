/*
 * Exercises the community tab under Robolectric against the stub server's topics, goods and
 * accounts: guest reading, publishing with and without a cover, collecting, following, deleting
 * notes and comments, reordering modules, paging, likes, replies, complaints and search. Tests
 * seed notes, actions and replies straight into server.topics, open screens through the tab or
 * JumpUtil, and wait on list contents or server fields before asserting. The static helpers are
 * shared: community opens a loaded tab, titles and companies flatten a list into one comma-joined
 * string so a whole list is compared at once, and noLabels checks a row's hidden labels.
 */
package com.syrario.oilup.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syrario.appbk.api.Post;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.topic.Company;

import com.syrario.oilup.AppTest;
import com.syrario.oilup.R;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.CommentActivity;
import com.syrario.oilup.activity.EditModuleActivty;
import com.syrario.oilup.activity.LikeAndCommentsActivity;
import com.syrario.oilup.activity.LoginActivity;
import com.syrario.oilup.activity.MyParticipatedActivity;
import com.syrario.oilup.activity.NoteHomeActivity;
import com.syrario.oilup.activity.SearchActivity;
import com.syrario.oilup.activity.UserHomeActivity;
import com.syrario.oilup.activity.NoteInfoActivity;
import com.syrario.oilup.activity.NoteListActivity;
import com.syrario.oilup.activity.PublishNoteActivity;
import com.syrario.oilup.util.JumpUtil;
import com.syrario.oilup.widget.pickerView.channelGridview.GridAdapter;
import com.syrario.oilup.widget.richEditor.RichEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.net.URLEncoder;
import java.util.Collections;

import stubserver.Accounts;
import stubserver.Topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests also rely on data the stub server already holds, such as note 1 titled "Rig count
 * rises in the Permian" in the first module and the liner note in module 3.
 */
public class CommunityTest extends AppTest {

    /** The community tab of the main screen, its modules loaded. */
    static NoteHomeActivity community(MainActivity main) throws Exception {
        // Index 3 is the community tab of the main screen.
        final NoteHomeActivity home = startTab(main, 3);
        // The module pager gets pages only once the modules arrive from the server, so callers get
        // a tab whose pages exist.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.note_view_pager)).getAdapter().getCount() > 0);
        return home;
    }

    /** A guest opens the community tab: the module tabs, the first module's notes, the campaigns by state (the ended one an ad), then the companies by letter. */
    @Test
    public void guestReadsNotesAndCompanies() throws Exception {
        // This campaign runs from 2000-01-01 to 2999-12-31, so it counts as ongoing on any current
        // date.
        Topics.Note openDay = new Topics.Note();
        openDay.moduleId = 2;
        openDay.title = "Well site open day";
        openDay.content = "<p>Tours of a working rig.</p>";
        openDay.startTime = "2000-01-01";
        openDay.endTime = "2999-12-31";
        openDay.publisherId = 3;
        openDay.publisherType = 2;
        server.topics.add(openDay);
        final NoteHomeActivity home = community(main());
        final ListView notes = ((PullToRefreshListView) home.findViewById(R.id.lv_note)).getRefreshableView();
        // Matching with the trailing comma checks a whole title followed by its separator.
        waitFor(() -> titles(notes).contains("Rig count rises in the Permian,"));
        // Spaces are dropped from the joined text list so the bracketed module sequence can be
        // matched as one string; the "[" shows Publish is the first text on the screen.
        assertTrue(texts(home).toString().replace(" ", "").contains("[Publish,Industry,Campaigns,Technology,Companies,"));
        // The liner note belongs to another module, so it must not appear on the first module's
        // page.
        assertFalse(titles(notes).contains("Choosing a mud pump liner"));

        ((ViewPager) home.findViewById(R.id.note_view_pager)).setCurrentItem(1);
        ViewGroup campaigns = (ViewGroup) ((ViewPager) home.findViewById(R.id.note_view_pager)).getChildAt(1);
        LinearLayout states = campaigns.findViewById(R.id.note_layout_head);
        ListView campaignNotes = ((PullToRefreshListView) campaigns.findViewById(R.id.lv_note)).getRefreshableView();
        // Equality means the open-day note is the only ongoing campaign.
        waitFor(() -> titles(campaignNotes).equals("Well site open day,"));
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("Ongoing", "Upcoming", "Ended")));
        states.getChildAt(2).performClick(); // Ended
        // The ended list holds exactly one note, which the server already had.
        waitFor(() -> titles(campaignNotes).equals("Valve maintenance workshop,"));
        // The row at the first position after the headers is built fresh by getView, and its ad
        // label must be visible.
        assertEquals(View.VISIBLE, campaignNotes.getAdapter().getView(campaignNotes.getHeaderViewsCount(), null, campaignNotes)
                .findViewById(R.id.item_ad).getVisibility());

        ((ViewPager) home.findViewById(R.id.note_view_pager)).setCurrentItem(3);
        // Three companies show before any letter filter; the "B" filter below leaves only the two
        // whose names start with B.
        waitFor(() -> companies(home).equals("Atlas Drilling Supply,Beacon Pumps,Bluewater Valves,"));
        // noLabels searches the company list view, so it checks the first row that holds each
        // label.
        noLabels(home.findViewById(R.id.lv_company));
        LinearLayout letters = home.findViewById(R.id.company_layout_head);
        letters.getChildAt(2).performClick(); // "B"
        waitFor(() -> companies(home).equals("Beacon Pumps,Bluewater Valves,"));
    }

    /** A company or comment row shows no Private, Delete or AD label. */
    static void noLabels(View row) {
        // Each id must resolve inside the row; a row without one of these views gives null and the
        // isShown call throws instead of passing.
        for (int id : new int[]{R.id.btn_private, R.id.btn_note_delete, R.id.item_ad}) {
            assertFalse(row.findViewById(id).isShown());
        }
    }

    /** The titles of the notes a list holds. */
    static String titles(ListView lv) {
        // Headers and footers count in the adapter too; items that are not a Topic add nothing.
        // Each title gets a trailing comma, so notes "A" and "B" give "A,B,".
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            titles.append(item instanceof Topic ? ((Topic) item).getTitle() + "," : "");
        }
        return titles.toString();
    }

    /** The names the company list shows. */
    static String companies(NoteHomeActivity home) {
        // Same flattening as titles, but over the company list's adapter, using each Company's
        // nick name.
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
        // A signed-in user sees the publish button on the tab.
        assertTrue(shows(community(main).findViewById(R.id.iv_note_home)));
        community(main).findViewById(R.id.iv_note_home).performClick();
        final PublishNoteActivity publish = startNext(main);
        // right_tv publishes; with no title the check toasts at once.
        publish.findViewById(R.id.right_tv).performClick();
        assertEquals(publish.getString(R.string.please_ed_title), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.ed_title)).setText("Casing tally tips");
        publish.findViewById(R.id.right_tv).performClick();
        assertEquals(publish.getString(R.string.please_enter_the_text), ShadowToast.getTextOfLatestToast());

        RichEditor editor = publish.findViewById(R.id.ed_article_content);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode("<p>Count every joint twice.</p>", "UTF-8"));
        publish.findViewById(R.id.right_tv).performClick();
        // With title and text but no module chosen, the server refuses the note.
        waitFor(() -> "No such module".equals(ShadowToast.getTextOfLatestToast()));

        publish.findViewById(R.id.tv_select_module).performClick();
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Position 0 of the module dialog is Industry, the first module page.
        choices.performItemClick(null, 0, 0); // Industry
        publish.findViewById(R.id.right_tv).performClick();
        waitFor(publish::isFinishing);

        final NoteHomeActivity again = community(main);
        final ListView notes = ((PullToRefreshListView) again.findViewById(R.id.lv_note)).getRefreshableView();
        waitFor(() -> titles(notes).contains("Casing tally tips,"));
        // List type 1 opens my own notes.
        JumpUtil.jumpToNoteList(again, 1);
        final NoteListActivity mine = startNext(again);
        // The note's body text, not only its title, must show in my notes.
        waitFor(() -> texts(mine).contains("Count every joint twice."));
    }

    /** A note opened from the tab is collected from its page, shows in my collected notes, and a long press there uncollects it. */
    @Test
    public void noteCollectedFromItsPage() throws Exception {
        final Accounts.User u = signIn("reader");
        NoteHomeActivity home = community(main());
        final ListView notes = ((PullToRefreshListView) home.findViewById(R.id.lv_note)).getRefreshableView();
        // A one-element array lets the lambda record the position it finds.
        final int[] at = {-1};
        waitFor(() -> {
            // The scan runs over the adapter including headers, so the found position can be
            // passed straight to performItemClick.
            for (int i = 0; i < notes.getAdapter().getCount(); i++) {
                if (notes.getAdapter().getItem(i) instanceof Topic && ((Topic) notes.getAdapter().getItem(i)).getId() == 1) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        notes.performItemClick(null, at[0], 0);
        final NoteInfoActivity info = startNext(home);
        ViewGroup page = (ViewGroup) info.findViewById(R.id.lv_note_comment).getParent();
        final LinearLayout operate = (LinearLayout) page.getChildAt(page.getChildCount() - 1); // the page's own bar, not a row's
        waitFor(() -> operate.getChildCount() > 0);
        // The first button of the bar collects the note.
        operate.getChildAt(0).performClick();
        // The server records a collection as "userId:1:1", for example user 5 gives "5:1:1".
        waitFor(() -> server.goods.collected.contains(u.userId + ":1:1"));

        // List type 2 opens my collected notes.
        JumpUtil.jumpToNoteList(info, 2);
        final NoteListActivity collected = startNext(info);
        waitFor(() -> texts(collected).contains("Rig count rises in the Permian"));
        ListView lv = ((PullToRefreshListView) collected.findViewById(R.id.lv_note_list)).getRefreshableView();
        // The listener is called directly with the first row after the headers.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0);
        // The first option of the long-press dialog uncollects.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // The note must leave both the server's collections and the list on screen.
        waitFor(() -> !server.goods.collected.contains(u.userId + ":1:1")
                && !texts(collected).contains("Rig count rises in the Permian"));
    }

    /** A company's home from its note: header and notes; a guest is sent to log in, a user follows it; an unknown user is refused. */
    @Test
    public void companyHomeAndFollow() throws Exception {
        NoteHomeActivity home = community(main());
        // Opens the home of id 1 with type 2 as a guest.
        JumpUtil.jumpToUserHome(home, 1, 2, 0);
        final UserHomeActivity guestView = startNext(home);
        waitFor(() -> texts(guestView).contains("Rig count rises in the Permian"));
        assertTrue(texts(guestView).contains("Atlas Drilling Supply"));
        // A guest pressing follow is sent to LoginActivity instead.
        guestView.findViewById(R.id.info_attention_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guestView).getNextStartedActivity().getComponent().getClassName());

        final Accounts.User u = signIn("fan");
        JumpUtil.jumpToUserHome(home, 1, 2, 0);
        final UserHomeActivity userHome = startNext(home);
        // The follow button is waited for before it is pressed, since the page builds it after
        // loading.
        waitFor(() -> userHome.findViewById(R.id.info_attention_btn) != null);
        userHome.findViewById(R.id.info_attention_btn).performClick();
        // The follow is recorded as "userId:2:1".
        waitFor(() -> server.topics.follows.contains(u.userId + ":2:1"));
        // The fan count updates on screen to end in 1 after following.
        waitFor(() -> ((TextView) userHome.findViewById(R.id.tv_fans_count)).getText().toString().endsWith("1"));

        // Id 99 is unknown to the server, which answers with its "No such user" message.
        JumpUtil.jumpToUserHome(home, 99, 2, 0);
        startNext(home);
        waitFor(() -> "No such user".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** My own note is deleted from my notes after two confirmations, and leaves the module list. */
    @Test
    public void myNoteDeleted() throws Exception {
        Accounts.User u = signIn("author");
        Topics.Note note = new Topics.Note();
        note.moduleId = 3;
        note.title = "Old draft";
        note.content = "<p>Draft</p>";
        // Publishing as the signed-in user makes the note mine, so its row gets a delete button.
        note.publisherId = u.userId;
        server.topics.add(note);

        NoteHomeActivity home = community(main());
        JumpUtil.jumpToNoteList(home, 1);
        final NoteListActivity mine = startNext(home);
        final ListView lv = ((PullToRefreshListView) mine.findViewById(R.id.lv_note_list)).getRefreshableView();
        waitFor(() -> texts(mine).contains("Old draft"));
        // The first row after the headers is built with getView to reach its delete button.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.btn_note_delete).performClick();
        // The first dialog option starts the delete; the confirm button labelled btn_sure is the
        // second confirmation.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, mine.getString(R.string.btn_sure)).performClick();
        // The server marks the note with state 2 rather than removing it from its list.
        waitFor(() -> note.state == 2);
        waitFor(() -> !texts(mine).contains("Old draft"));
        assertEquals(mine.getString(R.string.success_delete), ShadowToast.getTextOfLatestToast());
    }

    /** The module editor saves a new order; the tab rebuilds in it and the next start loads it from the server. */
    @Test
    public void modulesReordered() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        signIn("sorter");
        MainActivity main = main();
        NoteHomeActivity home = community(main);
        // A signed-in user sees the sort button on the tab.
        assertTrue(shows(home.findViewById(R.id.img_sort)));
        home.findViewById(R.id.img_sort).performClick();
        // The editor intent is recorded on the main screen that hosts the tab, so it is read from
        // there.
        Intent sent = shadowOf(main).getNextStartedActivity();
        EditModuleActivty edit = start(sent);
        GridAdapter modules = (GridAdapter) ((GridView) edit.findViewById(R.id.grid_mine)).getAdapter();
        // Before editing, the button reads edit; the first click enters edit mode and the second
        // saves.
        assertEquals(edit.getString(R.string.edit), ((TextView) edit.findViewById(R.id.text_edit)).getText().toString());
        edit.findViewById(R.id.text_edit).performClick();
        Collections.swap(modules.getList(), 0, 2); // as a drag does
        edit.findViewById(R.id.text_edit).performClick();
        // The editor sets its result after saving, so the test waits for it.
        waitFor(() -> shadowOf(edit).getResultIntent() != null);
        // Swapping positions 0 and 2 turns Industry, Campaigns, Technology into Technology,
        // Campaigns, Industry; Publish and Companies stay at the ends.
        shadowOf(home).receiveResult(sent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(texts(home).toString().replace(" ", "").contains("[Publish,Technology,Campaigns,Industry,Companies,"));

        // A fresh main screen and tab must show the same order, read back from the server.
        NoteHomeActivity again = community(main());
        assertTrue(texts(again).toString().replace(" ", "").contains("[Publish,Technology,Campaigns,Industry,Companies,"));
    }

    /** A module's notes come ten a page; pulling up loads the rest and ends paging. */
    @Test
    public void noteListPagesToItsEnd() throws Exception {
        Accounts.User u = server.accounts.add("prolific", "pw");
        // Eleven notes join the liner note already in module 3, so the module holds 12: a full
        // page of ten, then two more.
        for (int n = 0; n < 11; n++) {
            Topics.Note note = new Topics.Note();
            note.moduleId = 3;
            note.title = "Tip " + n;
            note.content = "<p>Tip</p>";
            note.publisherId = u.userId;
            server.topics.add(note);
        }
        NoteHomeActivity home = community(main());
        ((ViewPager) home.findViewById(R.id.note_view_pager)).setCurrentItem(2);
        ViewGroup page = (ViewGroup) ((ViewPager) home.findViewById(R.id.note_view_pager)).getChildAt(2);
        final PullToRefreshListView list = page.findViewById(R.id.lv_note);
        final ListView lv = list.getRefreshableView();
        // Only real rows count: headers and footers are subtracted from the adapter size.
        waitFor(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 10);
        // BOTH allows pulling up for the next page.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        pullUp(list);
        // Once the remaining notes load, the mode drops to PULL_FROM_START, so no further page can
        // be pulled.
        waitFor(() -> list.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(12, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
    }

    /** Likes and comments on my note show under messages; the commenter sees them, and his reply, among what they took part in. */
    @Test
    public void likesCommentsAndParticipation() throws Exception {
        Accounts.User liker = server.accounts.add("liker", "pw");
        final Accounts.User poster = signIn("poster");
        Topics.Note note = new Topics.Note();
        note.moduleId = 1;
        note.title = "Pump curve question";
        note.content = "<p>Which curve?</p>";
        note.publisherId = poster.userId;
        server.topics.add(note);
        // Action 1 is a like and action 2 a comment; only the comment carries text.
        for (int action = 1; action <= 2; action++) {
            Topics.Action a = new Topics.Action();
            a.userId = liker.userId;
            a.action = action;
            a.noteId = note.id;
            a.comment = action == 2 ? "Use the rated one" : null;
            server.topics.actions.add(a);
        }
        Topics.Reply reply = new Topics.Reply();
        // Reply ids follow the list size from one. The post id is the comment's position counted
        // from one, since it was the last action added.
        reply.id = server.topics.replies.size() + 1;
        reply.postId = server.topics.actions.size();
        reply.userId = liker.userId;
        reply.targetUserId = poster.userId;
        reply.content = "Thanks";
        reply.targetComment = "Which rated one?";
        server.topics.replies.add(reply);
        NoteHomeActivity home = community(main());
        // Type 2 opens the comments page and type 1 the likes page.
        JumpUtil.jumpToLikeAndComments(home, 2, 0);
        final LikeAndCommentsActivity comments = startNext(home);
        waitFor(() -> texts(comments).contains("Use the rated one"));
        JumpUtil.jumpToLikeAndComments(home, 1, 0);
        final LikeAndCommentsActivity likes = startNext(home);
        waitFor(() -> texts(likes).contains("liker"));
        // The likes page must not show comment text.
        assertFalse(texts(likes).contains("Use the rated one"));

        // Switching to the liker shows the same actions from the commenter's side.
        signIn(liker);
        final MyParticipatedActivity mine = start(new Intent(home, MyParticipatedActivity.class));
        waitFor(() -> texts(mine).contains("Use the rated one"));
        assertTrue(texts(mine).contains(mine.getString(R.string.i_comments)));
        assertTrue(texts(mine).contains(mine.getString(R.string.user_comments, "poster")));
        // The reply row shows the me label, a full-width colon and the comment replied to.
        assertTrue(texts(mine).contains(mine.getString(R.string.me) + "：Which rated one?"));
    }

    /** Opens a note's page from the community tab, as a tap on its row does. */
    private NoteInfoActivity openNote(long id) throws Exception {
        // Only the id is set; the page loads the rest of the note itself.
        Topic note = new Topic();
        note.setId(id);
        NoteHomeActivity home = community(main());
        JumpUtil.jumpToNoteInfo(home, note, 1);
        return startNext(home);
    }

    /** A note's comments show on its page; my own comment is deleted from there. */
    @Test
    public void myCommentDeletedFromTheNotePage() throws Exception {
        Accounts.User u = signIn("commenter");
        Topics.Action a = new Topics.Action();
        a.userId = u.userId;
        // Action 2 makes this a comment by the signed-in user on note 2.
        a.action = 2;
        a.noteId = 2;
        a.comment = "Ceramic it is";
        server.topics.actions.add(a);
        final NoteInfoActivity info = openNote(2L);
        final ListView lv = ((PullToRefreshListView) info.findViewById(R.id.lv_note_comment)).getRefreshableView();
        waitFor(() -> texts(info).contains("Ceramic it is"));
        // The first child after the headers is a comment row, which must carry none of the three
        // labels.
        noLabels(lv.getChildAt(lv.getHeaderViewsCount()));
        int row = lv.getHeaderViewsCount();
        // A long press on the comment's text opens the options dialog; option 1 deletes.
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.topic_post_content).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1); // delete
        // The server marks the deleted comment by setting its action to 0.
        waitFor(() -> a.action == 0);
        waitFor(() -> !texts(info).contains("Ceramic it is"));
    }

    /** A cover picked from the album and cropped is uploaded; the published note carries its URL on the server. */
    @Test
    public void coverUploadedWithTheNote() throws Exception {
        // Storage permissions are granted up front so picking from the album needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("illustrator");
        MainActivity main = main();
        community(main).findViewById(R.id.iv_note_home).performClick();
        final PublishNoteActivity publish = startNext(main);
        publish.findViewById(R.id.tv_add_cover).performClick();
        // Option 1 of the cover dialog is the album.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1); // album
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rig.png");
        // An 8×8 PNG in the cache directory serves as the picked image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The crop request names its output file in EXTRA_OUTPUT; copying the picked image there
        // gives the screen a cropped file to load.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picked.toPath(), new File(cropped.getPath()).toPath());
        // No data intent is needed, since the cropped image is read from the output file.
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> ((ImageView) publish.findViewById(R.id.img_cover)).getDrawable() != null);

        ((EditText) publish.findViewById(R.id.ed_title)).setText("Rig at dawn");
        RichEditor editor = publish.findViewById(R.id.ed_article_content);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode("<p>Photo</p>", "UTF-8"));
        Thread.sleep(350); // xUtils drops an @Event click within 300 ms of the last one
        publish.findViewById(R.id.tv_select_module).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        publish.findViewById(R.id.right_tv).performClick();
        waitFor(publish::isFinishing);
        // The newest note on the server is the one just published.
        String cover = server.topics.notes.get(server.topics.notes.size() - 1).cover;
        // The cover must be a URL under the stub server's /guest/file/ path.
        assertTrue(cover, cover.startsWith(server.baseUrl + "/guest/file/"));
        // The URL is fetched with POST and must return at least one byte.
        HttpURLConnection c = (HttpURLConnection) new URL(cover).openConnection();
        c.setRequestMethod("POST");
        assertTrue(c.getInputStream().read(new byte[16]) > 0);
    }

    /** A reply written on the comment page shows under its comment; it can be reported (a reason is needed) and deleted. */
    @Test
    public void replyWrittenReportedAndDeleted() throws Exception {
        Accounts.User driller = server.accounts.add("driller", "pw");
        Topics.Action a = new Topics.Action();
        a.userId = driller.userId;
        a.action = 2;
        a.noteId = 2;
        a.comment = "Liners wear fast";
        server.topics.actions.add(a);
        // The comment was the last action added, so its post id is the action count.
        final long postId = server.topics.actions.size();
        // first is the list index the next reply will take on the server.
        final int first = server.topics.replies.size();
        signIn("replier");
        final NoteInfoActivity info = openNote(2L);
        final ListView lv = ((PullToRefreshListView) info.findViewById(R.id.lv_note_comment)).getRefreshableView();
        waitFor(() -> texts(info).contains("Liners wear fast"));
        int row = lv.getHeaderViewsCount();
        // Rows are skipped until the Post with the seeded comment's id is found.
        while (!(lv.getAdapter().getItem(row) instanceof Post) || ((Post) lv.getAdapter().getItem(row)).getId() != postId) {
            row++;
        }
        // The arrow button opens the comment screen for a result.
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.btn_arrow_bottom).performClick();
        Intent toComment = shadowOf(info).getNextStartedActivityForResult().intent;
        final CommentActivity comment = start(toComment);
        // An empty comment is refused with the hint toast.
        comment.findViewById(R.id.right_tv).performClick();
        assertEquals(comment.getString(R.string.comment_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.ed_comment)).setText("Agreed");
        comment.findViewById(R.id.right_tv).performClick();
        waitFor(comment::isFinishing);
        // Only the result code is passed back; the note page then reloads its comments.
        shadowOf(info).receiveResult(toComment, shadowOf(comment).getResultCode(), null);
        waitFor(() -> texts(info).toString().contains("Agreed"));

        final int r = row;
        // The row is rebuilt with getView before each step so its reply layout reflects the latest
        // replies.
        ViewGroup replies = lv.getAdapter().getView(r, null, lv).findViewById(R.id.reply_layout);
        replies.getChildAt(0).performClick(); // a reply to the reply
        Intent toReply = shadowOf(info).getNextStartedActivityForResult().intent;
        final CommentActivity reply = start(toReply);
        ((EditText) reply.findViewById(R.id.ed_comment)).setText("Me too");
        reply.findViewById(R.id.right_tv).performClick();
        waitFor(reply::isFinishing);
        shadowOf(info).receiveResult(toReply, shadowOf(reply).getResultCode(), null);
        waitFor(() -> texts(info).toString().contains("Me too"));
        // The second reply, "Me too", must belong to the same post and quote "Agreed" as the
        // comment it answers.
        assertEquals(postId, server.topics.replies.get(first + 1).postId);
        assertEquals("Agreed", server.topics.replies.get(first + 1).targetComment);

        replies = lv.getAdapter().getView(r, null, lv).findViewById(R.id.reply_layout);
        replies.getChildAt(0).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 2, 2); // complain
        View reason = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with no reason is refused with a toast.
        find(reason, TextView.class, info.getString(R.string.btn_sure)).performClick();
        assertEquals(info.getString(R.string.input_complain_content), ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.ed_reason)).setText("Off topic");
        find(reason, TextView.class, info.getString(R.string.btn_sure)).performClick();
        // Complaints are kept as "replyId:reason". Reply ids run one ahead of the list index, so
        // (first + 1) is the id of "Agreed", the reply at index first.
        waitFor(() -> server.topics.complaints.contains((first + 1) + ":Off topic"));

        replies = lv.getAdapter().getView(r, null, lv).findViewById(R.id.reply_layout);
        replies.getChildAt(0).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1); // delete
        // Deletion sets the removed flag on "Agreed" rather than dropping it from the server's
        // list.
        waitFor(() -> server.topics.replies.get(first).removed);
        waitFor(() -> !texts(info).toString().contains("Agreed"));
    }

    /** The tab's search box finds notes by keyword, within the modules checked. */
    @Test
    public void searchFindsNotes() throws Exception {
        NoteHomeActivity home = community(main());
        home.findViewById(R.id.tv_search_value).performClick();
        SearchActivity search = startNext(home);
        EditText box = search.findViewById(R.id.et_search);
        // Upper-case "LINER" must still find the liner note.
        box.setText("LINER");
        // The IME search action starts the search and opens the result list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final NoteListActivity found = startNext(search);
        final ListView lv = ((PullToRefreshListView) found.findViewById(R.id.lv_note_list)).getRefreshableView();
        waitFor(() -> titles(lv).equals("Choosing a mud pump liner,"));

        GridView modules = search.findViewById(R.id.sear_gridview);
        // Checking position 2 limits the search to Technology, passed on as module ID "3".
        modules.setItemChecked(2, true); // Technology
        box.setText("MUD");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final NoteListActivity inModule = startNext(search);
        assertEquals("3", inModule.getIntent().getStringExtra("ID"));
        final ListView lv2 = ((PullToRefreshListView) inModule.findViewById(R.id.lv_note_list)).getRefreshableView();
        waitFor(() -> titles(lv2).equals("Choosing a mud pump liner,"));
    }
}
