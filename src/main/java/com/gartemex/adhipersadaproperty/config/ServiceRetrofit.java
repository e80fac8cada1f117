/*
 * Builds a Retrofit client for a form-encoded web service and declares its endpoints in the nested
 * NetworkAPI interface. The constructor first builds an OkHttp client with 70-second connect and
 * read timeouts and two interceptors, then has Retrofit generate a NetworkAPI implementation that
 * uses that client and parses responses with Gson. Callers get that one instance through getAPI,
 * call an endpoint method to get a Call, and run it with execute or enqueue. A small LRU cache
 * keyed by class is created alongside and can be emptied with clearCache.
 */
package com.gartemex.adhipersadaproperty.config;

import android.util.LruCache;

import com.gartemex.adhipersadaproperty.view.before_login.model.VersionModel;
import com.gartemex.adhipersadaproperty.view.booking.model.BookingPaymentMethodModel;
import com.gartemex.adhipersadaproperty.view.booking.model.DetailBooking;
import com.gartemex.adhipersadaproperty.view.booking.model.MemberInfoModel;
import com.gartemex.adhipersadaproperty.view.booking.model.PaymentModel;
import com.gartemex.adhipersadaproperty.view.booking.model.SaveBookingModel;
import com.gartemex.adhipersadaproperty.view.booking.model.VeritransBookingVTModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionDetailModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionScheduleModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionSectionModel;
import com.gartemex.adhipersadaproperty.view.event.model.EventDetailModel;
import com.gartemex.adhipersadaproperty.view.event.model.EventModel;
import com.gartemex.adhipersadaproperty.view.event.model.EventSchaduleModel;
import com.gartemex.adhipersadaproperty.view.event.model.MyTicketDetailModel;
import com.gartemex.adhipersadaproperty.view.event.model.MyTicketModel;
import com.gartemex.adhipersadaproperty.view.event.model.ResponseRsvp;
import com.gartemex.adhipersadaproperty.view.ilustration.model.BlockMappingModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.DiagramColor;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.IlustrationStatusModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListBlockDiagramModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.ListUnitMappingModel;
import com.gartemex.adhipersadaproperty.view.ilustration.model.MapingModelNew;
import com.gartemex.adhipersadaproperty.view.ilustration.model.StatusIlustrationAddKprModel;
import com.gartemex.adhipersadaproperty.view.kpr.model.CalculationModel;
import com.gartemex.adhipersadaproperty.view.kpr.model.PaymentCCStatusModel;
import com.gartemex.adhipersadaproperty.view.kpr.model.PaymentKprStatusModel;
import com.gartemex.adhipersadaproperty.view.kpr.model.ResponeCalcUserProject;
import com.gartemex.adhipersadaproperty.view.kpr.model.TemplateModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.ResponeModel;
import com.gartemex.adhipersadaproperty.view.mainmenu.model.StatusTokenGCMModel;
import com.gartemex.adhipersadaproperty.view.menuitem.model.ContactUsModel;
import com.gartemex.adhipersadaproperty.view.menuitem.model.NotificationDetailModel;
import com.gartemex.adhipersadaproperty.view.menuitem.model.NotificationModel;
import com.gartemex.adhipersadaproperty.view.menuitem.model.TutorialModel;
import com.gartemex.adhipersadaproperty.view.menukalkulator.model.KalkulatorResponse;
import com.gartemex.adhipersadaproperty.view.mybooking.model.BookingDetailStatusModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.BookingPaymentInfoModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingSectionModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.PaymentSchaduleModel;
import com.gartemex.adhipersadaproperty.view.mynup.model.MyNupDetailProjectPsModel;
import com.gartemex.adhipersadaproperty.view.mynup.model.MyNupProjectPsModel;
import com.gartemex.adhipersadaproperty.view.mynup.model.MyNupSectionModel;
import com.gartemex.adhipersadaproperty.view.nup.model.AccountBankModel;
import com.gartemex.adhipersadaproperty.view.nup.model.BankModel;
import com.gartemex.adhipersadaproperty.view.nup.model.MouthModel;
import com.gartemex.adhipersadaproperty.view.nup.model.ResponeModelOrderNup;
import com.gartemex.adhipersadaproperty.view.nup.model.VeritransNupVTModel;
import com.gartemex.adhipersadaproperty.view.nup.model.YearModel;
import com.gartemex.adhipersadaproperty.view.profile.model.CityModel;
import com.gartemex.adhipersadaproperty.view.profile.model.OthersEditModel;
import com.gartemex.adhipersadaproperty.view.profile.model.ProvinceModel;
import com.gartemex.adhipersadaproperty.view.profile.model.SubLocationModel;
import com.gartemex.adhipersadaproperty.view.project.model.CategoryModel;
import com.gartemex.adhipersadaproperty.view.project.model.ChatRoomModel;
import com.gartemex.adhipersadaproperty.view.project.model.CommisionStatusModel;
import com.gartemex.adhipersadaproperty.view.project.model.DetailStatusModel;
import com.gartemex.adhipersadaproperty.view.project.model.FloorPlanRespone;
import com.gartemex.adhipersadaproperty.view.project.model.LocationModel;
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModelNew;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Holds one generated NetworkAPI proxy and the OkHttp client behind it for the life of the object,
 * so every request made through getAPI shares the same timeouts, interceptors and connection pool.
 */
