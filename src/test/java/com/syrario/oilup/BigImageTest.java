/*
 * Robolectric tests for the full-screen image viewer, opened the way app screens open it:
 * BaseJumpUtil.jumpToBigImg from an AboutOursActivity. One test dispatches a tap and checks that
 * the viewer finishes only after the main looper runs. The other serves two generated PNGs from a
 * local JDK HttpServer, so the saved file can be compared byte for byte with the original. png
 * builds black images of a given size with ImageIO, giving different bytes for different sizes.
 */
package com.syrario.oilup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.syrario.base.activity.BigImageActivity;
import com.syrario.base.util.BaseJumpUtil;
import com.syrario.base.util.BaseSystem;
import com.syrario.oilup.activity.AboutOursActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BigImageTest extends AppTest {

    private static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // TYPE_INT_RGB pixels start at zero, so the image is black; only the size differs between
        // calls.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Opens the viewer on the images as the app's screens do, and waits for the first to show. */
    private static BigImageActivity open(String... urls) throws Exception {
        // BaseJumpUtil needs an activity to launch from; startNext then builds the viewer it asked
        // for.
        Activity from = start(new Intent(RuntimeEnvironment.getApplication(), AboutOursActivity.class));
        BaseJumpUtil.jumpToBigImg(from, 0, urls);
        BigImageActivity big = startNext(from);
        // Image loading completes on the main looper, so waitFor idles it until the ImageView has
        // a drawable.
        waitFor(() -> ((ImageView) big.findViewById(R.id.image)).getDrawable() != null);
        return big;
    }

    /** A tap on the picture closes the viewer. */
    @Test
    public void tapCloses() throws Exception {
        // Written to the app's cache directory so the viewer loads a local file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.write(file.toPath(), png(40, 30));
        BigImageActivity big = open(file.getPath());
        View image = big.findViewById(R.id.image);
        // Both events share one down time; the up follows 50 ms later at the same point, which
        // reads as a single tap.
        long now = SystemClock.uptimeMillis();
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The viewer is still open right after the touch, and finishes only once idleMainLooper
        // runs the posted work within one second.
        assertFalse(big.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(big.isFinishing());
    }

    /** The download button saves the original picture once storage may be written. */
    @Test
    public void downloadSavesOriginal() throws Exception {
        byte[] shown = png(40, 30), original = png(80, 60);
        // Bound to loopback on port 0, so the system picks a free port, which is read back from
        // getAddress.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", ex -> {
            // A path ending in p_original_water.png gets the 80x60 image; every other path,
            // including the shown /img/p_water.png, gets the 40x30 one.
            byte[] body = ex.getRequestURI().getPath().endsWith("p_original_water.png") ? original : shown;
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        images.start();
        try {
            BigImageActivity big = open("http://127.0.0.1:" + images.getAddress().getPort() + "/img/p_water.png");
            assertTrue(shows(big.findViewById(R.id.img_down)));
            big.findViewById(R.id.img_down).performClick();
            // The first click, without the permission, only requests WRITE_EXTERNAL_STORAGE.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(big).getLastRequestedPermission().requestedPermissions[0]);

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            big.findViewById(R.id.img_down).performClick();
            // save_img_tip formatted with the folder name, matching the toast the viewer shows
            // after saving.
            String tip = big.getString(R.string.save_img_tip, "OilUp/oilUpImg");
            waitFor(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
            File[] saved = new File(BaseSystem.getSaveImgPath()).listFiles();
            // Exactly one file holding the 80x60 bytes shows that the original was fetched rather
            // than the 40x30 image on screen.
            assertEquals(1, saved.length);
            assertArrayEquals(original, Files.readAllBytes(saved[0].toPath()));
        } finally {
            // Stopped with no delay in finally, so a failing assertion does not leave the port
            // bound.
            images.stop(0);
        }
    }
}
