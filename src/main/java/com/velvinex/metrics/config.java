/*
 * Process-wide static state shared across the library: enabled gates every Log method,
 * senderManager carries EventSender's requests, storage backs the persisted perception config, and
 * contentTypeBinding is replaced by each VigoBootstrapBuilder.
 */
package com.velvinex.metrics;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.velvinex.metrics.session.ActiveSessionController;
import com.velvinex.metrics.content.ServiceToContentTypeBinding;
import com.vk.reef.ReefFactory;

public final class config {
    public static String serviceUserId = Vigo.makeUserId("Insert Service User ID");
    public static final SparseArray views = new SparseArray();
    /**
     * Defaults to false, so Log methods return 0 until it is set.
     */
    public static boolean enabled;

    public static Vigo instance;
    static AsyncTask task;
    static VigoSenderManager senderManager;
    static VigoDelegateCustom1 delegate;
    public static int flushCount;
    public static Context context;
    static Storage storage;

    public static ServiceToContentTypeBinding contentTypeBinding;
    public static ActiveSessionController sessionController = new ActiveSessionController();
    public static ReefFactory reefFactory;
}