public class ServiceRetrofit {
    /**
     * Assigned once in the constructor from Retrofit.create and returned unchanged by getAPI.
     */
    private NetworkAPI networkAPI;
    /**
     * Kept as a field so the client passed to Retrofit stays reachable from this object; it is the
     * same instance the proxy sends requests through.
     */
    private okhttp3.OkHttpClient okHttpClient;

    /**
     * Each method maps to a path relative to the base URL, and Retrofit parses a method's
     * annotations on its first invocation, so a bad annotation surfaces as an exception at that
     * call rather than at construction. A returned Call sends nothing until executed, and each
     * Call may run only once; clone it to retry.
     */
    public interface NetworkAPI {
        /**
         * One of three GET endpoints in this interface, none of which takes parameters, so the
         * request carries no body and no query string.
         */
        @GET("getOtherProfileSvc")
        Call<OthersEditModel> getOtherProfileSvc();

        /**
         * FormUrlEncoded is required for every method that uses Field or FieldMap; Retrofit
         * rejects Field parameters without it. Values are URL-encoded into the body, and a null
         * Field value is omitted from the body rather than sent as empty.
         */
        @FormUrlEncoded
        @POST("GetTutorialVideoApps")
        Call<List<TutorialModel>> getTutorVideoList(@Field("projectCode") String projectCode, @Field("memberRef") String memberRef);

        /**
         * Sends six identifiers as form fields and expects a single JSON object back, which Gson
         * maps onto VeritransBookingVTModel.
         */
        @FormUrlEncoded
        @POST("veritransBookingVTSvc")
        Call<VeritransBookingVTModel> veritransBookingVTSvc(@Field("dbMasterRef") String dbMasterRef,
                                                            @Field("projectRef") String projectRef,
                                                            @Field("memberRef") String memberRef,
                                                            @Field("bookingRef") String bookingRef,
                                                            @Field("termRef") String termRef,
                                                            @Field("paymentType") String paymentType);

        /**
         * Shares its response model with updatePaymentTypeOrderVTSvc but sends only the order
         * reference, payment type and member reference.
         */
        @FormUrlEncoded
        @POST("updatePaymentTypeOrderSvc")
        Call<VeritransNupVTModel> updatePaymentTypeOrderSvc(@Field("nupOrderRef") String nupOrderRef,
                                                            @Field("paymentType") String paymentType,
                                                            @Field("memberRef") String memberRef);

        /**
         * Unlike updatePaymentTypeOrderSvc, also sends dbMasterRef, projectRef, nupAmt and total;
         * amounts travel as strings, so the caller decides their formatting, for example whether
         * decimals or separators appear.
         */
        @FormUrlEncoded
        @POST("updatePaymentTypeOrderVTSvc")
        Call<VeritransNupVTModel> updatePaymentTypeOrderVTSvc(@Field("nupOrderRef") String nupOrderRef,
                                                              @Field("paymentType") String paymentType,
                                                              @Field("dbMasterRef") String dbMasterRef,
                                                              @Field("projectRef") String projectRef,
                                                              @Field("memberRef") String memberRef,
                                                              @Field("nupAmt") String nupAmt,
                                                              @Field("total") String total);

        /**
         * Returns the same LocationModel list type as getLocationListingCobroke and getLocation,
         * narrowed here by an agency company reference.
         */
        @FormUrlEncoded
        @POST("GetLocationLookupListingSvc")
        Call<List<LocationModel>> getLocationListing(@Field("agencyCompanyRef") String agencyCompanyRef);

        /**
         * Takes no input, so the server alone decides which locations come back.
         */
        @GET("GetLocationLookupIsCobrokeSvc")
        Call<List<LocationModel>> getLocationListingCobroke();

        /**
         * The Listing counterpart of getSubLoc: identical parameters and model, different path.
         */
        @FormUrlEncoded
        @POST("getSubLocationListListingSvc")
        Call<List<SubLocationModel>> getSubLocListListing(@Field("countryCode") String countryCode,
                                                          @Field("provinceCode") String provinceCode,
                                                          @Field("cityCode") String cityCode);

        /**
         * A JSON array is expected; if the server returns an object instead, Gson fails and the
         * Call reports the error to the caller.
         */
        @FormUrlEncoded
        @POST("GetListNUPProjectSVC")
        Call<List<MyNupProjectPsModel>> getListNupProjectPs(@Field("dbMasterRef") String dbMasterRef,
                                                            @Field("projectRef") String projectRef,
                                                            @Field("projectPsRef") String projectPsRef,
                                                            @Field("memberRef") String memberRef,
                                                            @Field("schemeRef") String schemeRef);

