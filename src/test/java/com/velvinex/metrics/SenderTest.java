/*
 * Checks the sending path against MockWebServer: the bootstrap builder fills config and a running
 * sender delivers a queued event as a GET; a failed send requeues only recent events; the send
 * loop still sends events left in a failed batch; Log.debug writes only while config.enabled is
 * set.
 */
package com.velvinex.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.velvinex.metrics.content.ContentType;
import com.velvinex.metrics.utils.OkHttp3Sender;
import com.velvinex.metrics.utils.SenderType;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SenderTest {

    /**
     * Builds a DefferedEvent with only a URI and a creation time, the two fields these tests vary.
     */
    private static DefferedEvent event(String url, long time) {
        DefferedEvent event = new DefferedEvent();
        event.uri = Uri.parse(url);
        event.time = time;
        return event;
    }

    @Test
    public void bootstrapJoinsTheSdkAndSendsQueuedEvents() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        String url = server.url("/analytics").toString();

        // The event enqueued below reaches the server with no direct send call, so the sender's
        // loop must already be running after start.
        new VigoBootstrapBuilder(RuntimeEnvironment.getApplication(), "user-1")
                .withHttpClient(new OkHttpClient())
                .withEndpoint(url)
                .bindVideoContent("movies")
                .start("provider");

        assertEquals("user-1", config.serviceUserId);
        assertNotNull(config.storage.getPrefs());
        assertNotNull(config.senderManager.sender);
        assertEquals(ContentType.VIDEO, config.contentTypeBinding.get("movies"));
        assertEquals(url, GlobalConfig.getUrl());

        config.instance.sender.enqueue(event(GlobalConfig.getUrl() + "?e=1", System.currentTimeMillis()));
        // takeRequest waits up to 10 seconds because delivery happens on the sender's own thread.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // The request line shows the event went out as a GET of its own URI, with path and query
        // kept.
        assertEquals("GET /analytics?e=1 HTTP/1.1", request.getRequestLine());
        server.shutdown();
    }

    @Test
    public void failedSendRequeuesOnlyEventsYoungerThanFiveMinutes() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String url = server.url("/gone").toString();
        // The server is shut down before use, so a request to url fails with an IOException and
        // OkHttp3Sender returns code -1.
        server.shutdown();
        // EventSender.send calls the sender held in config.senderManager, so it must be set even
        // for an EventSender that runs on no thread.
        config.senderManager = new VigoSenderManager(SenderType.OKHTTP3, new OkHttp3Sender(new OkHttpClient()));
        EventSender sender = new EventSender();
        DefferedEvent young = event(url, System.currentTimeMillis());

        assertFalse(sender.send(young));
        // An event six minutes old is past the five-minute limit, so its failure drops it instead
        // of putting it back.
        assertFalse(sender.send(event(url, System.currentTimeMillis() - 6 * 60 * 1000)));
        // Only the young event went back into the queue, and it sits at the head.
        assertEquals(1, sender.queue.size());
        assertSame(young, sender.queue.getFirst());
    }

    @Test
    public void eventsLeftInAFailedBatchAreSentOnALaterPass() throws Exception {
        final List<DefferedEvent> sent = new CopyOnWriteArrayList<>();
        EventSender sender = new EventSender() {
            @Override
            protected boolean send(DefferedEvent event) {
                sent.add(event);
                return sent.size() > 1;
            }
        };
        DefferedEvent first = event("http://localhost/e?1", System.currentTimeMillis());
        DefferedEvent second = event("http://localhost/e?2", System.currentTimeMillis());
        sender.enqueue(first);
        sender.enqueue(second);
        Thread thread = new Thread(sender);
        thread.setDaemon(true);
        thread.start();

        // Polls for at most 100 × 20 ms = 2 seconds for the loop to reach the second event.
        for (int i = 0; i < 100 && !sent.contains(second); i++) {
            Thread.sleep(20);
        }
        // The exact list shows first was tried once and second, left behind after first failed,
        // was still sent on a later pass.
        assertEquals(Arrays.asList(first, second), sent);
    }

    @Test
    public void logWritesOnlyWhileEnabled() {
        // Log.debug checks config.enabled on each call; it is set back to false after, so later
        // tests start with logging off.
        config.enabled = false;
        Log.debug("vigo.test", "hidden");
        config.enabled = true;
        Log.debug("vigo.test", "shown");
        config.enabled = false;

        // Only the message logged while enabled reaches the Android log.
        assertEquals(1, ShadowLog.getLogsForTag("vigo.test").size());
        assertEquals("shown", ShadowLog.getLogsForTag("vigo.test").get(0).msg);
    }
}
