/*
 * Keeps a table of package names in the visitorModel database and uses it to mark apps as locked.
 * Rows are added and removed by package name. getLockedApps merges them with the app list from
 * AppLockManager, flags each app whose package has a row, then sorts the result.
 */
package com.fenlavia.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenlavia.applock.vault.AppLockApplication;
import com.fenlavia.applock.vault.data.CommLockInfo;
import com.fenlavia.applock.vault.data.VisitorModel;
import com.fenlavia.applock.vault.data.VisitorModelDao.DaoMaster;
import com.fenlavia.applock.vault.data.VisitorModelDao.DaoSession;
import com.fenlavia.applock.vault.data.VisitorModelDao.VisitorModelDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorVaultService {

    private Context context = null;
    private VisitorModelDao visitorModelDao = null;
    private DaoSession daoSession = null;

    public VisitorVaultService(Context c){

        this.context = c;
        initDao();
    }

    public void initDao() {

        // Unlike the other services, the DAO is rebuilt on every call rather than only when null.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "visitorModel", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        this.daoSession = daoMaster.newSession();
        this.visitorModelDao = this.daoSession.getVisitorModelDao();
    }

    public boolean addVisitor(String packageName){

        if(visitorModelDao != null){
            // A null id lets the table assign one; nothing here stops the same package being added
            // twice.
            VisitorModel vm = new VisitorModel(null,packageName);
            visitorModelDao.insert(vm);
            return true;
        }
        return false;
    }


    public List<CommLockInfo> getLockedApps(){

        List<CommLockInfo> commLockInfoList = new ArrayList<CommLockInfo>();
        if(this.visitorModelDao != null){
            List<VisitorModel> lockedVisitorsList = this.visitorModelDao.loadAll();

            AppLockManager  alm = new AppLockManager(context);
            alm.init();

            commLockInfoList = alm.getAllCommLockInfos();

            // Each app is set locked or unlocked, so an earlier flag is always overwritten; the
            // check scans the visitor rows once per app.
            for(CommLockInfo ci:commLockInfoList){
                boolean isLocked = false;
                for(VisitorModel visitor: lockedVisitorsList) {
                    if (visitor.getPackageName().equals(ci.getPackageName())) {
                        isLocked = true;
                        break;
                    }
                }
                ci.setIsLocked(isLocked);
            }
        }

        // Sorted even when the DAO is missing, in which case the list is empty.
        Collections.sort(commLockInfoList, AppLockApplication.defaultComparator);

        return commLockInfoList;
    }

    public boolean removeVisitor(String packageName){
        if(this.visitorModelDao != null) {
            // Deletes every row for the package, so repeated additions all go; true only means a
            // DAO existed.
            this.visitorModelDao.queryBuilder().where(VisitorModelDao.Properties.PackageName.eq(packageName)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }



    /** Whether the package has a visitor row, without building the list of apps. */
    public boolean isVisitor(String packageName) {
        return this.visitorModelDao != null && this.visitorModelDao.queryBuilder()
                .where(VisitorModelDao.Properties.PackageName.eq(packageName)).count() > 0;
    }

    /**
     * True when at least one visitor row exists; false also when there is no DAO.
     */
    public boolean hasVisitors(){
        if(this.visitorModelDao != null){
            if(visitorModelDao.loadAll().size()>0){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
}
