/*
 * Plain holder for one bottom navigation entry: a name, two int icon values for the normal and
 * selected states, and a supported flag; it does no parsing or parceling.
 */
package com.misavex.connectnextappone.business.models;

public class BottomNavigationMenuModel {


    private String menuName;
    /**
     * Both icon fields start at 0 until their setters run.
     */
    private int defaultMenuIcon;
    private int selectedMenuIcon;
    /**
     * Starts true, so an entry counts as supported unless setFeatureSupported(false) is called.
     */
    private boolean isFeatureSupported = true;

    public int getDefaultMenuIcon() {
        return defaultMenuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getSelectedMenuIcon() {
        return selectedMenuIcon;
    }

    public boolean isFeatureSupported() {
        return isFeatureSupported;
    }

    public void setDefaultMenuIcon(int defaultMenuIcon) {
        this.defaultMenuIcon = defaultMenuIcon;
    }

    /**
     * Writes isFeatureSupported; the setter name drops the is prefix that the getter keeps.
     */
    public void setFeatureSupported(boolean featureSupported) {
        isFeatureSupported = featureSupported;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setSelectedMenuIcon(int selectedMenuIcon) {
        this.selectedMenuIcon = selectedMenuIcon;
    }

    @Override
    public String toString() {
        return "BottomNavigationMenuModel{" +
                "menuName='" + menuName + '\'' +
                ", defaultMenuIcon=" + defaultMenuIcon +
                ", selectedMenuIcon=" + selectedMenuIcon +
                ", isFeatureSupported=" + isFeatureSupported +
                '}';
    }
}
