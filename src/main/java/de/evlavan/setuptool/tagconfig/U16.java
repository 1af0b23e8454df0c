/*
 * Holds an unsigned 16-bit value in an int, checked on every set, and writes or reads it as two
 * little-endian bytes.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;

public class U16 implements Primitive {
	public static final int UPPER_BOUND = 0xFFFF;
	private int value;

	U16() {
		this(0);
	}

	U16(int value) {
		setValue(value);
	}

	public void setValue(int value) {
		if (value < 0) {
			throw new IllegalArgumentException(Integer.toString(value));
		} else if (value > UPPER_BOUND) {
			throw new IllegalArgumentException(Integer.toString(value));
		}
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public int sizeInBytes() {
		return 2;
	}

	@Override
	public void writeTo(ByteBuffer buffer) {
		// Low byte first: 0x1234 writes 0x34, then 0x12.
		buffer.put((byte) ((value >> 0) & 255));
		buffer.put((byte) ((value >> 8) & 255));
	}

	@Override
	public void readFrom(ByteBuffer buffer) {
		// The masks undo sign extension of the signed byte, so 0xFF reads as 255, not -1.
		value = 0;
		value += (buffer.get() & 255) << 0;
		value += (buffer.get() & 255) << 8;
	}

	@Override
	public String toString() {
		return String.format("%04X", value);
	}
}
