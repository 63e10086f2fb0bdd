/*
 * Checks that ImageDownloader.load returns a source's bytes for an http URL, a file: URI and a
 * plain path. It also checks that load gives null once the file is gone or when the source is
 * null. The slow counter is the second argument: it stays 0 through every case of the first test
 * and reaches exactly 1 when the connection fails.
 */
package com.dalsaria.euthenia.util.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.dalvarex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** ImageDownloader.load over http, a file: URI and a plain path. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    private final ImageDownloader downloader = new ImageDownloader();
    private final AtomicInteger slow = new AtomicInteger();

    @Test
    public void loadsEachKindOfUri() throws Exception {
        String server = TestSupport.startServer();
        // TestSupport.startServer returns a base URL that already ends in a slash, so the search
        // path is appended directly.
        byte[] page = downloader.load(server + "api/v1/search?page=1&sorting=views", slow::incrementAndGet);
        assertTrue(new String(page, StandardCharsets.UTF_8).startsWith("{\"data\":[{"));

        File file = File.createTempFile("image", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);
        assertArrayEquals(bytes, downloader.load(file.toURI().toString(), null));
        assertArrayEquals(bytes, downloader.load(file.getPath(), null));
        assertTrue(file.delete());
        assertNull(downloader.load(file.toURI().toString(), null));
        assertNull(downloader.load(file.getPath(), null));
        assertNull(downloader.load(null, null));
        assertEquals(0, slow.get());
    }

    @Test
    public void aFailedDownloadTellsTheSlowListenerOnce() throws Exception {
        int port;
        // Binding port 0 and closing at once yields a local port nothing listens on, so the load
        // cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(downloader.load("http://127.0.0.1:" + port + "/a.png", slow::incrementAndGet));
        assertEquals(1, slow.get());
    }
}
