package com.velvinex.metrics.utils;

import com.velvinex.metrics.VigoResponse;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests through the app's OkHttpClient.
 */
public class OkHttp3Sender {
    private final OkHttpClient client;

    public OkHttp3Sender(OkHttpClient client) {
        this.client = client;
    }

    /**
     * GETs url when body is null, else POSTs the bytes. A request that fails with an IOException
     * gives code -1.
     */
    public VigoResponse send(String url, byte[] body) {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(null, body));
        }
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody responseBody = response.body();
            return new VigoResponse(response.code(), responseBody != null ? responseBody.bytes() : null);
        } catch (IOException e) {
            return new VigoResponse(-1, null);
        }
    }
}
