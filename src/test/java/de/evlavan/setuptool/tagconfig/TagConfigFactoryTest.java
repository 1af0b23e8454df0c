/*
 * Checks that TagConfigFactory and the tag config classes keep their byte form. Default configs of
 * struct versions 0 to 2 must read back byte for byte, also behind a prepended CfgHeader, while a
 * flipped bit or an unknown version is refused. Further tests cover the 256-byte CfgHeader, the V2
 * feature and pressure-sensor flags, and TagConfigUtil.safeMerge. The helpers edit serialized
 * bytes directly. That passes fromBytes only because withRoiHarelBit rewrites the two trailing
 * checksum bytes, and flags0Offset finds the flag byte by diffing two serializations.
 */
package de.evlavan.setuptool.tagconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.evlavan.setuptool.TagConfigUtil;
import de.evlavan.setuptool.util.UnexpectedSwitchValueException;

import java.util.Arrays;

import org.junit.Test;

public class TagConfigFactoryTest {

    @Test
    public void defaultConfigsSurviveBytesRoundTripWithAndWithoutHeader() {
        for (byte[] bytes : new byte[][] { TagConfigFactory.defaultConfigV0AsByteArray(),
                TagConfigFactory.defaultConfigV1AsByteArray(), TagConfigFactory.defaultConfigV2AsByteArray() }) {
            TagConfigGeneric config = TagConfigFactory.fromBytes(bytes);
            // Reading then writing must give back every byte, so no field may be dropped or
            // normalized on the way.
            assertArrayEquals(bytes, config.toBytes());
            assertTrue(config.checkHeaderFields());

            // Whatever fromBytes does with the leading header bytes, the config it returns must
            // compare equal to the one read without them.
            byte[] withHeader = concat(new CfgHeader(4711, 3).toBytes(), bytes);
            assertEquals(config, TagConfigFactory.fromBytes(withHeader));
        }
    }

    @Test
    public void corruptedOrUnknownBytesAreRefused() {
        byte[] bytes = TagConfigFactory.defaultConfigV1AsByteArray();
        // Flipping the lowest bit of byte 20 changes the data but not the stored checksum, so
        // fromBytes must fail with the message "Checksum error.".
        bytes[20] ^= 0x01;
        try {
            TagConfigFactory.fromBytes(bytes);
            fail("checksum error expected");
        } catch (IllegalArgumentException e) {
            assertEquals("Checksum error.", e.getMessage());
        }

        byte[] unknownVersion = TagConfigFactory.defaultConfigV2AsByteArray();
        // The expected text "3" shows that byte 4 is read as the struct version, and 3 matches
        // none of the three known versions. The checksum is left stale here, so the test holds
        // only if the version is dispatched before the checksum is checked, or if byte 4 lies
        // outside the checksum.
        unknownVersion[4] = 3;
        try {
            TagConfigFactory.fromBytes(unknownVersion);
            fail("unknown struct version expected");
        } catch (UnexpectedSwitchValueException e) {
            assertEquals("3", e.getMessage());
        }
    }

    @Test
    public void cfgHeaderKeepsItsFieldsOnTheWire() {
        CfgHeader header = new CfgHeader(8102, 77, 5);
        // A negative latitude checks that the sign survives the 256-byte form.
        header.getLatitude().setValue(-52_123_456);
        header.getBatvoltage().setValue(3700);
        byte[] bytes = header.toBytes();
        assertEquals(256, bytes.length);

        CfgHeader read = new CfgHeader(bytes);
        assertEquals(header, read);
        assertEquals(8102, read.getTagId());
        assertEquals(-52_123_456, read.getLatitude().getValue());
        assertEquals(3700, read.getBatvoltage().getValue());
        // The third constructor argument comes back as error code 5, and that code makes hasError
        // true.
        assertTrue(read.hasError());
        assertEquals(5, read.getErrorCode());
    }

