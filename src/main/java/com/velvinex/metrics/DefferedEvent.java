/*
 * Pairs an event URI with its creation time in milliseconds, which EventSender checks against its
 * age limit before re-queuing a failed send.
 */
package com.velvinex.metrics;

import android.net.Uri;

class DefferedEvent{
    long time = 0;
    Uri uri;
}
