/*
 * Provides OkHttp clients set up from app resources, with connect, read and write timeouts in
 * seconds. A body-level logging interceptor is added only when the stored account id is a
 * debugging account, and a Chucker interceptor is added every time. getInstance lazily creates one
 * shared manager. Each getClient call builds a new client, while getClientBuilder returns the same
 * setup unbuilt so callers can add to it.
 */
package com.lorbeno.helper;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.SharedPref;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager {

    private static OkHttpManager instance;

    public static OkHttpManager getInstance() {
        if (instance == null)
            instance = new OkHttpManager();

        return instance;
    }

    public OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(Lorbeno.getInstance().getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(Lorbeno.getInstance().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(Lorbeno.getInstance().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS);

        if (Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()))) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // This is added after the logging interceptor, so when both are present the logging
        // interceptor runs first.
        builder.addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()));

        return builder.build();
    }

    /**
     * Same setup as getClient, returned before build().
     */
    public OkHttpClient.Builder getClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(Lorbeno.getInstance().getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(Lorbeno.getInstance().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(Lorbeno.getInstance().getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS);

        if (Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()))) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        builder.addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()));

        return builder;
    }
}
