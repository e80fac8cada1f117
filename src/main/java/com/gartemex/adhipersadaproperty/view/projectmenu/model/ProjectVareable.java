package com.gartemex.adhipersadaproperty.view.projectmenu.model;

/**
 * Values of the open project menu that its screens share: the member using it (userRef).
 */
public class ProjectVareable {
    private static final ProjectVareable instance = new ProjectVareable();
    private String userRef;

    public static ProjectVareable getInstance() {
        return instance;
    }

    public String getUserRef() {
        return userRef;
    }

    public void setUserRef(String userRef) {
        this.userRef = userRef;
    }
}
