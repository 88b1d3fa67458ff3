/*
 * Checks VigoBinaryBuffer's byte layout, its skipping of writes that do not fit, its tag rule, and
 * that pooled VigoApiEvent, VigoApiMeasurement and VigoBinaryBuffer instances come back cleared,
 * and only once, after recycle.
 */
package com.velvinex.metrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinaryBufferTest {

    @Test
    public void taggedMessageHasItsExactBytes() {
        VigoBinaryBuffer buffer = VigoBinaryBuffer.obtain()
                .beginTag((short) 5)
                .writeByte((byte) 1)
                .writeBoolean(true)
                .writeShort((short) 0x0203)
                .writeInt(0x12345678)
                .writeLong(0x0102030405060708L)
                .writeString("hé")
                .writeLength()
                .endTag();

        // Multi-byte values are little-endian: tag 5 as 5, 0, the short as 3, 2, the int from 0x78
        // up, the long from 8 down; "hé" is a two-byte length 3 then its UTF-8 bytes 0x68, 0xC3,
        // 0xA9, since é takes two bytes.
        assertArrayEquals(new byte[] {5, 0, 21, 0, 1, 1, 3, 2, 0x78, 0x56, 0x34, 0x12,
                8, 7, 6, 5, 4, 3, 2, 1, 3, 0, 0x68, (byte) 0xC3, (byte) 0xA9, 0x70},
                buffer.toByteArray());

        // After endTag the same buffer starts over: toByteArray returns only 1, 0, 7, with none of
        // the first message's bytes and no header for tag 0.
        buffer.beginTag((short) 0).writeByte((byte) 7).writeLength();
        assertArrayEquals(new byte[] {1, 0, 7}, buffer.toByteArray());
    }

    @Test
    public void writeWithoutRoomIsSkipped() {
        VigoBinaryBuffer buffer = VigoBinaryBuffer.obtain();
        // After 4093 bytes a 4-byte int does not fit and is skipped with the position unchanged,
        // while a 2-byte short still fits and takes the position to 4095.
        buffer.writeBytes(new byte[4093], 4093);
        buffer.writeInt(-1);
        assertEquals(4093, buffer.getPosition());
        buffer.writeShort((short) -1);
        assertEquals(4095, buffer.getPosition());

        VigoBinaryBuffer text = VigoBinaryBuffer.obtain();
        text.writeBytes(new byte[4090], 4090);
        // A string needs a two-byte length plus its bytes, 2 + 5 = 7, which from 4090 would pass
        // 4096, so it is skipped whole rather than cut.
        text.writeString("abcde");
        assertEquals(4090, text.getPosition());
    }

    @Test
    public void endTagOnUntaggedBufferThrows() {
        // endTag without an open tag is a state error, not a silent no-op.
        assertThrows(IllegalStateException.class, () -> VigoBinaryBuffer.obtain().endTag());
    }

    @Test
    public void recycleHandsBackTheSameClearedInstanceOnce() {
        VigoApiEvent event = VigoApiEvent.obtain();
        VigoApiMeasurement measurement = VigoApiMeasurement.obtain();
        measurement.requests = 3;
        event.measurements.put(Pair.create((byte) 1, "api"), measurement);
        event.recycle();
        // A second recycle must not add the instance to its pool twice; the second obtain below
        // proves it by getting a different object.
        event.recycle();
        measurement.recycle();

        assertSame(event, VigoApiEvent.obtain());
        assertNotSame(event, VigoApiEvent.obtain());
        // recycle also clears state: the measurements map is empty and the requests counter is
        // back to 0.
        assertTrue(event.measurements.isEmpty());
        assertSame(measurement, VigoApiMeasurement.obtain());
        assertNotSame(measurement, VigoApiMeasurement.obtain());
        assertEquals(0, measurement.requests);

        VigoBinaryBuffer buffer = VigoBinaryBuffer.obtain();
        buffer.beginTag((short) 1).writeInt(7);
        buffer.recycle();
        buffer.recycle();
        assertSame(buffer, VigoBinaryBuffer.obtain());
        assertNotSame(buffer, VigoBinaryBuffer.obtain());
        // A recycled buffer starts at position 0 even though a tag and an int were written before.
        assertEquals(0, buffer.getPosition());
    }
}
