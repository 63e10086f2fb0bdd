/*
 * Loads the raw bytes of an image from a reference string. URIs starting with "http" are fetched
 * over HttpURLConnection, "file:" URIs are turned into a File, and anything else is read as a
 * plain filesystem path. load is the only public entry point: it picks the branch and hands off to
 * downloadBitmap or readFile. Each of those buffers the whole content into a byte array, and on
 * any failure it logs and returns null. A non-null SlowListener turns on timeouts and timing logs
 * for downloads, and it is notified once if the transfer passes the slow threshold or fails.
 */
package com.dalsaria.euthenia.util.download;

import android.util.Log;

import com.dalsaria.euthenia.util.IoUtils;
import com.dalsaria.euthenia.util.image.core.LoadOptions;
import com.dalsaria.euthenia.util.image.core.WrappedInputStream;
import com.dalsaria.euthenia.util.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

public class ImageDownloader implements ImageSource {

    private static final String TAG = "ImageDownloader";

    /**
     * Buffer size for the BufferedInputStream around the HTTP stream, 8192 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 8;
    /**
     * Elapsed milliseconds, counted from once the connection's input stream is open, after which
     * the listener is told the download is slow.
     */
    private static final int SLOW_THRESHOLD_MS = 2_000;

    /**
     * Reads the whole file into memory in 1 KB chunks and always closes the stream. It returns
     * null for a null file or when opening or reading throws.
     */
    private byte[] readFile(File file) {
        if (file == null) {
            return null;
        }
        byte[] bytes;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            bytes = outputStream.toByteArray();
            return bytes;
        } catch (Exception e) {
            Log.e(TAG, "Error in read from file - " + file);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Reads the full response body into memory and returns null on any exception. Timeouts (3 s
     * connect, 30 s read) are set only when a listener is given; otherwise the connection keeps
     * its defaults.
     */
    private byte[] downloadBitmap(String url, LoadOptions.SlowListener listener) {
        if (listener != null) {
            LogUtils.debug(TAG, url + "\r\ndownload img start = " + System.currentTimeMillis());
        }
        HttpURLConnection urlConnection = null;
        WrappedInputStream wrappedInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            final URL imageUrl = new URL(url);
            urlConnection = (HttpURLConnection) imageUrl.openConnection();
            if (listener != null) {
                urlConnection.setConnectTimeout(3_000);
                urlConnection.setReadTimeout(30_000);
            }

            wrappedInputStream = new WrappedInputStream(new BufferedInputStream(urlConnection.getInputStream(), BUFFER_SIZE));
            outputStream = new ByteArrayOutputStream();

            // The clock starts after getInputStream has connected, so connection setup time does
            // not count toward the slow threshold.
            long timeMillis = System.currentTimeMillis();
            if (listener != null) {
                LogUtils.debug(TAG, url + "\r\ndownload img openConnection over = " + System.currentTimeMillis());
            }
            int current;
            byte[] data = new byte[128 * 2];
            // Example: if a chunk arrives 2500 ms after timeMillis, timeUsed is 2500 > 2000, so
            // onSlow fires before that chunk is written.
            while ((current = wrappedInputStream.read(data)) != -1) {
                long timeUsed = System.currentTimeMillis() - timeMillis;
                // the listener is told at most once; afterwards it is dropped
                if (listener != null && timeUsed > SLOW_THRESHOLD_MS) {
                    LogUtils.debug(TAG, url + "\r\ndownload img over time = " + System.currentTimeMillis() + "-------" + timeUsed);
                    listener.onSlow();
                    listener = null;
                }

                outputStream.write(data, 0, current);
            }
            // Here the listener is null either because none was given or because it already fired,
            // so this success log appears only for downloads that stayed under the threshold.
            if (listener != null) {
                LogUtils.debug(TAG, url + "\r\ndownload img succeed = " + System.currentTimeMillis());
            }

            return outputStream.toByteArray();

        } catch (Exception e) {
            // The listener is notified of a failure only if it has not already fired in the read
            // loop, so onSlow runs at most once per download.
            if (listener != null) {
                listener.onSlow();
            }
            Log.e(TAG, "Error in downloadBitmap - " + url + " : " + e);
        } finally {
            // The return expression is evaluated before this block runs, so closing the streams
            // and disconnecting does not affect the array already produced.
            IoUtils.closeQuietly(wrappedInputStream, outputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    public byte[] load(String imageUri, LoadOptions.SlowListener slowListener) {
        // A null reference returns null without logging.
        if (imageUri == null) {
            return null;
        }
        // The prefix test ignores case and surrounding whitespace, so both http and https
        // references (in any letter case) are downloaded.
        if (imageUri.trim().toLowerCase(Locale.ENGLISH).startsWith("http")) {
            return downloadBitmap(imageUri, slowListener);
        }
        if (imageUri.trim().toLowerCase(Locale.ENGLISH).startsWith("file:")) {
            try {
                // URI parsing and the File(URI) conversion can both throw on a malformed or
                // non-file URI; that is caught below and logged, giving null.
                File file = new File(new URI(imageUri));
                if (file.exists() && file.canRead()) {
                    return readFile(file);
                } else {
                    Log.e(TAG, "Error in read from file - " + imageUri);
                }
            } catch (Exception e) {
                LogUtils.error(TAG, e);
            }
        } else {
            // Any other string is used directly as a path; a missing or unreadable file returns
            // null without a log entry.
            File file = new File(imageUri);
            if (file.exists() && file.canRead()) {
                return readFile(file);
            }
        }
        return null;
    }
}
