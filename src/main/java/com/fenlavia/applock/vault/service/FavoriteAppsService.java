/*
 * Stores package names as rows in a local database and tells whether a package has a row. The
 * constructor opens the database, so every later call shares one session and DAO. While the DAO is
 * null, adding returns -1 and lookups return false.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.data.FaviterApps;
import com.fenlavia.applock.vault.data.FaviterAppsDao.DaoMaster;
import com.fenlavia.applock.vault.data.FaviterAppsDao.DaoSession;
import com.fenlavia.applock.vault.data.FaviterAppsDao.FaviterAppsDao;

import java.util.List;

public class FavoriteAppsService {

    private Context context = null;
    private DaoSession session = null;
    private FaviterAppsDao favoriteAppsDao = null;

    public FavoriteAppsService(Context mContext) {
        context = mContext;
        initDatabase();
    }

    public long addFavoriteApp(String packageName) {
        if (favoriteAppsDao != null) {
            // A null key lets the DAO assign one, and insert returns that row id; nothing here
            // checks for an existing row first.
            FaviterApps apps = new FaviterApps(null, packageName);
            return favoriteAppsDao.insert(apps);
        }
        return -1;
    }

    public void initDatabase() {
        if (favoriteAppsDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "faviterApps", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            favoriteAppsDao = session.getFaviterAppsDao();
        }
    }

    public boolean isFavoriteApp(String packageName) {
        if (favoriteAppsDao != null) {
            List<FaviterApps> list = favoriteAppsDao.queryBuilder()
                    .where(FaviterAppsDao.Properties.PackageName.eq(packageName))
                    .list();
            // Any matching row counts, so a package added twice still reads true, and a missing
            // one gives an empty list and false.
            if (list.size() > 0) {
                return true;
            }
        }
        return false;
    }
}
