/*
 * hideImage, restoreImage and deleteImage share the hideImageDao, and each checks it for null
 * before using it. Hiding renames the file into the hidden folder, writes a HideImage row that
 * keeps both the old and new paths, and deletes the index entry by its id. Restoring reverses
 * those steps: it renames the file back, deletes the row, and inserts a fresh index entry under
 * the old path. getImagesByGroup reads the rows of one group and hands the rows whose files are
 * gone to deleteImage.
 */
package com.fenlavia.applock.vault.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.HideImage;
import com.fenlavia.applock.vault.data.HideImageDao.DaoMaster;
import com.fenlavia.applock.vault.data.HideImageDao.DaoSession;
import com.fenlavia.applock.vault.data.HideImageDao.HideImageDao;
import com.fenlavia.applock.vault.files.storage.HiddenItemFilter;
import com.fenlavia.applock.vault.files.storage.StorageUtils;
import com.fenlavia.applock.vault.model.AbstractProvider;
import com.fenlavia.applock.vault.model.ImageModel;
import com.fenlavia.applock.vault.util.FileNameFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps hidden pictures in a local database and moves their files out of and back into the
 * system image index; getList serves the pictures that are still visible.
 */
public class ImageService implements AbstractProvider {

    private Context context;
    /**
     * Null until initDatabase has run; every method checks it before using it.
     */
    private HideImageDao hideImageDao = null;
    private DaoSession daoSession = null;

    public ImageService(Context c) {
        this.context = c;
        initDatabase();
    }

    public void initDatabase() {
        // The guard makes initDatabase run once, even though it is public and the constructor
        // already calls it.
        if (hideImageDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "hideimage"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
            hideImageDao = daoSession.getHideImageDao();
        }
    }

    private void deleteFromMediaStore(ImageModel imageModel) {
        // Removes the index row whose _id came from getList, so this works only for models built
        // from the image index.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
                new String[]{String.valueOf(imageModel.getId())});
    }

    /** Runs after a restore so the gallery sees the picture again. */
    private void insertIntoMediaStore(HideImage hideImage) {
        // Any failure is printed and swallowed, so restoreImage still returns true after the file
        // is back.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, hideImage.getTitle());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, hideImage.getDisplayName());
            // The index entry points at the old path, which is where restoreImage has just renamed
            // the file.
            values.put(MediaStore.Images.Media.DATA, hideImage.getOldPathUrl());
            values.put(MediaStore.Images.Media.MIME_TYPE, hideImage.getMimeType());
            values.put(MediaStore.Images.Media.SIZE, hideImage.getSize());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows whose hidden file is gone are deleted on a background thread while the full list is
     * still returned.
     */
    public List<HideImage> getImagesByGroup(int groupId) {
        List<HideImage> list = new ArrayList<>();
        if (hideImageDao != null) {
            list = hideImageDao.queryBuilder().where(HideImageDao.Properties.BeyondGroupId.eq(groupId)).list();
            // The removal runs off the caller's thread so the list comes back at once. For a row
            // whose file is missing, deleteImage's delete returns false, but exists is also false,
            // so the row is still removed.
            final List<HideImage> gone = HiddenItemFilter.filterImages(list);
            if (gone.size() > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        for (HideImage image : gone) {
                            deleteImage(image);
                        }
                    }
                }.start();
            }
        }
        return list;
    }

    /** Moves the picture into the hidden folder, records it and drops it from the image index. */
    public boolean hideImage(ImageModel imageModel, int groupId) {
        File src = new File(imageModel.getPath());
        if (!src.exists()) {
            return false;
        }
        // An empty result means no hidden folder applies to this path, and nothing is moved.
        String hidePath = PathUtils.getHiddenDir(imageModel.getPath());
        if (hidePath.isEmpty()) {
            return false;
        }
        // Built from the hidden folder, the display name and the hidden suffix. With folder
        // "/d/h/" and name "a.jpg", the name is "/d/h/a.jpg" followed by the suffix.
        File dest = new File(hidePath + imageModel.getDisplayName() + PathUtils.getHiddenSuffix());
        // Short-circuiting sets the order: the row is written only after the rename succeeds, and
        // the index entry is removed only after both steps. The null key lets the DAO assign one.
        if (src.renameTo(dest) && hideImageDao != null && hideImageDao.insertOrReplace(new HideImage(null, groupId,
                imageModel.getTitle(), imageModel.getPath(), imageModel.getDisplayName(), imageModel.getMimeType(),
                dest.getPath(), imageModel.getSize(), new Date().getTime())) >= 0) {
            deleteFromMediaStore(imageModel);
            return true;
        }
        return false;
    }

    /**
     * Deletes a hidden picture: its file, and its record once the file is gone; a file that stays
     * keeps its record.
     */
    public boolean deleteImage(HideImage hideImage) {
        // With no hidden path there is nothing to delete, and the row is kept.
        if (hideImage.getNewPathUrl() == null || hideImage.getNewPathUrl().isEmpty()) {
            return false;
        }
        File file = new File(hideImage.getNewPathUrl());
        boolean deleted = file.delete();
        // The test is on exists rather than on deleted, so a row whose file had already vanished
        // is removed too. The returned value reports only this call's delete.
        if (hideImageDao != null && !file.exists()) {
            hideImageDao.delete(hideImage);
        }
        return deleted;
    }

    /** Moves the picture back to where it was, drops its record and puts it back in the index. */
    public boolean restoreImage(HideImage hideImage) {
        // If the record is null or the rename fails, the row and the index are left untouched.
        if (hideImage == null || !new File(hideImage.getNewPathUrl()).renameTo(new File(hideImage.getOldPathUrl()))) {
            return false;
        }
        if (hideImageDao != null) {
            hideImageDao.delete(hideImage);
        }
        insertIntoMediaStore(hideImage);
        return true;
    }

    public int getHiddenPicCount() {
        // The DAO count is a long, cast here to int.
        return hideImageDao != null ? (int) hideImageDao.count() : 0;
    }

    @Override
    public List<?> getList() {
        boolean commonUse = StorageUtils.isAvailable();
        String hidePath = StorageUtils.getPath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        // A null cursor gives null rather than an empty list.
        if (cursor == null) {
            return null;
        }
        List<ImageModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if the index lacks any of these columns.
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            // Pictures already in the hidden folder are not offered again.
            if (FileNameFilter.isExcluded(displayName) || (commonUse && path.contains(hidePath))) {
                continue;
            }
            list.add(new ImageModel(id, title, displayName, mimeType, path, size));
        }
        cursor.close();
        return list;
    }
}
