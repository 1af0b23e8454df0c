/*
 * Implements TagInfoService with no backing data. It reports a fixed version string, answers every
 * listing with an empty immutable list and every lookup with an absent Optional, and discards all
 * writes.
 */
package de.evlavan.setuptool.remoteservice;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.rest.api.TagRawConfig;
import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DummyTagInfoService implements TagInfoService {

    private static final Logger logger = LoggerFactory.getLogger(DummyTagInfoService.class);

    @Override
    public String getVersion() {
        // Only this method logs; every other method returns without side effects.
        logger.info("getVersion");

        return "RemoteService 0.0.1";
    }

    @Override
    public List<TagId> listTagIds() {
        return ImmutableList.of();
    }

    @Override
    public Optional<TagInfo> getTagInfo(final TagId tagId) {
        return Optional.absent();
    }

    /**
     * Both the tag id and the bytes are ignored, so a later getAllUpdatedConfigs call still
     * returns an empty list.
     */
    @Override
    public void updateConfig(final TagId tagid, final byte[] config) {

    }

    @Override
    public List<TagRawConfig> getAllUpdatedConfigs() {
        return ImmutableList.of();
    }

    @Override
    public void createOrUpdateTagInfo(final int id, final String secret, final boolean enabled, final boolean expertOptionsEnabled,
            final CfgHeader cfgHeader, final TagConfigGeneric config) {

    }

    @Override
    public List<TagInfo> listTagInfos() {
        return ImmutableList.of();
    }
}
