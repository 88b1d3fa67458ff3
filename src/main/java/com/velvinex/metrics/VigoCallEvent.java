/*
 * Describes a call or video-stream event: an EventType code from 0x01 to 0x08 plus session,
 * stream, sequence, flags and timestamp-delta fields.
 */
package com.velvinex.metrics;

class VigoCallEvent {

    enum EventType {
        START_AUDIO_CALL(0x01),
        START_VIDEO_CALL(0x02),
        START_VIDEO_UPLOAD(0x03),
        STOP_VIDEO_UPLOAD(0x04),
        START_VIDEO_DOWNLOAD(0x05),
        STOP_VIDEO_DOWNLOAD(0x06),
        HEARTBEAT(0x07),
        STOP(0x08);

        private final byte value;

        /**
         * Accepts int literals and narrows them to a byte.
         */
        EventType(int value) {
            this((byte) value);
        }

        EventType(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    int sessionId;
    int streamId;
    short sequence;
    EventType type;
    byte flags;
    int timestampDelta;

}
