/*
 * Top-level container joining update, ads and web view settings. Only app_update has a getter, so
 * callers read app_ads and app_webview through the public fields.
 */
package com.fenlavia.adsload.model;

public class Vault_db {

    public App_update app_update;
    public App_ads app_ads;
    public App_webview app_webview;

    public Vault_db() {
    }

    /**
     * This constructor leaves app_webview null.
     */
    public Vault_db(App_update app_update, App_ads app_ads) {
        this.app_update = app_update;
        this.app_ads = app_ads;
    }

    public Vault_db(App_update app_update, App_ads app_ads, App_webview app_webview) {
        this.app_update = app_update;
        this.app_ads = app_ads;
        this.app_webview = app_webview;
    }

    public App_update getApp_update() {
        return app_update;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString. App_update and App_ads do not override
        // it, so they show the default class-name-and-hash form.
        return "Vault_db{" +
                "app_update=" + app_update +
                ", app_ads=" + app_ads +
                ", app_webview=" + app_webview +
                '}';
    }
}
