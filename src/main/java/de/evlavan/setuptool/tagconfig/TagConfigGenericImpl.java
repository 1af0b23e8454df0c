/*
 * Shared base for the versioned config implementations. Serialisation works as a template: the
 * subclass writes its fields, the base runs CheckSum over everything but the final two bytes and
 * then appends ck0 and ck1. equals and hashCode both go through toBytes, so two configs of the
 * same class match exactly when their serialised images match.
 */
package de.evlavan.setuptool.tagconfig;

import com.google.common.collect.ImmutableSet;
import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;

abstract class TagConfigGenericImpl implements TagConfigGeneric {
    /**
     * Total struct length in bytes, including the trailing checksum part; toBytes allocates
     * exactly this much.
     */
    private final int sizeOfStructTagConfig;

    protected TagConfigGenericImpl(final int sizeOfStructTagConfig) {
        this.sizeOfStructTagConfig = sizeOfStructTagConfig;
    }

    protected abstract U8 ck0();

    protected abstract U8 ck1();

    public byte[] toBytes() {
        // writeWithoutChecksum has to fill the buffer up to size minus 2, the length given to
        // CheckSum, so that ck0 and ck1 follow directly.
        final ByteBuffer buffer = ByteBuffer.allocate(sizeOfStructTagConfig);
        this.writeWithoutChecksum(buffer);
        CheckSum checkSum = new CheckSum(buffer.array(), sizeOfStructTagConfig - 2);
        // updateCheckSum receives this config and runs before ck0 and ck1 are written, so the
        // written checksum reflects the bytes already in the buffer.
        checkSum.updateCheckSum(this);
        this.ck0().writeTo(buffer);
        this.ck1().writeTo(buffer);

        return buffer.array();
    }

    protected abstract void writeWithoutChecksum(final ByteBuffer buffer);

    @Override
    public int hashCode() {
        // Hashing the serialised image keeps hashCode consistent with the byte-based equals.
        return HashCode.fromBytes(this.toBytes()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only instances of the same runtime class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        final TagConfigGeneric that = (TagConfigGeneric) o;

        return Arrays.equals(this.toBytes(), that.toBytes());
    }

    @Override
    public boolean hasSwFeaturesEnabled(Feature... features) {
        for (Feature f : features) {
            if (!f.get(this)) return false;
        }
        return true;
    }

    @Override
    public boolean hasSwFeaturesDisabled(Feature... features) {
        for (Feature f : features) {
            if (f.get(this)) return false;
        }
        return true;
    }

    /**
     * Tests each Feature constant against this config and collects the enabled ones in enum
     * declaration order.
     */
    Set<Feature> getEnabledFeatures() {
        final ImmutableSet.Builder<Feature> builder = ImmutableSet.builder();
        for (Feature f : Feature.values()) {
            if (f.get(this)) builder.add(f);
        }
        return builder.build();
    }

    /**
     * Clears every supported feature on a copy of swfeatures and reports whether anything is left.
     * For example, if A and B are set and only A is passed, B remains and the result is true.
     */
    boolean hasUnsupportedSwFeatures(Feature... supportedFeatures) {
        final U32 features = new U32(swfeatures().getValue());  // kopie, wir löschen die unterstützen Features ...
        for (Feature f : supportedFeatures) {
            f.clear(features);
        }
        return features.getValue() > 0;
    }

}
