package com.github.dalvarex.network;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import k.d0;

public final class UnsafeClient {
    /**
     * Builds a new client on every call. A failure to get or initialise the SSL context is
     * rethrown as an unchecked RuntimeException, so callers face no checked exception.
     */
    public static final d0 createUnsafeHttpClient() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // No trust managers given: the platform's default certificate checks apply
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            d0.b builder = new d0.b();
            builder.d(sslSocketFactory);
            d0 build = builder.a();
            return build;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
