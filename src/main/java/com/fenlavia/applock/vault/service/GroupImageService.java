/*
 * Reads picture groups from their own local database, selecting those that belong to a given
 * parent id. The constructor calls initDatabase, which opens the database file and builds the
 * session and DAO on the first call only. getImagesByParent uses that DAO and returns an empty
 * list whenever the DAO is still null.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.GroupImage;
import com.fenlavia.applock.vault.data.GroupImageDao.DaoMaster;
import com.fenlavia.applock.vault.data.GroupImageDao.DaoSession;
import com.fenlavia.applock.vault.data.GroupImageDao.GroupImageDao;

import java.util.ArrayList;
import java.util.List;

public class GroupImageService {
    private Context context;
    private DaoSession session = null;
    /**
     * Stays null until initDatabase succeeds, and every query checks it before use.
     */
    private GroupImageDao groupImageDao = null;

    public GroupImageService(Context mContext) {
        context = mContext;
        initDatabase();
    }

    /**
     * A parent with no matching rows and a missing DAO both give an empty list, so callers never
     * receive null.
     */
    public List<GroupImage> getImagesByParent(int ParentId) {
        List<GroupImage> disList = new ArrayList<>();
        if (groupImageDao != null) {
            disList = groupImageDao.queryBuilder()
                    .where(GroupImageDao.Properties.ParentId.eq(ParentId))
                    .list();
        }
        return disList;
    }

    public void initDatabase() {
        // The guard turns later calls into no-ops, so the database is opened only once per
        // instance.
        if (groupImageDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "groupimage"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            groupImageDao = session.getGroupImageDao();
        }
    }
}
