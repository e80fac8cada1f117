/*
 * Builds the full web-service addresses the program calls, by joining a base address with fixed
 * path or query fragments. BASE_URL is read once, when the class is initialized, and URL,
 * URL_PROJECT, URL_IMAGE and URL_DOWNLOAD are derived from it in the same step. Each public static
 * method then returns one of these bases plus a private fragment, so app.baseUrl must be set
 * before the class is first touched; setting it later changes nothing. The class also holds string
 * codes for notification, order, sales and document types.
 */
package com.gartemex.adhipersadaproperty.config;

/**
 * Only static members are declared and no instance state is kept, so callers use the class name
 * directly, as in WebService.getLogin().
 */
public class WebService {
    /**
     * The setting app.baseUrl (a Java system property) points every client at another server, such
     * as the stand-in in stubs/ on this machine.
     */
    public static final String BASE_URL =
            System.getProperty("app.baseUrl", "https://www.realestate-apps.example/services/");
    /**
     * Joined with no separator, so the app.baseUrl value must end in a slash; a base of B gives B
     * + "Assets/support/displayAttachment.aspx".
     */
    public static final String URL_DOWNLOAD = BASE_URL + "Assets/support/displayAttachment.aspx";
    /**
     * Base for every image getter below; those fragments start with "?", so each result is a ready
     * query string whose last parameter is left open for the caller.
     */
    public static final String URL_IMAGE = BASE_URL + "Assets/support/displayImage.aspx";

    /**
     * Base for most service getters. With base B, a fragment such as "getCountryListSvc" becomes B
     * + "AppsServices.asmx/getCountryListSvc"; the trailing slash here is what separates the
     * service file from the method name.
     */
    public static final String URL = BASE_URL + "AppsServices.asmx/";
    /**
     * Second service base; a getter on this base and one on URL can pass the same kind of name and
     * still reach different endpoints, so moving a fragment from one base to the other changes the
     * server method that is called.
     */
    public static final String URL_PROJECT = BASE_URL + "AppsServicesProject.asmx/";

    /**
     * Ends in "mr=" with no value, so getProfile() returns an incomplete query; the caller must
     * append the value that belongs after "mr=".
     */
    private static String profileImage = "?is=profile&dt=5&mr=";
    private static String year = "getListYearSvc";
    private static String ChangeMemberIDSvc = "ChangeMemberIDSvc";
    private static String SyncPsCodeSvc = "SyncPsCodeSvc";
    private static String SyncPsCodeSvc_v2 = "SyncPsCodeSvc_v2";
    private static String forgotPassword = "forgotPassword";
    private static String changePassword = "changePasswordSvc";
    private static String GetLookupSurveyNUP = "GetLookupSurveyNUPSvc";
    private static String aboutMe = "updateAboutMeSvc";
    private static String cekEmailRegisterSvc = "cekEmailRegisterSvc";
    private static String profileReuired = "updateRequiredProfileSvc";
    private static String idAddress = "updateIDAddressSvc";
    private static String login = "cekLogin";
    private static String registerFacebook = "cekRegisterByFacebook";
    private static String agencyCompany = "getListAgencyCompanySvc";
    private static String cekLoginCustomer = "cekLoginCustomer";
    private static String registerAgency = "registerAgency";
    private static String registerSalesAgent = "registerSalesAgent";
    private static String signInGoogle = "cekRegisterByGoogle";
    /**
     * The ktp and npwp fragments end in "dr=", while the project variants on the next lines end in
     * "ps=", so callers must supply the matching kind of value for each.
     */
    private static String ktp = "?is=ktp&dr=";
    private static String npwp = "?is=npwp&dr=";
    private static String projectKtp = "?is=projectktp&ps=";
    private static String projectNpwp = "?is=projectnpwp&ps=";
    private static String deleteNpwp = "deleteNPWPSvc";
    private static String deleteKtp = "deleteKTPSvc";
    private static String companyCode = "getAgencyCompanyInfoByCode";
    private static String memberType = "getMemberTypeProject";
    private static String memberInfo = "getMemberInfoSvc";


    /**
     * The field name differs from the value it holds: updateImageProfileSvc() returns URL +
     * "updateImageProfileSvc" by reading this field.
     */
    private static String upload = "updateImageProfileSvc";
    private static String updateImageKtpSvc = "updateImageKtpSvc";
    private static String updateImageNpwpSvc = "updateImageNpwpSvc";
    private static String updateImageOrderSvc = "updateImageOrderSvc";

