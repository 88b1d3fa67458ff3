package com.velvinex.metrics;

import com.velvinex.metrics.utils.OkHttp3Sender;
import com.velvinex.metrics.utils.SenderType;

/**
 * The HTTP sender that EventSender.send calls, with the kind of client behind it.
 */
class VigoSenderManager {
    final SenderType type;
    final OkHttp3Sender sender;

    VigoSenderManager(SenderType type, OkHttp3Sender sender) {
        this.type = type;
        this.sender = sender;
    }
}