        /**
         * Keyed by booking reference as well as project references, unlike
         * GetListCommissionProjectSvc, which is keyed by member.
         */
        @FormUrlEncoded
        @POST("GetCommissionProjectDetailSvc")
        Call<List<CommisionDetailModel>> GetListCommissionDetailProjectSvc(@Field("dbMasterRef") String dbMasterRef,
                                                                           @Field("projectRef") String projectRef,
                                                                           @Field("bookingRef") String bookingRef,
                                                                           @Field("projectPsRef") String projectPsRef);

        /**
         * Returns commission rows for one project and member.
         */
        @FormUrlEncoded
        @POST("GetListCommissionProjectSvc")
        Call<List<CommisionModel>> GetListCommissionProjectSvc(@Field("dbMasterRef") String dbMasterRef,
                                                               @Field("projectRef") String projectRef,
                                                               @Field("projectPsRef") String projectPsRef,
                                                               @Field("memberRef") String memberRef);

        /**
         * Sends bookingRef and memberRef together and maps the array onto CommisionScheduleModel.
         */
        @FormUrlEncoded
        @POST("GetListCommissionCustProjectSvc")
        Call<List<CommisionScheduleModel>> GetListCommissionCustProjectSvc(@Field("dbMasterRef") String dbMasterRef,
                                                                           @Field("projectRef") String projectRef,
                                                                           @Field("bookingRef") String bookingRef,
                                                                           @Field("memberRef") String memberRef);

        /**
         * Returns a single status object rather than a list, unlike the other commission
         * endpoints.
         */
        @FormUrlEncoded
        @POST("getProjectCommisionSvc")
        Call<CommisionStatusModel> getCommision(@Field("dbMasterRef") String dbMasterRef,
                                                @Field("projectRef") String projectRef,
                                                @Field("memberRef") String memberRef);

        /**
         * Both fields carry JSON text built by the caller; Retrofit URL-encodes them, so raw JSON
         * with quotes and braces can be passed as is.
         */
        @FormUrlEncoded
        @POST("saveOrderNUPSvc_v2")
        Call<ResponeModelOrderNup> saveOrderNup_v2(@Field("JSON_IN") String JSON_IN,
                                                   @Field("JSON_IN_CUST") String JSON_IN_CUST
        );

        /**
         * Adds productRefParam and memberRef to the block-lookup fields used by
         * getListBlockDiagram.
         */
        @FormUrlEncoded
        @POST("getListBlockProductColorSvc")
        Call<List<ListBlockDiagramModel>> getListBlockProductColorSvc(@Field("dbMasterRef") String dbMasterRef,
                                                                      @Field("projectRef") String projectRef,
                                                                      @Field("categoryRef") String categoryRef,
                                                                      @Field("clusterRef") String clusterRef,
                                                                      @Field("productRefParam") String productRefParam,
                                                                      @Field("memberRef") String memberRef);

        /**
         * Form keys are sent exactly as written, so NUPRef keeps its capitals while the other keys
         * start lowercase.
         */
        @FormUrlEncoded
        @POST("GetNUPInfoProject")
        Call<MyNupDetailProjectPsModel> GetNUPInfoProject(@Field("dbMasterRef") String dbMasterRef,
                                                          @Field("projectRef") String projectRef,
                                                          @Field("projectPsRef") String projectPsRef,
                                                          @Field("NUPRef") String NUPRef,
                                                          @Field("memberRef") String memberRef,
                                                          @Field("schemeRef") String schemeRef
        );

        /**
         * Takes one JSON_IN string that the caller must already have serialized.
         */
        @FormUrlEncoded
        @POST("getUnitStatusSVC")
        Call<FloorPlanRespone> getUnitStatusSVC(@Field("JSON_IN") String JSON_IN);

        /**
         * Shares the getListBlockSvc path with getListBlockDiagram; Gson maps the same response
         * into whichever model the method declares, ignoring JSON fields the model lacks and
         * leaving missing ones at their Java defaults.
         */
        @FormUrlEncoded
        @POST("getListBlockSvc")
        Call<List<BlockMappingModel>> getListBlok(@Field("dbMasterRef") String dbMasterRef,
                                                  @Field("projectRef") String projectRef,
                                                  @Field("categoryRef") String categoryRef,
                                                  @Field("clusterRef") String clusterRef);

        /**
         * Same path and fields as getListBlok, read into ListBlockDiagramModel instead.
         */
        @FormUrlEncoded
        @POST("getListBlockSvc")
        Call<List<ListBlockDiagramModel>> getListBlockDiagram(@Field("dbMasterRef") String dbMasterRef,
                                                              @Field("projectRef") String projectRef,
                                                              @Field("categoryRef") String categoryRef,
                                                              @Field("clusterRef") String clusterRef);

