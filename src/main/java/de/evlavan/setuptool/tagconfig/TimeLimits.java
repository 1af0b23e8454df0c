/*
 * Holds a begin and an end value, each an unsigned 16-bit U16, and serializes them as one
 * four-byte little-endian record with begin first.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;

public class TimeLimits implements Primitive {
	private final U16 begin;
	private final U16 end;

	TimeLimits() {
		this(0, 0);
	}

	/**
	 * Each value must be in 0..65535, or the U16 constructor throws IllegalArgumentException and
	 * construction fails.
	 */
	TimeLimits(int begin, int end) {
		this.begin = new U16(begin);
		this.end = new U16(end);
	}

	public void setBegin(int value) {
		begin.setValue(value);
	}

	public void setEnd(int value) {
		end.setValue(value);
	}

	public int getBegin() {
		return begin.getValue();
	}

	public int getEnd() {
		return end.getValue();
	}

	@Override
	public int sizeInBytes() {
		return begin.sizeInBytes() + end.sizeInBytes();
	}

	@Override
	public void writeTo(ByteBuffer buffer) {
		// readFrom uses the same order; if either method changes it, begin and end swap on a round
		// trip.
		begin.writeTo(buffer);
		end.writeTo(buffer);
	}

	@Override
	public void readFrom(ByteBuffer buffer) {
		begin.readFrom(buffer);
		end.readFrom(buffer);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TimeLimits{");
		sb.append("begin=").append(begin);
		sb.append(", end=").append(end);
		sb.append('}');
		return sb.toString();
	}
}
