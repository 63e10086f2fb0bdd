/*
 * Builds a Retrofit client for SearchService. It runs on an OkHttpClient from UnsafeClient, uses
 * Gson to convert JSON bodies, and takes its base URL from a system property with a default.
 * getWallApiService builds a new Retrofit and HTTP client on every call.
 */
package com.github.dalvarex.network;

import com.github.dalvarex.api.SearchService;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    public static final RetrofitClient instance = new RetrofitClient();

    private RetrofitClient() {

    }

    public final Retrofit createRetrofit() {
        OkHttpClient client = UnsafeClient.createUnsafeHttpClient();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        // The system property "api.baseUrl" points the app at another server, such as the one in stubs/
        builder.baseUrl(System.getProperty("api.baseUrl", "https://wallhaven.cc/"));
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
        return builder.build();
    }

    public final SearchService getWallApiService() {
        return createRetrofit().create(SearchService.class);
    }
}
