/*
 * Checks the wire forms of tag data. TagInfo and TagId must survive Java serialization with their
 * fields intact, and TagRawConfig must write a header and the config bytes into one zip entry.
 * roundTrip writes an object into a byte array and reads it back.
 */
package de.evlavan.setuptool.rest.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class TagInfoWireTest {

    @Test
    public void tagInfoSurvivesJavaSerializationWithAndWithoutUpdateConfig() throws Exception {
        TagConfigGeneric current = TagConfigFactory.defaultConfigV2();
        TagConfigV1 update = TagConfigFactory.defaultConfigV1();
        update.burst_length().setValue(61);

        // The current config is V2 while the update is V1, so the round trip also has to carry an
        // update of a different version.
        TagInfo withUpdate = roundTrip(new TagInfo(8102, current, true, true, new CfgHeader(8102, 5), current, update));
        assertEquals(new TagId(8102), withUpdate.getTagId());
        assertTrue(withUpdate.expertOptionsEnabled());
        assertEquals(current, withUpdate.getCurrentConfig());
        assertEquals(new CfgHeader(8102, 5), withUpdate.getCurrentHeader());
        assertEquals(update, withUpdate.getUpdateConfig().get());

        TagInfo withoutUpdate = roundTrip(new TagInfo(17, current, true, false, new CfgHeader(17, 1), current));
        // Without the seventh argument the update config stays an empty Optional after the round
        // trip.
        assertFalse(withoutUpdate.getUpdateConfig().isPresent());
        assertEquals(new TagId(17), roundTrip(new TagId(17)));
    }

    @Test
    public void tagRawConfigWritesHeaderAndConfigIntoOneZipEntry() throws Exception {
        TagConfigGeneric config = TagConfigFactory.defaultConfigV0();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            new TagRawConfig(42, 9, config).writeTo(zip);
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            ZipEntry entry = zip.getNextEntry();
            // The entry name is built from the tag id, 42 here.
            assertEquals("cfg42.eob", entry.getName());
            byte[] bytes = zip.readAllBytes();
            // The 256-byte header comes first and is followed by the config bytes, so the entry
            // length is 256 plus the config's length.
            assertEquals(256 + config.toBytes().length, bytes.length);
            assertEquals(42, new CfgHeader(bytes).getTagId());
            // The second constructor argument, 9, comes back as the header's ticket id.
            assertEquals(9, new CfgHeader(bytes).getTicket().getId());
            // fromBytes is given the whole entry, header included, and has to produce the same
            // config bytes.
            assertArrayEquals(config.toBytes(), TagConfigFactory.fromBytes(bytes).toBytes());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the output stream before reading flushes all the written bytes into the array.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The cast is unchecked, which is why the method carries SuppressWarnings.
            return (T) in.readObject();
        }
    }
}
