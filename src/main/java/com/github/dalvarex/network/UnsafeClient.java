/*
 * Creates an OkHttpClient whose TLS sockets come from a newly initialised SSLContext with a fresh
 * SecureRandom. Any failure to get or set up that context is rethrown as an unchecked
 * RuntimeException wrapping the cause.
 */
package com.github.dalvarex.network;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public final class UnsafeClient {
    public static final OkHttpClient createUnsafeHttpClient() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // No trust managers given: the platform's default certificate checks apply
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
