/*
 * Keeps the selected project's details, plus loose key/value settings, in a single
 * SharedPreferences file named "pref". sessionProject writes 25 string keys in one batch,
 * getProjectSession reads the same keys back into a map, and the get/set helpers read or write any
 * single key in the same file. Every write goes through the one editor made in the constructor and
 * is committed synchronously, so the value is on disk when the setter returns.
 */
package com.gartemex.adhipersadaproperty.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

    SharedPreferences pref;
    /**
     * One editor is reused for every write, and each setter commits its own changes before
     * returning.
     */
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can open the file.
     */
    int PRIVATE_MODE = 0;

    private static SessionManager instance;//singleton

    //constructor SharedPreferences
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences("pref",PRIVATE_MODE);
        editor = pref.edit();
    }

    //singleton
    public static SessionManager getInstance(Context context){
        if (instance==null){
            instance = new SessionManager(context);
        }
        return instance;
    }

    //create session
    public void sessionProject(String dbMasterRef,String projectRef,
                                        String projectName,String countCategory,
                                        String countCluster,String clusterRef,
                                        String salesStatus,String isBooking,
                                        String isNUP,String isShowAvailableUnit,
                                        String latitude,String longitude,
                                        String nupAmt,String linkDetail,String urlVideo,
                                        String imageLogo,String bookingContact,
                                        String downloadProjectInfo,String clusterName,
                                        String categoryRef,String priceRange,
                                        String projectWA,String projectEmail,
                                        String projectPhone,String websiteURL
                                        ){
        editor.putString("dbMasterRef",dbMasterRef);
        editor.putString("projectRef",projectRef);
        editor.putString("projectName",projectName);
        editor.putString("countCategory",countCategory);
        editor.putString("countCluster",countCluster);
        editor.putString("clusterRef",clusterRef);
        editor.putString("salesStatus",salesStatus);
        editor.putString("isBooking",isBooking);
        editor.putString("isNUP",isNUP);
        editor.putString("isShowAvailableUnit",isShowAvailableUnit);
        editor.putString("latitude",latitude);
        editor.putString("longitude",longitude);
        editor.putString("urlVideo",urlVideo);
        editor.putString("imageLogo",imageLogo);
        editor.putString("bookingContact",bookingContact);
        editor.putString("linkDetail",linkDetail);
        editor.putString("nupAmt",nupAmt);
        editor.putString("downloadProjectInfo",downloadProjectInfo);
        editor.putString("clusterName",clusterName);
        editor.putString("categoryRef",categoryRef);
        editor.putString("priceRange",priceRange);
        editor.putString("projectWA",projectWA);
        editor.putString("projectEmail",projectEmail);
        editor.putString("projectPhone",projectPhone);
        editor.putString("websiteURL",websiteURL);
        editor.commit();
    }

    //get session
    public HashMap<String, String> getProjectSession(){
        // Keys never written get defaults: dbMasterRef reads "0", latitude and nupAmt read null,
        // and every other key reads "". So before sessionProject has ever run, the map still has
        // all 25 keys, filled with those defaults.
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("dbMasterRef", pref.getString("dbMasterRef","0"));
        user.put("projectRef", pref.getString("projectRef",""));
        user.put("projectName", pref.getString("projectName",""));
        user.put("countCategory",pref.getString("countCategory",""));
        user.put("countCluster",pref.getString("countCluster",""));
        user.put("clusterRef",pref.getString("clusterRef",""));
        user.put("salesStatus",pref.getString("salesStatus",""));
        user.put("isBooking",pref.getString("isBooking",""));
        user.put("isNUP",pref.getString("isNUP",""));
        user.put("isShowAvailableUnit",pref.getString("isShowAvailableUnit",""));
        user.put("latitude",pref.getString("latitude", null));
        user.put("longitude",pref.getString("longitude",""));
        user.put("urlVideo",pref.getString("urlVideo",""));
        user.put("imageLogo",pref.getString("imageLogo",""));
        user.put("bookingContact",pref.getString("bookingContact",""));
        user.put("linkDetail",pref.getString("linkDetail",""));
        user.put("nupAmt",pref.getString("nupAmt", null));
        user.put("downloadProjectInfo",pref.getString("downloadProjectInfo",""));
        user.put("clusterName",pref.getString("clusterName",""));
        user.put("categoryRef",pref.getString("categoryRef",""));
        user.put("priceRange",pref.getString("priceRange",""));
        user.put("projectWA",pref.getString("projectWA",""));
        user.put("projectEmail",pref.getString("projectEmail",""));
        user.put("projectPhone",pref.getString("projectPhone",""));
        user.put("websiteURL",pref.getString("websiteURL",""));
        return user;
    }

    /**
     * Missing keys read as "", so reading dbMasterRef here yields "" where getProjectSession
     * yields "0". A key that was stored with setIntToSP makes getString throw ClassCastException.
     */
    public String getStringFromSP(String key) {
        return pref.getString(key,"");
    }

    public void setStringToSP(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Writes an int, so the key must later be read with getIntFromSP, not getStringFromSP.
     */
    public void setIntToSP(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns 0 when the key was never set, which cannot be told apart from a stored 0.
     */
    public int getIntFromSP(String key) {
        return pref.getInt(key,0);
    }
}
