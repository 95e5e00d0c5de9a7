/*
 * Holds web view settings: app_data text, a show-every-time flag and a numeric webview_id, which
 * stays 0 when the no-argument constructor is used.
 */
package com.fenlavia.adsload.model;

public class App_webview {
    public String app_data;
    public boolean isShowEveryTime;
    public long webview_id;

    public App_webview() {
    }

    public App_webview(String app_data, boolean isShowEveryTime, long webview_id) {
        this.app_data = app_data;
        this.isShowEveryTime = isShowEveryTime;
        this.webview_id = webview_id;
    }

    public String getApp_data() {
        return app_data;
    }

    public void setApp_data(String app_data) {
        this.app_data = app_data;
    }

    public long getWebview_id() {
        return webview_id;
    }

    public void setWebview_id(long webview_id) {
        this.webview_id = webview_id;
    }

    /**
     * By JavaBeans naming, this getter and setShowEveryTime describe a property called
     * showEveryTime, while the public field is named isShowEveryTime.
     */
    public boolean isShowEveryTime() {
        return isShowEveryTime;
    }

    public void setShowEveryTime(boolean showEveryTime) {
        isShowEveryTime = showEveryTime;
    }

    @Override
    public String toString() {
        // app_data is wrapped in single quotes, so a null value prints as 'null'.
        return "App_webview{" +
                "app_data='" + app_data + '\'' +
                ", isShowEveryTime=" + isShowEveryTime +
                ", webview_id=" + webview_id +
                '}';
    }
}