    private static String country = "getCountryListSvc";
    private static String province = "getProvinceListSvc";
    private static String city = "getCityListSvc";
    private static String project = "getListProjectSvc";
    private static String category = "getListCategorySvc";
    private static String cluster = "getListClusterSvc";

    private static String product = "getListProductSvc";
    private static String productDetail = "getProductDetailSvc";

    private static String feature = "getListFeatureSvc";
    private static String ilustration = "getListPaymentIlustrationSvc";
    private static String paymentTerm = "getIlustrationPaymentTermSvc";
    private static String getIlustrationPaymentTermDiscRoomSvc = "getIlustrationPaymentTermDiscRoomSvc";

    private static String payment = "getIlustrationPaymentSvc";
    private static String download = "getListDownloadSvc";
    private static String commision = "getProjectCommisionSvc";


    private static String subscribe = "subscribeProjectMemberCodeSvc";
    private static String subscribeProjectInhouse = "subscribeProjectInhouseSvc";

    private static String UnSubscribe = "unSubscribe";

    private static String costumer = "searchCustomerSvc_v2";
    private static String costumerRegister = "registerNewCustomerSvc_v2";
    /**
     * customer and inhouse share the values "1" and "4" with projectKtpType and projectNPWPType,
     * so a bare value cannot show which group it came from; compare it only against the group it
     * was meant for.
     */
    public static final String customer = "1";
    public static final String inhouse = "4";
    /**
     * Kept as a string, like the other codes here, so it is compared with equals, not as a number.
     */
    public static final String updatePaymentTypeBankTransfer = "7";
    private static String sendToFriendCalcUserProject = "sendToFriendCalcUserProject";
    private static String createOrderNup = "CreateOrderNUPSvc";
    private static String saveOrderNup = "saveOrderNUPSvc";
    private static String getOrderInfo = "getOrderInfoSvc";
    private static String termAndConditionBooking = "getTermAndConditionBookingSvc";
    private static String termAndConditionNUP = "getTermAndConditionNUPSvc";
    private static String saveOrderBooking = "saveOrderBookingSvc";
    private static String saveOrderBookingIncDiscSvc = "saveOrderBookingIncDiscSvc";
    private static String saveUnitBookingJSON = "saveUnitBookingJSONSvc";
    private static String generateNUP = "generateNUPSvc";
    private static String getLookupAdditionalInfoBooking = "GetLookupAdditionalInfoBookingSvc";

    //paymentTerm
    private static String getInfoPayment = "getInfoPaymentTermCalcUser";
    /**
     * Each calculator fragment in this group is joined to URL, not URL_PROJECT.
     */
    private static String getListCalcUserProjectIlustration = "getListCalcUserProjectIlustration";
    private static String getListCalcCluster = "getListCalcCluster";
    private static String getListCalcProduct = "getListCalcProduct";
    private static String getListCalcBlock = "getListCalcBlock";
    private static String getInfoCalcUserProject = "getInfoCalcUserProject";
    private static String deleteTemplateCalcUserProject = "deleteTemplateCalcUserProject";
    private static String deleteProjectCalcUserProject = "deleteProjectCalcUserProject";
    private static String savePaymentTermCalcUserProject = "savePaymentTermCalcUserProject";

    //newsProject
    private static String listNews = "getListNewsSvc";
    /**
     * Holds "getNewsImageSliderSvc"; it is returned by getImageSlider(), not by a news-detail
     * getter.
     */
    private static String newsDetail = "getNewsImageSliderSvc";
    private static String listNewsProject = "getListNewsProjectSvc";
    private static String getListPromoProjectSvc = "getListPromoProjectSvc";

    //newProject
    private static String getGCMMessageInfoSvc = "getGCMMessageInfoSvc";

    //image
    private static String projectImage = "?is=project&dr=";
    /**
     * Like projectImage, ends in "dr=" and is used only through URL_IMAGE, so the caller appends
     * its value after the returned string.
     */
    private static String categoryImage = "?is=category&dr=";
    private static String clusterImage = "?is=cluster&dr=";
    private static String productImage = "?is=product&dr=";

    //list Product image
    private static String productListImage = "getListProductImageSvc";

    //gallery
    private static String getListGroupGallery = "getListGroupGallerySvc";
    private static String getListProjectGallery = "getListProjectGallerySvc";
    private static String registerInhouseForProject = "registerInhouseForProject";
    private static String getListNewsPagingProjectSvc = "getListNewsPagingProjectSvc";

