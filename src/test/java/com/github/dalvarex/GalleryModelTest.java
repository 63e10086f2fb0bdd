/*
 * Drives GalleryModel directly, recording every published Resource in order through an observer
 * that is never removed. The first test walks pages up to the server's total and back to page 1,
 * and the second reads an HTTP error's message. The third points api.baseUrl at a closed port to
 * get a network error and checks that the failed page is not kept.
 */
package com.github.dalvarex;

import static com.github.dalvarex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.dalvarex.data.Resource;
import com.github.dalvarex.ui.gallery.GalleryModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** GalleryModel's paging rules and load errors, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GalleryModelTest {
    private final List<Resource<GalleryModel.UserResponse>> published = new ArrayList<>();

    private GalleryModel model() {
        GalleryModel model = new GalleryModel();
        // Every value, LOADING included, is appended, so list sizes count publications.
        model.getResultLiveData().observeForever(published::add);
        return model;
    }

    private Resource<GalleryModel.UserResponse> last() {
        return published.get(published.size() - 1);
    }

    @After
    public void clearBaseUrl() {
        System.clearProperty("api.baseUrl");
    }

    @Test
    public void pagesUpToTheTotal() throws Exception {
        TestSupport.startServer();
        GalleryModel model = model();
        model.refresh("toplist");
        assertEquals(Resource.Status.LOADING, last().getStatus());
        // a second load while one runs does not start
        model.loadMore("toplist");
        await(() -> last().getStatus() == Resource.Status.SUCCESS);
        // Only one LOADING was published, so the loadMore call made while the refresh ran started
        // nothing.
        assertEquals(1, published.stream().filter(r -> r.getStatus() == Resource.Status.LOADING).count());
        assertTrue(last().getData().getNeedClear());
        assertEquals(24, last().getData().getItems().size());

        model.loadMore("toplist");
        // A load-more publishes no LOADING of its own: after the first two entries only its
        // SUCCESS arrives, making three.
        await(() -> published.size() == 3);
        assertFalse(last().getData().getNeedClear());
        assertEquals(2, model.getNextPage());
        model.loadMore("toplist");
        await(() -> published.size() == 4);
        // Three pages bring count to 60; 60 reaching the total is what refuses the next call.
        assertEquals(60, model.getCount());
        // count has reached the total: no further page is asked for
        model.loadMore("toplist");
        assertEquals(4, published.size());

        // a refresh starts again at page 1
        model.refresh("toplist");
        // A refresh publishes LOADING and its result, four plus two making six, and count restarts
        // at the first page's 24.
        await(() -> published.size() == 6);
        assertEquals(1, model.getNextPage());
        assertEquals(24, model.getCount());
    }

    @Test
    public void httpErrorGivesTheBody() throws Exception {
        TestSupport.startServer();
        GalleryModel model = model();
        model.refresh("no_such_sorting");
        await(() -> last().getStatus() == Resource.Status.HTTP_ERROR);
        // The message is the body the server sent with the error status.
        assertEquals("unknown sorting: no_such_sorting", last().getMessage());
    }

    @Test
    public void networkErrorAndAFailedLoadMore() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + port + "/");
        GalleryModel model = model();
        // Count 24 below total 100 lets checkState pass without a refresh first, moving nextPage
        // from 1 to 2.
        model.setTotal(100);
        model.setCount(24);
        model.loadMore("toplist");
        // isEmpty is checked first because last() fails on an empty list.
        await(() -> !published.isEmpty() && last().getStatus() == Resource.Status.NETWORK_ERROR);
        assertTrue(last().getMessage(), last().getMessage().contains("127.0.0.1:" + port));
        // the failed page is asked for again next time
        assertEquals(1, model.getNextPage());
    }
}
