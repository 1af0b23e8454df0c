/*
 * Wraps a signed 64-bit value that is stored as 8 little-endian bytes. Its bit helpers accept only
 * positions 0 to 63.
 */
package de.evlavan.setuptool.tagconfig;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public class S64 implements Primitive {

    /**
     * These equal Long.MIN_VALUE and Long.MAX_VALUE, so setValue needs no range check.
     */
    public static final long LOWER_BOUND = 0x8000000000000000L; // -9223372036854775808L
    public static final long UPPER_BOUND = 0x7fffffffffffffffL; //  9223372036854775807L

    private long value;

    S64() {
        this(0L);
    }

    S64(long value) {
        setValue(value);
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public int sizeInBytes() {
        return 8;
    }

    @Override
    public void writeTo(ByteBuffer buffer) {
        // Writes the least significant byte first whatever the buffer's byte order; -2 becomes FE
        // FF FF FF FF FF FF FF.
        buffer.put((byte) ((value >> 0) & 0xffL));
        buffer.put((byte) ((value >> 8) & 0xffL));
        buffer.put((byte) ((value >> 16) & 0xffL));
        buffer.put((byte) ((value >> 24) & 0xffL));
        buffer.put((byte) ((value >> 32) & 0xffL));
        buffer.put((byte) ((value >> 40) & 0xffL));
        buffer.put((byte) ((value >> 48) & 0xffL));
        buffer.put((byte) ((value >> 56) & 0xffL));
    }

    @Override
    public void readFrom(ByteBuffer buffer) {
        // Reset before accumulating; each byte lands in separate bits, so adding acts like OR, and
        // the byte shifted by 56 restores the sign.
        value = 0;
        value += (buffer.get() & 0xffL) << 0;
        value += (buffer.get() & 0xffL) << 8;
        value += (buffer.get() & 0xffL) << 16;
        value += (buffer.get() & 0xffL) << 24;
        value += (buffer.get() & 0xffL) << 32;
        value += (buffer.get() & 0xffL) << 40;
        value += (buffer.get() & 0xffL) << 48;
        value += (buffer.get() & 0xffL) << 56;
    }

    @Override
    public String toString() {
        // Negative values print in two's complement, so -1 gives FFFFFFFFFFFFFFFF.
        return String.format("%016X", value);
    }

    public void setBit(int bit) {
        // A position outside 0 to 63 throws IllegalArgumentException from Preconditions.
        Preconditions.checkArgument(bit >= 0, "bit lower than 0: " + bit);
        Preconditions.checkArgument(bit <= 63, "bit greater than 63: " + bit);
        value |= (1L << bit);
    }

    public void clearBit(int bit) {
        Preconditions.checkArgument(bit >= 0, "bit lower than 0: " + bit);
        Preconditions.checkArgument(bit <= 63, "bit greater than 63: " + bit);
        value = value & ~(1L << bit);
    }

    public boolean getBit(int bit) {
        Preconditions.checkArgument(bit >= 0, "bit lower than 0: " + bit);
        Preconditions.checkArgument(bit <= 63, "bit greater than 63: " + bit);
        // Comparing against the mask also works for bit 63, where the mask itself is negative.
        return (value & (1L << bit)) == (1L << bit);
    }
}
