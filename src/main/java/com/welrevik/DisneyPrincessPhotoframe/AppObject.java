package com.welrevik.DisneyPrincessPhotoframe;

/**
 * One related app from the "app related" feed: its name, package and the URL of its icon.
 */
public class AppObject {
    private String app_name;
    private String package_name;
    private String icon_name;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }
}