    //project
    private static String getListNewsProjectSvc = "getListNewsForProjectSvc";
    /**
     * The fragments in this group are joined to URL_PROJECT by their getters, which sit near the
     * end of the class.
     */
    private static String getListProjectForProjectSvc = "getListProjectForProjectSvc";
    private static String getUnpaidNUPForProjectSvc = "getUnpaidNUPForProjectSvc";
    private static String getNeedAttentionNUPForProjectSvc = "getNeedAttentionNUPForProjectSvc";
    private static String getWaitingVerificationForProjectSvc = "getWaitingVerificationForProjectSvc";
    private static String getPaidNUPForProjectSvc = "getPaidNUPForProjectSvc";
    private static String getMyListingForProjectSvc = "getMyListingForProjectSvc";
    private static String getListProjectKeywordForProjectSvc = "getListProjectKeywordForProjectSvc";
    private static String sendToFriendForProject = "sendToFriendForProjectIncDiscRoom";
    private static String registerCustomerSvc = "RegisterCustomerSvc";
    private static String saveRegisterCustomerSvc = "SaveRegisterCustomerSvc";
    private static String getListTypeNUPForProject = "getListTypeNUPForProject";

    /**
     * Login goes through URL_PROJECT; with base B the result is B +
     * "AppsServicesProject.asmx/cekLogin".
     */
    public static String getLogin() {
        return URL_PROJECT + login;
    }

    public static String getLoginCustomer() {
        return URL_PROJECT + cekLoginCustomer;
    }

    public static String getRegisterAgency() {
        return URL_PROJECT + registerAgency;
    }

    public static String getRegisterSalesAgent() {
        return URL_PROJECT + registerSalesAgent;
    }

    public static String signInGoogle() {
        return URL_PROJECT + signInGoogle;
    }

    /**
     * The agency-company lookups use URL, unlike login and registration, which use URL_PROJECT.
     */
    public static String getCompanyCode() {
        return URL + companyCode;
    }

    public static String getAgencyCompany() {
        return URL + agencyCompany;
    }

    public static String getForgotPassword() {
        return URL_PROJECT + forgotPassword;
    }

    /**
     * Returns URL_PROJECT + "getMemberTypeProject", while getMemberInfo() below goes to URL.
     */
    public static String getMemberType() {
        return URL_PROJECT + memberType;
    }

    public static String cekEmailRegisterSvc() {
        return URL + cekEmailRegisterSvc;
    }

    public static String getMemberInfo() {
        return URL + memberInfo;
    }

    public static String SyncPsCodeSvc() {
        return URL + SyncPsCodeSvc;
    }

    /**
     * Result ends in "mr="; with base B it is B +
     * "Assets/support/displayImage.aspx?is=profile&dt=5&mr=", and the caller adds the value.
     */
    public static String getProfile() {
        return URL_IMAGE + profileImage;
    }

    public static String profileReuired() {
        return URL + profileReuired;
    }

    public static String idAddress() {
        return URL + idAddress;
    }

    public static String changePassword() {
        return URL + changePassword;
    }

    public static String getAboutMe() {
        return URL + aboutMe;
    }

    /**
     * Returns an image-page query ending in "dr="; deleteKtp() and updateImageKtpSvc() reach
     * service methods on URL instead.
     */
    public static String getKtp() {
        return URL_IMAGE + ktp;
    }

    public static String getNpwp() {
        return URL_IMAGE + npwp;
    }

    /**
     * Same image page as getKtp(), but the query uses is=projectktp and ends in "ps=".
     */
    public static String getProjectKtp() {
        return URL_IMAGE + projectKtp;
    }

    public static String getProjectNpwp() {
        return URL_IMAGE + projectNpwp;
    }

    public static String deleteKtp() {
        return URL + deleteKtp;
    }

    public static String deleteNpwp() {
        return URL + deleteNpwp;
    }

    /**
     * Reads the field named upload, whose value is "updateImageProfileSvc".
     */
    public static String updateImageProfileSvc() {
        return URL + upload;
    }

    public static String updateImageKtpSvc() {
        return URL + updateImageKtpSvc;
    }

    public static String updateImageNpwpSvc() {
        return URL + updateImageNpwpSvc;
    }

    public static String getUpdateImageOrderSvc() {
        return URL + updateImageOrderSvc;
    }

    public static String getCountry() {
        return URL + country;
    }

    public static String getProvince() {
        return URL + province;
    }

    public static String getCity() {
        return URL + city;
    }

