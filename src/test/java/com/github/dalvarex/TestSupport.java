package com.github.dalvarex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.dalvarex.database.AppDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the stand-ins the tests need and waits for the app's threads. */
public final class TestSupport {
    private static String serverUrl;

    private TestSupport() {
    }

    /** Starts stubs/server once (unless -Dapi.baseUrl names one) and points the app at it. */
    public static synchronized String startServer() throws Exception {
        if (serverUrl == null) {
            serverUrl = System.getProperty("api.baseUrl");
        }
        if (serverUrl == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            String java = ProcessHandle.current().info().command().orElse("java");
            Process server = new ProcessBuilder(java, "stubs/server/SearchApiServer.java", String.valueOf(port))
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // it prints one line once it listens
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            serverUrl = "http://127.0.0.1:" + port + "/";
        }
        System.setProperty("api.baseUrl", serverUrl);
        return serverUrl;
    }

    /** Runs the main looper (and its frames) until the condition holds, failing after 20 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Room refuses the main thread: database calls of a test run on a thread of their own. */
    static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Waits, without running the main looper, until a database check holds; fails after 20 seconds. */
    static void awaitOffMain(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!offMain(check)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Each test gets its own simple.db: the provider's instance of an earlier test is dropped. */
    static void dropDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
            instance.set(null, null);
        }
    }
}
