/*
 * Builds little-endian binary records in a fixed 4096-byte pooled array. Writers advance position
 * and skip a whole value when it does not fit, so an overflow loses data without failing. A tagged
 * record starts with beginTag, which writes a header with a zero length placeholder; after the
 * body is written, writeLength fills that placeholder and endTag appends a trailing byte.
 * toByteArray, equals and toString look only at bytes below position.
 */
package com.velvinex.metrics;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

class VigoBinaryBuffer {
    private final static VigoPool<VigoBinaryBuffer> POOL;

    static {
        POOL = new VigoPool<>(new VigoPool.Factory<VigoBinaryBuffer>() {
            @Override
            public VigoBinaryBuffer newInstance() {
                return new VigoBinaryBuffer();
            }
        });
    }

    private final AtomicBoolean inUse = new AtomicBoolean();
    private final byte[] data;
    private int position;
    /**
     * -1 means untagged, 0 means a 2-byte length header only, and any other value means a 2-byte
     * tag followed by a 2-byte length.
     */
    private short tag;

    /**
     * clearForUse touches only position and tag, so it does not need data yet; inUse starts true
     * until obtain clears it.
     */
    public VigoBinaryBuffer() {
        clearForUse();
        this.data = new byte[4096];
        inUse.set(true);
    }

    private boolean hasRoom(int n) {
        return this.data.length - this.position >= n;
    }

    public static VigoBinaryBuffer obtain() {
        VigoBinaryBuffer buffer = POOL.obtain();
        buffer.inUse.set(false);
        return buffer;
    }

    private void clearForUse() {
        resetPosition();
        this.tag = -1;
    }

    public VigoBinaryBuffer writeByte(byte b) {
        if (hasRoom(1)) {
            this.data[this.position++] = b;
        }
        return this;
    }

    /**
     * Low byte first, so 0x01020304 is written as 04 03 02 01; with fewer than four bytes free
     * nothing is written.
     */
    public VigoBinaryBuffer writeInt(int value) {
        if (hasRoom(4)) {
            writeByte((byte) (value & 255));
            writeByte((byte) ((value >>> 8) & 255));
            writeByte((byte) ((value >>> 16) & 255));
            writeByte((byte) ((value >>> 24) & 255));
        }
        return this;
    }

    public VigoBinaryBuffer writeLong(long value) {
        if (hasRoom(8)) {
            writeByte((byte) (value & 255));
            writeByte((byte) ((value >>> 8) & 255));
            writeByte((byte) ((value >>> 16) & 255));
            writeByte((byte) ((value >>> 24) & 255));
            writeByte((byte) ((value >>> 32) & 255));
            writeByte((byte) ((value >>> 40) & 255));
            writeByte((byte) ((value >>> 48) & 255));
            writeByte((byte) ((value >>> 56) & 255));
        }
        return this;
    }

    /**
     * Copies the other buffer's first position bytes, or nothing if other is null or they do not
     * all fit.
     */
    public VigoBinaryBuffer writeBuffer(VigoBinaryBuffer other) {
        if (other != null && hasRoom(other.position)) {
            writeBytes(other.data, other.position);
        }
        return this;
    }

    public VigoBinaryBuffer writeString(String str) {
        // Layout is a 2-byte little-endian byte count, then UTF-8 bytes. For example, "hé" becomes
        // 03 00 68 C3 A9. Null or over 32767 chars writes only a zero count. A string that does not
        // fit with its count is skipped.
        if (str == null || str.length() > 32767) {
            writeShort((short) 0);
            return this;
        }
        try {
            byte[] bytesUtf8 = str.getBytes("UTF-8");
            if (hasRoom(2 + bytesUtf8.length)) {
                writeShort((short) bytesUtf8.length);
                writeBytes(bytesUtf8, bytesUtf8.length);
            }
        } catch (UnsupportedEncodingException e) {
            writeShort((short) 0);
        }
        return this;
    }

    public VigoBinaryBuffer writeShort(short s) {
        if (hasRoom(2)) {
            writeByte((byte) (s & 255));
            writeByte((byte) ((s >>> 8) & 255));
        }
        return this;
    }

    public VigoBinaryBuffer writeBoolean(boolean value) {
        if (hasRoom(1)) {
            writeByte((byte) (value ? 1 : 0));
        }
        return this;
    }

    /**
     * Has no room check of its own: a length past the free space makes System.arraycopy throw
     * IndexOutOfBoundsException, so the public writers above check hasRoom first.
     */
    public VigoBinaryBuffer writeBytes(byte[] bytes, int length) {
        if (bytes != null) {
            System.arraycopy(bytes, 0, this.data, this.position, length);
            this.position += length;
        }
        return this;
    }

    void resetPosition() {
        this.position = 0;
    }

    /**
     * The trailing byte is 'u' minus the tag, so tag 1 gives 116; an untagged buffer throws.
     */
    public VigoBinaryBuffer endTag() {
        if (this.tag == -1) {
            throw new IllegalStateException("ending non-tagged buffer");
        }
        // written without a room check
        this.data[this.position++] = (byte) ('u' - this.tag);
        return this;
    }

    /**
     * writeHeader rewinds to position 0, so anything written before beginTag is overwritten.
     */
    public VigoBinaryBuffer beginTag(short s) {
        this.tag = s;
        writeHeader();
        return this;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(this.data, this.position);
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Tag 5 gives 05 00 00 00 and tag 0 gives 00 00, leaving position just after the header; an
     * untagged buffer ends up empty.
     */
    public final void writeHeader() {
        resetPosition();
        if (this.tag != -1) {
            if (this.tag != 0) {
                writeShort(this.tag);
            }
            writeShort((short) 0);
        }
    }

    /**
     * Buffers are equal when tag, position and the bytes below position match; bytes past position
     * are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VigoBinaryBuffer)) {
            return false;
        }

        VigoBinaryBuffer other = (VigoBinaryBuffer) obj;

        if (this.tag != other.tag) {
            return false;
        }
        if (this.position != other.position) {
            return false;
        }
        for (int i = 0; i < this.position; i++) {
            if (this.data[i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    public void recycle() {
        if (inUse.compareAndSet(false, true)) {
            clearForUse();
            POOL.release(this);
        }
    }

    /**
     * Stores the body length, position minus the header size, over the zero placeholder, low byte
     * first. With tag 5 and position 10, bytes 2 and 3 become 06 00; with tag 0 and position 10,
     * bytes 0 and 1 become 08 00. Only the low 16 bits are kept.
     */
    public VigoBinaryBuffer writeLength() {
        if (this.tag != -1) {
            if (this.tag == 0) {
                this.data[0] = (byte) ((this.position - 2) & 255);
                this.data[1] = (byte) (((this.position - 2) >>> 8) & 255);
            } else {
                this.data[2] = (byte) ((this.position - 4) & 255);
                this.data[3] = (byte) (((this.position - 4) >>> 8) & 255);
            }
        }
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return Arrays.toString(toByteArray());
    }
}
