package com.fenlavia.applock.vault.service;

import android.content.Context;

import com.fenlavia.applock.vault.data.LookMyPrivate;
import com.fenlavia.applock.vault.data.LookMyPrivateDao.DaoMaster;
import com.fenlavia.applock.vault.data.LookMyPrivateDao.LookMyPrivateDao;

import java.io.File;
import java.util.List;

/**
 * The intruder records: who failed to unlock, when, and the photo taken then.
 */
public class PrivateItemStore {

    /** The records' database; the pattern check writes to it through openDao. */
    public static final String DB_NAME = "lookMyPrivate";

    private LookMyPrivateDao lookMyPrivateDao;

    public PrivateItemStore(Context context) {
        lookMyPrivateDao = openDao(context);
    }

    public static LookMyPrivateDao openDao(Context context) {
        // Each call opens its own helper and session. The camera callback calls it once per photo.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession().getLookMyPrivateDao();
    }

    /** Newest first. */
    public List<LookMyPrivate> getItems() {
        return lookMyPrivateDao.queryBuilder().orderDesc(LookMyPrivateDao.Properties.LookDate).list();
    }

    /** Deletes every record and its photo. */
    public void clear() {
        // The photo paths are read before the rows go. Each row goes even when its photo file
        // could not be deleted.
        for (LookMyPrivate item : lookMyPrivateDao.loadAll()) {
            if (item.getPicPath() != null) {
                new File(item.getPicPath()).delete();
            }
        }
        lookMyPrivateDao.deleteAll();
    }
}
