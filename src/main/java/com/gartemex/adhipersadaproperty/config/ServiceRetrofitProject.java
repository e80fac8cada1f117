/*
 * Builds a Retrofit client on top of OkHttp for a form-encoded web service and exposes the
 * service's endpoints through the nested NetworkAPI interface. The constructor first builds the
 * OkHttpClient with long timeouts and a header interceptor. It then binds Retrofit to a base URL
 * with a Gson converter and creates the NetworkAPI proxy. Callers take the proxy from getAPI(),
 * invoke an endpoint method to get a Call, and run it with execute() or enqueue(), and Gson maps
 * the JSON reply onto the model type named in the Call. All endpoints but one are POSTs that send
 * their parameters as form fields.
 */
package com.gartemex.adhipersadaproperty.config;

import android.database.Observable;
import android.util.LruCache;

import com.gartemex.adhipersadaproperty.view.before_login.model.VersionModel;
import com.gartemex.adhipersadaproperty.view.commision.model.CommisionSectionModel;
import com.gartemex.adhipersadaproperty.view.event.model.EventModel;
import com.gartemex.adhipersadaproperty.view.event.model.MyTicketModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.ContactActionModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.ContactInfo;
import com.gartemex.adhipersadaproperty.view.logbook.model.ContactProjectModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.LogBookModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.LogBookSectionModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.ResponeModel;
import com.gartemex.adhipersadaproperty.view.logbook.model.TaskModel;
import com.gartemex.adhipersadaproperty.view.mainmenu.model.StatusTokenGCMModel;
import com.gartemex.adhipersadaproperty.view.menuitem.model.ContactUsModel;
import com.gartemex.adhipersadaproperty.view.menuitem.model.NotificationModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingModel;
import com.gartemex.adhipersadaproperty.view.mybooking.model.MyBookingSectionModel;
import com.gartemex.adhipersadaproperty.view.mynup.model.MyNupSectionModel;
import com.gartemex.adhipersadaproperty.view.profile.model.CityModel;
import com.gartemex.adhipersadaproperty.view.profile.model.CountryModel;
import com.gartemex.adhipersadaproperty.view.profile.model.ProvinceModel;
import com.gartemex.adhipersadaproperty.view.project.model.DetailStatusModel;
import com.gartemex.adhipersadaproperty.view.project.model.LocationModel;
import com.gartemex.adhipersadaproperty.view.project.model.ProjectModelNew;
import com.gartemex.adhipersadaproperty.view.report.model.CheckAvailableReportModel;
import com.gartemex.adhipersadaproperty.view.report.model.ReportModel;
import com.gartemex.adhipersadaproperty.view.report.model.ResponGenerateReportModel;
import com.gartemex.adhipersadaproperty.view.scanQRCode.model.ScanQRModel;
import com.gartemex.adhipersadaproperty.view.scanQRCode.model.ScanURLModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class ServiceRetrofitProject {

    /**
     * Retrofit-generated implementation of NetworkAPI, created once in the constructor and shared
     * by every request made through getAPI().
     */
    private NetworkAPI networkAPI;

    /**
     * The one client behind every request of this instance, so the timeouts and headers set in
     * buildClient apply to all endpoints alike.
     */
    private OkHttpClient okHttpClient;
    /**
     * Holds at most 10 entries keyed by class; clearCache() is the only method here that touches
     * its contents.
     */
    private LruCache<Class<?>, Observable<?>> apiObservables;

    /**
     * Reads and connects may each wait up to 70 seconds before OkHttp gives up with a
     * SocketTimeoutException, which reaches the caller as an IOException failure of the Call.
     * Interceptors run in the order they are added, and each one hands the request on through
     * chain.proceed.
     */
    public OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(70, TimeUnit.SECONDS)
                .connectTimeout(70, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request());
            }
        });
        // Rebuilds each outgoing request with an Accept: application/json header, which asks the
        // service for the JSON that the Gson converter parses. addHeader appends rather than
        // replaces, so a request that already carries Accept is sent with two such headers.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader("Accept", "application/json")
                            .build());
            }
        });
        return builder.build();
    }

    /**
     * Drops every cached entry at once; the cache keeps its capacity of 10 and can fill again
     * afterwards.
     */
    public void clearCache() {
        apiObservables.evictAll();
    }

    /**
     * Delegates to the other constructor with the default service address, whose trailing slash
     * makes each relative endpoint name resolve as a path segment after the service file name.
     */
    public ServiceRetrofitProject() {
        this("https://api.example/services/AppsServicesProject.asmx/");
    }

    /**
     * The client is built before the Retrofit builder runs because it is handed to client().
     * Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in '/',
     * so a custom baseUrl must keep the trailing slash. The endpoint paths have no leading slash,
     * so they are appended to the base path rather than replacing it.
     */
    public ServiceRetrofitProject(String baseUrl) {
        this.okHttpClient = buildClient();
        this.apiObservables = new LruCache<>(10);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        // create() only returns a proxy, and Retrofit checks each method's annotations the first
        // time that method is invoked, so a bad annotation fails at that call, not here.
        this.networkAPI = retrofit.create(NetworkAPI.class);
    }

    /**
     * Returns the same proxy every time; each endpoint invocation makes a fresh Call, and a Call
     * can be executed or enqueued only once.
     */
    public NetworkAPI getAPI() {
        return networkAPI;
    }

    public interface NetworkAPI {

        @FormUrlEncoded
        @POST("getListEventProjectSvc")
        Call<ArrayList<EventModel>> getListEvent(@Field("contentDate") String contentDate,
                                                 @Field("memberRef") String memberRef,
                                                 @Field("projectCode") String projectCode
        );

        @FormUrlEncoded
        @POST("getListNotificationForProjectSvc")
        Call<ArrayList<NotificationModel>> getListNotificationSSTSvc(
                @Field("memberRef") String memberRef,
                @Field("projectCode") String projectCode
        );

        @FormUrlEncoded
        @POST("getListTiketRsvpForProject")
        Call<ArrayList<MyTicketModel>> getListTiketRsvp(@Field("memberRef") String memberRef,
                                                        @Field("projectCode") String projectCode);

        @GET("getCountryListSvc")
        Call<ArrayList<CountryModel>> getCountryListSvc(
        );

        @FormUrlEncoded
        @POST("getProvinceListSvc")
        Call<ArrayList<ProvinceModel>> getProvinceListSvc(@Field("countryCode") String countryCode);

        @FormUrlEncoded
        @POST("getCityListSvc")
        Call<ArrayList<CityModel>> getCityListSvc(@Field("countryCode") String countryCode,
                                           @Field("provinceCode") String provinceCode);

        /**
         * Yields a single DetailStatusModel, so Gson expects a JSON object at the top level, while
         * the list endpoints expect a JSON array.
         */
        @FormUrlEncoded
        @POST("getProjectDetailSvc")
        Call<DetailStatusModel> getProjectDetail(@Field("projectCode") String projectCode,
                                                 @Field("memberRef") String memberRef);

        /**
         * Same argument and result type as getProvinceListSvc but a different endpoint, so
         * switching between the two changes only the server path.
         */
        @FormUrlEncoded
        @POST("getProvinceListAllSvc")
        Call<ArrayList<ProvinceModel>> getProvinceListAllSvc(@Field("countryCode") String countryCode);

        @FormUrlEncoded
        @POST("getCityListAllSvc")
        Call<ArrayList<CityModel>> getCityListAllSvc(@Field("countryCode") String countryCode,
                                           @Field("provinceCode") String provinceCode);

        @FormUrlEncoded
        @POST("getAppVersionProjectSvc")
        Call<VersionModel> getNewVersion(@Field("projectCode") String mProjectCode);

        @FormUrlEncoded
        @POST("saveGCMTokenProjectSvc")
        Call<StatusTokenGCMModel> saveGCMTokenProjectSvc(@Field("GCMToken") String GCMToken,
                                                         @Field("memberRef") String memberRef,
                                                         @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("saveFeedbackProjectSvc")
        Call<ContactUsModel> saveFeedbackProjectSvc(@Field("contactName") String contactName,
                                                    @Field("contactEmail") String contactEmail,
                                                    @Field("contactSubject") String contactSubject,
                                                    @Field("contactMessage") String contactMessage,
                                                    @Field("projectCode") String projectCode);

        /**
         * Sends the same two fields as GenerateDocumentProjectQRCode, but the reply is parsed into
         * ScanQRModel instead of ScanURLModel.
         */
        @FormUrlEncoded
        @POST("CheckingDocumentProject")
        Call<ScanQRModel> CheckingDocumentProject(@Field("projectCode") String projectCode,
                                                    @Field("bookingCode") String bookingCode);

        /**
         * Sends projectCode and bookingCode and reads the result as ScanURLModel.
         */
        @FormUrlEncoded
        @POST("GenerateDocumentProjectQRCode")
        Call<ScanURLModel> GenerateDocumentProjectQRCode(@Field("projectCode") String projectCode,
                                                  @Field("bookingCode") String bookingCode);

        /**
         * Declared with List rather than ArrayList; Gson's default collection handling builds an
         * ArrayList for a List target, so callers get the same concrete type either way.
         */
        @FormUrlEncoded
        @POST("getListProjectForProjectSvc")
        Call<List<ProjectModelNew>> getListProject(@Field("memberRef") String memberRef,
                                                @Field("locationRef") String locationRef,
                                                @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("GetLocationLookupProjectSvc")
        Call<List<LocationModel>> getLocation(@Field("memberRef") String memberRef,
                                                @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("getListBookingForProjectSvc")
        Call<List<MyBookingModel>> getListBook(@Field("memberRef") String memberRef,
                                                @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("GetSectionMyBookingProject")
        Call<List<MyBookingSectionModel>> GetSectionMyBookingProject(@Field("memberRef") String memberRef,
                                               @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("GetSectionCommissionForProject")
        Call<List<CommisionSectionModel>> getListCommisionSection(@Field("memberRef") String memberRef,
                                              @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("GetSectionMyNUPForProject")
        Call<List<MyNupSectionModel>> getListNupSection(@Field("memberRef") String memberRef,
                                              @Field("projectCode") String projectCode);

        @FormUrlEncoded
        @POST("GetContactProjectTaskListSvc")
        Call<ArrayList<TaskModel>> GetContactProjectTaskListSvc(@Field("dbMasterRef") String dbMasterRef,
                                                   @Field("projectRef") String projectRef,
                                                   @Field("customerRef") String customerRef);

        /**
         * All seven filters are strings; one the caller passes as null, such as keyword, is
         * dropped from the body instead of being sent as an empty value.
         */
        @FormUrlEncoded
        @POST("GetContactBankProjectSvc")
        Call<ArrayList<LogBookModel>> GetContactBankProjectSvc(@Field("dbMasterRef") String dbMasterRef,
                                                               @Field("projectRef") String projectRef,
                                                               @Field("memberRef") String memberRef,
                                                               @Field("projectCustomerStatusRef") String projectCustomerStatusRef,
                                                               @Field("eventRef") String eventRef,
                                                               @Field("referralRef") String referralRef,
                                                               @Field("keyword") String keyword);

        @FormUrlEncoded
        @POST("GetInfoContactBankSvc")
        Call<ContactInfo> GetInfoContactBankSvc(@Field("memberRef") String memberRef,
                                                @Field("customerRef") String customerRef,
                                                @Field("projectCode") String projectCode);

        /**
         * Takes its fields as a map so the caller decides which names are sent, and each entry
         * becomes one form pair. Retrofit throws IllegalArgumentException for a null map, a null
         * key or a null value, so absent fields must be left out of the map rather than mapped to
         * null.
         */
        @FormUrlEncoded
        @POST("insertContactBankProjectSvc")
        Call<ResponeModel> insertContactBankProjectSvc(@FieldMap Map<String, String> mapString);

        /**
         * Same map rule as insertContactBankProjectSvc: the map must hold no null keys or values.
         */
        @FormUrlEncoded
        @POST("insertContactBankSvc")
        Call<ResponeModel> insertContactBankSvc(@FieldMap Map<String, String> mapString);

        @FormUrlEncoded
        @POST("GetSectionContactBankProjectSvc")
        Call<ArrayList<LogBookSectionModel>> GetSectionContactBankProjectSvc(@Field("memberRef") String memberRef,
                                                                                @Field("dbMasterRef") String dbMasterRef,
                                                                                @Field("projectRef") String projectRef);

        @FormUrlEncoded
        @POST("GetContactBankTaskSvc")
        Call<ArrayList<LogBookModel>> GetContactBankTaskSvc(@Field("memberRef") String memberRef,
                                                            @Field("dbMasterRef") String dbMasterRef,
                                                            @Field("projectRef") String projectRef,
                                                            @Field("customerStatusRef") String customerStatusRef,
                                                            @Field("keyword") String keyword,
                                                            @Field("countryCode") String countryCode,
                                                            @Field("provinceCode") String provinceCode,
                                                            @Field("cityCode") String cityCode);

        /**
         * Same map rule as the insert endpoints: a null key or value fails the call before
         * anything is sent.
         */
        @FormUrlEncoded
        @POST("updateContactBankSvc")
        Call<ResponeModel> updateContactBankSvc(@FieldMap Map<String, String> mapString);

        @FormUrlEncoded
        @POST("GetLookupContactProjectSvc")
        Call<ContactProjectModel> GetLookupContactProjectSvc(@Field("dbMasterRef") String dbMasterRef,
                                                             @Field("projectRef") String projectRef,
                                                             @Field("memberRef") String memberRef);

        @FormUrlEncoded
        @POST("GetLookupProjectAction")
        Call<ContactActionModel> GetLookupProjectAction(@Field("dbMasterRef") String dbMasterRef,
                                                             @Field("projectRef") String projectRef);

        /**
         * Same map rule again: only non-null entries may be put into mapString.
         */
        @FormUrlEncoded
        @POST("insertTaskContactBankSvc")
        Call<ResponeModel> insertTaskContactBankSvc(@FieldMap Map<String, String> mapString);

        @FormUrlEncoded
        @POST("GetContactBankSvc")
        Call<ArrayList<LogBookModel>> GetContactBankSvc(@Field("memberRef") String memberRef,
                                                               @Field("customerStatusRef") String customerStatusRef,
                                                               @Field("keyword") String keyword,
                                                               @Field("projectCode") String projectCode);

        /**
         * Its four fields are the first four that GenerateDashboardReportSvc sends, so both calls
         * can be built from the same project values.
         */
        @FormUrlEncoded
        @POST("CheckAvailableReportSvc")
        Call<CheckAvailableReportModel> CheckAvailableReportSvc(@Field("projectCode") String projectCode,
                                                                @Field("dbMasterRef") String dbMasterRef,
                                                                @Field("projectRef") String projectRef,
                                                                @Field("memberRef") String memberRef);

        /**
         * Takes the same four fields as CheckAvailableReportSvc, plus userRef.
         */
        @FormUrlEncoded
        @POST("GenerateDashboardReportSvc")
        Call<ResponGenerateReportModel> GenerateDashboardReportSvc(@Field("projectCode") String projectCode,
                                             @Field("dbMasterRef") String dbMasterRef,
                                             @Field("projectRef") String projectRef,
                                             @Field("memberRef") String memberRef,
                                             @Field("userRef") String userRef);

        /**
         * Needs only memberRef, unlike the other two report calls, which also send project
         * identifiers.
         */
        @FormUrlEncoded
        @POST("GetListDashboardReport")
        Call<ArrayList<ReportModel>> GetListDashboardReport(@Field("memberRef") String memberRef);

    }
}