    @Test
    public void v2TagWithGpsAcc2g4gFeatureIsAcceptedAndKeepsPressureSensorFlag() {
        TagConfigV2 config = TagConfigFactory.defaultConfigV2();
        assertFalse(config.getEnablePressureSensor());
        HeaderFields.Feature.WITH_GPSACC2G4G.set(config);
        config.setEnablePressureSensor();

        // The cast holds because the bytes carry struct version 2, so the factory builds a
        // TagConfigV2.
        TagConfigV2 read = (TagConfigV2) TagConfigFactory.fromBytes(config.toBytes());
        // The header checks must still pass with the GPSACC2G4G feature set, and the
        // pressure-sensor flag must survive the byte round trip next to it.
        assertTrue(read.checkHeaderFields());
        assertTrue(read.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_GPSACC2G4G));
        assertTrue(read.getEnablePressureSensor());
        read.clearEnablePressureSensor();
        assertFalse(read.getEnablePressureSensor());
    }

    @Test
    public void safeMergeOfV2KeepsTheTagsOwnFieldsAndFlagBits() {
        TagConfigV2 current = TagConfigFactory.defaultConfigV2();
        current.secret_key().setValue(1234);
        current.res1().setValue(9);
        current.reserved().setValue(3, 42);
        // Bit 1 of flags0 has no V2 setter, so it is set in the bytes, and the merge below must
        // keep it.
        current = withRoiHarelBit(current);

        TagConfigV2 template = TagConfigFactory.defaultConfigV2();
        template.burst_length().setValue(181);
        template.res1().setValue(1);
        template.setDownloadTest();

        // The template brings burst_length and the download-test flag. secret_key, res1,
        // reserved[3] and flags0 bit 1 must stay as on the current tag even where the template
        // differs, as res1 does (1 against 9). The download-test flag sits in the same flags0 byte
        // as bit 1, since flags0Offset finds that byte through it, so the merge must combine bits
        // within one byte rather than copy the byte whole.
        TagConfigV2 merged = (TagConfigV2) TagConfigUtil.safeMerge(template, current);
        assertEquals(181, merged.burst_length().getValue());
        assertTrue(merged.getDownloadTest());
        assertEquals(1234, merged.secret_key().getValue());
        assertEquals(9, merged.res1().getValue());
        assertEquals(42, merged.reserved().getValue(3));
        assertEquals(0x02, merged.toBytes()[flags0Offset()] & 0x02);
        // The merge must leave the template itself unchanged.
        assertEquals(1, template.res1().getValue());
    }

    /** Sets flags0 bit 1, which no V2 accessor edits, directly in the bytes. */
    private static TagConfigV2 withRoiHarelBit(TagConfigV2 config) {
        byte[] bytes = config.toBytes();
        bytes[flags0Offset()] |= 0x02;
        // The checksum is recomputed over all bytes but the last two and stored there as ck0 then
        // ck1. Without this step, fromBytes would refuse the edited bytes with a checksum error.
        CheckSum checkSum = new CheckSum(bytes, bytes.length - 2);
        bytes[bytes.length - 2] = (byte) checkSum.ck0.getValue();
        bytes[bytes.length - 1] = (byte) checkSum.ck1.getValue();
        return (TagConfigV2) TagConfigFactory.fromBytes(bytes);
    }

    /**
     * Toggling only the download-test flag and comparing the two serializations gives the index of
     * the flag byte. The trailing checksum bytes change too, but the loop returns the first
     * difference, which is the flag byte as long as it comes before them.
     */
    private static int flags0Offset() {
        TagConfigV2 config = TagConfigFactory.defaultConfigV2();
        config.clearDownloadTest();
        byte[] before = config.toBytes();
        config.setDownloadTest();
        byte[] after = config.toBytes();
        for (int i = 0; i < before.length; i++) {
            if (before[i] != after[i]) return i;
        }
        // Reached only if toggling the flag changes no byte at all.
        throw new IllegalStateException();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // Copies a into a longer array and then b after it, so the result is a followed by b.
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
