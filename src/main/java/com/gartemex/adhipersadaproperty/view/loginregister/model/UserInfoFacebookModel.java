/*
 * Public fields hold a Facebook user's profile details, with no logic or validation.
 */
package com.gartemex.adhipersadaproperty.view.loginregister.model;

public class UserInfoFacebookModel {
    public String email;
    public String name;
    public String facebookID;
    public String gender;
    public String birthday;
    public String urlPhotoProfile;
}
