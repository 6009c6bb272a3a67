/*
 * Shows a demo-video screen in which two thumbnail images each sit in front of a VideoView.
 * Tapping a thumbnail hides it, shows its player, attaches playback controls and a completion
 * listener, points the player at its fixed remote address and starts playback. Both Uri values are
 * parsed once, when the activity object is built, from the string fields declared above them. When
 * a clip ends, its listener shows a short toast.
 */
package com.syrario.oilup.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_show_view)
public class AboutShowVideoActivity extends BaseActivity {
    @ViewInject(R.id.iv_about_video_one)
    private ImageView iv_about_video_one;
    @ViewInject(R.id.iv_about_video_two)
    private ImageView iv_about_video_two;
    @ViewInject(R.id.videoView)
    private VideoView video_view;
    @ViewInject(R.id.videoView_two)
    private VideoView video_view_two;
    String videoUrl2 = "http://video-host.example/app-show.mp4";
    String videoUrlWechat = "http://video-host.example/wechat-show.mp4";
    /**
     * Field initializers run in declaration order, so videoUrl2 must stay above this line, or
     * Uri.parse would receive null.
     */
    Uri uri = Uri.parse(this.videoUrl2);
    Uri uriWechat = Uri.parse(this.videoUrlWechat);

    @Override
    protected String initTitle() {
        return getResources().getString(R.string.show_video);
    }

    @Override
    protected void init() {
        if (BaseUtil.getCurrentLanguage(this).equals("en")) {
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * xUtils routes clicks from the two thumbnails here; the VideoViews themselves are not in this
     * list.
     */
    @Event({R.id.iv_about_video_one, R.id.iv_about_video_two})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_about_video_one /* 2131755254 */:
                // The thumbnail gives way to the player.
                this.iv_about_video_one.setVisibility(View.GONE);
                this.video_view.setVisibility(View.VISIBLE);
                // A new MediaController is made on each tap, giving this player its own play,
                // pause and seek controls.
                this.video_view.setMediaController(new MediaController(this));
                this.video_view.setOnCompletionListener(new MyPlayerOnCompletionListener());
                // The URI is set before start; VideoView prepares the stream asynchronously and
                // begins playing once it is ready.
                this.video_view.setVideoURI(this.uri);
                this.video_view.start();
                return;
            case R.id.videoView_two /* 2131755255 */:
            default:
                return;
            // Same steps as the first thumbnail, but for the second player, its own listener and
            // uriWechat.
            case R.id.iv_about_video_two /* 2131755256 */:
                this.iv_about_video_two.setVisibility(View.GONE);
                this.video_view_two.setVisibility(View.VISIBLE);
                this.video_view_two.setMediaController(new MediaController(this));
                this.video_view_two.setOnCompletionListener(new MyPlayerOnCompletionTwoListener());
                this.video_view_two.setVideoURI(this.uriWechat);
                this.video_view_two.start();
                return;
        }
    }

    /**
     * Both listeners show the same short toast when a clip ends.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        MyPlayerOnCompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(AboutShowVideoActivity.this, AboutShowVideoActivity.this.getResources().getString(R.string.about_us_video_carry_out), Toast.LENGTH_SHORT).show();
        }
    }

    class MyPlayerOnCompletionTwoListener implements MediaPlayer.OnCompletionListener {
        MyPlayerOnCompletionTwoListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(AboutShowVideoActivity.this, AboutShowVideoActivity.this.getResources().getString(R.string.about_us_video_carry_out), Toast.LENGTH_SHORT).show();
        }
    }
}
