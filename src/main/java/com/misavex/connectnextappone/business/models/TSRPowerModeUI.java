/*
 * Bundles three int values, an icon, a message and a drawable, that describe one UI state.
 */
package com.misavex.connectnextappone.business.models;

public class TSRPowerModeUI {

    private int drawable, icon, msg;

    /**
     * The arguments come in the order icon, msg, drawable, which differs from the order the fields
     * are declared in.
     */
    public TSRPowerModeUI(int icon, int msg, int drawable) {
        this.icon = icon;
        this.msg = msg;
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getIcon() {
        return icon;
    }

    public int getMsg() {
        return msg;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}