    public static String getProject() {
        return URL + project;
    }

    public static String getCategory() {
        return URL + category;
    }

    public static String getCluster() {
        return URL + cluster;
    }

    public static String getProduct() {
        return URL + product;
    }

    public static String getProductDetail() {
        return URL + productDetail;
    }

    public static String getListProductImage() {
        return URL + productListImage;
    }

    public static String getFeatureList() {
        return URL + feature;
    }

    /**
     * getIlustration(), getPaymentTerm() and getPayment() reach three different services:
     * "getListPaymentIlustrationSvc", "getIlustrationPaymentTermSvc" and
     * "getIlustrationPaymentSvc".
     */
    public static String getIlustration() {
        return URL + ilustration;
    }

    public static String getPaymentTerm() {
        return URL + paymentTerm;
    }

    public static String getIlustrationPaymentTermDiscRoomSvc() {
        return URL + getIlustrationPaymentTermDiscRoomSvc;
    }

    public static String getPayment() {
        return URL + payment;
    }

    public static String getListDownload() {
        return URL + download;
    }

    public static String getCommision() {
        return URL + commision;
    }

    public static String ChangeMemberIDSvc() {
        return URL + ChangeMemberIDSvc;
    }

    public static String subscribeProject() {
        return URL + subscribe;
    }

    public static String subscribeProjectInhouse() {
        return URL + subscribeProjectInhouse;
    }

    public static String unSubscribeProject() {
        return URL + UnSubscribe;
    }

    /**
     * Returns the NUP terms service, "getTermAndConditionNUPSvc"; the booking terms come from
     * getTermAndConditionBooking().
     */
    public static String getTermAndCondition() {
        return URL + termAndConditionNUP;
    }

    public static String getCostumer() {
        return URL + costumer;
    }

    public static String getCostumerRegister() {
        return URL + costumerRegister;
    }

    public static String saveOrderNup() {
        return URL + saveOrderNup;
    }

    public static String getOrderInfo() {
        return URL + getOrderInfo;
    }

    public static String getYear() {
        return URL + year;
    }

    public static String GetLookupSurveyNUP() {
        return URL + GetLookupSurveyNUP;
    }

    public static String getTermAndConditionBooking() {
        return URL + termAndConditionBooking;
    }

    public static String saveOrderBooking() {
        return URL + saveOrderBooking;
    }

    public static String saveOrderBookingIncDiscSvc() {
        return URL + saveOrderBookingIncDiscSvc;
    }

    public static String saveUnitBookingJSON() {
        return URL + saveUnitBookingJSON;
    }

    public static String generateNUP() {
        return URL + generateNUP;
    }

    public static String getLookupAdditionalInfoBooking() {
        return URL + getLookupAdditionalInfoBooking;
    }

    /**
     * The general news list is on URL, while getNewsProject() on the next lines reaches
     * "getListNewsProjectSvc" on URL_PROJECT.
     */
    public static String getNews() {
        return URL + listNews;
    }

    public static String getNewsProject() {
        return URL_PROJECT + listNewsProject;
    }

    public static String getListPromoProjectSvc() {
        return URL_PROJECT + getListPromoProjectSvc;
    }

    /**
     * Returns URL + "getNewsImageSliderSvc" through the field newsDetail.
     */
    public static String getImageSlider() {
        return URL + newsDetail;
    }

    public static String getGCMMessageInfoSvc() {
        return URL + getGCMMessageInfoSvc;
    }

    public static String savePaymentTermCalcUserProject() {
        return URL + savePaymentTermCalcUserProject;
    }

    public static String getInfoPayment() {
        return URL + getInfoPayment;
    }

    public static String getListCalcUserProjectIlustration() {
        return URL + getListCalcUserProjectIlustration;
    }

    public static String getListCalcCluster() {
        return URL + getListCalcCluster;
    }

    public static String getListCalcProduct() {
        return URL + getListCalcProduct;
    }

    public static String getListCalcBlock() {
        return URL + getListCalcBlock;
    }

    public static String getInfoCalcUserProject() {
        return URL + getInfoCalcUserProject;
    }

    public static String deleteTemplateCalcUserProject() {
        return URL + deleteTemplateCalcUserProject;
    }

    public static String deleteProjectCalcUserProject() {
        return URL + deleteProjectCalcUserProject;
    }

    public static String sendToFriendCalcUserProject() {
        return URL + sendToFriendCalcUserProject;
    }

