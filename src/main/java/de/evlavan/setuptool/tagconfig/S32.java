/*
 * Holds one signed int and writes or reads it as four bytes at the buffer's current position,
 * least significant byte first, whatever byte order the buffer itself is set to.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;

/**
 * Signed 32-bit field, stored little-endian.
 */
public class S32 implements Primitive {

    public static final int LOWER_BOUND = Integer.MIN_VALUE;
    public static final int UPPER_BOUND = Integer.MAX_VALUE;

    private int value;

    S32() {
        this(0);
    }

    S32(int value) {
        setValue(value);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int sizeInBytes() {
        return 4;
    }

    @Override
    public void writeTo(ByteBuffer buffer) {
        buffer.put((byte) ((value >> 0) & 0xff));
        buffer.put((byte) ((value >> 8) & 0xff));
        buffer.put((byte) ((value >> 16) & 0xff));
        buffer.put((byte) ((value >> 24) & 0xff));
    }

    @Override
    public void readFrom(ByteBuffer buffer) {
        value = 0;
        // Masking with 0xff stops sign extension; for the bytes 0x78 0x56 0x34 0x12 the value
        // becomes 0x12345678.
        value |= (buffer.get() & 0xff) << 0;
        value |= (buffer.get() & 0xff) << 8;
        value |= (buffer.get() & 0xff) << 16;
        value |= (buffer.get() & 0xff) << 24;
    }

    @Override
    public String toString() {
        // Prints eight hex digits, so -1 shows as FFFFFFFF.
        return String.format("%08X", value);
    }
}
