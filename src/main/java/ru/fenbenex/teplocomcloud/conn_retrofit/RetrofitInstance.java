/*
 * Builds one shared Retrofit on first use, with the Gson converter and a 5-second connect timeout,
 * and serves RetrofitApi proxies from it.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {
    private static Retrofit retrofit;

    private static void createClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(RetrofitApi.BASE_URL)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
    }

    public static RetrofitApi getApi() {
        if (retrofit == null) {
            createClient();
        }
        // Each call makes a new service proxy, but every proxy shares the same Retrofit and OkHttp
        // client.
        return retrofit.create(RetrofitApi.class);
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Only the connect timeout is changed; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(5, TimeUnit.SECONDS);

        return builder.build();
    }

}