    /**
     * Like the other image getters, returns URL_IMAGE plus a query ending in "dr="; with base B it
     * is B + "Assets/support/displayImage.aspx?is=project&dr=".
     */
    public static String getProjectImage() {
        return URL_IMAGE + projectImage;
    }

    public static String getCategoryImage() {
        return URL_IMAGE + categoryImage;
    }

    public static String getClusterImage() {
        return URL_IMAGE + clusterImage;
    }

    public static String getProductImage() {
        return URL_IMAGE + productImage;
    }

    public static String getListGroupGallery() {
        return URL + getListGroupGallery;
    }

    public static String getListProjectGallery() {
        return URL + getListProjectGallery;
    }

    public static String registerInhouseForProject() {
        return URL_PROJECT + registerInhouseForProject;
    }

    public static String getListNewsPagingProjectSvc() {
        return URL_PROJECT + getListNewsPagingProjectSvc;
    }

    /**
     * The method name differs from the name sent: it returns URL_PROJECT +
     * "getListNewsForProjectSvc", while getNewsProject() returns URL_PROJECT +
     * "getListNewsProjectSvc".
     */
    public static String getListNewsProjectSvc() {
        return URL_PROJECT + getListNewsProjectSvc;
    }

    public static String getListProjectForProjectSvc() {
        return URL_PROJECT + getListProjectForProjectSvc;
    }

    public static String getListTypeNUPForProject() {
        return URL_PROJECT + getListTypeNUPForProject;
    }

    public static String getUnpaidNUPForProjectSvc() {
        return URL_PROJECT + getUnpaidNUPForProjectSvc;
    }

    public static String getNeedAttentionNUPForProjectSvc() {
        return URL_PROJECT + getNeedAttentionNUPForProjectSvc;
    }

    public static String getWaitingVerificationForProjectSvc() {
        return URL_PROJECT + getWaitingVerificationForProjectSvc;
    }

    public static String getPaidNUPForProjectSvc() {
        return URL_PROJECT + getPaidNUPForProjectSvc;
    }

    public static String getMyListingForProjectSvc() {
        return URL_PROJECT + getMyListingForProjectSvc;
    }

    public static String getListProjectKeywordForProjectSvc() {
        return URL_PROJECT + getListProjectKeywordForProjectSvc;
    }

    /**
     * Sends to "sendToFriendForProjectIncDiscRoom" on URL_PROJECT; sendToFriendCalcUserProject()
     * reaches a different service on URL.
     */
    public static String sendToFriendForProject() {
        return URL_PROJECT + sendToFriendForProject;
    }

    public static String getRegisterCustomerSvc() {
        return URL_PROJECT + registerCustomerSvc;
    }

    public static String getSaveRegisterCustomerSvc() {
        return URL_PROJECT + saveRegisterCustomerSvc;
    }

    public static String getRegisterFacebook() {
        return URL_PROJECT + registerFacebook;
    }

    /**
     * Order creation and saving both use URL; createOrderNup() returns URL + "CreateOrderNUPSvc",
     * and saveOrderNup() returns URL + "saveOrderNUPSvc".
     */
    public static String createOrderNup() {
        return URL + createOrderNup;
    }

    /**
     * The plain and "_v2" sync getters reach two different service names on URL, so a caller picks
     * the version by which method it calls.
     */
    public static String SyncPsCodeSvc_v2() {
        return URL + SyncPsCodeSvc_v2;
    }

    /**
     * Unlike the other image getters, it adds no query, so the caller must build the whole string
     * that follows "displayImage.aspx".
     */
    public static String getProductImageDetail() {
        return URL_IMAGE;
    }

    //notification type
    public static final String notificationDowloadProject = "1";
    /**
     * The notification codes are compared as strings; most are digits, but the approval code below
     * is letters, so none of them should be parsed as an int.
     */
    public static final String notificationNews = "2";
    public static final String notificationNewProject = "3";
    public static final String notificationGeneral = "4";
    /**
     * The one non-numeric notification code; Integer.parseInt on it would throw
     * NumberFormatException.
     */
    public static final String notificationApprovalProject = "AP";
    public static final String notificationUpdate = "5";
    public static final String notificationEventDetail = "8";

    //sales status
    public static final String salesStatusOpen = "2";

    //Upload KTP Type
    public static final String projectKtpType = "1";
    /**
     * Pairs with projectKtpType ("1") as the code for the kind of document being uploaded; it is
     * the same string as inhouse.
     */
    public static final String projectNPWPType = "4";

}
