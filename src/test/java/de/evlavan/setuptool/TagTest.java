/*
 * Tests how a Tag's status moves between Ok, LocalChanges and PendingOnServer, and which config it
 * offers for editing. Each Tag is built from a TagInfo with or without a header, a current config
 * and an update config.
 */
package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV0;

import org.junit.Test;

public class TagTest {

    @Test
    public void statusMovesFromEditToPendingAndBackOnDiscard() {
        TagConfigV0 current = TagConfigFactory.defaultConfigV0();
        // The edit config equals the current config and there is no update config, so the status
        // is Ok.
        Tag tag = new Tag(new TagInfo(5, current, true, false, new CfgHeader(5, 1), current));
        assertEquals(Tag.Status.Ok, tag.getStatus());
        assertNull(tag.getUpdateConfig());

        TagConfigV0 edit = (TagConfigV0) tag.getEditConfig();
        edit.burst_length().setValue(99);
        tag.setEditConfigUnsafe(edit);
        assertEquals(Tag.Status.LocalChanges, tag.getStatus());

        // After this call the edit is expected to be the update config, which the next assert
        // checks.
        tag.setPendingOnServerShortcut();
        assertEquals(Tag.Status.PendingOnServer, tag.getStatus());
        assertEquals(edit, tag.getUpdateConfig());

        tag.setEditConfigUnsafe(edit);
        // Discarding resets the edit config to the current config, while the update config keeps
        // the status at PendingOnServer.
        tag.discardChanges();
        assertEquals(Tag.Status.PendingOnServer, tag.getStatus());
        assertEquals(current, tag.getEditConfig());
    }

    @Test
    public void updateOnServerIsTheEditBaselineAndSafeEditsKeepTheSecretKey() {
        TagConfigV0 current = TagConfigFactory.defaultConfigV0();
        current.secret_key().setValue(4321);
        TagConfigV0 update = current.copy();
        update.burst_length().setValue(42);
        // The seventh argument supplies an update config, which makes the tag pending and serves
        // as the starting point for editing.
        Tag tag = new Tag(new TagInfo(5, current, true, false, new CfgHeader(5, 1), current, update));
        assertEquals(Tag.Status.PendingOnServer, tag.getStatus());
        assertEquals(update, tag.getEditConfig());

        TagConfigV0 template = TagConfigFactory.defaultConfigV0();
        template.burst_length().setValue(7);
        // The template has the default secret key, yet the edit is expected to keep the tag's
        // 4321; the status moves to LocalChanges.
        tag.setEditConfigSafe(template);
        assertEquals(Tag.Status.LocalChanges, tag.getStatus());
        assertEquals(4321, ((TagConfigV0) tag.getEditConfig()).secret_key().getValue());
    }

    @Test
    public void tagInfoWithoutCurrentConfigIsEditedFromItsPlainConfig() {
        TagConfigV0 config = TagConfigFactory.defaultConfigV0();
        // The four-argument TagInfo carries no header or current config, so the edit config is
        // taken from the plain config.
        Tag tag = new Tag(new TagInfo(5, config, true, false));
        assertEquals(config, tag.getEditConfig());
        assertEquals(Tag.Status.Ok, tag.getStatus());
    }
}
