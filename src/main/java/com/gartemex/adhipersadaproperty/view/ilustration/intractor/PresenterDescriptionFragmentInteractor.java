/*
 * Declares requests for a listing detail, for sending a product to a friend's email and for a
 * notification, plus rxUnSubscribe.
 */
package com.gartemex.adhipersadaproperty.view.ilustration.intractor;

public interface PresenterDescriptionFragmentInteractor {
    void getListingDetail(String memberRef, String productRef);
    void sendToFriend(String friendName, String friendEmail, String productRef);
    void sendNotif(String projectRef, String unitTypeRef, String memberRef);
    void rxUnSubscribe();
}
