/*
 * Holds update information: the current version as text and whether the update is forced. The
 * fields are public and also have getters and setters, so both paths reach the same state. No
 * parsing or comparison of the version happens here.
 */
package com.fenlavia.adsload.model;

public class App_update {
    public String current_version;
    public boolean force_update;

    public App_update() {
    }

    public App_update(String current_version, boolean force_update) {
        this.current_version = current_version;
        this.force_update = force_update;
    }

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }
}
