/*
 * One static entry point that passes any number of Closeables on to IoUtils.closeQuietly.
 */
package com.github.dalvarex.util;

import com.dalsaria.euthenia.util.IoUtils;

import java.io.Closeable;

public final class IoUtil {

    private IoUtil() {
    }

    /** Closes each non-null stream, ignoring failures to close. */
    public static void closeIO(Closeable... closeables) {
        IoUtils.closeQuietly(closeables);
    }
}
