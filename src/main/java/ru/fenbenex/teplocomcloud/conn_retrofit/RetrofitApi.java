/*
 * Retrofit declarations for the cloud REST service: user registration, login, the device list,
 * device alias and deletion, activation codes and password recovery. Calls that need a session
 * send their token in the X-Auth header, and the constants keep header and query names in one
 * place.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import ru.fenbenex.teplocomcloud.conn_retrofit.entity.Login;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.User;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.UserLogin;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.WebDevice;

public interface RetrofitApi {
    /** The system property cloud.restUrl points the app at another cloud, e.g. a stand-in. */
    String BASE_URL = System.getProperty("cloud.restUrl", "https://service.example");
    String AUTH_HEADER = "X-Auth";
    String CAPCHA_QUERY = "capchaResponse";
    String EMAIL_QUERY = "email";
    String ALIAS_QUERY = "alias";
    String DEVICE_ID = "deviceId";
    String SERIAL_QUERY = "serial";

    /**
     * With the Gson converter the response body must parse as JSON to be read as a String.
     */
    @PUT("api/users")
    Call<String> putUser(@Body User user);

    /**
     * The Login body gives the user id and session fields that the later authenticated calls need.
     */
    @POST("api/users/login")
    Call<Login> loginUser(@Body UserLogin user);

    @GET("api/devices")
    Call<List<WebDevice>> getDeviceList(@Header(AUTH_HEADER) String token);

    /**
     * Void calls return no body, so the caller can only check the HTTP status.
     */
    @POST("api/devices/setAlias")
    Call<Void> setAlias(@Header(AUTH_HEADER) String token,
                        @Query(DEVICE_ID) long deviceId,
                        @Query(ALIAS_QUERY) String alias);

    @DELETE("api/devices")
    Call<Void> deleteDevice(@Header(AUTH_HEADER) String token,
                            @Query(DEVICE_ID) long deviceId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path part of
     * BASE_URL is dropped, unlike the other endpoints.
     */
    @GET("/api/devices/getDeviceActivationCode")
    Call<Integer> getDeviceActCode(@Header(AUTH_HEADER) String token,
                                   @Query(SERIAL_QUERY) String serial);

    @GET("api/users/requestPasswordRecovery")
    Call<Void> getRequestPasswordRecovery(@Header(AUTH_HEADER) String token,
                                          @Query(CAPCHA_QUERY) String capchaResponse,
                                          @Query(EMAIL_QUERY) String email);
}
