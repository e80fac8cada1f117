package com.gartemex.adhipersadaproperty.view.projectmenu.model;

/**
 * One tile of a menu grid: the name shown, its icon (a drawable id) and the title that selects
 * what a tap opens.
 */
public class ProjectMenuModel {
    private String menuName;
    private int menuIcon;
    private String menuTitle;

    public ProjectMenuModel(String menuName, int menuIcon, String menuTitle) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getMenuTitle() {
        return menuTitle;
    }
}
