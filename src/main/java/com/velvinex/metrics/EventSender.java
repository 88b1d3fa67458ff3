package com.velvinex.metrics;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Sends queued events on its own thread in an endless loop. A failed send ends the current batch,
 * leaving its unsent events for the next pass, and stretches the pause before that pass.
 */
public class EventSender implements Runnable {

    /**
     * A failed event is requeued only while it is younger than 300000 ms (five minutes); after
     * that it is dropped.
     */
    private static long maxAgeMillis = 5 * 60 * 1000;
    private final ReentrantLock lock = new ReentrantLock();

    LinkedList<DefferedEvent> queue = new LinkedList<DefferedEvent>();

    void enqueue(DefferedEvent event) {
        lock.lock();
        queue.addLast(event);
        lock.unlock();
    }

    private long retryDelayMillis = 50;

    protected boolean send(DefferedEvent event) {
        VigoResponse response = config.senderManager.sender.send(event.uri.toString(), null);

        boolean success = true;
        // -1 marks a failed request
        if (-1 == response.code) {

            // Requeues into the shared queue, so the event is retried on a later pass, not in this
            // batch.
            if (maxAgeMillis > System.currentTimeMillis() - event.time) {
                enqueue(event);
            }

            // Backs off to 5 s after a failure. The next success restores the 50 ms pause.
            retryDelayMillis = 5 * 1000;

            Log.debug("vigo.eventsender", "sendVigoEvent: error occured while send request");
            success = false;
        } else {
            retryDelayMillis = 50;
        }

        return success;
    }

    @Override
    public void run() {

        while (true) {
            try {
                LinkedList<DefferedEvent> now;
                // Swaps in a fresh queue under the lock, so enqueue is never blocked while network
                // sends run.
                lock.lock();
                {
                    now = queue;
                    queue = new LinkedList<DefferedEvent>();
                }
                lock.unlock();

                boolean success = true;
                // Stops at the first failed send.
                while (success && !now.isEmpty()) {
                    DefferedEvent event = now.getFirst();
                    now.removeFirst();
                    success = send(event);
                }
                // Events the batch did not reach go back to the shared queue for a later pass.
                lock.lock();
                queue.addAll(now);
                lock.unlock();
                SystemClock.sleep(retryDelayMillis);
            } catch (Throwable t) {
                Log.debug("vigo.eventsender", "vigo error");
            }
        }
    }
}
