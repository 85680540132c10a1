/*
 * Declares the REST endpoints as a Retrofit interface. Each method returns a Call that sends
 * nothing until it is executed or enqueued. Bodies and responses go through the converter
 * configured where the interface is created. Every method except login and getVersion takes the
 * Authorization header value as a string that is sent exactly as given.
 */
package pt.milalin.data.remote;

import pt.milalin.model.DeviceData;
import pt.milalin.model.LoginData;
import pt.milalin.model.ResultCVAPI;
import pt.milalin.model.UserToken;
import pt.milalin.model.VersionAvailable;
import pt.milalin.model.automaticMonitoring.AutomaticMonitoring;
import pt.milalin.model.automaticMonitoring.AutomaticReading;
import pt.milalin.model.manualMonitoring.ManualMonitoring;
import pt.milalin.model.manualMonitoring.ManualMonitoringList;
import pt.milalin.model.technicalContacts.TechnicalContacts;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DataService {

    /**
     * Paths beginning with "/" resolve against the host root of the base URL, so any path segment
     * in the base URL is dropped.
     */
    @POST("/api/v1/login")
    Call<UserToken> login(@Body LoginData body);

    @GET("/api/v1/logout")
    Call<ResultCVAPI> logout(@Header("Authorization") String authorization);

    /**
     * Manual readings arrive wrapped in a list type, while automatic readings use
     * AutomaticReading.
     */
    @GET("/api/v1/monitoring/manual")
    Call<ManualMonitoringList> getManualReading(@Header("Authorization") String authorization);

    @GET("/api/v1/monitoring/automatic")
    Call<AutomaticReading> getAutomaticReading(@Header("Authorization") String authorization);

    @POST("/api/v1/monitoring/manual/add")
    Call<ResultCVAPI> sendReading(@Header("Authorization") String authorization, @Body ManualMonitoring manualMonitoringList);

    @POST("/api/v1/monitoring/automatic/add")
    Call<ResultCVAPI> sendAutomaticReading(@Header("Authorization") String authorization, @Body AutomaticMonitoring automaticMonitoring);

    /**
     * Needs no Authorization header, so it can be called before login.
     */
    @GET("/api/v1/version")
    Call<VersionAvailable> getVersion();

    /**
     * The response is parsed as UserToken, the same type login returns.
     */
    @POST("/api/v1/device")
    Call<UserToken> registerFirebaseToken(@Header("Authorization") String authorization, @Body DeviceData deviceData);

    @GET("/api/v1/technical/contacts")
    Call<TechnicalContacts> getTechnicalContacts(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("/api/v1/technical/start/call")
    Call<ResultCVAPI> technicalStartCall(@Header("Authorization") String authorization, @Field("utente_id") String utenteId,
                                                           @Field("technical_id") String technicalId);


}
