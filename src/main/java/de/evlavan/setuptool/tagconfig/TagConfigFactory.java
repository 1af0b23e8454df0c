/*
 * Turns raw tag config bytes into versioned config objects. fromBytes checks a minimum length,
 * removes an 'H','C' header when one is present, reads the struct version at index 4 of what is
 * left and builds the V0, V1 or V2 implementation. The stripped array is both the source of the
 * version and the input handed to the constructor. The three built-in default images go through
 * the same path. The defaultConfigVx methods cast the result to the matching interface, so each
 * image has to carry its own version at that index.
 */
package de.evlavan.setuptool.tagconfig;

import de.evlavan.setuptool.util.UnexpectedSwitchValueException;

import java.nio.ByteBuffer;

public class TagConfigFactory {
    /**
     * The image is produced by passing the dump text to Od.undump on each call; defaultConfigV0
     * feeds it through fromBytes.
     */
    public final static byte[] defaultConfigV0AsByteArray() {
        /*
         * tag
         * config version = 0
         */
        return Od.undump("0000000 3a 9b 05 0a 00 f1 00 00 00 7f a2 34 0c 7b 0c eb\n"
                + "0000020 0b 90 0a ae 0b f6 08 14 00 84 03 58 02 58 02 58\n"
                + "0000040 02 bc 02 01 49 1f 20 00 08 85 02 c1 02 08 07 10\n"
                + "0000060 0e 10 0e 96 00 01 01 32 00 01 00 01 00 00 01 00\n"
                + "0000100 00 9f 05 58 02 3f 00 03 01 38 04 00 00 00 00 10\n"
                + "0000120 27 00 00 50 c3 00 00 05 02 04 00 ff ff ff 00 00\n"
                + "0000140 00 00 00 ff ff ff 00 00 00 00 e8 03 00 00 14 00\n"
                + "0000160 e8 03 00 00 05 00 ce 15 20 00 2b 34 39 31 35 31\n"
                + "0000200 36 32 36 33 30 30 39 35 00 00 00 00 00 00 00 00\n"
                + "0000220 00 00 d7 0b 21 43 65 ff 80 3a 09 00 00 00 2c 01\n"
                + "0000240 10 0e 3c 00 ff 00 58 02 c3 09 05 57 ce\n"
                + "0000255\n");
    }

    /**
     * Same pattern as the version 0 image, but with a longer dump; defaultConfigV1 parses it.
     */
    public final static byte[] defaultConfigV1AsByteArray() {
        /*
         * tag
         * config version = 1
         */
        return Od.undump("0000000 3a 9b 05 0a 01 f1 06 00 00 7f a2 34 0c 7b 0c eb\n"
                + "0000020 0b 90 0a ae 0b f6 08 14 00 84 03 58 02 58 02 58\n"
                + "0000040 02 bc 02 01 49 1f 20 00 08 85 02 c1 02 08 07 10\n"
                + "0000060 0e 10 0e 96 00 01 01 32 00 01 00 01 00 00 01 00\n"
                + "0000100 00 9f 05 58 02 3f 00 03 01 38 04 00 00 00 00 10\n"
                + "0000120 27 00 00 50 c3 00 00 05 02 04 00 ff ff ff 00 00\n"
                + "0000140 00 00 00 ff ff ff 00 00 00 00 e8 03 00 00 14 00\n"
                + "0000160 e8 03 00 00 05 00 ce 15 20 00 2b 34 39 31 35 31\n"
                + "0000200 36 32 36 33 30 30 39 35 00 00 00 00 00 00 00 00\n"
                + "0000220 00 00 d7 0b 21 43 65 ff 80 3a 09 00 00 00 2c 01\n"
                + "0000240 10 0e 3c 00 ff 00 58 02 c3 09 05 a0 0f 58 02 2c\n"
                + "0000260 01 04 00 d6 83\n"
                + "0000265\n");
    }

