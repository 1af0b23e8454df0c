/*
 * Declares the tag operations: reading a version string, listing tag ids or full tag infos,
 * looking up one tag's info as a Guava Optional, storing raw config bytes per tag, fetching
 * updated raw configs, and creating or updating a tag from its header and generic config.
 */
package de.evlavan.setuptool.remoteservice;

import com.google.common.base.Optional;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.rest.api.TagRawConfig;
import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.util.List;

public interface TagInfoService {

    String getVersion();

    List<TagId> listTagIds();

    Optional<TagInfo> getTagInfo(TagId tagId);

    void updateConfig(TagId tagid, byte[] config);

    List<TagRawConfig> getAllUpdatedConfigs();

    void createOrUpdateTagInfo(int id, String secret, boolean enabled, boolean expertOptionsEnabled, CfgHeader cfgHeader, TagConfigGeneric tagConfig);

    List<TagInfo> listTagInfos();
}