        /**
         * Uses the same four lookup fields as the block endpoints but asks for units.
         */
        @FormUrlEncoded
        @POST("getListUnitSvc")
        Call<List<ListUnitMappingModel>> getListUnitDiagram(@Field("dbMasterRef") String dbMasterRef,
                                                            @Field("projectRef") String projectRef,
                                                            @Field("categoryRef") String categoryRef,
                                                            @Field("clusterRef") String clusterRef);

        /**
         * Declared as ArrayList, so Gson builds an ArrayList directly and callers can use it
         * without copying.
         */
        @FormUrlEncoded
        @POST("getNewsImageSliderSvc")
        Call<ArrayList<EventDetailModel>> getNewsImageSliderSvc(@Field("contentRef") String contentRef);

        /**
         * Filters events by a contentDate string whose format is set by the caller.
         */
        @FormUrlEncoded
        @POST("getListEventSvc")
        Call<ArrayList<EventModel>> getListEvent(@Field("contentDate") String contentDate, @Field("memberRef") String memberRef);

        /**
         * Returns the schedule entries for one content reference.
         */
        @FormUrlEncoded
        @POST("getListEventScheduleSvc")
        Call<ArrayList<EventSchaduleModel>> getListEventScheduleSvc(@Field("contentRef") String contentRef);

        /**
         * FieldMap sends every map entry as a form field; Retrofit throws IllegalArgumentException
         * if the map itself, or any key or value in it, is null.
         */
        @FormUrlEncoded
        @POST("saveRsvpSvc")
        Call<ResponseRsvp> saveRsvpSvc(@FieldMap Map<String, String> params);

        /**
         * Returns ticket rows for one member as an ArrayList.
         */
        @FormUrlEncoded
        @POST("getListTiketRsvp")
        Call<ArrayList<MyTicketModel>> getListTiketRsvp(@Field("memberRef") String memberRef);

        /**
         * Needs both the member and the event schedule reference.
         */
        @FormUrlEncoded
        @POST("getListTiketQRCode")
        Call<ArrayList<MyTicketDetailModel>> getListTiketQRCode(@Field("memberRef") String memberRef,
                                                                @Field("eventScheduleRef") String eventScheduleRef);

        /**
         * Takes its fields from a map, so the keys the caller puts in are the exact form names
         * sent.
         */
        @FormUrlEncoded
        @POST("updateAccountBankSvc")
        Call<ResponeModel> updateAccountBankSvc(@FieldMap Map<String, String> params);

        /**
         * Also map-based; an empty map produces a request with an empty form body.
         */
        @FormUrlEncoded
        @POST("updateOtherProfileSvc")
        Call<ResponeModel> updateOtherProfileSvc(@FieldMap Map<String, String> params);

        /**
         * Returns provinces for one country code; getListCity is keyed by this code plus a
         * province code.
         */
        @FormUrlEncoded
        @POST("getProvinceListSvc")
        Call<List<ProvinceModel>> getListProvinsi(@Field("countryCode") String countryCode);


        /**
         * The provinceCode sent here is expected to come from a ProvinceModel returned by
         * getListProvinsi.
         */
        @FormUrlEncoded
        @POST("getCityListSvc")
        Call<List<CityModel>> getListCity(@Field("countryCode") String countryCode,
                                          @Field("provinceCode") String provinceCode);

        /**
         * Listing counterpart of getListProvinsi with the same parameter and model.
         */
        @FormUrlEncoded
        @POST("getProvinceListListingSvc")
        Call<List<ProvinceModel>> getListProvinsiListListing(@Field("countryCode") String countryCode);

        /**
         * Listing counterpart of getListCity.
         */
        @FormUrlEncoded
        @POST("getCityListListingSvc")
        Call<List<CityModel>> getListCityListListing(@Field("countryCode") String countryCode,
                                                     @Field("provinceCode") String provinceCode);

        /**
         * Same parameters and model as getGCMMessageSvc, different path.
         */
        @FormUrlEncoded
        @POST("getGCMMessageInfoSvc")
        Call<NotificationDetailModel> getGCMMessageInfoSvc(@Field("GCMMessageRef") String GCMMessageRef,
                                                           @Field("memberRef") String memberRef);

        /**
         * Sends the message reference with the member reference.
         */
        @FormUrlEncoded
        @POST("getGCMMessageSvc")
        Call<NotificationDetailModel> getGCMMessageSvc(@Field("GCMMessageRef") String GCMMessageRef,
                                                       @Field("memberRef") String memberRef);

        /**
         * Returns a member's notifications as an ArrayList.
         */
        @FormUrlEncoded
        @POST("getListNotificationSSTSvc")
        Call<ArrayList<NotificationModel>> getListNotificationSSTSvc(@Field("memberRef") String memberRef);


