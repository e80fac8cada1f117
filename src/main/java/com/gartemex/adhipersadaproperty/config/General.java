/*
 * Gathers the app's shared constants: string key names used to pass or store values, numeric and
 * string codes for network errors, login kinds, user types and statuses, and a fixed map
 * coordinate. All are static final literals, so the compiler copies them into each class that uses
 * them. After a value changes, every dependent class must be recompiled. A reader and a writer of
 * a key stay matched only while both use the constant rather than a typed literal.
 */
package com.gartemex.adhipersadaproperty.config;

public class General {
    public static final String DEVELOPER_KEY =  "YOUR_DEVELOPER_KEY";
    /**
     * Network error codes are plain ints 1 to 3; each must stay distinct, since a caller can only
     * tell the kinds apart by value.
     */
    public static final int NETWROK_ERROR_JSON = 1;
    public static final int NETWORK_ERROR_CONNCECTION = 2;
    public static final int NETWORK_ERROR_PERMISSION_ACCESS = 3;
    /**
     * The stored or passed key is the string value, not the constant name, so renaming a constant
     * is harmless but editing its value breaks data written under the old key.
     */
    public static final String POSISION = "posision";
    public static final String COUNT_CATEGORY = "countCategory";
    public static final String CATEGORY_REF = "categoryRef";
    public static final String PRODUCT_REF = "productRef";
    public static final String PROJECT_REF = "projectRef";
    public static final String PROJECT_NAME = "projectName";
    public static final String SALES_STATUS = "salesStatus";
    public static final String CLUSTER_REF = "clusterRef";
    public static final String CLUSTER_NAME = "clusterName";
    public static final String TITLE_PRODUCT = "titleProduct";
    public static final String CLUSTER_DESCRIPTION = "clusterDescription";
    public static final String PRICE_RANGE = "priceRange";
    public static final String COUNT_CLUSTER = "countCluster";
    public static final String TERM_REF = "termRef";
    public static final String TERM_NO = "termNo";
    public static final String NET_PRICE = "netPrice";
    public static final String NUP_AMT = "nupAmt";
    public static final String DISC_ROOM_PRICE = "discRoomPrice";
    public static final String NET_PRICE_IN_VAT = "netPriceInVat";
    public static final String PROJECT_DESCRIPTION = "projectDescription";
    public static final String VIEW_FLOOR_PLAN = "viewFloorPlan";
    public static final String VIEW_FLOOR_PLAN_URL = "viewFloorPlanUrl";
    public static final String PROJECT_EMAIL = "projectEmail";
    public static final String PROJECT_PHONE = "projectPhone";
    public static final String BEDROOM = "bedroom";
    public static final String BATHROOM = "bathroom";
    public static final String IS_SHOW_AVAILABLE_UNIT = "isShowAvailableUnit";
    public static final String LINK_DETAIL = "linkDetail";
    public static final String URL_VIDEO = "urlVideo";
    public static final String LOCATION_REF = "locationRef";
    public static final String LOCATION_NAME ="locationName" ;
    public static final String SUBLOCATION_REF = "sublocationRef";
    public static final String SUBLOCATION_NAME = "sublocationName";
    /**
     * LATITUDE and LONGITUDE are key names, not coordinates; the fixed coordinate pair itself is
     * LATITUDE_CODE and LONGITUDE_CODE below.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    /**
     * Key values are case-sensitive: this one is "isNUP", so "isNup" would be a different key.
     */
    public static final String IS_NUP = "isNUP";
    public static final String WEBSITE_URL = "websiteURL";
    public static final String PRODUCT_NAME_LIST = "productNameList";
    public static final String PRODUCT_REF_LIST = "productRefList";
    public static final String UNIT_STATUS_LIST = "unitStatusList";
    public static final String UNIT_REF_LIST = "unitRefList";
    public static final String BOOKING_CONTACT = "bookingContact";
    public static final String UNIT_REF = "unitRef";
    public static final String COLOR = "color";
    public static final String BLOCK_NAME = "blockName";
    /**
     * A fixed coordinate held as doubles, latitude first; unlike the string constants around it,
     * it is a value and not a key.
     */
    public static final double LATITUDE_CODE = -6.3110964;
    public static final double LONGITUDE_CODE = 106.9242604;
    //Config
    public static final String PROJECT_WA = "projectWA";
    public static final String PROJECT_BOOKING = "projectBooking";
    //Key Config
    public static final String INTENT_CAT_LOGIN = "kategori_login";
    public static final int LOGIN_GENERAL = 1;
    public static final int LOGIN_CUSTOMER = 2;

