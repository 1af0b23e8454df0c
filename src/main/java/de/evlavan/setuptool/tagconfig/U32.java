/*
 * Holds an unsigned 32-bit value in a long, because an int cannot reach 0xFFFFFFFF, and moves it
 * as four little-endian bytes; it can also set, clear and test single bits 0 to 31.
 */
package de.evlavan.setuptool.tagconfig;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public class U32 implements Primitive {
	public static final long UPPER_BOUND = 0xFFFF_FFFFL;
	private long value;

	U32() {
		this(0);
	}

	U32(long value) {
		setValue(value);
	}

	public void setValue(long value) {
		if (value < 0) {
			throw new IllegalArgumentException(Long.toString(value));
		} else if (value > UPPER_BOUND) {
			throw new IllegalArgumentException(Long.toString(value));
		}
		this.value = value;
	}

	public long getValue() {
		return value;
	}

	@Override
	public int sizeInBytes() {
		return 4;
	}

	@Override
	public void writeTo(ByteBuffer buffer) {
		// Lowest byte first: 0x12345678 writes 0x78, 0x56, 0x34, 0x12.
		buffer.put((byte) ((value >> 0) & 255));
		buffer.put((byte) ((value >> 8) & 255));
		buffer.put((byte) ((value >> 16) & 255));
		buffer.put((byte) ((value >> 24) & 255));
	}

	@Override
	public void readFrom(ByteBuffer buffer) {
		value = 0;
		// The 255L mask makes each term a long, so a top byte of 0xFF shifted by 24 gives
		// 4278190080 instead of a negative int.
		value += (buffer.get() & 255L) << 0;
		value += (buffer.get() & 255L) << 8;
		value += (buffer.get() & 255L) << 16;
		value += (buffer.get() & 255L) << 24;
	}

	@Override
	public String toString() {
		return String.format("%08X", value);
	}

	public void setBit(final int bit) {
		Preconditions.checkArgument(bit >= 0, "bit lower than 0: " + bit);
		Preconditions.checkArgument(bit <= 31, "bit greater than 31: " + bit);
		// The bit range check keeps 1L << bit within the low 32 bits, so value stays within
		// UPPER_BOUND even though setValue is bypassed.
		value |= (1L << bit);
	}

	public void clearBit(final int bit) {
		Preconditions.checkArgument(bit >= 0, "bit lower than 0: " + bit);
		Preconditions.checkArgument(bit <= 31, "bit greater than 31: " + bit);
		value &= ~(1L << bit);
	}

	public boolean getBit(final int bit) {
		Preconditions.checkArgument(bit >= 0, "bit lower than 0: " + bit);
		Preconditions.checkArgument(bit <= 31, "bit greater than 31: " + bit);
		return (value & (1L << bit)) == (1L << bit);
	}
}
