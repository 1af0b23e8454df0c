/*
 * Holds a signed byte as an int limited to -128 through 127, written as one byte.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;

public class S8 implements Primitive {

    public static final int LOWER_BOUND = -128;
    public static final int UPPER_BOUND = 127;

    private int value;

    S8() {
        this(0);
    }

    S8(int value) {
        setValue(value);
    }

    /**
     * Values out of range throw IllegalArgumentException with the value as message.
     */
    public void setValue(int value) {
        if (value < LOWER_BOUND) throw new IllegalArgumentException(Integer.toString(value));
        if (value > UPPER_BOUND) throw new IllegalArgumentException(Integer.toString(value));
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int sizeInBytes() {
        return 1;
    }

    @Override
    public void writeTo(ByteBuffer buffer) {
        buffer.put((byte) ((value >> 0) & 0xff));
    }

    @Override
    public void readFrom(ByteBuffer buffer) {
        // ByteBuffer.get sign-extends, so 0xFF reads as -1 and stays within range.
        value = buffer.get();
    }

    @Override
    public String toString() {
        // %02X on a negative int prints the full 32-bit form, so -1 gives FFFFFFFF.
        return String.format("%02X", value);
    }

    boolean hasMask(int flag) {
        return (getValue() & flag) == flag;
    }

    void clearMask(int flag) {
        // The mask helpers go through setValue, so their result must stay in range; setMask(0x80)
        // on 0 gives 128 and throws.
        setValue(getValue() & ~flag);
    }

    void setMask(int flag) {
        setValue(getValue() | flag);
    }
}
