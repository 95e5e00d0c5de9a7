package com.fenlavia.applock.vault.data;

import android.content.pm.ApplicationInfo;

/**
 * Entity mapped to table "COMM_LOCK_INFO" (its DAO is generated; see src/dao/DaoSchema.java).
 * Written by hand because it also carries the app's ApplicationInfo, which is not stored.
 */
public class CommLockInfo {

    private Long id;
    private String packageName;
    private Boolean isLocked;

    /**
     * Not a column, so it is null on every row loaded from the database until setAppInfo is
     * called.
     */
    private transient ApplicationInfo appInfo;

    /**
     * The generated DAO builds rows through this constructor, with the arguments in schema
     * property order.
     */
    public CommLockInfo(Long id, String packageName, Boolean isLocked) {
        this.id = id;
        this.packageName = packageName;
        this.isLocked = isLocked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * May be null. defaultComparator unboxes it.
     */
    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

}
