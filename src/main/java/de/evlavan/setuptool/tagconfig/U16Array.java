/*
 * Fixed-length array of U16 slots, all zero at start, serialized back to back with no length
 * prefix, so a reader must already know the count.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class U16Array implements Primitive {
	private final U16[] array;

	U16Array(int size) {
		array = new U16[size];
		for (int i = 0; i < size; i++) {
			array[i] = new U16();
		}
	}

	/**
	 * An index outside 0..size-1 throws ArrayIndexOutOfBoundsException, and U16.setValue checks
	 * the value.
	 */
	public void setValue(int index, int value) {
		array[index].setValue(value);
	}

	public int getValue(int index) {
		return array[index].getValue();
	}

	public int size() {
		return array.length;
	}

	@Override
	public int sizeInBytes() {
		// Two bytes per slot, so five slots take 10 bytes.
		return array.length * 2;
	}

	@Override
	public void writeTo(ByteBuffer buffer) {
		for (int i = 0; i < array.length; i++) {
			array[i].writeTo(buffer);
		}
	}

	@Override
	public void readFrom(ByteBuffer buffer) {
		for (int i = 0; i < array.length; i++) {
			array[i].readFrom(buffer);
		}
	}

	@Override
	public String toString() {
		return Arrays.toString(array);
	}
}
