/*
 * Holds one unsigned byte in an int, checked to 0..255, serialized as a single byte and printed as
 * two hex digits; mask helpers combine it with bit flags.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;

public class U8 implements Primitive {

	public static final int UPPER_BOUND = 0xFF;
	private int value;

	U8() {
		this(0);
	}

	U8(int value) {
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
		return 1;
	}

	@Override
	public void writeTo(ByteBuffer buffer) {
		buffer.put((byte) ((value >> 0) & 255));
	}

	@Override
	public void readFrom(ByteBuffer buffer) {
		// The mask turns a signed byte such as -1 back into 255.
		value = buffer.get() & 255;
	}

	@Override
	public String toString() {
		return String.format("%02X", value);
	}

	public boolean hasMask(int flag) {
		// True only if every bit of flag is set; a zero flag always gives true.
		return (this.getValue() & flag) == flag;
	}

	public void clearMask(int flag) {
		this.setValue(this.getValue() & ~flag);
	}

	public void setMask(int flag) {
		// This goes through setValue, so a flag above 0xFF or below zero throws
		// IllegalArgumentException.
		this.setValue(this.getValue() | flag);
	}
}