        /**
         * Looks up payment info from the booking reference alone.
         */
        @FormUrlEncoded
        @POST("getBookingPaymentInfoSvc")
        Call<BookingPaymentInfoModel> getBookingPaymentInfoSvc(@Field("bookingRef") String bookingRef);

        /**
         * GET with no parameters returning the bank list.
         */
        @GET("getListBankSvc")
        Call<ArrayList<BankModel>> getListBankSvc();

        /**
         * Posts the device's GCMToken together with the member reference.
         */
        @FormUrlEncoded
        @POST("saveGCMTokenSvc")
        Call<StatusTokenGCMModel> postGCMToken(@Field("GCMToken") String GCMToken, @Field("memberRef") String memberRef);

        /**
         * Sends the four contact fields; a null one is left out of the form body.
         */
        @FormUrlEncoded
        @POST("saveFeedbackSvc")
        Call<ContactUsModel> saveFeedbackUser(@Field("contactName") String contactName,
                                              @Field("contactEmail") String contactEmail,
                                              @Field("contactSubject") String contactSubject,
                                              @Field("contactMessage") String contactMessage);

        /**
         * Returns locations for a member; its result feeds locationRef in getListProject.
         */
        @FormUrlEncoded
        @POST("GetLocationLookupSvc")
        Call<List<LocationModel>> getLocation(@Field("memberRef") String memberRef);

        /**
         * Returns projects for a member within one location reference.
         */
        @FormUrlEncoded
        @POST("getListProjectSvc")
        Call<List<ProjectModelNew>> getListProject(@Field("memberRef") String memberRef,
                                                   @Field("locationRef") String locationRef);

        /**
         * Returns the same DetailStatusModel as getProjectDetail, but also sends projectRef.
         */
        @FormUrlEncoded
        @POST("getProjectInformationSvc")
        Call<DetailStatusModel> getProjectInformationSvc(@Field("dbMasterRef") String dbMasterRef,
                                                         @Field("projectRef") String projectRef,
                                                         @Field("memberRef") String memberRef);

        /**
         * Sends only dbMasterRef and memberRef.
         */
        @FormUrlEncoded
        @POST("getProjectDetailSvc")
        Call<DetailStatusModel> getProjectDetail(@Field("dbMasterRef") String dbMasterRef,
                                                 @Field("memberRef") String memberRef);


        /**
         * Returns saved calculations for a member.
         */
        @FormUrlEncoded
        @POST("getListCalcUserProject")
        Call<List<CalculationModel>> getListCal(@Field("memberRef") String memberRef);

        /**
         * Saves a calculation from a caller-built field map.
         */
        @FormUrlEncoded
        @POST("saveNewCalcUserProject")
        Call<ResponeCalcUserProject> saveNewCalcUserProject(@FieldMap Map<String, String> params);

        /**
         * The Java parameter is projectCode, but the form key sent is "project".
         */
        @FormUrlEncoded
        @POST("getListTemplateProjectSvc")
        Call<List<TemplateModel>> getListTemplate(@Field("project") String projectCode, @Field("memberRef") String memberRef);

        /**
         * Adds discRoomPrice to the fields used by getPaymentCC.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentIncDiscSvc")
        Call<PaymentCCStatusModel> getIlustrationPaymentIncDiscSvc(@Field("dbMasterRef") String dbMasterRef,
                                                                   @Field("projectRef") String projectRef,
                                                                   @Field("clusterRef") String clusterRef,
                                                                   @Field("productRef") String productRef,
                                                                   @Field("unitRef") String unitRef,
                                                                   @Field("termRef") String termRef,
                                                                   @Field("termNo") String termNo,
                                                                   @Field("discRoomPrice") String discRoomPrice);

        /**
         * Same fields as getIlustrationPaymentIncDiscSvc plus memberRef, sent to the _v2 path.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentIncDiscSvc_v2")
        Call<PaymentCCStatusModel> getIlustrationPaymentIncDiscSvc2(@Field("dbMasterRef") String dbMasterRef,
                                                                   @Field("projectRef") String projectRef,
                                                                   @Field("clusterRef") String clusterRef,
                                                                   @Field("productRef") String productRef,
                                                                   @Field("unitRef") String unitRef,
                                                                   @Field("termRef") String termRef,
                                                                   @Field("termNo") String termNo,
                                                                   @Field("discRoomPrice") String discRoomPrice,
                                                                   @Field("memberRef") String memberRef);

        /**
         * The KPR variant of the discount illustration; adds KPRYear to the fields.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentKPRIncDiscSvc")
        Call<PaymentCCStatusModel> getIlustrationPaymentKPRIncDiscSvc(@Field("dbMasterRef") String dbMasterRef,
                                                                      @Field("projectRef") String projectRef,
                                                                      @Field("clusterRef") String clusterRef,
                                                                      @Field("productRef") String productRef,
                                                                      @Field("unitRef") String unitRef,
                                                                      @Field("termRef") String termRef,
                                                                      @Field("termNo") String termNo,
                                                                      @Field("KPRYear") String KPRYear,
                                                                      @Field("discRoomPrice") String discRoomPrice);

        /**
         * Like getIlustrationPaymentKPRIncDiscSvc but without discRoomPrice.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentKPRSvc")
        Call<PaymentCCStatusModel> getIlusPaymentKpr(@Field("dbMasterRef") String dbMasterRef,
                                                     @Field("projectRef") String projectRef,
                                                     @Field("clusterRef") String clusterRef,
                                                     @Field("productRef") String productRef,
                                                     @Field("unitRef") String unitRef,
                                                     @Field("termRef") String termRef,
                                                     @Field("termNo") String termNo,
                                                     @Field("KPRYear") String KPRYear);

        /**
         * Returns a PaymentKprStatusModel rather than PaymentCCStatusModel, and sends no term
         * fields.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentTermSvc")
        Call<PaymentKprStatusModel> getIlusPaymentTerm(@Field("dbMasterRef") String dbMasterRef,
                                                       @Field("projectRef") String projectRef,
                                                       @Field("clusterRef") String clusterRef,
                                                       @Field("productRef") String productRef,
                                                       @Field("unitRef") String unitRef);

        /**
         * Returns categories for a project.
         */
        @FormUrlEncoded
        @POST("getListCategorySvc")
        Call<List<CategoryModel>> getIlusCategory(@Field("dbMasterRef") String dbMasterRef,
                                                  @Field("projectRef") String projectRef);


