/*
 * Same fields, constructors and getter as Vault_db_2, so an instance of either can be copied field
 * by field into the other.
 */
package com.fenlavia.adsload.model;

public class Vault_db_3 {

    public App_update app_update;
    public App_ads app_ads;
    public App_webview app_webview;

    public Vault_db_3() {
    }

    public Vault_db_3(App_update app_update, App_ads app_ads, App_webview webview) {
        this.app_update = app_update;
        this.app_ads = app_ads;
        this.app_webview = webview;
    }

    public App_update getApp_update() {
        return app_update;
    }

    /**
     * The data argument is ignored.
     */
    public Vault_db_3(App_update app_update, App_ads app_ads, App_webview webview, String data) {
        this.app_update = app_update;
        this.app_ads = app_ads;
        this.app_webview = webview;
    }

    @Override
    public String toString() {
        // The output matches Vault_db_2's: app_update is labelled current_version, app_ads is
        // labelled force_update, and app_webview is left out.
        return "ClassPojo [current_version = " + app_update + ", force_update = " + app_ads + "]";
    }
}
