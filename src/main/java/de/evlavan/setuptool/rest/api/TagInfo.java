/*
 * Carries one tag's configuration state for the REST layer: a tag id, two flags, a required
 * config, and optionally a current header, current config and update config. The constructors
 * decide which parts must be non-null. Standard field serialization is replaced by writeObject and
 * readObject. They turn each config into a length-prefixed byte block with toBytes. They rebuild
 * it with TagConfigFactory.fromBytes or the CfgHeader byte constructor, so both methods must keep
 * the same field order.
 */
package de.evlavan.setuptool.rest.api;

import com.google.common.base.Preconditions;

import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Optional;

public class TagInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stored as a raw int; getTagId wraps it in a new TagId on each call.
     */
    private int tagId;

    private boolean isCurrentConfig;

    private boolean expertOptionsEnabled;

    /**
     * Required by every constructor, so its byte block in the stream has no absent marker and
     * readObject always decodes it.
     */
    private TagConfigGeneric config;

    private CfgHeader currentCfgHeader;

    private TagConfigGeneric currentConfig;

    /**
     * Non-null only when the seven-argument constructor is used; getUpdateConfig reports absence
     * as an empty Optional.
     */
    private TagConfigGeneric updateConfig;

    @Deprecated
    public TagInfo(
            int tagId,
            TagConfigGeneric config,
            boolean isCurrentConfig,
            boolean expertOptionsEnabled) {

        Preconditions.checkNotNull(config, "config");
        this.tagId = tagId;
        this.config = config;
        this.isCurrentConfig = isCurrentConfig;
        this.expertOptionsEnabled = expertOptionsEnabled;
        // This constructor leaves header and current config null; writeObject marks them absent.
        currentCfgHeader = null;
        currentConfig = null;
        updateConfig = null;
    }

    /**
     * Every object argument must be non-null, otherwise Preconditions.checkNotNull throws
     * NullPointerException with the argument name as message.
     */
    public TagInfo(int tagId,
                   TagConfigGeneric config,
                   boolean isCurrentConfig,
                   boolean expertOptionsEnabled,
                   CfgHeader cfgHeader,
                   TagConfigGeneric currentConfig,
                   TagConfigGeneric updateConfig) {

        Preconditions.checkNotNull(config, "config");
        Preconditions.checkNotNull(cfgHeader, "cfgHeader");
        Preconditions.checkNotNull(currentConfig, "currentConfig");
        Preconditions.checkNotNull(updateConfig, "updateConfig");
        this.tagId = tagId;
        this.config = config;
        this.isCurrentConfig = isCurrentConfig;
        this.expertOptionsEnabled = expertOptionsEnabled;
        this.currentCfgHeader = cfgHeader;
        this.currentConfig = currentConfig;
        this.updateConfig = updateConfig;
    }

    /**
     * Like the full constructor but without an update config, so getUpdateConfig returns
     * Optional.empty().
     */
    public TagInfo(int tagId,
                   TagConfigGeneric config,
                   boolean isCurrentConfig,
                   boolean expertOptionsEnabled,
                   CfgHeader cfgHeader,
                   TagConfigGeneric currentConfig) {

        Preconditions.checkNotNull(config, "config");
        Preconditions.checkNotNull(cfgHeader, "cfgHeader");
        Preconditions.checkNotNull(currentConfig, "currentConfig");
        this.tagId = tagId;
        this.config = config;
        this.isCurrentConfig = isCurrentConfig;
        this.expertOptionsEnabled = expertOptionsEnabled;
        this.currentCfgHeader = cfgHeader;
        this.currentConfig = currentConfig;
        this.updateConfig = null;
    }

    public TagId getTagId() {
        return new TagId(tagId);
    }

    @Deprecated
    public TagConfigGeneric getConfig() {
        return config;
    }

    @Deprecated
    public boolean isCurrentConfig() {
        return isCurrentConfig;
    }

    public boolean expertOptionsEnabled() {
        return expertOptionsEnabled;
    }

    /**
     * Returns null for objects built with the deprecated constructor or deserialized from a
     * zero-length header block.
     */
    public CfgHeader getCurrentHeader() {
        return currentCfgHeader;
    }

    public TagConfigGeneric getCurrentConfig() {
        return currentConfig;
    }

    public Optional<TagConfigGeneric> getUpdateConfig() {
        return Optional.ofNullable(updateConfig);
    }


    /**
     * Layout: version int, tag id, two booleans, then length-prefixed byte blocks for config,
     * header, current config and update config; length 0 means absent for all but config.
     * readObject must read in exactly this order.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // readObject accepts only 1 here and throws IllegalStateException for any other value.
        stream.writeInt(1); // version
        stream.writeInt(tagId);
        stream.writeBoolean(isCurrentConfig);
        stream.writeBoolean(expertOptionsEnabled);
        byte[] configBytes = config.toBytes();
        stream.writeInt(configBytes.length);
        stream.write(configBytes);
        // A null header becomes an empty array, so its length prefix is 0 and the block adds no
        // bytes.
        byte[] currentCfgHeaderBytes = (currentCfgHeader == null) ? new byte[0] : currentCfgHeader.toBytes();
        stream.writeInt(currentCfgHeaderBytes.length);
        stream.write(currentCfgHeaderBytes);
        byte[] currentConfigBytes = (currentConfig == null) ? new byte[0] : currentConfig.toBytes();
        stream.writeInt(currentConfigBytes.length);
        stream.write(currentConfigBytes);
        // Writing only the 0 length gives the same bytes as writing an empty block, which is how
        // header and current config mark absence.
        if (updateConfig == null) {
            stream.writeInt(0);
        } else {
            byte[] updateConfigBytes = updateConfig.toBytes();
            stream.writeInt(updateConfigBytes.length);
            stream.write(updateConfigBytes);
        }
    }

    /**
     * Must read fields in exactly the order writeObject wrote them; any mismatch shifts every
     * later length and block.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        int version = stream.readInt();
        if (version != 1) {
            throw new IllegalStateException("unexpected version: " + version);
        }

        tagId = stream.readInt();
        isCurrentConfig = stream.readBoolean();
        expertOptionsEnabled = stream.readBoolean();
        int configBytesSize = stream.readInt();
        // A negative length makes the allocation throw NegativeArraySizeException, and readFully
        // throws EOFException if the stream holds fewer bytes than announced.
        byte[] configBytes = new byte[configBytesSize];
        stream.readFully(configBytes);
        config = TagConfigFactory.fromBytes(configBytes);
        int currentCfgHeaderBytesSize = stream.readInt();
        byte[] currentCfgHeaderBytes = new byte[currentCfgHeaderBytesSize];
        stream.readFully(currentCfgHeaderBytes);
        // Length 0 decodes back to null; CfgHeader.toBytes always yields 256 bytes, so a present
        // header is never read as absent.
        currentCfgHeader = (currentCfgHeaderBytesSize == 0) ? null : new CfgHeader(currentCfgHeaderBytes);
        int currentConfigBytesSize = stream.readInt();
        byte[] currentConfigBytes = new byte[currentConfigBytesSize];
        stream.readFully(currentConfigBytes);
        // A config whose toBytes returned an empty array would come back as null here.
        currentConfig = (currentConfigBytesSize == 0) ? null : TagConfigFactory.fromBytes(currentConfigBytes);
        int updateConfigBytesSize = stream.readInt();
        // The update block is read only when its length is non-zero, mirroring writeObject.
        if (updateConfigBytesSize == 0) {
            updateConfig = null;
        } else {
            byte[] updateConfigBytes = new byte[updateConfigBytesSize];
            stream.readFully(updateConfigBytes);
            updateConfig = TagConfigFactory.fromBytes(updateConfigBytes);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TagInfo{");
        sb.append("tagId=").append(tagId);
        sb.append(", isCurrentConfig=").append(isCurrentConfig);
        sb.append(", expertOptionsEnabled=").append(expertOptionsEnabled);
        sb.append(", config=").append(config);
        sb.append(", currentCfgHeader=").append(currentCfgHeader);
        sb.append(", currentConfig=").append(currentConfig);
        sb.append(", updateConfig=").append(updateConfig);
        sb.append('}');
        return sb.toString();
    }
}