        /**
         * First of three methods on the getIlustrationPaymentSvc path with identical fields; each
         * reads the same response into a different model.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentSvc")
        Call<PaymentCCStatusModel> getPaymentCC(@Field("dbMasterRef") String dbMasterRef,
                                                @Field("projectRef") String projectRef,
                                                @Field("clusterRef") String clusterRef,
                                                @Field("productRef") String productRef,
                                                @Field("unitRef") String unitRef,
                                                @Field("termRef") String termRef,
                                                @Field("termNo") String termNo);

        /**
         * Same request as getPaymentCC, parsed into PaymentModel.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentSvc")
        Call<PaymentModel> getIlustrationPaymentSvc(@Field("dbMasterRef") String dbMasterRef,
                                                    @Field("projectRef") String projectRef,
                                                    @Field("clusterRef") String clusterRef,
                                                    @Field("productRef") String productRef,
                                                    @Field("unitRef") String unitRef,
                                                    @Field("termRef") String termRef,
                                                    @Field("termNo") String termNo);

        /**
         * Same request again, parsed into StatusIlustrationAddKprModel.
         */
        @FormUrlEncoded
        @POST("getIlustrationPaymentSvc")
        Call<StatusIlustrationAddKprModel> getIlustrationAddKpr(@Field("dbMasterRef") String dbMasterRef,
                                                                @Field("projectRef") String projectRef,
                                                                @Field("clusterRef") String clusterRef,
                                                                @Field("productRef") String productRef,
                                                                @Field("unitRef") String unitRef,
                                                                @Field("termRef") String termRef,
                                                                @Field("termNo") String termNo);

        /**
         * Filters illustrations by a keyword string.
         */
        @FormUrlEncoded
        @POST("getListPaymentIlustrationSvc")
        Call<List<IlustrationModel>> getIlustrationPayment(@Field("dbMasterRef") String dbMasterRef,
                                                           @Field("projectRef") String projectRef,
                                                           @Field("clusterRef") String clusterRef,
                                                           @Field("keyword") String keyword);

        /**
         * The _v2 path adds productRef to the same fields.
         */
        @FormUrlEncoded
        @POST("getListPaymentIlustrationSvc_v2")
        Call<List<IlustrationModel>> getIlustrationPayment2(@Field("dbMasterRef") String dbMasterRef,
                                                           @Field("projectRef") String projectRef,
                                                           @Field("clusterRef") String clusterRef,
                                                           @Field("keyword") String keyword,
                                                           @Field("productRef") String productRef);

        /**
         * Sends separate cluster lookup fields; getClusterInfo_V2 takes one JSON_IN string
         * instead.
         */
        @FormUrlEncoded
        @POST("getClusterInfoSvc")
        Call<IlustrationStatusModel> getClusterInfo(@Field("dbMasterRef") String dbMasterRef,
                                                    @Field("projectRef") String projectRef,
                                                    @Field("clusterRef") String clusterRef);

        /**
         * The caller packs the lookup into a single JSON string.
         */
        @FormUrlEncoded
        @POST("getClusterInfoSvc_v2")
        Call<IlustrationStatusModel> getClusterInfo_V2(@Field("JSON_IN") String JSON_IN);

