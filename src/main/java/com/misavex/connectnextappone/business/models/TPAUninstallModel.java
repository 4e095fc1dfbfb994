/*
 * Groups what is needed to list one installed application: its icon as a Drawable, its label and
 * its package name. The package name is what identifies the app on Android. The icon and the label
 * are for display.
 */
package com.misavex.connectnextappone.business.models;

import android.graphics.drawable.Drawable;

public class TPAUninstallModel {

    private Drawable applicationIcon;

    private  String applicationName;

    private String packageName;

    public Drawable getApplicationIcon() {
        return applicationIcon;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setApplicationIcon(Drawable applicationIcon) {
        this.applicationIcon = applicationIcon;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
