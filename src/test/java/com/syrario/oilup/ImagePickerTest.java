/*
 * Robolectric tests for the shared image picker. A host screen opens the folder list, then one
 * folder's image grid, and the chosen paths come back to the host's SelectImgLayout. MediaRows is
 * registered under the MediaStore authority and replaces the device's media store with rows that
 * addImage writes after it creates real files. The activity results are handed along the chain by
 * hand: from the image grid to the folder list, and from the folder list to the host. setUp clears
 * the static rows and grants storage permissions before each test.
 */
package com.syrario.oilup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.activity.FloderChooseActivity;
import com.syrario.base.activity.ImageChooseActivity;
import com.syrario.oilup.widget.SelectImgLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImagePickerTest extends AppTest {

    /** The device's media store: image rows as MediaStore keeps them (only "column = ?" selections). */
    public static class MediaRows extends ContentProvider {
        /**
         * Static, so the rows outlive one provider instance; setUp clears them before each test.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                // A non-null selection is read as "column = ?": the first word names the column,
                // and args[0] is compared with that column's value as a string. For example, a
                // BUCKET_ID selection matches the string form of folder.hashCode().
                if (selection == null || args[0].equals(row.getAsString(selection.split(" ")[0]))) {
                    found.add(row);
                }
            }
            // Sorting by DATE_TAKEN descending puts Camera's b.jpg (taken 300) before a.jpg (taken
            // 100), so grid position 1 is the older image.
            found.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.Images.Media.DATE_TAKEN),
                    a.getAsLong(MediaStore.Images.Media.DATE_TAKEN)));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : found) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Columns the row does not hold come back as null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is set before the row is added, so the first insert gets _ID 1 and its
            // returned URI also ends in 1.
            values.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A screen with the app's image-choosing grid, handing results to its UploadImgManager as callers do. */
    public static class PickerHost extends BaseActivity {
        SelectImgLayout selectImg;

        @Override
        protected String initTitle() {
            return null;
        }

        @Override
        protected void init() {
            selectImg = new SelectImgLayout(this);
            selectImg.init(this);
            setContentView(selectImg);
        }

        @Override
        protected void loadData() {
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The base handling runs first, then the picker's manager receives the result and
            // updates the grid's image list.
            selectImg.getUploadImgManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Before
    public void setUp() {
        MediaRows.rows.clear();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Saves an image file of the given size in a folder and adds it to the media store. */
    private static String addImage(String folder, String name, long size, long taken) throws Exception {
        // The folder name is also used as the bucket name, and its hashCode as the bucket id, so
        // the folder list groups images by it.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        // setLength pads the file out to the requested size; the size-limit check in refusedImages
        // depends on this.
        new RandomAccessFile(file, "rw").setLength(size);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        row.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    private static ImageChooseActivity openFolder(FloderChooseActivity folders, int position) {
        ListView list = folders.findViewById(R.id.lv_floder);
        list.performItemClick(null, position, position);
        // The folder's image grid is started by hand from the intent the folder list queued; peek
        // leaves that intent queued, so the result can later be sent back for it.
        return start(shadowOf(folders).peekNextStartedActivity());
    }

    private static void check(ImageChooseActivity choose, int position) {
        GridView grid = choose.findViewById(R.id.gv_img_choose);
        // Clicking the checkbox of a row built by the adapter toggles that image the same way a
        // real tap would.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.cb_img).performClick();
    }

    /** The album choice lists the device's folders; images chosen in one come back to the caller's grid. */
    @Test
    public void chosenImagesComeBack() throws Exception {
        String older = addImage("Camera", "a.jpg", 1000, 100);
        String newer = addImage("Camera", "b.jpg", 1000, 300);
        addImage("Download", "c.jpg", 1000, 200);

        PickerHost host = Robolectric.buildActivity(PickerHost.class).setup().get();
        GridView grid = host.findViewById(R.id.gv_select_photo);
        // Runs the posted layout work, so the grid has its first cell before the cell is clicked.
        ShadowLooper.idleMainLooper();
        grid.getChildAt(0).findViewById(R.id.iv_note_img).performClick();
        // The second entry in the dialog's list leads to the folder list.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        // The request intent is peeked before startNext consumes it, because the host's result
        // must be matched to it later.
        Intent toFolders = shadowOf(host).peekNextStartedActivityForResult().intent;
        FloderChooseActivity folders = startNext(host);
        // The folder names are the last two texts on the screen, Camera and then Download.
        assertEquals(Arrays.asList("Camera", "Download"), texts(folders).subList(texts(folders).size() - 2, texts(folders).size()));

        ImageChooseActivity choose = openFolder(folders, 0);
        GridView images = choose.findViewById(R.id.gv_img_choose);
        // Camera holds a.jpg and b.jpg; Download's image is not in it.
        assertEquals(2, images.getCount());
        check(choose, 1);
        // The Done label counts the chosen images against the limit of 9.
        assertEquals("Done (1/9)", ((TextView) choose.findViewById(R.id.right_tv)).getText().toString());
        choose.findViewById(R.id.right_tv).performClick();
        assertTrue(choose.isFinishing());

        shadowOf(folders).receiveResult(shadowOf(folders).getNextStartedActivity(), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        assertTrue(folders.isFinishing());
        // The folder list passes the grid's result on, and the host then receives it under the
        // request it first made.
        shadowOf(host).receiveResult(toFolders, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        // Only a.jpg was checked, at position 1, so it is the host's only image.
        assertEquals(Arrays.asList(older), host.selectImg.getImgList());
    }

    /** A picture over 5 MB, or a tenth picture, is refused; a device without pictures says so. */
    @Test
    public void refusedImages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloderChooseActivity.class);
        FloderChooseActivity empty = start(intent);
        // With no rows, the folder list shows the no-images toast at once.
        assertEquals(empty.getString(R.string.no_img_found), ShadowToast.getTextOfLatestToast());

        addImage("Camera", "big.jpg", 6 * 1024 * 1024, 300);
        String small = addImage("Camera", "small.jpg", 1000, 200);
        addImage("Camera", "third.jpg", 1000, 100);
        ArrayList<String> chosen = new ArrayList<>();
        // Eight images already chosen leave room for one more before the limit of 9.
        for (int i = 0; i < 8; i++) {
            chosen.add("/sdcard/old" + i + ".jpg");
        }
        intent.putStringArrayListExtra("OBJ_LIST", chosen);
        ImageChooseActivity choose = openFolder(start(intent), 0);
        // Position 0 is big.jpg (taken 300): 6 MB is over the limit, so it is refused with the
        // size toast.
        check(choose, 0);
        assertEquals("所选图片大小超过了5.0MB", ShadowToast.getTextOfLatestToast());
        // Position 1 is small.jpg (taken 200); it is accepted and brings the selection to 9.
        check(choose, 1);
        assertTrue(choose.getSelectedImageList().contains(small));
        // Position 2 is third.jpg; a tenth image is refused with the count toast, and the
        // selection stays at 9.
        check(choose, 2);
        assertEquals("最多只能选9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(9, choose.getSelectedImageList().size());
    }
}
