/*
 * Fixed-length array of U8 slots, zero at start, serialized one byte per slot in index order with
 * no length prefix.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class U8Array implements Primitive {
	private final U8[] array;

	U8Array(int size) {
		array = new U8[size];
		for (int i = 0; i < size; i++) {
			array[i] = new U8();
		}
	}

	public void setValue(int index, int value) {
		array[index].setValue(value);
	}

	public int getValue(int index) {
		return array[index].getValue();
	}

	/**
	 * Copies as many values as this array holds, so other must be at least as long, or
	 * ArrayIndexOutOfBoundsException is thrown after earlier slots were already overwritten.
	 */
	public void copyFrom(U8Array other) {
		for (int i = 0; i < array.length; i++) {
			array[i].setValue(other.getValue(i));
		}
	}

	public int size() {
		return array.length;
	}

	@Override
	public int sizeInBytes() {
		return array.length;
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
