/*
 * Tracks a tag's config states. currentConfig is the current state, updateConfig is a pending
 * update, initialConfig is the editing baseline and editConfig is the working copy. The
 * constructor chooses the baseline in this order: the update config if present, then the current
 * config, then the plain config. Getters return copy() results rather than the fields. getStatus
 * compares serialized bytes and puts local edits ahead of a pending update; discardChanges and
 * setPendingOnServerShortcut reset the edit copy back to the baseline.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.util.Arrays;

public class Tag {
    private TagId tagId;
    private TagInfo tagInfo;
    private TagConfigGeneric currentConfig;
    private TagConfigGeneric updateConfig;
    private TagConfigGeneric initialConfig;
    private TagConfigGeneric editConfig;

    /**
     * A null tagInfo is rejected at once.
     */
    public Tag(TagInfo tagInfo) {
        if (tagInfo == null)
            throw new IllegalArgumentException("tagInfo is null");
        this.tagId = tagInfo.getTagId();
        this.tagInfo = tagInfo;
        // getCurrentConfig may be null, and then the plain config below becomes the edit baseline.
        this.currentConfig = (tagInfo.getCurrentConfig() != null) ? tagInfo.getCurrentConfig().copy() : null;
        // updateConfig is set only when tagInfo's update Optional is present, so hasUpdateConfig
        // reflects that Optional.
        this.updateConfig = tagInfo.getUpdateConfig().isPresent() ? tagInfo.getUpdateConfig().get().copy() : null;
        // For example, with both an update and a current config present, initial and edit both
        // come from the update, not the current config.
        if (tagInfo.getUpdateConfig().isPresent()) {
            this.initialConfig = tagInfo.getUpdateConfig().get().copy();
            this.editConfig = tagInfo.getUpdateConfig().get().copy();
        } else if (tagInfo.getCurrentConfig() != null) {
            this.initialConfig = tagInfo.getCurrentConfig().copy();
            this.editConfig = tagInfo.getCurrentConfig().copy();
        } else if (tagInfo.getConfig() != null) {
            this.initialConfig = tagInfo.getConfig();
            this.editConfig = tagInfo.getConfig();
        }
    }

    public TagId getTagId() {
        return tagId;
    }

    public TagConfigGeneric getCurrentConfig() {
        return currentConfig.copy();
    }

    public boolean hasUpdateConfig() {
        return updateConfig != null;
    }

    public TagConfigGeneric getUpdateConfig() {
        return (updateConfig != null) ? updateConfig.copy() : null;
    }

    /**
     * Compares byte serializations; true only when an update exists and its bytes differ from the
     * current config. Identical bytes count as not updated, giving status Ok.
     */
    public boolean wasUpdated() {
        return (updateConfig != null) && (!Arrays.equals(currentConfig.toBytes(), updateConfig.toBytes()));
    }

    public TagConfigGeneric getEditConfig() {
        return (editConfig != null) ? editConfig.copy() : null;
    }

    /**
     * Needs both configs non-null; the edit counts as changed only when its bytes differ from the
     * baseline.
     */
    public boolean wasEdited() {
        return (initialConfig != null) && (editConfig != null) &&
                (!Arrays.equals(initialConfig.toBytes(), editConfig.toBytes()));
    }

    public void discardChanges() {
        editConfig = initialConfig.copy();
    }

    /**
     * Moves the edit into updateConfig and resets the edit to the baseline. wasEdited then
     * compares the baseline with its own copy, so the status moves from LocalChanges to
     * PendingOnServer when the moved edit differs from the current config.
     */
    public void setPendingOnServerShortcut() {
        this.updateConfig = editConfig.copy();
        editConfig = initialConfig.copy();
    }

    /**
     * The edit becomes the result of TagConfigUtil.safeMerge of newConfig with the current config,
     * whereas setEditConfigUnsafe stores a copy of newConfig as given.
     */
    public void setEditConfigSafe(TagConfigGeneric newConfig) {
        editConfig = TagConfigUtil.safeMerge(newConfig, currentConfig);
    }

    public void setEditConfigUnsafe(TagConfigGeneric newConfig) {
        editConfig = newConfig.copy();
    }

    public boolean expertOptionsEnabled() {
        return tagInfo.expertOptionsEnabled();
    }

    public CfgHeader getCurrentHeader() {
        return tagInfo.getCurrentHeader();
    }

    public enum Status {
        Ok,
        LocalChanges,
        PendingOnServer
    }

    /**
     * Local edits take precedence: a tag with both edits and a pending update reports
     * LocalChanges.
     */
    public Status getStatus() {
        if (wasEdited()) {
            return Status.LocalChanges;
        } else if (wasUpdated()) {
            return Status.PendingOnServer;
        }
        return Status.Ok;
    }
}
