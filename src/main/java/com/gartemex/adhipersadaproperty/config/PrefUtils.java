/*
 * Saves, loads and clears the current user's profile object through ComplexPreferences. All three
 * methods open the private store "user_prefs", and save and load share the entry
 * "current_user_value".
 */
package com.gartemex.adhipersadaproperty.config;

import android.content.Context;

import com.gartemex.adhipersadaproperty.view.loginregister.model.UserInfoFacebookModel;

public class PrefUtils {

    public static void setCurrentUser (UserInfoFacebookModel user, Context context) {
        ComplexPreferences complexPreferences =
                ComplexPreferences.getComplexPreferences(context, "user_prefs", Context.MODE_PRIVATE);
        // Store name, mode and key must match those in getCurrentUser, or a later read looks in a
        // different place.
        complexPreferences.putObject("current_user_value", user);
        complexPreferences.commit();
    }

    public static UserInfoFacebookModel getCurrentUser (Context context) {
        ComplexPreferences complexPreferences =
                ComplexPreferences.getComplexPreferences(context, "user_prefs", Context.MODE_PRIVATE);
        return complexPreferences.getObject("current_user_value", UserInfoFacebookModel.class);
    }

    public static void clearCurrentUser (Context context) {
        ComplexPreferences complexPreferences =
                ComplexPreferences.getComplexPreferences(context, "user_prefs", Context.MODE_PRIVATE);
        // clearObject is followed by commit, in the same order as the put in setCurrentUser.
        complexPreferences.clearObject();
        complexPreferences.commit();
    }
}
