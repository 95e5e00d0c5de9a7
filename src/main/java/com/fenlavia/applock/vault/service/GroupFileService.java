/*
 * Reads GroupFile rows filed under a parent id from a database named by PathUtils.getDatabaseName
 * with "groupfile". The constructor opens it once and keeps the session and DAO that every query
 * goes through.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.GroupFile;
import com.fenlavia.applock.vault.data.GroupFileDao.DaoMaster;
import com.fenlavia.applock.vault.data.GroupFileDao.DaoSession;
import com.fenlavia.applock.vault.data.GroupFileDao.GroupFileDao;

import java.util.ArrayList;
import java.util.List;

public class GroupFileService {
    private Context context;
    private DaoSession session = null;
    private GroupFileDao groupFileDao = null;

    public GroupFileService(Context mContext) {
        context = mContext;
        initDatabase();
    }

    public List<GroupFile> getFilesByParent(int ParentId) {
        // An empty list is returned instead of null whenever the DAO is missing, so callers can
        // iterate without a check.
        List<GroupFile> disList = new ArrayList<>();
        if (groupFileDao != null) {
            disList = groupFileDao.queryBuilder()
                    .where(GroupFileDao.Properties.ParentId.eq(ParentId))
                    .list();
        }
        return disList;
    }


    public void initDatabase() {
        // Guarded by the null check, so only the first call builds the helper, database and
        // session; later calls change nothing.
        if (groupFileDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "groupfile"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            groupFileDao = session.getGroupFileDao();
        }
    }
}
