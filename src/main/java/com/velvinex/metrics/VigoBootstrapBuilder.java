/*
 * Fluent setup for the metrics library: the with and bind methods write straight into shared
 * static state in config and GlobalConfig, and start creates a VigoSession and passes the stored
 * context, user id and provider to VigoSession.initialize.
 */
package com.velvinex.metrics;

import android.content.Context;

import com.velvinex.metrics.content.ContentType;
import com.velvinex.metrics.content.ServiceToContentTypeBinding;
import com.velvinex.metrics.utils.OkHttp3Sender;
import com.velvinex.metrics.utils.SenderType;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

public class VigoBootstrapBuilder {

    boolean debugEnabled;

    /**
     * Held weakly, so contextRef.get() in start yields null if the context has already been
     * collected.
     */
    final WeakReference<Context> contextRef;
    final String serviceUserId;

    public VigoBootstrapBuilder(Context context, String serviceUserId) {
        this.contextRef = new WeakReference<Context>(context);
        this.serviceUserId = serviceUserId;

        // Each new builder replaces the shared binding, dropping any services bound through an
        // earlier builder.
        config.contentTypeBinding = new ServiceToContentTypeBinding();
    }

    public VigoBootstrapBuilder withEndpoint(String url) {
        GlobalConfig.url = url;
        return this;
    }

    public VigoSession start(String provider) {
        VigoSession session = new VigoSession(provider);
        VigoSession.initialize(
                contextRef.get(),
                serviceUserId,
                provider,
                debugEnabled);
        return session;
    }

    public VigoBootstrapBuilder withHttpClient(OkHttpClient client) {
        // EventSender.send reaches the network through config.senderManager.sender, so this client
        // carries the queued events.
        config.senderManager = new VigoSenderManager(SenderType.OKHTTP3, new OkHttp3Sender(client));
        return this;
    }

    public VigoBootstrapBuilder bindVideoContent(String service) {
        config.contentTypeBinding.bind(service, ContentType.VIDEO);
        return this;
    }

    public VigoBootstrapBuilder withOption(String name) {
        return this;
    }
}
