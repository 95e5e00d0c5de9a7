/*
 * Reads GroupAudio rows filed under a parent id. The constructor opens the database, whose file
 * name PathUtils.getDatabaseName derives from the context and "groupaudio", and keeps its session
 * and DAO for every later query.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.PathUtils;
import com.fenlavia.applock.vault.data.GroupAudio;
import com.fenlavia.applock.vault.data.GroupAudioDao.DaoMaster;
import com.fenlavia.applock.vault.data.GroupAudioDao.DaoSession;
import com.fenlavia.applock.vault.data.GroupAudioDao.GroupAudioDao;

import java.util.ArrayList;
import java.util.List;

public class GroupAudioService {
    private Context context;
    private DaoSession session = null;
    private GroupAudioDao groupAudioDao = null;

    public GroupAudioService(Context mContext) {
        context = mContext;
        initDatabase();
    }

    public List<GroupAudio> getAudiosByParent(int ParentId) {
        // Starts as an empty list so a caller gets an empty result, not null, when the DAO never
        // opened.
        List<GroupAudio> disList = new ArrayList<>();
        if (groupAudioDao != null) {
            disList = groupAudioDao.queryBuilder()
                    .where(GroupAudioDao.Properties.ParentId.eq(ParentId))
                    .list();
        }
        return disList;
    }


    public void initDatabase() {
        // The null check makes repeat calls do nothing once the DAO exists, so the constructor's
        // call is the one that opens the database.
        if (groupAudioDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDatabaseName(context, "groupaudio"), null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            groupAudioDao = session.getGroupAudioDao();
        }
    }
}