    /**
     * Same pattern again for version 2; defaultConfigV2 is the caller.
     */
    public final static byte[] defaultConfigV2AsByteArray() {
        /*
        tag
        config version = 2
         */
        return Od.undump(
                                "0000400 3a 9b 05 0a 02 11 48 00 00 7f a2 34 0c a0 0f 7b\n"
                      +"0000420 0c d7 0b eb 0b 0a 0b e2 0a ae 0b 0a 0b 84 03 58\n"
                      +"0000440 02 58 02 01 62 34 20 00 00 00 9f 05 2c 01 08 07\n"
                      +"0000460 20 1c 96 00 01 01 00 01 05 01 00 01 00 00 01 00\n"
                      +"0000500 00 9f 05 2c 01 1e 00 58 02 b4 00 05 01 38 00 00\n"
                      +"0000520 00 00 00 10 27 00 00 05 1e 00 05 02 02 01 64 00\n"
                      +"0000540 64 00 64 00 64 00 03 00 00 00 00 e8 03 00 00 14\n"
                      +"0000560 00 e8 03 00 00 05 00 ce 15 20 00 80 3a 09 00 00\n"
                      +"0000600 00 58 02 00 00 10 0e 3c 00 58 02 84 03 05 84 03\n"
                      +"0000620 01 2c 01 04 00 2c 01 1e 00 01 02 01 00 00 00 00\n"
                      +"0000640 00 00 00 00 00 00 00 00 00 00 00 00 28 00 00 00\n"
                      +"0000660 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00\n"
                      +"0000700 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00\n"
                      +"0000720 00 00 be e2\n"
                      +"0000724\n");
    }

    public static TagConfigV0 defaultConfigV0() {
        // The cast relies on fromBytes choosing the version 0 implementation for this image; any
        // other version ends in a ClassCastException.
        return (TagConfigV0) fromBytes(defaultConfigV0AsByteArray());
    }

    public static TagConfigV1 defaultConfigV1() {
        // As above, the cast only holds if the image's version field selects TagConfigV1Impl.
        return (TagConfigV1) fromBytes(defaultConfigV1AsByteArray());
    }

    public static TagConfigV2 defaultConfigV2() {
        // As above, the cast only holds if the image's version field selects TagConfigV2Impl.
        return (TagConfigV2) fromBytes(defaultConfigV2AsByteArray());
    }


    /**
     * Returns the generic view; callers that need version-specific fields use dispatch or cast as
     * the defaultConfigVx methods do. A null array fails on the length read.
     */
    public static TagConfigGeneric fromBytes(byte[] rawTagConfig) {

        // Five bytes is the least that makes index 4 readable for the version. For example, a
        // 3-byte array is rejected here, before any header test runs.
        if (rawTagConfig.length < 5) {
            throw new IllegalArgumentException("raw tag config bytes to short: " + rawTagConfig.length);
        }
        // Header removal comes first, so the version offset and everything the constructor sees
        // are relative to the bare struct bytes.
        rawTagConfig = stripCfgHeader(rawTagConfig);

        final int structVersion = getStructVersion(rawTagConfig);
        switch (structVersion) {
            case 0:
                return new TagConfigV0Impl(rawTagConfig);

            case 1:
                return new TagConfigV1Impl(rawTagConfig);

            case 2:
                return new TagConfigV2Impl(rawTagConfig);

            default:
                // Any version other than 0, 1 or 2 ends here, and no object is returned.
                throw new UnexpectedSwitchValueException(structVersion);
        }

    }

    /**
     * Returns a new, shorter array when the header marker is found; otherwise it returns the very
     * same array instance. Example: for a 300-byte input with the marker, the result holds the 300
     * minus SIZE_OF_STRUCT_TS_CFG_HEADER_V0 bytes that follow the header.
     */
    static byte[] stripCfgHeader(byte[] rawTagConfig) {
        // The marker is the two ASCII bytes 'H' then 'C' at indices 0 and 1, so the input needs at
        // least two bytes.
        if ((rawTagConfig[0] == 'H') && (rawTagConfig[1] == 'C')) {
            // strip config header
            byte[] configBytes = new byte[rawTagConfig.length - CfgHeader.SIZE_OF_STRUCT_TS_CFG_HEADER_V0];
            // Copies from the header's end to the end of the input; the copy length equals the new
            // array's length.
            System.arraycopy(rawTagConfig, CfgHeader.SIZE_OF_STRUCT_TS_CFG_HEADER_V0, configBytes, 0, configBytes.length);
            return configBytes;
        } else {
            // keine Ahnung, zurück geben, was da war...
            return rawTagConfig;
        }
    }

    /**
     * ByteBuffer.wrap shares the caller's array without copying. Moving the buffer position does
     * not alter the bytes.
     */
    private static int getStructVersion(final byte[] byteArray) {
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // The version field starts at index 4, after four leading bytes.
        buffer.position(4);
        final U8 version = new U8();
        version.readFrom(buffer);
        return version.getValue();
    }


}
