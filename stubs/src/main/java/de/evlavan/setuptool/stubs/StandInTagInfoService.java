/*
 * Stand-in for the e-obs server: an in-memory TagInfoService, seeded from stubs/seed-tags.csv.
 */
package de.evlavan.setuptool.stubs;

import com.google.common.base.Optional;

import de.evlavan.setuptool.remoteservice.TagInfoService;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.rest.api.TagRawConfig;
import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandInTagInfoService implements TagInfoService {

    private static class StoredTag {
        String secret;
        boolean enabled;
        boolean expertOptionsEnabled;
        CfgHeader header;
        TagConfigGeneric currentConfig;
        TagConfigGeneric updateConfig;
    }

    private final Map<Integer, StoredTag> tags = new TreeMap<>();

    /**
     * Lines "tagId;secret;enabled;expertOptionsEnabled;structVersion"; '#' starts a comment.
     */
    public void seed(Path seedFile) throws IOException {
        for (String line : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(";");
            int tagId = Integer.parseInt(f[0].trim());
            TagConfigGeneric config;
            switch (Integer.parseInt(f[4].trim())) {
                case 0: config = TagConfigFactory.defaultConfigV0(); break;
                case 1: config = TagConfigFactory.defaultConfigV1(); break;
                case 2: config = TagConfigFactory.defaultConfigV2(); break;
                default: throw new IllegalArgumentException("struct version: " + line);
            }
            createOrUpdateTagInfo(tagId, f[1].trim(), Boolean.parseBoolean(f[2].trim()), Boolean.parseBoolean(f[3].trim()),
                    new CfgHeader(tagId, 1), config);
        }
    }

    /**
     * A login is a known, enabled tag ID with its secret.
     */
    public synchronized boolean isValidLogin(String tagId, String secret) {
        try {
            StoredTag tag = tags.get(Integer.valueOf(tagId));
            return tag != null && tag.enabled && tag.secret.equals(secret);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public String getVersion() {
        return "e-obs server stand-in 1.0";
    }

    @Override
    public synchronized List<TagId> listTagIds() {
        List<TagId> ids = new ArrayList<>();
        for (Map.Entry<Integer, StoredTag> e : tags.entrySet()) {
            if (e.getValue().enabled) {
                ids.add(new TagId(e.getKey()));
            }
        }
        return ids;
    }

    @Override
    public synchronized Optional<TagInfo> getTagInfo(TagId tagId) {
        StoredTag tag = tags.get(tagId.getValue());
        return tag == null ? Optional.absent() : Optional.of(toTagInfo(tagId.getValue(), tag));
    }

    @Override
    public synchronized void updateConfig(TagId tagid, byte[] config) {
        StoredTag tag = tags.get(tagid.getValue());
        if (tag == null) {
            throw new IllegalArgumentException("unknown tag " + tagid);
        }
        tag.updateConfig = TagConfigFactory.fromBytes(config);
    }

    @Override
    public synchronized List<TagRawConfig> getAllUpdatedConfigs() {
        List<TagRawConfig> configs = new ArrayList<>();
        for (Map.Entry<Integer, StoredTag> e : tags.entrySet()) {
            if (e.getValue().updateConfig != null) {
                configs.add(new TagRawConfig(e.getKey(), e.getValue().header.getTicket().getId(), e.getValue().updateConfig));
            }
        }
        return configs;
    }

    @Override
    public synchronized void createOrUpdateTagInfo(int id, String secret, boolean enabled, boolean expertOptionsEnabled,
            CfgHeader cfgHeader, TagConfigGeneric tagConfig) {
        StoredTag tag = tags.computeIfAbsent(id, k -> new StoredTag());
        tag.secret = secret;
        tag.enabled = enabled;
        tag.expertOptionsEnabled = expertOptionsEnabled;
        tag.header = cfgHeader;
        tag.currentConfig = tagConfig;
    }

    @Override
    public synchronized List<TagInfo> listTagInfos() {
        List<TagInfo> infos = new ArrayList<>();
        for (Map.Entry<Integer, StoredTag> e : tags.entrySet()) {
            if (e.getValue().enabled) {
                infos.add(toTagInfo(e.getKey(), e.getValue()));
            }
        }
        return infos;
    }

    private static TagInfo toTagInfo(int tagId, StoredTag tag) {
        if (tag.updateConfig == null) {
            return new TagInfo(tagId, tag.currentConfig, true, tag.expertOptionsEnabled, tag.header, tag.currentConfig);
        }
        return new TagInfo(tagId, tag.currentConfig, true, tag.expertOptionsEnabled, tag.header, tag.currentConfig, tag.updateConfig);
    }
}
