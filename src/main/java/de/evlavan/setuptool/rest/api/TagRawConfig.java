/*
 * Writes one tag's configuration into a zip archive as a single entry. The entry holds a freshly
 * built CfgHeader, carrying the tag id, the ticket id and the ticket-valid flag, followed by the
 * config bytes.
 */
package de.evlavan.setuptool.rest.api;

import com.google.common.base.Preconditions;

import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TagRawConfig {

    private int tagId;
    private int ticketId;
    private TagConfigGeneric tagConfig;

    public TagRawConfig(
            int tagId,
            int ticketId,
            TagConfigGeneric tagConfig) {

        this.tagId = tagId;
        this.ticketId = ticketId;
        this.tagConfig = Preconditions.checkNotNull(tagConfig, "tagConfig");
    }

    public void writeTo(ZipOutputStream zip) throws IOException {
        byte[] cfgHeaderBuffer = new CfgHeader(tagId, ticketId).toBytes();
        byte[] tagConfigBuffer = tagConfig.toBytes();
        // For tag id 42 the entry is named "cfg42.eob".
        ZipEntry zipEntry = new ZipEntry(String.format("cfg%d.eob", tagId));
        // Declares the uncompressed size as header plus config bytes; the entry is left open and
        // is closed by the stream's next putNextEntry or close.
        zipEntry.setSize(cfgHeaderBuffer.length + tagConfigBuffer.length);
        zip.putNextEntry(zipEntry);
        zip.write(cfgHeaderBuffer);
        zip.write(tagConfigBuffer);
    }
}
