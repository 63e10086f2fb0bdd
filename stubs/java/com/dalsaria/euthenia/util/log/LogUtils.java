// Stand-in for the ad SDK's logger: it writes to Android's log.
package com.dalsaria.euthenia.util.log;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
