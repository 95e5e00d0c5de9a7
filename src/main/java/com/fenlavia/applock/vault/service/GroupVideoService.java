/*
 * Reads video groups by the parent id they belong to, from a database file named through PathUtils
 * for the key groupvideo. initDatabase, run from the constructor, opens that file once and keeps
 * the session and DAO. getGroups queries through the DAO and returns an empty list when the DAO
 * was never set.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.GroupVideo;
import com.fenlavia.applock.vault.data.GroupVideoDao.DaoMaster;
import com.fenlavia.applock.vault.data.GroupVideoDao.DaoSession;
import com.fenlavia.applock.vault.data.GroupVideoDao.GroupVideoDao;

import java.util.ArrayList;
import java.util.List;

public class GroupVideoService {
    private Context context;
    private DaoSession session = null;
    /**
     * Null until initDatabase has run; getGroups tests it before querying.
     */
    private GroupVideoDao groupVideoDao = null;

    public GroupVideoService(Context mContext) {
        context = mContext;
        initDatabase();
    }

    /**
     * Returns every row whose ParentId matches, or a fresh empty list when there is no DAO.
     */
    public List<GroupVideo> getGroups(int ParentId) {
        List<GroupVideo> disList = new ArrayList<>();
        if (groupVideoDao != null) {
            disList = groupVideoDao.queryBuilder()
                    .where(GroupVideoDao.Properties.ParentId.eq(ParentId))
                    .list();
        }
        return disList;
    }

    public void initDatabase() {
        // Repeat calls do nothing once the DAO exists, so the file is opened a single time.
        if (groupVideoDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "groupvideo"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            groupVideoDao = session.getGroupVideoDao();
        }
    }
}
