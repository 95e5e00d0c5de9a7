/*
 * Hides any file by renaming it into a hidden directory and keeping a table row with its old and
 * new paths, then puts files back or drops rows later. hideFile renames before writing a row, and
 * restoreFile renames back and drops the row once the hidden file is gone. getFilesByGroup starts
 * a DeleteFileTask, which calls restoreFile for the entries HiddenItemFilter picks out. listFiles
 * and deleteFile work on the file system only. The DAO opened in the constructor is shared by all
 * of these, that background thread included.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.util.Logger;
import com.fenlavia.applock.vault.data.HideFile;
import com.fenlavia.applock.vault.data.HideFileDao.DaoMaster;
import com.fenlavia.applock.vault.data.HideFileDao.DaoSession;
import com.fenlavia.applock.vault.data.HideFileDao.HideFileDao;
import com.fenlavia.applock.vault.files.storage.HiddenItemFilter;
import com.fenlavia.applock.vault.model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HiddenFileManager {
    private DaoSession session = null;
    private HideFileDao hideFileDao = null;
    private Context context;
    private String status = "";

    public HiddenFileManager(Context mContext) {
        context = mContext;
        initDatabase();
        Logger.log("vaultlog", status);
    }

    /**
     * Entries whose hidden file is gone lose their records on a background thread, while this
     * call still returns them.
     */
    public List<HideFile> getFilesByGroup(int groupId) {
        // Empty rather than null when the DAO never opened.
        List<HideFile> hideFiles = new ArrayList<>();
        if (hideFileDao != null) {

            hideFiles = hideFileDao.queryBuilder()
                    .where(HideFileDao.Properties.BeyondGroupId.eq(groupId))
                    .list();
            // Entries picked out by the filter are dropped on a background thread
            List<HideFile> list = HiddenItemFilter.filterFiles(hideFiles);
            if (list.size() > 0) {
                new DeleteFileTask(this, list).start();
            }
        }
        return hideFiles;
    }

    public List<FileModel> listFiles(String rootPath) {
        List<FileModel> arrayList = new ArrayList<>();
        File rootDir = null;
        if (rootPath != null && !rootPath.isEmpty()) {
            rootDir = new File(rootPath);
        } else {
            // A null or empty path lists the Android system root directory instead.
            rootDir = Environment.getRootDirectory();
        }
        File[] files = rootDir.listFiles();
        // An unreadable directory and an empty one both give null, not an empty list, so callers
        // must check for null.
        if (files != null && files.length != 0) {
            for (File file : files) {
                FileModel fileModel = new FileModel();
                fileModel.setFileType(file.isDirectory() ? FileModel.FILE_DIR : FileModel.FILE_FILE);
                fileModel.setName(file.getName());
                fileModel.setPath(file.getPath());
                arrayList.add(fileModel);
            }
            return arrayList;
        }
        return null;
    }

    public void initDatabase() {
        if (hideFileDao == null) {
            // The database file name comes from PathUtils.getDatabaseName with "hidefile"; the
            // null check makes later calls do nothing.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "hidefile"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            hideFileDao = session.getHideFileDao();
        }
    }

    /**
     * The DAO row is removed once the hidden file is gone, moved back or missing before; a failed
     * rename of a file that is still there keeps its row.
     */
    public boolean restoreFile(HideFile hideFile) {
        // A null entry returns false with nothing touched; true means this call moved the file
        // back.
        if (hideFile != null) {
            File hiddenFile = new File(hideFile.getNewPathUrl());
            File originalFile = new File(hideFile.getOldPathUrl());
            boolean moved = hiddenFile.renameTo(originalFile);
            if (hideFileDao != null && !hiddenFile.exists())
                hideFileDao.delete(hideFile);
            if (moved) {
                return true;
            }
        }
        return false;
    }

    public boolean hideFile(FileModel fileModel, int groupId) {
        File src = new File(fileModel.getPath());
        if (!src.exists()) {
            return false;
        }
        String hidePath = PathUtils.getHiddenDir(fileModel.getPath());
        if (hidePath.isEmpty()) {
            return false;
        }
        // The model's name and the hidden suffix are appended to the hidden directory string as
        // is, with no separator added.
        File dest = new File(hidePath + fileModel.getName() + PathUtils.getHiddenSuffix());
        // A successful rename with a null DAO or a failed insert leaves the file hidden with no
        // row and returns false.
        if (src.renameTo(dest)) {
            if (hideFileDao != null) {
                HideFile hideFile = new HideFile(
                        null,
                        groupId,
                        fileModel.getName(),
                        fileModel.getPath(),
                        dest.getPath(),
                        new Date().getTime()
                );
                if (hideFileDao.insertOrReplace(hideFile) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public int count() {
        if (hideFileDao != null) {
            // Counts every row of every group by loading them all.
            return hideFileDao.loadAll().size();
        }
        return 0;
    }


    public boolean deleteFile(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            // Deletes only the file at this path: no table row is looked up or removed, and a
            // non-empty directory is not deleted.
            return file.delete();
        }
        return false;
    }
}
