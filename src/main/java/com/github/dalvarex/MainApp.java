/*
 * Sets up the application process. onCreate first stores the Application in a static field, then
 * installs a Picasso singleton that downloads through OkHttp3, then runs b_2 and initialises
 * DalsariaAdManager. Companion.getApplication reads the static field and throws if onCreate has
 * not run yet.
 */
package com.github.dalvarex;

import android.app.Application;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.github.dalvarex.network.UnsafeClient;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import h.a.a.b.b_2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainApp extends Application {

    public static Application instance;

    public static final Companion COMPANION = new Companion(null);

    public static final Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code reached from the setup below can already call getInstance.
        instance = this;
        Picasso.Builder builder = new Picasso.Builder(this);
        builder.downloader(new OkHttp3Downloader(UnsafeClient.createUnsafeHttpClient()));
        Picasso picasso = builder.build();
        // setSingletonInstance throws IllegalStateException when a singleton exists; the existing
        // one then stays in use and the instance just built is dropped.
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // a singleton instance is already installed
        }
        b_2 initializer = new b_2();
        initializer.f(this);
        initializer.c();

        DalsariaAdManager.init(this, "YOUR_APP_KEY", "YOUR_APP_SECRET", "master");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Application getApplication() {
            // getInstance returns null before onCreate runs; that case throws
            // UninitializedPropertyAccessException naming "instance", so the following throw null
            // is never reached.
            Application application = MainApp.getInstance();
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            return application;
        }
    }

}
