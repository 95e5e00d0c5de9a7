/*
 * Exercises the hide, restore and delete services against an in-memory media provider and the
 * app's own databases. MediaProvider keeps rows per URI path and answers every query with a fixed
 * column set. checkVault runs one scenario over images, videos and audio through the Vault
 * adapter. HiddenFileManager is checked on its own. The remaining tests cover the app-lock,
 * visitor, favourite, intruder-photo, Wi-Fi and time-lock record services, with installLaunchable
 * adding apps that the package manager reports as launchable.
 */
package com.fenlavia.applock.vault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.HideAudio;
import com.fenlavia.applock.vault.data.HideFile;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.data.HideVideo;
import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.data.TimeManagerInfo;
import com.fenlavia.applock.vault.data.WIFILockInfo;
import com.fenlavia.applock.vault.data.WIFILockManager;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.AudioModel;
import com.fenlavia.applock.vault.model.FileModel;
import com.fenlavia.applock.vault.model.ImageModel;
import com.fenlavia.applock.vault.model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MediaProvider media;

    /** Stands in for the system media store: rows per table, read with the columns the pickers read. */
    public static class MediaProvider extends ContentProvider {
        static final String[] COLUMNS = {"_id", "title", "album", "artist", "_data", "_display_name", "mime_type", "duration", "_size"};
        /**
         * Rows are keyed by uri.getPath(), so the image, video and audio URIs each get their own
         * list; computeIfAbsent creates a table the first time it is used.
         */
        final Map<String, List<ContentValues>> tables = new HashMap<>();
        /**
         * Starting at 100 keeps the ids that insert hands out clear of the small ids that seed()
         * sets by hand (1, 2, 7, 8 and 9).
         */
        long nextId = 100;

        List<ContentValues> table(Uri uri) {
            // Both table readers and the test itself go through this method, so they all share the
            // same list object.
            return tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        }

        List<String> column(Uri uri, String column) {
            List<String> values = new ArrayList<>();
            for (ContentValues row : table(uri)) values.add(row.getAsString(column));
            return values;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Updates change nothing and report 0 rows.
         */
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /**
         * Projection, selection and sort order are ignored: every row of the table comes back, in
         * insertion order, with all nine columns, and a column a row lacks comes back null.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (ContentValues row : table(uri)) {
                Object[] values = new Object[COLUMNS.length];
                for (int i = 0; i < COLUMNS.length; i++) values[i] = row.get(COLUMNS[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The id is stamped into the caller's own ContentValues, which is then kept as the
            // row; the first insert returns the URI with 100 appended and moves nextId to 101.
            values.put("_id", nextId);
            table(uri).add(values);
            return ContentUris.withAppendedId(uri, nextId++);
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            // The column is everything before the first '=', so "_data=?" removes rows whose _data
            // equals args[0]; the return value is the number of rows removed.
            String column = selection.substring(0, selection.indexOf('='));
            int before = table(uri).size();
            table(uri).removeIf(row -> args[0].equals(row.getAsString(column)));
            return before - table(uri).size();
        }
    }

    /** One kind of media vault, seen through its service's own calls. */
    interface Vault<H> {
        List<?> list();
        boolean hide(Object model);
        List<H> group();
        boolean restore(H item);
        boolean delete(H item);
        int count();
        String hiddenPath(H item);
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    private File file(String name) throws Exception {
        // Files go under Media/ on external storage with their own name as content, so "clip.jpg"
        // holds 8 bytes.
        File file = new File(Environment.getExternalStorageDirectory(), "Media/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private void seed(Uri uri, long id, String path, String mime) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("title", "t" + id);
        row.put("_data", path);
        row.put("_display_name", new File(path).getName());
        row.put("mime_type", mime);
        row.put("duration", 1000);
        row.put("_size", 4);
        // Rows are added straight to the table, not through insert, so the given _id is kept and
        // nextId does not move.
        media.table(uri).add(row);
    }

    private static void awaitCount(Vault<?> vault, int count) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s, because the expected count changes after the
        // call that triggers it returns; the final assert reports the actual count if time runs
        // out.
        for (int i = 0; i < 250 && vault.count() != count; i++) Thread.sleep(20);
        assertEquals(count, vault.count());
    }

    /**
     * Hides the one pickable item, restores it, hides and deletes it, then drops a row whose hidden
     * file is gone. Rows 1 and 2 (in the vault, a dot-name) are never offered and never touched.
     */
    @SuppressWarnings("unchecked")
    private <H> void checkVault(Uri uri, String ext, String mime, Vault<H> vault) throws Exception {
        File visible = file("clip" + ext);
        // Row 1 points into the vault's own storage and row 2 at a dot-name file, so only row 7,
        // the visible clip, may be offered.
        seed(uri, 1, StorageUtils.getPath() + "/old" + ext, mime);
        seed(uri, 2, file(".thumb" + ext).getPath(), mime);
        seed(uri, 7, visible.getPath(), mime);

        List<?> offered = vault.list();
        assertEquals(1, offered.size());
        assertTrue(vault.hide(offered.get(0)));
        assertFalse(visible.exists());
        List<H> hidden = vault.group();
        assertEquals(1, hidden.size());
        String hiddenPath = vault.hiddenPath(hidden.get(0));
        assertTrue(new File(hiddenPath).exists());
        // The hidden path keeps the file's path relative to external storage under
        // StorageUtils.getPath(), with the hidden suffix appended.
        assertEquals(StorageUtils.getPath() + "/Media/clip" + ext + PathUtils.getHiddenSuffix(), hiddenPath);
        // Hiding removed row 7 from the media table; the ids print as "[1, 2]" because getAsString
        // turns the Long ids into text.
        assertEquals("[1, 2]", media.column(uri, "_id").toString());
        assertTrue(vault.list().isEmpty());

        // A folder stands at the old path: the restore fails, the item stays hidden and recorded.
        assertTrue(visible.mkdir());
        assertFalse(vault.restore(hidden.get(0)));
        assertEquals(1, vault.count());
        assertEquals("[1, 2]", media.column(uri, "_id").toString());
        // With the folder gone the restore succeeds, and list() offers the file again, so the
        // restore must have put a media row back.
        assertTrue(visible.delete());
        assertTrue(vault.restore(hidden.get(0)));
        assertTrue(visible.exists());
        assertEquals(0, vault.count());
        offered = vault.list();
        assertEquals(1, offered.size());

        assertTrue(vault.hide(offered.get(0)));
        H item = vault.group().get(0);
        // A hidden file that cannot be deleted (a folder with a file in it) keeps its record.
        File stuck = new File(vault.hiddenPath(item), "x");
        // The hidden file is swapped for a folder that holds a file, so File.delete fails; the &&
        // runs mkdirs only if the first delete worked.
        assertTrue(new File(vault.hiddenPath(item)).delete() && stuck.mkdirs());
        assertFalse(vault.delete(item));
        assertEquals(1, vault.count());
        assertTrue(stuck.delete());
        assertTrue(vault.delete(item));
        // hiddenPath still reads the removed record's object, so it can be checked after the
        // delete.
        assertFalse(new File(vault.hiddenPath(item)).exists());
        assertEquals(0, vault.count());
        // The deleted item's record id is no media store id: other rows stay.
        assertEquals("[1, 2]", media.column(uri, "_id").toString());

        File other = file("other" + ext);
        seed(uri, 8, other.getPath(), mime);
        assertTrue(vault.hide(vault.list().get(0)));
        item = vault.group().get(0);
        // The hidden copy is deleted behind the service's back.
        assertTrue(new File(vault.hiddenPath(item)).delete());
        // group() still returns the stale record at once, while the count must fall to 0 shortly
        // after, which awaitCount waits for.
        assertEquals(1, vault.group().size());
        awaitCount(vault, 0);
    }

    /**
     * A restored track or video, named without a dot, is back in the media store with its own
     * size and date (in seconds).
     */
    private <H> void checkRestoredRow(Uri uri, String mime, Vault<H> vault) throws Exception {
        File take = file("take");
        // "take" has no dot, and seeding it as row 9 makes it the only item list() offers.
        seed(uri, 9, take.getPath(), mime);
        assertTrue(vault.hide(vault.list().get(0)));
        assertTrue(vault.restore(vault.group().get(0)));
        // insert appends, so the restored file's new row is the last in the table.
        ContentValues row = media.table(uri).get(media.table(uri).size() - 1);
        assertEquals("take", row.getAsString("title"));
        assertEquals(take.length(), (long) row.getAsLong("_size"));
        // The date is stored in seconds: a lastModified of 5000 ms must be stored as 5.
        assertEquals(take.lastModified() / 1000, (long) row.getAsLong("date_modified"));
    }

    @Test
    public void picturesHideRestoreAndDelete() throws Exception {
        final ImageService images = new ImageService(app);
        checkVault(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".jpg", "image/jpeg", new Vault<HideImage>() {
            public List<?> list() { return images.getList(); }
            // Images go into group 5, and checkRestoredRow is not run for them.
            public boolean hide(Object m) { return images.hideImage((ImageModel) m, 5); }
            public List<HideImage> group() { return images.getImagesByGroup(5); }
            public boolean restore(HideImage h) { return images.restoreImage(h); }
            public boolean delete(HideImage h) { return images.deleteImage(h); }
            public int count() { return images.getHiddenPicCount(); }
            public String hiddenPath(HideImage h) { return h.getNewPathUrl(); }
        });
    }

    @Test
    public void videosHideRestoreAndDelete() throws Exception {
        final VideoVaultService videos = new VideoVaultService(app);
        Vault<HideVideo> vault = new Vault<HideVideo>() {
            public List<?> list() { return videos.getList(); }
            public boolean hide(Object m) { return videos.hideVideo((VideoModel) m, 5); }
            public List<HideVideo> group() { return videos.getVideosByGroupId(5); }
            public boolean restore(HideVideo h) { return videos.restoreVideo(h); }
            public boolean delete(HideVideo h) { return videos.deleteVideo(h); }
            public int count() { return videos.getHiddenVideoCount(); }
            public String hiddenPath(HideVideo h) { return h.getNewPathUrl(); }
        };
        checkVault(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".mp4", "video/mp4", vault);
        checkRestoredRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", vault);
    }

    @Test
    public void audioHideRestoreAndDelete() throws Exception {
        final HiddenAudioManager audios = new HiddenAudioManager(app);
        Vault<HideAudio> vault = new Vault<HideAudio>() {
            public List<?> list() { return audios.getList(); }
            public boolean hide(Object m) { return audios.hideAudio((AudioModel) m, 5); }
            public List<HideAudio> group() { return audios.getAudiosByGroup(5); }
            public boolean restore(HideAudio h) { return audios.restoreAudio(h); }
            public boolean delete(HideAudio h) { return audios.deleteHiddenAudio(h); }
            public int count() { return audios.count(); }
            public String hiddenPath(HideAudio h) { return h.getNewPathUrl(); }
        };
        checkVault(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ".mp3", "audio/mpeg", vault);
        checkRestoredRow(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", vault);
    }

    @Test
    public void filesHideRestoreDeleteAndStaleRowsLeaveTheOldPathAlone() throws Exception {
        HiddenFileManager files = new HiddenFileManager(app);
        File doc = file("notes.txt");
        FileModel model = null;
        // listFiles lists the folder's entries as FileModels, and notes.txt is picked out by name.
        for (FileModel each : files.listFiles(doc.getParent())) {
            if (each.getName().equals("notes.txt")) model = each;
        }
        assertEquals(FileModel.FILE_FILE, model.getFileType());
        assertTrue(files.hideFile(model, 2));
        assertFalse(doc.exists());
        HideFile hidden = files.getFilesByGroup(2).get(0);
        assertTrue(new File(hidden.getNewPathUrl()).exists());
        // A folder at the old path: the restore fails and the file stays hidden and recorded.
        assertTrue(doc.mkdir());
        assertFalse(files.restoreFile(hidden));
        assertEquals(1, files.count());
        assertTrue(doc.delete());
        assertTrue(files.restoreFile(hidden));
        assertTrue(doc.exists());
        assertEquals(0, files.count());

        // Deleting, as the vault screen does it: back to the old path, then deleted there.
        assertTrue(files.hideFile(model, 2));
        hidden = files.getFilesByGroup(2).get(0);
        // The vault screen deletes a file by restoring it and then deleting it at its old path, so
        // both steps must succeed and the file must be gone.
        assertTrue(files.restoreFile(hidden) && files.deleteFile(hidden.getOldPathUrl()));
        assertFalse(doc.exists());
        // For a folder that does not exist, listFiles returns null rather than an empty list.
        assertNull(files.listFiles(doc.getParent() + "/none"));

        // A hidden file that went missing: the row goes; a new file at the old path stays.
        file("notes.txt");
        assertTrue(files.hideFile(model, 2));
        hidden = files.getFilesByGroup(2).get(0);
        assertTrue(new File(hidden.getNewPathUrl()).delete());
        File replacement = file("notes.txt");
        // Reading the group starts the removal of the record whose hidden file is gone; the count
        // is then polled as in awaitCount, and the new file at the old path must survive.
        files.getFilesByGroup(2);
        for (int i = 0; i < 250 && files.count() > 0; i++) Thread.sleep(20);
        assertEquals(0, files.count());
        assertTrue(replacement.exists());
    }

    public static void installLaunchable(String pkg) {
        // Registers pkg/pkg.Main with a MAIN and LAUNCHER filter, so queries for launcher
        // activities include it; other tests call this method too.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    private static List<String> locked(List<CommLockInfo> apps) {
        List<String> names = new ArrayList<>();
        // Lists the package names of the entries whose lock flag is set, in the list's order.
        for (CommLockInfo info : apps) if (info.getIsLocked()) names.add(info.getPackageName());
        return names;
    }

    @Test
    public void appLockManagerListsLaunchableAppsAndKeepsLockState() throws Exception {
        installLaunchable("com.example.game");
        installLaunchable("com.example.chat");
        // This package has an activity but no launcher filter, so it is left out, and exactly the
        // two launchable apps are listed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.hidden", "com.example.hidden.Job"));

        AppLockManager manager = new AppLockManager(app);
        manager.init();
        List<CommLockInfo> apps = manager.getAllCommLockInfos();
        assertEquals(2, apps.size());
        assertTrue(apps.get(0).getAppInfo() != null);
        manager.lockApp("com.example.chat");
        assertEquals("[com.example.chat]", locked(manager.getLockInfoList()).toString());

        // A second manager loads the same stored lock state, and its later changes show in the
        // first manager after initLockList, so the state lives in storage, not in the instance.
        AppLockManager again = new AppLockManager(app);
        again.load();
        assertEquals("[com.example.chat]", locked(again.getLockedApps()).toString());
        again.unlockApp("com.example.chat");
        again.lockApp("com.example.game");
        manager.initLockList();
        assertEquals("[com.example.game]", locked(manager.getLockInfoList()).toString());
    }

    @Test
    public void visitorFavouriteAndIntruderRecords() throws Exception {
        installLaunchable("com.example.game");
        installLaunchable("com.example.chat");
        VisitorVaultService visitors = new VisitorVaultService(app);
        assertFalse(visitors.hasVisitors());
        visitors.addVisitor("com.example.game");
        assertTrue(visitors.hasVisitors());
        List<CommLockInfo> apps = visitors.getLockedApps();
        assertEquals("com.example.game", apps.get(0).getPackageName());
        assertEquals("[com.example.game]", locked(apps).toString());
        visitors.removeVisitor("com.example.game");
        // A new service instance must see that the visitor was removed, so removeVisitor updates
        // the stored data.
        assertFalse(new VisitorVaultService(app).hasVisitors());

        FavoriteAppsService favourites = new FavoriteAppsService(app);
        // addFavoriteApp returns the new row id, which must be positive.
        assertTrue(favourites.addFavoriteApp("com.example.chat") > 0);
        assertTrue(new FavoriteAppsService(app).isFavoriteApp("com.example.chat"));
        assertFalse(favourites.isFavoriteApp("com.example.game"));

        // The pattern check writes through openDao; the intruder log reads the same records.
        File photo = file("intruder.jpg");
        LookMyPrivate first = new LookMyPrivate(null, new Date(1000), "com.example.game", photo.getPath());
        PrivateItemStore.openDao(app).insert(first);
        PrivateItemStore.openDao(app).insert(new LookMyPrivate(null, new Date(2000), "com.example.chat", null));
        PrivateItemStore store = new PrivateItemStore(app);
        // The record dated 2000 ms comes before the one dated 1000 ms, so getItems lists the
        // newest first.
        assertEquals("com.example.chat", store.getItems().get(0).getResolver());
        store.clear();
        assertTrue(store.getItems().isEmpty());
        // clear must remove both the records and the photo file that a record points to.
        assertFalse(photo.exists());
    }

    @Test
    public void wifiLockRecords() throws Exception {
        installLaunchable("com.example.game");
        installLaunchable("com.example.chat");
        WifiLockManagerService managers = new WifiLockManagerService(app);
        WIFILockManager home = new WIFILockManager(null, "HomeNet", "Home", true);
        long id = managers.insertManager(home);
        assertEquals("HomeNet", managers.getManagerById(id).getSsidName());

        WifiLockInfoService infos = new WifiLockInfoService(app);
        // Lock records refer to their manager by the id as text; the record for id + 1 belongs to
        // another manager, so home has 2.
        infos.saveLockInfo(new WIFILockInfo(null, id + "", "com.example.chat"));
        infos.saveLockInfo(new WIFILockInfo(null, id + "", "com.example.game"));
        infos.saveLockInfo(new WIFILockInfo(null, (id + 1) + "", "com.example.game"));
        assertEquals(2, infos.getLockInfoByManager(home).size());
        assertEquals("[com.example.chat, com.example.game]", locked(managers.getAppLockStatus(id)).toString());
        // The record to delete is matched by manager id and package, not by row id, since the
        // object passed has a null id.
        infos.deleteLockInfo(new WIFILockInfo(null, id + "", "com.example.game"));
        assertEquals("[com.example.chat]", locked(managers.getAppLockStatus(id)).toString());

        home.setIsOn(false);
        // saveManager stores the changed on flag, and getAllManagers reads it back.
        assertTrue(managers.saveManager(home));
        assertFalse(managers.getAllManagers().get(0).getIsOn());
        infos.deleteLockInfoByManager(home);
        assertTrue(infos.getLockInfoByManager(home).isEmpty());
        assertTrue(managers.deleteManager(home));
        assertTrue(managers.getAllManagers().isEmpty());
    }

    @Test
    public void timeLockRecords() throws Exception {
        installLaunchable("com.example.game");
        installLaunchable("com.example.chat");
        TimeLockService times = new TimeLockService(app);
        // Times are minutes from midnight: 22 × 60 = 1320 to 7 × 60 = 420, a span that crosses
        // midnight; the day string holds one character per weekday.
        TimeManagerInfo night = new TimeManagerInfo(null, 22 * 60L, 7 * 60L, "1111100", true);
        long id = times.insert(night);
        TimeManagerInfo other = new TimeManagerInfo(null, 0L, 60L, "0000011", true);
        times.insert(other);
        times.lockApp("com.example.game", night);
        // Locking the same app twice under one time lock must leave a single record.
        times.lockApp("com.example.game", night);
        times.lockApp("com.example.chat", other);
        assertEquals(1, times.getLockedApps(night).size());
        assertEquals("[com.example.game]", locked(times.getAppLockStatus(id)).toString());
        times.unlockApp("com.example.game", night);
        assertTrue(times.getLockedApps(night).isEmpty());

        night.setTimeIsOn(false);
        times.updateInfo(night);
        TimeManagerInfo stored = new TimeLockService(app).getById(id);
        assertFalse(stored.getTimeIsOn());
        assertEquals("1111100", stored.getWeekDays());
        assertEquals(2, times.getTimeLocks().size());

        // deleteById removes the time lock itself, and removeByTimeLock removes its app records,
        // which leaves one time lock and no apps for the other.
        times.deleteById(other.getId());
        times.removeByTimeLock(other);
        assertEquals(1, times.getAllTimeManagers().size());
        assertTrue(times.getLockedApps(other).isEmpty());
    }
}
