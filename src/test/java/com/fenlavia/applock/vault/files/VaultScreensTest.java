/*
 * Drives the picture, video, audio and file vault screens the way a user would. Each test writes
 * files on the emulated external storage, seeds rows in the fake media provider, builds an
 * activity, taps rows and buttons, confirms dialogs, and follows each started intent into the next
 * screen. The list helpers read R.id.hide_view_list only after idling the main looper, so they see
 * the list once pending work has run. Outcomes are checked on screen, through the services and on
 * disk. A test therefore fails when the screen, the stored records and the files disagree.
 */
package com.fenlavia.applock.vault.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.R;
import com.fenlavia.applock.vault.data.GroupAudio;
import com.fenlavia.applock.vault.data.GroupAudioDao.GroupAudioDao;
import com.fenlavia.applock.vault.data.GroupImage;
import com.fenlavia.applock.vault.data.GroupImageDao.GroupImageDao;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.files.activity.AudioHideActivity;
import com.fenlavia.applock.vault.files.activity.FileHideActivity;
import com.fenlavia.applock.vault.files.activity.PhotoPreViewActivity;
import com.fenlavia.applock.vault.files.activity.PicHideActivity;
import com.fenlavia.applock.vault.files.activity.VideoHideActivity;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.AudioModel;
import com.fenlavia.applock.vault.model.ImageModel;
import com.fenlavia.applock.vault.model.VideoModel;
import com.fenlavia.applock.vault.service.DataServicesTest;
import com.fenlavia.applock.vault.service.HiddenAudioManager;
import com.fenlavia.applock.vault.service.HiddenFileManager;
import com.fenlavia.applock.vault.service.ImageService;
import com.fenlavia.applock.vault.service.VideoVaultService;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.widgets.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class VaultScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Before each test, external storage is reported mounted and
        // DataServicesTest.MediaProvider is registered under the "media" authority, so MediaStore
        // URIs resolve to that in-memory provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(DataServicesTest.MediaProvider.class, "media");
    }

    private static File file(String path) throws Exception {
        // The file's content is its own relative path, so files differ byte for byte and each
        // length equals path.length(); assertOpens and the same-name restore test depend on this.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        return file;
    }

    /** A MediaStore row as the pickers read it. */
    private void seed(Uri table, File file, String mime) {
        ContentValues row = new ContentValues();
        row.put("title", file.getName());
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("mime_type", mime);
        row.put("duration", 1000);
        row.put("_size", 4);
        app.getContentResolver().insert(table, row);
    }

    private int count(Uri table) {
        // Counts every row the fake provider holds for the table, which lets a test see that
        // hiding removed the media row.
        try (Cursor cursor = app.getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The rows or cells of the list as it is laid out on screen. */
    private static List<View> rows(Activity activity) {
        // Idling first runs posted adapter work, so the children reflect current data.
        ShadowLooper.idleMainLooper();
        AdapterView<?> list = activity.findViewById(R.id.hide_view_list);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are returned, so indexes are on-screen positions; a list that is
        // not VISIBLE gives no rows.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View row(Activity activity, int position) {
        return rows(activity).get(position);
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        // Every row must have a pre_preView_txt view, or the cast and getText fail.
        for (View row : rows(activity)) names.add(((TextView) row.findViewById(R.id.pre_preView_txt)).getText().toString());
        return names;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void confirm() {
        ((Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
    }

    /** The screen that activity started last, started with the intent it sent. */
    private static ActivityController<? extends Activity> next(Activity activity) throws Exception {
        // This is the next started intent not yet consumed; if none was started the call gives
        // null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        // The screen class is loaded by name and built with the very intent that was sent, then
        // taken through setup's create, start and resume.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
    }

    private static Activity openPicker(Activity vault) throws Exception {
        click(vault, R.id.file_hide_layout_add);
        // Opening the picker consumes the vault's started intent, so later getNextStartedActivity
        // calls on the vault see only newer starts.
        return next(vault).get();
    }

    /** A tap on the first row sends the hidden file out to be viewed, readable through the app's provider. */
    private void assertOpens(Activity vault, String path, String type) throws Exception {
        // The first row must start an ACTION_VIEW with the given MIME type and a read grant. The
        // content URI must answer with the display name (original name plus the hidden suffix) in
        // column 0 and the size in column 1. For "Media/clip.mp4" the expected size is 14, the
        // length of the path that file() wrote.
        row(vault, 0).performClick();
        Intent view = shadowOf(vault).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor file = app.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(new File(path).getName() + PathUtils.getHiddenSuffix(), file.getString(0));
            assertEquals(path.length(), file.getLong(1));
        }
    }

    private void pickAndHide(Class<? extends Activity> vaultClass, Uri table, String name, String mime,
                             IntSupplier hiddenCount) throws Exception {
        // The file is visible under Media/ and listed in the media table, so the picker offers it
        // at row 0.
        File visible = file("Media/" + name);
        seed(table, visible, mime);
        ActivityController<? extends Activity> vault = Robolectric.buildActivity(vaultClass).setup();
        assertEquals(View.VISIBLE, vault.get().findViewById(R.id.file_hide_layout_empty).getVisibility());
        assertTrue(rows(vault.get()).isEmpty());
        Activity picker = openPicker(vault.get());
        // A default of 0 is passed so that a missing extra cannot read as -1; the picker must be
        // told it is opened at the top level.
        assertEquals(-1, picker.getIntent().getIntExtra("beyondGroupId", 0));
        row(picker, 0).performClick();
        click(picker, R.id.preview_btn_hide);
        // The hide is not complete when the click returns. Advancing the main looper by 100 ms
        // lets its posted work run before the test checks that the picker finished, the file is
        // gone and the media row was removed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(picker.isFinishing());
        assertFalse(visible.exists());
        assertEquals(0, count(table));

        // The vault shows the new item only after a pause and resume, which makes it reload its
        // list.
        vault.pause().resume();
        assertEquals(1, hiddenCount.getAsInt());
        assertEquals(1, rows(vault.get()).size());
        // A tapped picture opens the in-app viewer rather than an ACTION_VIEW intent, so pictures
        // skip assertOpens; the viewer is tested below.
        if (vaultClass != PicHideActivity.class) {
            assertOpens(vault.get(), "Media/" + name, mime);
        }
    }

    @Test
    public void picturesVideosAndAudioArePickedHiddenCountedAndOpened() throws Exception {
        // The three kinds run one after another in one test and share the same fake provider and
        // storage.
        pickAndHide(PicHideActivity.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", "image/jpeg",
                () -> new ImageService(app).getHiddenPicCount());
        pickAndHide(VideoHideActivity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", "video/mp4",
                () -> new VideoVaultService(app).getHiddenVideoCount());
        pickAndHide(AudioHideActivity.class, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", "audio/mpeg",
                () -> new HiddenAudioManager(app).count());
    }

    private GroupImageDao groupImages() {
        // The DAO opens the same database file name the app gets from PathUtils.getDatabaseName,
        // so a group inserted here is what the screens read.
        return new com.fenlavia.applock.vault.data.GroupImageDao.DaoMaster(new com.fenlavia.applock.vault.data.GroupImageDao
                .DaoMaster.DevOpenHelper(app, PathUtils.getDatabaseName(app, "groupimage"), null).getWritableDatabase())
                .newSession().getGroupImageDao();
    }

    private GroupAudioDao groupAudios() {
        return new com.fenlavia.applock.vault.data.GroupAudioDao.DaoMaster(new com.fenlavia.applock.vault.data.GroupAudioDao
                .DaoMaster.DevOpenHelper(app, PathUtils.getDatabaseName(app, "groupaudio"), null).getWritableDatabase())
                .newSession().getGroupAudioDao();
    }

    /** With a folder before the pictures, the viewer still opens at the tapped picture. */
    @Test
    public void aHiddenPictureOpensFullScreenAndIsDeletedThenTheLastRestoredThere() throws Exception {
        // The folder "Trip" takes row 0, so pictures a and b sit at rows 1 and 2; tapping row 1
        // must open the viewer at pager item 0, the index among pictures, not the row index.
        groupImages().insert(new GroupImage(null, "Trip", -1));
        ImageService images = new ImageService(app);
        File a = file("DCIM/a.jpg");
        File b = file("DCIM/b.jpg");
        images.hideImage(new ImageModel(1, "a", "a.jpg", "image/jpeg", a.getPath(), 4), -1);
        images.hideImage(new ImageModel(2, "b", "b.jpg", "image/jpeg", b.getPath(), 4), -1);
        Activity vault = Robolectric.buildActivity(PicHideActivity.class).setup().get();
        assertEquals(3, rows(vault).size());
        row(vault, 1).performClick();

        // Delivered as the system delivers it: through a parcel.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back means the viewer gets only what
        // survives marshalling, as with a real activity start.
        shadowOf(vault).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        ActivityController<PhotoPreViewActivity> viewer = Robolectric.buildActivity(PhotoPreViewActivity.class, intent).setup();
        ViewPager pager = viewer.get().findViewById(R.id.file_preview_viewpager);
        assertEquals(0, pager.getCurrentItem());
        click(viewer.get(), R.id.pic_hide_img_del);
        confirm();
        // After the confirmed delete, the count drops from 2 to 1, and neither the original file
        // nor its hidden copy under StorageUtils.getPath() remains.
        assertEquals(1, images.getHiddenPicCount());
        assertFalse(a.exists() || new File(StorageUtils.getPath(), "DCIM/a.jpg.vlt").exists());

        // Stopping and restarting the viewer must leave its pager holding only the one picture
        // that remains; recovering that picture restores b, empties the vault and finishes the
        // viewer.
        viewer.pause().stop().restart().start().resume();
        assertEquals(1, pager.getAdapter().getCount());
        click(viewer.get(), R.id.pic_hide_img_recovery);
        confirm();
        assertTrue(b.exists());
        assertEquals(0, images.getHiddenPicCount());
        assertTrue(viewer.get().isFinishing());
    }

    @Test
    public void twoPicturesOfOneNameFromTwoFoldersAreHiddenAndRestoredWithTheirOwnBytes() throws Exception {
        ImageService images = new ImageService(app);
        File first = file("DCIM/a/IMG_1.jpg");
        File second = file("Pictures/b/IMG_1.jpg");
        // Both pictures are named IMG_1.jpg but come from different folders, so their hidden
        // copies and records must not collide.
        assertTrue(images.hideImage(new ImageModel(1, "IMG_1", "IMG_1.jpg", "image/jpeg", first.getPath(), 4), -1));
        assertTrue(images.hideImage(new ImageModel(2, "IMG_1", "IMG_1.jpg", "image/jpeg", second.getPath(), 4), -1));
        List<HideImage> hidden = images.getImagesByGroup(-1);
        assertEquals(2, hidden.size());
        for (HideImage image : hidden) assertTrue(images.restoreImage(image));
        // Each restore must write back its own folder's content, which file() made equal to that
        // relative path.
        assertEquals("DCIM/a/IMG_1.jpg", new String(Files.readAllBytes(first.toPath())));
        assertEquals("Pictures/b/IMG_1.jpg", new String(Files.readAllBytes(second.toPath())));
    }

    /** The viewer deletes the newest picture; one hidden after it is a new record and stays listed. */
    @Test
    public void aPictureHiddenAfterTheViewerDeletedTheNewestStaysListed() throws Exception {
        ImageService images = new ImageService(app);
        for (int i = 1; i <= 3; i++) {
            // Three pictures p1, p2 and p3 are hidden at the top level, and the viewer is opened
            // from row 2.
            images.hideImage(new ImageModel(i, "p" + i, "p" + i + ".jpg", "image/jpeg", file("DCIM/p" + i + ".jpg").getPath(), 4), -1);
        }
        ActivityController<PicHideActivity> vault = Robolectric.buildActivity(PicHideActivity.class).setup();
        row(vault.get(), 2).performClick();
        Activity viewer = next(vault.get()).get();
        click(viewer, R.id.pic_hide_img_del);
        confirm();
        vault.pause().resume();
        // After the delete the vault reloads with two rows.
        assertEquals(2, rows(vault.get()).size());

        seed(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/p4.jpg"), "image/jpeg");
        Activity picker = openPicker(vault.get());
        row(picker, 0).performClick();
        click(picker, R.id.preview_btn_hide);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        vault.pause().resume();
        // The fourth picture, hidden through the picker after the delete, must add a row and bring
        // both the list and the count to 3.
        assertEquals(3, rows(vault.get()).size());
        assertEquals(3, images.getHiddenPicCount());
    }

    @Test
    public void editModeRestoresOneVideoThenDeletesAllSelected() throws Exception {
        VideoVaultService videos = new VideoVaultService(app);
        File one = file("Movies/one.mp4");
        File two = file("Movies/two.mp4");
        videos.hideVideo(new VideoModel(1, "one", null, null, "one.mp4", "video/mp4", one.getPath(), 4, 1000), -1);
        videos.hideVideo(new VideoModel(2, "two", null, null, "two.mp4", "video/mp4", two.getPath(), 4, 1000), -1);
        Activity vault = Robolectric.buildActivity(VideoHideActivity.class).setup().get();
        // A long press enters edit mode, and the title switches to the edit title.
        row(vault, 0).performLongClick();
        assertEquals(app.getString(R.string.video_preview_title_edit),
                ((TextView) vault.findViewById(R.id.file_hide_txt_title)).getText().toString());
        // With the long-pressed row selected, recovery restores only one.mp4; the add button
        // showing again means edit mode has ended.
        click(vault, R.id.pic_hide_img_recovery);
        confirm();
        assertTrue(one.exists());
        assertEquals(Arrays.asList("two.mp4"), names(vault));
        assertEquals(View.VISIBLE, vault.findViewById(R.id.file_hide_layout_add).getVisibility());

        // A long press followed by a tap on the same row leaves the delete icon at alpha 0.3, its
        // dimmed look; select-all then selects every row for the delete.
        row(vault, 0).performLongClick();
        row(vault, 0).performClick();
        assertEquals(0.3f, vault.findViewById(R.id.pic_hide_img_del).getAlpha(), 0);
        click(vault, R.id.item_file_checkbox_all);
        click(vault, R.id.pic_hide_img_del);
        confirm();
        // The delete must remove both two.mp4 and its hidden copy, leave no records, and show the
        // empty layout.
        assertFalse(two.exists() || new File(StorageUtils.getPath(), "Movies/two.mp4.vlt").exists());
        assertEquals(0, videos.getHiddenVideoCount());
        assertEquals(View.VISIBLE, vault.findViewById(R.id.file_hide_layout_empty).getVisibility());
    }

    @Test
    public void theFilePickerBrowsesFoldersHidesAFileAndBackWalksUpToTheRoot() throws Exception {
        File doc = file("Docs/b.txt");
        file("Docs/A.txt");
        // Docs holds one empty subfolder and two files, so the expected order puts the folder
        // first and then the files by name.
        assertTrue(new File(doc.getParentFile(), "Sub").mkdir());
        ActivityController<FileHideActivity> vault = Robolectric.buildActivity(FileHideActivity.class).setup();
        Activity picker = openPicker(vault.get());
        // The storage root's entries are not fixed, so the row for Docs is looked up by name
        // rather than by position.
        row(picker, names(picker).indexOf("Docs")).performClick();
        assertEquals(Arrays.asList("Sub", "A.txt", "b.txt"), names(picker));
        // Sub is empty and shows no rows; btn_back returns to Docs, where b.txt is at row 2.
        row(picker, 0).performClick();
        assertTrue(names(picker).isEmpty());
        click(picker, R.id.btn_back);
        row(picker, 2).performClick();
        click(picker, R.id.preview_btn_hide);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(picker.isFinishing());
        assertFalse(doc.exists());
        assertEquals(1, new HiddenFileManager(app).count());

        picker = openPicker(vault.get());
        row(picker, names(picker).indexOf("Docs")).performClick();
        // Inside a folder, the hardware back key walks up to the root instead of finishing; only
        // btn_back at the root finishes the picker.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(names(picker).contains("Docs"));
        assertFalse(picker.isFinishing());
        click(picker, R.id.btn_back);
        assertTrue(picker.isFinishing());

        vault.pause().resume();
        // The size that assertOpens expects, 10 for "Docs/b.txt", comes from the path file() wrote
        // as content.
        assertOpens(vault.get(), "Docs/b.txt", "text/plain");
    }

    @Test
    public void aGroupOpensAndBackLeavesEditModeThenTheGroupThenTheScreen() throws Exception {
        // insert returns the new group's row id, and the song is hidden into that group, so the
        // top level shows only the folder "Album".
        long group = groupAudios().insert(new GroupAudio(null, "Album", -1));
        File song = file("Music/song.mp3");
        new HiddenAudioManager(app).hideAudio(new AudioModel(1, "song", null, null, song.getPath(), "song.mp3",
                "audio/mpeg", 1000, 4), (int) group);
        Activity vault = Robolectric.buildActivity(AudioHideActivity.class).setup().get();
        assertEquals(Arrays.asList("Album"), names(vault));
        row(vault, 0).performClick();
        assertEquals(Arrays.asList("song.mp3"), names(vault));
        click(vault, R.id.file_hide_layout_add);
        // Inside a group, the add button must pass that group's id as beyondGroupId; the intent is
        // only read here, and the picker is not built.
        assertEquals(group, shadowOf(vault).getNextStartedActivity().getIntExtra("beyondGroupId", 0));

        // Back steps out one level at a time: first from edit mode, keeping the group open, then
        // from the group to the top level, and only then does it finish the screen.
        row(vault, 0).performLongClick();
        click(vault, R.id.btn_back);
        assertEquals(View.GONE, vault.findViewById(R.id.file_hide_layout_edit).getVisibility());
        assertEquals(Arrays.asList("song.mp3"), names(vault));
        click(vault, R.id.btn_back);
        assertEquals(Arrays.asList("Album"), names(vault));
        assertFalse(vault.isFinishing());
        click(vault, R.id.btn_back);
        assertTrue(vault.isFinishing());
    }

    /**
     * Back from a group, the folder takes the cell or row a file had there: it keeps none of that
     * file's long press or size. A long press on a picture is consumed, so no tap follows it; a
     * folder tapped in edit mode shows its tick.
     */
    @Test
    public void aFolderInARecycledRowActsAsTheFolderAndIsTickedInEditMode() throws Exception {
        // Picture a goes into Trip and b stays at the top level, so the top level shows Trip at
        // row 0 and b at row 1.
        long trip = groupImages().insert(new GroupImage(null, "Trip", -1));
        ImageService images = new ImageService(app);
        images.hideImage(new ImageModel(1, "a", "a.jpg", "image/jpeg", file("DCIM/a.jpg").getPath(), 4), (int) trip);
        images.hideImage(new ImageModel(2, "b", "b.jpg", "image/jpeg", file("DCIM/b.jpg").getPath(), 4), -1);
        Activity pictures = Robolectric.buildActivity(PicHideActivity.class).setup().get();
        row(pictures, 0).performClick();
        assertEquals(1, rows(pictures).size());
        click(pictures, R.id.btn_back);
        // Back at the top level, a long press on the folder row returns false (not handled), while
        // one on picture b returns true and starts edit mode before the folder is tapped.
        assertFalse(row(pictures, 0).performLongClick());
        assertTrue(row(pictures, 1).performLongClick());
        row(pictures, 0).performClick();
        assertEquals(View.VISIBLE, row(pictures, 0).findViewById(R.id.item_file_ok).getVisibility());

        long album = groupAudios().insert(new GroupAudio(null, "Album", -1));
        HiddenAudioManager audios = new HiddenAudioManager(app);
        audios.hideAudio(new AudioModel(1, "s", null, null, file("Music/s.mp3").getPath(), "s.mp3", "audio/mpeg", 1, 4), (int) album);
        audios.hideAudio(new AudioModel(2, "t", null, null, file("Music/t.mp3").getPath(), "t.mp3", "audio/mpeg", 1, 4), -1);
        Activity songs = Robolectric.buildActivity(AudioHideActivity.class).setup().get();
        row(songs, 0).performClick();
        assertEquals(Arrays.asList("s.mp3"), names(songs));
        click(songs, R.id.btn_back);
        // The folder row must show an empty detail text, even though its view may have shown the
        // song's details inside the group.
        assertEquals("", ((TextView) row(songs, 0).findViewById(R.id.tv_detail)).getText().toString());
        assertFalse(row(songs, 0).performLongClick());
        // The long press on t starts edit mode, and the tap on the Album row that follows must
        // leave its checkbox visible and checked.
        row(songs, 1).performLongClick();
        row(songs, 0).performClick();
        CheckBox box = row(songs, 0).findViewById(R.id.item_file_checkbox);
        assertTrue(box.getVisibility() == View.VISIBLE && box.isCheck());
    }
}