    /**
     * Unlike the key constants, these camelCase constants hold the code values themselves.
     */
    public static final String projectCodeSingleProject = "SP";
    public static final String projectCode = "1";
    //General
    public static final String customer = "1";
    public static final String propertyAgency = "2";
    public static final String independent = "3";
    public static final String inhouse = "4";
    /**
     * Codes in different groups share the value "1" (customer, customerStatusNewRef, projectCode,
     * projectCustomerStatus, projectCustomerStatusNew), so a bare value does not show which group
     * it came from.
     */
    public static final String customerStatusNewRef = "1";
    public static final String customerStatusVerifyRef = "3";
    public static final String bookingSource = "5";
    public static final String docTypeKtp = "1";
    public static final String docTypeNpwp = "4";
    public static final String coutryCode = "INA";
    /**
     * Project-customer statuses run "1" to "5" as new, progress, not interested, interested and
     * finish; projectCustomerStatus repeats the value of projectCustomerStatusNew.
     */
    public static final String projectCustomerStatus = "1";
    public static final String projectCustomerStatusNew = "1";
    public static final String projectCustomerStatusProgress = "2";
    public static final String projectCustomerStatusNotInterest = "3";
    public static final String projectCustomerStatusInterest = "4";
    public static final String projectCustomerStatusFinish = "5";
    /**
     * No two values in this menu and project-section block are equal, so none overwrites another
     * when used in the same store.
     */
    public static final String MENU_PROJECT = "menuProject";
    public static final String STATUS_COLOR = "statusColor";
    public static final String MENU_EVENT = "menuEvent";
    public static final String MENU_REPORT = "menuReport";
    public static final String MENU_KOMISI = "menuKomisi";
    public static final String MENU_SCAN_QR = "menuScanQR";
    public static final String MENU_MY_BOOKING = "menuMyBooking";
    public static final String MENU_LOOKBOOK = "menuLookbook";
    public static final String MENU_ALL_PROJECT = "menuAllProject";
    public static final String MENU_MY_NUP = "menuMyNup";
    public static final String MENU_NEWS = "menuNews";
    public static final String MENU_TICKET = "menuTicket";
    public static final String MENU_KALKULATOR = "menuKalkulator";
    public static final String MENU_DOWNLOAD= "menuDownload";
    public static final String DOWNLOAD_PROJECT_INFO = "downloadProjectInfo";
    public static final String PROJECT_LOOK_BOOK = "projectLookBook";
    public static final String PROJECT_PROMO = "projectPromo";
    public static final String PROJECT_NEWS = "projectNews";
    public static final String PROJECT_INFORMASI = "projectInformasi";
    public static final String PROJECT_GALLERY = "projectGallery";
    public static final String PROJECT_REPORT = "projectReport";
    public static final String PROJECT_DOWNLOAD = "projectDownload";
    public static final String PROJECT_KOMISI = "projectKomisi";
    public static final String PROJECT_MYNUP = "projectMyNup";
    public static final String PROJECT_MYBOOKING = "projectMyBooking";
    public static final String PROJECT_NUP = "projectNup";
    public static final String PROJECT_SEARCH_UNIT = "projectSearchUnit";
    public static final String IMAGE_LOGO = "imageLogo";

    public static final String PS_CODE = "psCode";
    public static final String MEMBER_REF = "memberRef";
    public static final String MEMBER_CODE = "memberCode";
    public static final String PREF_NAME = "pref";
    public static final String PACKAGE_WHATSHAPP = "com.whatsapp";
    public static final String IS_WAITING = "isWaiting";
    public static final String IS_JOIN = "isJoin";
    public static final String STATUS_COLOR_NAME = "statusColorName";
    public static final String DBMASTER_REF = "dbMasterRef";
    public static final String IS_BOOKING = "isBooking";
    public static final String UNIT_MAPPING = "unitMapping";
    public static final String IS_MEMBER_REF = "isMemberRef";
    /**
     * IS_GUEST and GUEST are different keys ("isGuest" and "guest"), so a value written under one
     * is not seen under the other.
     */
    public static final String IS_GUEST = "isGuest";
    public static final String GUEST = "guest";
}
