/*
 * Robolectric tests that walk the About screens. openHome builds MainActivity, starts its first
 * tab and taps the about shortcut; each later tap is followed by startNext, which builds the
 * activity the previous one asked to start. imageOf reads back the resource id each ImageView
 * drawable was created from, so the assertions check which picture a section chose. Saving a
 * language index in SystemPreferences changes the pictures of screens opened after the save.
 */
package com.syrario.oilup;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.syrario.base.util.BaseConstants;
import com.syrario.base.util.SystemPreferences;
import com.syrario.oilup.activity.AboutContactUsActivity;
import com.syrario.oilup.activity.AboutOursActivity;
import com.syrario.oilup.activity.AboutOursHomeActivity;
import com.syrario.oilup.activity.AboutPlatformIntroductionActivity;
import com.syrario.oilup.activity.AboutShowVideoActivity;
import com.syrario.oilup.activity.AboutSuccessCaseActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.MainActivity;
import com.syrario.oilup.activity.MySettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    /** Opens the about menu from the home tab's shortcut. */
    private static AboutOursHomeActivity openHome() throws InterruptedException {
        // setup runs the create, start and resume steps, so the tab host exists before startTab
        // reads its tab specs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsListActivity home = startTab(main, 0);
        click(home.findViewById(R.id.tv_small_about_ours));
        return startNext(home);
    }

    private static int imageOf(android.app.Activity a, int id) {
        // Casts without checking, so the id must name an ImageView.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The about menu opens its four sections; the pictures are the English ones in English and
     * the default ones in Chinese.
     */
    @Test
    public void sections() throws Exception {
        AboutOursHomeActivity home = openHome();
        click(home.findViewById(R.id.ll_contact_us));
        AboutContactUsActivity contact = startNext(home);
        // Before this test saves any language index, the contact screen shows the _en picture and
        // an English title.
        assertEquals(R.mipmap.lxwm_one_en, imageOf(contact, R.id.iv_about_lxwm_on));
        assertEquals("Contact us", contact.getTitleBar().getTitleText());

        click(home.findViewById(R.id.ll_platform_introduction));
        AboutPlatformIntroductionActivity platform = startNext(home);
        assertEquals(R.mipmap.about_platform_four_en, imageOf(platform, R.id.iv_about_platform_four));

        click(home.findViewById(R.id.ll_success_case));
        AboutSuccessCaseActivity cases = startNext(home);
        assertEquals(R.mipmap.about_success_seven_en, imageOf(cases, R.id.iv_about_success_seven));

        click(home.findViewById(R.id.ll_show_video));
        AboutShowVideoActivity video = startNext(home);
        // The video section first shows a preview image; tapping it hides the image with GONE and
        // shows the VideoView with the video's address.
        assertTrue(shows(video.findViewById(R.id.iv_about_video_one)));
        click(video.findViewById(R.id.iv_about_video_one));
        assertEquals(View.GONE, video.findViewById(R.id.iv_about_video_one).getVisibility());
        VideoView player = video.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://video-host.example/app-show.mp4", shadowOf(player).getVideoURIString());
        // Robolectric's VideoView does not play, so the completion listener is called directly
        // with a null player, and the app answers with a toast.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals("Video playback finished", ShadowToast.getTextOfLatestToast());

        // Index 1 is the Chinese setting; the same home activity is reused, and each section
        // opened after the save shows the default pictures.
        SystemPreferences.save(BaseConstants.LANGUAGE_INDEX, 1);
        click(home.findViewById(R.id.ll_contact_us));
        assertEquals(R.mipmap.lxwm_one, imageOf(startNext(home), R.id.iv_about_lxwm_on));
        click(home.findViewById(R.id.ll_success_case));
        // In Chinese, the success-case screen puts the about_success_six picture in the view whose
        // id names seven.
        assertEquals(R.mipmap.about_success_six, imageOf(startNext(home), R.id.iv_about_success_seven));
    }

    /** The settings' about page shows the app's text. */
    @Test
    public void aboutPage() throws Exception {
        // Started directly from an explicit intent rather than through the main screen's tabs.
        MySettingActivity settings = start(new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
        click(settings.findViewById(R.id.tv_aboutour));
        AboutOursActivity about = startNext(settings);
        // texts collects only visible text views, so the string has to be shown on screen, not
        // just present in the layout.
        assertTrue(texts(about).contains(about.getString(R.string.about_us_text)));
    }
}
