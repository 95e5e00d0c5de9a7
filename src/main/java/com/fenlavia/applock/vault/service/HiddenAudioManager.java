/*
 * Hides audio by moving each file into a hidden directory, recording it in a local table and
 * dropping its MediaStore row, and later restores or deletes those hidden files. hideAudio and
 * restoreAudio mirror each other: each renames the file first and touches the table and MediaStore
 * only if the rename worked. getList reads the device's MediaStore audio to offer candidates for
 * hiding. getAudiosByGroup reads the table and hands the entries HiddenItemFilter picks out to a
 * DeleteAudioTask thread, which calls back into deleteHiddenAudio. The DAO opened in the
 * constructor is shared by all these methods, that thread included.
 */
package com.fenlavia.applock.vault.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.util.FileNameFilter;
import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.data.HideAudio;
import com.fenlavia.applock.vault.data.HideAudioDao.DaoMaster;
import com.fenlavia.applock.vault.data.HideAudioDao.DaoSession;
import com.fenlavia.applock.vault.data.HideAudioDao.HideAudioDao;
import com.fenlavia.applock.vault.files.storage.HiddenItemFilter;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.AbstractProvider;
import com.fenlavia.applock.vault.model.AudioModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HiddenAudioManager implements AbstractProvider {
    private HideAudioDao audioDao = null;
    private DaoSession session = null;
    private Context context;
    private String status = "";

    public HiddenAudioManager(Context mContext) {
        context = mContext;
        initDatabase();
        Logger.log("vaultlog", status);
    }

    private void deleteFromMediaStore(AudioModel audioModel) {
        // Removes the MediaStore row whose _id is the model's id, as getList reads it from _ID;
        // the file itself is not touched.
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "_id=?",
                new String[]{String.valueOf(audioModel.getId())}
        );
    }

    /**
     * Runs once the file is back at its original path, so its size and date are read from there; a
     * display name without a dot is the title as it is.
     */
    private void insertIntoMediaStore(HideAudio hideAudio) {
        ContentResolver resolver = context.getContentResolver();
        File file = new File(hideAudio.getOldPathUrl());
        ContentValues values = new ContentValues();
        // Only the last extension is stripped: "live.set.mp3" gives the title "live.set".
        values.put(MediaStore.Audio.Media.TITLE, hideAudio.getDisplayName().replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, hideAudio.getDisplayName());
        values.put(MediaStore.Audio.Media.DATA, hideAudio.getOldPathUrl());
        // File times are in milliseconds and MediaStore dates in seconds, so a file time of 5500
        // ms is stored as 5.
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        values.put(MediaStore.Audio.Media.MIME_TYPE, hideAudio.getMimeType());
        // 使用ContentResolver创建记录
        Uri newUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The entry's id, which was its table key, now holds the MediaStore id; with a null Uri it
        // stays as it was.
        if (newUri != null) {
            hideAudio.setId(ContentUris.parseId(newUri));
        }
    }


    public List<HideAudio> getAudiosByGroup(int groupId) {
        List<HideAudio> audios = new ArrayList<>();
        if (audioDao != null) {
            audios = audioDao.queryBuilder()
                    .where(HideAudioDao.Properties.BeyondGroupId.eq(groupId))
                    .list();
            // Entries picked out by the filter are removed on a background thread
            List<HideAudio> list = HiddenItemFilter.filterAudios(audios);
            if (list.size() > 0) {
                // The thread holds this manager and calls deleteHiddenAudio on each picked entry,
                // so those rows drop out of later reads.
                new DeleteAudioTask(this, list).start();
            }
        }
        // Returned as read, filtered entries included; with no DAO the result is an empty list.
        return audios;
    }


    public void initDatabase() {
        if (audioDao == null) {
            // The database file name comes from PathUtils.getDatabaseName with "hideiaudio", and
            // only the first call gets past the null check.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "hideiaudio"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            audioDao = session.getHideAudioDao();
        }
    }

    public boolean restoreAudio(HideAudio hideAudio) {
        // A null entry or a failed rename returns false with nothing changed.
        if (hideAudio != null) {
            File hiddenFile = new File(hideAudio.getNewPathUrl());
            File originalFile = new File(hideAudio.getOldPathUrl());
            // The DAO row and the MediaStore row change only once the file is back, so a failed
            // rename keeps the file hidden and recorded.
            if (hiddenFile.renameTo(originalFile)) {
                // With no DAO the file still moves back and true is returned, but neither the
                // table nor MediaStore is updated.
                if (audioDao != null)
                {
                    audioDao.delete(hideAudio);
                    // The row is deleted before insertIntoMediaStore overwrites the entry's id
                    // with the MediaStore id, so afterwards the object no longer matches any table
                    // row.
                    insertIntoMediaStore(hideAudio);
                }
                return true;
            }
        }
        return false;
    }

    public boolean hideAudio(AudioModel model, int groupId) {
        File src = new File(model.getPath());
        if (!src.exists()) {
            return false;
        }
        String hidePath = PathUtils.getHiddenDir(model.getPath());
        // An empty hidden directory leaves no place to move the file, so it stays where it is and
        // false is returned.
        if (hidePath.isEmpty()) {
            return false;
        }
        // The display name and hidden suffix are joined straight onto the directory string with no
        // separator added, so any separator has to come from getHiddenDir.
        File dest = new File(hidePath + model.getDisplayName() + PathUtils.getHiddenSuffix());
        // If the rename works but the DAO is null or the insert fails, the file stays in the
        // hidden directory with no row and false is returned.
        if (src.renameTo(dest)) {
            if (audioDao != null) {
                // A null key lets the DAO assign one; the duration is stored as text and the time
                // of hiding as epoch milliseconds.
                HideAudio audio = new HideAudio(
                        null,
                        groupId,
                        model.getTitle(),
                        model.getAlbum(),
                        model.getArtist(),
                        model.getPath(),
                        model.getDisplayName(),
                        model.getMimeType(),
                        String.valueOf(model.getDuration()),
                        dest.getPath(),
                        model.getSize(),
                        new Date().getTime()
                );

                if (audioDao.insertOrReplace(audio) >= 0) {
                    // The MediaStore row is removed only after the table row is saved.
                    deleteFromMediaStore(model);
                    return true;
                }
            }
        }
        return false;
    }

    public int count() {
        if (audioDao != null) {
            // Counts by loading every row of every group into memory, so the cost grows with the
            // table.
            return audioDao.loadAll().size();
        }
        return 0;
    }


    /**
     * The file's MediaStore row went when it was hidden, so only the record and the file go here.
     */
    public boolean deleteHiddenAudio(HideAudio hideAudio) {
        // A null or empty hidden path returns false and leaves the row alone.
        if (hideAudio.getNewPathUrl() != null && !hideAudio.getNewPathUrl().isEmpty()) {
            File file = new File(hideAudio.getNewPathUrl());
            boolean deleted = file.delete();
            // The DAO row goes once the file is gone, deleted now or missing before; a file that
            // stays keeps its row.
            if (audioDao != null && !file.exists()) {
                audioDao.delete(hideAudio);
            }
            // True only when this call removed the file; a file that was already missing still
            // loses its row but reports false.
            if (deleted) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<?> getList() {

        boolean isSD = StorageUtils.isAvailable();
        String rootDir = StorageUtils.getPath();
        if (rootDir == null) {
            // Clearing isSD when rootDir is null keeps path.contains from being handed null, which
            // would throw.
            isSD = false;
        }

        List<AudioModel> list = new ArrayList<>();
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            // A null projection, selection and sort order read every column of every audio row on
            // external storage, in the provider's own order.
            Cursor cursor = resolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // which ends the scan.
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    // Skip excluded names and anything stored under the hidden directory
                    if (FileNameFilter.isExcluded(displayName)) {
                        continue;
                    }
                    // With storage present, any path containing the hidden directory is left out
                    // of the list.
                    if (isSD && path.contains(rootDir)) {
                        continue;
                    }
                    list.add(new AudioModel(id, title, album, artist, path, displayName, mimeType, duration, size));
                }
                cursor.close();
                // An empty scan still gives an empty list here; null comes back only without a
                // context or when the query returns no cursor.
                return list;
            }
        }
        return null;
    }
}
