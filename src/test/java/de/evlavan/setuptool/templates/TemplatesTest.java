/*
 * Checks TemplateStore and TagConfigJsonUtils against files in a fresh temporary folder. The store
 * keeps templates by name in one JSON file: storing with true replaces a template of the same
 * name, and storing with false adds another. Each store call must already write the file, because
 * a second store opened on it sees the changes. Config files carry a tag ID and config bytes, and
 * content that is not such a file must fail with IOException.
 */
package de.evlavan.setuptool.templates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV1;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplatesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedTemplatesAreFoundReplacedAndReadBackFromTheFile() throws IOException {
        // The file is not created here, so an absent file must give an empty store rather than an
        // error.
        File file = new File(folder.getRoot(), "templates.json");
        TemplateStore store = new TemplateStore(file);
        assertTrue(store.getAll().isEmpty());

        TagConfigV1 first = TagConfigFactory.defaultConfigV1();
        TagConfigV1 second = TagConfigFactory.defaultConfigV1();
        second.burst_length().setValue(91);
        store.store(TagConfigTemplateJsonUtils.toJson("birds", "first", new DateTime(), first), true);
        store.store(TagConfigTemplateJsonUtils.toJson("bats", "other", new DateTime(), first), true);
        // With true, this replaces the first "birds" template, leaving only "birds" and "bats".
        store.store(TagConfigTemplateJsonUtils.toJson("birds", "second", new DateTime(), second), true);
        assertNull(store.findByName("goats"));

        // Nothing is saved explicitly, so the store calls above must have written the file.
        TemplateStore reopened = new TemplateStore(file);
        assertEquals(2, reopened.getAll().size());
        TagConfigTemplateJson birds = reopened.findByName("birds");
        assertEquals("second", birds.comment);
        assertArrayEquals(second.toBytes(), birds.getConfigBytesAsByteArray());

        // With false, a second "birds" is added beside the first, so the count rises to 3.
        reopened.store(TagConfigTemplateJsonUtils.toJson("birds", "third", new DateTime(), first), false);
        assertEquals(3, reopened.getAll().size());
    }

    @Test
    public void configFileRoundTripsForTwoStructVersions() throws IOException {
        for (TagConfigGeneric config : new TagConfigGeneric[] { TagConfigFactory.defaultConfigV0(), TagConfigFactory.defaultConfigV2() }) {
            File file = folder.newFile();
            TagConfigJsonUtils.writeJson(TagConfigJsonUtils.toJson(new TagId(8102), config), file);
            TagConfigJson read = TagConfigJsonUtils.readJson(file);
            assertEquals(8102, read.tagId);
            // The decoded bytes must parse to a config equal to the one written, for struct
            // versions 0 and 2.
            assertEquals(config, TagConfigFactory.fromBytes(read.getConfigBytes()));
        }
    }

    @Test
    public void fileThatIsNoConfigJsonFailsWithIOException() throws IOException {
        // Broken JSON and valid JSON with a tag ID but no config must both surface as IOException.
        for (String content : new String[] { "this is not json {", "{\"tagId\": 3}" }) {
            File file = folder.newFile();
            // Overwrites the empty file that newFile created.
            Files.write(file.toPath(), content.getBytes("UTF-8"));
            try {
                TagConfigJsonUtils.readJson(file);
                org.junit.Assert.fail("IOException expected for " + content);
            } catch (IOException expected) {
            }
        }
    }
}
