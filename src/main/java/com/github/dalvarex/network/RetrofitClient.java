package com.github.dalvarex.network;

import com.github.dalvarex.api.SearchService;

import h.b.a.g_2;

import k.d0;

import m.u;

 public final class RetrofitClient {

    public static final RetrofitClient instance = new RetrofitClient();

    private RetrofitClient() {

    }

    /**
     * Each call builds a fresh client from UnsafeClient, a fresh converter and a new instance.
     * Nothing is cached here.
     */
    public final u createRetrofit() {
        d0 client = UnsafeClient.createUnsafeHttpClient();
        u.b builder = new u.b();
        builder.f(client);
        builder.b("https://wallhaven.cc/");
        builder.a(m.z.a.a.f(new g_2().b()));
        u retrofit = builder.d();
        return retrofit;
    }

    /**
     * Calls createRetrofit every time, so each service returned sits on its own newly built
     * client.
     */
    public final SearchService getWallApiService() {
        Object create = createRetrofit().b(SearchService.class);
        return (SearchService) create;
    }
}
