/*
 * Contract for fixed-size fields that read or write themselves at a ByteBuffer's current position.
 */
package de.evlavan.setuptool.tagconfig;

import java.nio.ByteBuffer;

public interface Primitive {

    int sizeInBytes();

    void writeTo(ByteBuffer buffer);

    void readFrom(ByteBuffer buffer);
}