        /**
         * Returns version information for the given project code.
         */
        @FormUrlEncoded
        @POST("getAppVersionProjectSvc")
        Call<VersionModel> getNewVersion(@Field("projectCode") String projectCode);

        /**
         * Same path and fields as getBookingDetailSvc, read into BookingDetailStatusModel.
         */
        @FormUrlEncoded
        @POST("getBookingDetailSvc")
        Call<BookingDetailStatusModel> getBookingDetail(@Field("dbMasterRef") String dbMasterRef,
                                                        @Field("projectRef") String projectRef,
                                                        @Field("bookingRef") String bookingRef);


        /**
         * Payment data comes from a caller-built map.
         */
        @FormUrlEncoded
        @POST("savePaymentBankTransferSvc")
        Call<SaveBookingModel> savePaymentBankTransferSvc(@FieldMap Map<String, String> params);

        /**
         * Booking counterpart of savePaymentBankTransferSvc with the same map-based body.
         */
        @FormUrlEncoded
        @POST("savePaymentBookingBankTransferSvc")
        Call<SaveBookingModel> savePaymentBookingBankTransferSvc(@FieldMap Map<String, String> params);

        /**
         * Sends a sender, a receiver and a chatMessage, and returns a list of ChatRoomModel.
         */
        @FormUrlEncoded
        @POST("getListMyAgencyChatInsertSvc")
        Call<List<ChatRoomModel>> getMessaging(@Field("memberRefSender") String memberRefSender,
                                               @Field("memberRefReceiver") String memberRefReceiver,
                                               @Field("chatMessage") String chatMessage);

        /**
         * isAndroid travels as a string, so the caller picks its literal value.
         */
        @FormUrlEncoded
        @POST("GetListNotificationProject")
        Call<ArrayList<NotificationModel>> GetListNotificationProject(@Field("memberRef") String memberRef, @Field("projectCode") String projectCode, @Field("isAndroid") String isAndroid);

        /**
         * Same parameters and model as getSubLocListListing on a different path.
         */
        @FormUrlEncoded
        @POST("getSubLocationListSvc")
        Call<List<SubLocationModel>> getSubLoc(@Field("countryCode") String countryCode,
                                               @Field("provinceCode") String provinceCode,
                                               @Field("cityCode") String cityCode);

        /**
         * Returns the account banks configured for a project.
         */
        @FormUrlEncoded
        @POST("getProjectAccountBank")
        Call<ArrayList<AccountBankModel>> getProjectAccountBank(@Field("dbMasterRef") String dbMasterRef, @Field("projectRef") String projectRef);

        /**
         * Second method on the getBookingDetailSvc path, parsed into DetailBooking.
         */
        @FormUrlEncoded
        @POST("getBookingDetailSvc")
        Call<DetailBooking> getBookingDetailSvc(@Field("dbMasterRef") String dbMasterRef, @Field("projectRef") String projectRef, @Field("bookingRef") String bookingRef);


        /**
         * Returns a single member info object.
         */
        @FormUrlEncoded
        @POST("getMemberInfoSvc")
        Call<MemberInfoModel> getMemberInfoSvc(@Field("memberRef") String memberRef);

        /**
         * Returns payment schedule rows for one booking.
         */
        @FormUrlEncoded
        @POST("getListPaymentScheduleSvc")
        Call<ArrayList<PaymentSchaduleModel>> getListPaymentScheduleSvc(@Field("dbMasterRef") String dbMasterRef, @Field("projectRef") String projectRef, @Field("bookingRef") String bookingRef);

        /**
         * Returns the commission sections for a member.
         */
        @FormUrlEncoded
        @POST("GetSectionCommission")
        Call<List<CommisionSectionModel>> getListCommisionSection(@Field("memberRef") String memberRef);

        /**
         * Returns the NUP sections for a member.
         */
        @FormUrlEncoded
        @POST("GetSectionMyNUPProject")
        Call<List<MyNupSectionModel>> getListNupSection(@Field("memberRef") String memberRef);

        /**
         * Returns the booking sections for a member.
         */
        @FormUrlEncoded
        @POST("GetSectionMyBooking")
        Call<List<MyBookingSectionModel>> getListBookingSection(@Field("memberRef") String memberRef);

        /**
         * Posts to the _v2 path with project and member references.
         */
        @FormUrlEncoded
        @POST("getListBookingProjectSvc_v2")
        Call<List<MyBookingModel>> getListBookingProjectPs(@Field("dbMasterRef") String dbMasterRef,
                                                           @Field("projectRef") String projectRef,
                                                           @Field("projectPsRef") String projectPsRef,
                                                           @Field("memberRef") String memberRef);

        /**
         * Sends only memberRef.
         */
        @FormUrlEncoded
        @POST("getListBookingSvc")
        Call<List<MyBookingModel>> getListBook(@Field("memberRef") String memberRef);

        /**
         * Overloaded with the three-argument getDiagramColour; Java picks by argument count, so
         * one argument reaches getDiagramColorSvc and three reach getDiagramColorNewSvc.
         */
        @FormUrlEncoded
        @POST("getDiagramColorSvc")
        Call<DiagramColor> getDiagramColour(@Field("memberRef") String memberRef);

        /**
         * Three-argument overload posting to getDiagramColorNewSvc.
         */
        @FormUrlEncoded
        @POST("getDiagramColorNewSvc")
        Call<DiagramColor> getDiagramColour(@Field("memberRef") String memberRef, @Field("dbMasterRef") String dbMasterRef, @Field("projectRef") String projectRef);

        /**
         * Adds blockName to the usual four lookup fields.
         */
        @FormUrlEncoded
        @POST("getListUnitMapingSvc")
        Call<List<MapingModelNew>> getUnitMapping(@Field("dbMasterRef") String dbMasterRef, @Field("projectRef") String projectRef, @Field("categoryRef") String categoryRef,
                                                  @Field("clusterRef") String clusterRef, @Field("blockName") String blockName);

        /**
         * Returns the payment methods for a project.
         */
        @FormUrlEncoded
        @POST("GetPaymentMethodSvc")
        Call<List<BookingPaymentMethodModel>> GetPaymentMethodSvc(@Field("dbMasterRef") String dbMasterRef, @Field("projectRef") String projectRef);

        /**
         * Sends one urlPostParameter string and expects a list of months.
         */
        @FormUrlEncoded
        @POST("getListMonthSvc")
        Call<List<MouthModel>> getMonthList(@Field("urlPostParameter") String urlPostParameter);

        /**
         * Same single field as getMonthList, expecting years.
         */
        @FormUrlEncoded
        @POST("getListYearSvc")
        Call<List<YearModel>> getYearsList(@Field("urlPostParameter") String urlPostParameter);

        /**
         * Sends one JSON_IN string and reads the reply into KalkulatorResponse.
         */
        @FormUrlEncoded
        @POST("POST_calcKPRSvc")
        Call<KalkulatorResponse> POST_HitungKpr(
                @Field("JSON_IN") String JSON_IN);

        /**
         * Also sends one JSON_IN string, but reads the reply into PaymentCCStatusModel.
         */
        @FormUrlEncoded
        @POST("GenerateKalkulatorKPR")
        Call<PaymentCCStatusModel> generateKalkulatorKPR(
                @Field("JSON_IN") String JSON_IN);

    }

    /**
     * Sized by entry count because LruCache's default sizeOf counts each entry as 1; once it holds
     * 10 entries, putting another evicts the least recently used one.
     */
    private LruCache<Class<?>, android.database.Observable<?>> apiObservables;

    /**
     * Delegates to the String constructor. The default base URL ends in a slash, so relative
     * endpoint paths are appended after its last segment.
     */
    public ServiceRetrofit() {
        this("https://www.realty-portal.example/services/AppsServices.asmx/");
    }

    /**
     * The client is built before Retrofit so it can be passed to the builder. baseUrl throws
     * IllegalArgumentException if the URL is malformed or does not end in a slash, so a bad
     * argument fails here, before any request is made.
     */
    public ServiceRetrofit(String baseURL) {
        okHttpClient = buildClient();
        networkAPI = new Retrofit.Builder().baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(NetworkAPI.class);

        // Starts empty; clearCache relies on this instance existing.
        apiObservables = new LruCache<>(10);
    }

    /**
     * Returns the same proxy on every call, so all callers share one client.
     */
    public NetworkAPI getAPI() {
        return networkAPI;
    }

    /**
     * Each call builds a new client. Calling it again later leaves the client inside networkAPI
     * unchanged.
     */
    public okhttp3.OkHttpClient buildClient() {
        okhttp3.OkHttpClient.Builder builder =
                new okhttp3.OkHttpClient.Builder();
        // Allows up to 70 seconds between reads while a response is being received; the write
        // timeout is not set and stays at OkHttp's default.
        builder.readTimeout(70, TimeUnit.SECONDS);
        // Allows up to 70 seconds to establish the connection.
        builder.connectTimeout(70, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added. This one passes the request on
        // untouched, so it sees the request before the Accept header below is added.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                return chain.proceed(original);
            }
        });

        // Runs second and adds a JSON Accept header to every request the client sends.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();

                // addHeader appends rather than replaces, so a request that already had an Accept
                // header would carry two of them.
                Request request = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .build();

                // Passes the modified copy down the chain; the original request object is not
                // changed.
                return chain.proceed(request);
            }
        });

        // Gives back a new client each time, but only the one built in the constructor is used by
        // the API.
        return builder.build();
    }

    /* Clears all the API call caches. */
    public void clearCache() {
        // evictAll removes every entry, so size() is 0 afterwards; calling it on an already empty
        // cache is harmless.
        apiObservables.evictAll();
    }
}
