/*
 * Tests TagConfigUtil's static rules on factory default configs: when two configs count as
 * compatible, how safeMerge combines a template with a tag's current config, and when a V2 config
 * counts as high data usage. v2With builds a default V2 config and ORs feature flags into
 * swfeatures, so configs made by it differ only in those bits.
 */
package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.evlavan.setuptool.tagconfig.HeaderFields.Feature;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV0;
import de.evlavan.setuptool.tagconfig.TagConfigV2;

import org.junit.Test;

public class TagConfigUtilTest {

    private static TagConfigV2 v2With(Feature... features) {
        TagConfigV2 config = TagConfigFactory.defaultConfigV2();
        for (Feature f : features) {
            // Because the flags are ORed in, a repeated or already set feature leaves the value
            // unchanged, and with no arguments the result is the plain default.
            config.swfeatures().setValue(config.swfeatures().getValue() | f.getAsLongFlag());
        }
        return config;
    }

    @Test
    public void compatibilityFollowsHeaderAndFeatureRules() {
        assertTrue(TagConfigUtil.areConfigsCompatible(TagConfigFactory.defaultConfigV0(), TagConfigFactory.defaultConfigV0()));
        // A V0 default and a V1 default are expected to be incompatible.
        assertFalse(TagConfigUtil.areConfigsCompatible(TagConfigFactory.defaultConfigV0(), TagConfigFactory.defaultConfigV1()));

        // V2 ignores the sensor side, on2times and gpsacc2g4g bits, but no other feature
        assertTrue(TagConfigUtil.areConfigsCompatible(v2With(), v2With(Feature.WITH_GPSACC2G4G, Feature.WITH_BOTHSENSORSBOTTOMSIDE, Feature.WITH_ON2TIMES)));
        // The 920 MHz band bit alone is enough to make the two configs incompatible.
        assertFalse(TagConfigUtil.areConfigsCompatible(v2With(), v2With(Feature.WITH_BAND_920MHZ)));

        // with on2times on one side only, any on2time window makes them incompatible
        TagConfigV2 withWindow = v2With(Feature.WITH_ON2TIMES);
        // A begin of 60 gives the on2time window that the next two asserts depend on.
        withWindow.gps_on2time().setBegin(60);
        assertFalse(TagConfigUtil.areConfigsCompatible(v2With(), withWindow));
        // With the on2times flag set on both sides, the same window no longer breaks
        // compatibility.
        assertTrue(TagConfigUtil.areConfigsCompatible(v2With(Feature.WITH_ON2TIMES), withWindow));
    }

    @Test
    public void safeMergeKeepsTagKeysAndRefusesIllegalOrIncompatibleConfigs() {
        TagConfigV0 current = TagConfigFactory.defaultConfigV0();
        current.secret_key().setValue(777);
        TagConfigV0 template = TagConfigFactory.defaultConfigV0();
        template.burst_length().setValue(30);

        // The merge is expected to keep the current config's secret key 777 and take the
        // template's burst length 30.
        TagConfigV0 merged = (TagConfigV0) TagConfigUtil.safeMerge(template, current);
        assertEquals(777, merged.secret_key().getValue());
        assertEquals(30, merged.burst_length().getValue());

        try {
            // A V1 template against a V0 current config is refused with the compatibility message.
            TagConfigUtil.safeMerge(TagConfigFactory.defaultConfigV1(), current);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("configs not compatible", e.getMessage());
        }
        // The expected message shows that a software major version of 9 is rejected as illegal,
        // not as incompatible.
        template.software_major_version().setValue(9);
        try {
            TagConfigUtil.safeMerge(template, current);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("config not legal", e.getMessage());
        }
    }

    @Test
    public void highDataUsageNeedsLowBatteryThresholdAndSupermodeMemory() {
        TagConfigV2 config = TagConfigFactory.defaultConfigV2();
        // With this threshold, a memory limit of 5 counts as high data usage and 4 does not, so
        // the boundary lies between those two values.
        config.bat_threshold3().setValue(3400);
        config.sm_gps_mem_limit().setValue(5);
        assertTrue(TagConfigUtil.isHighDataUsageConfig(config));
        config.sm_gps_mem_limit().setValue(4);
        assertFalse(TagConfigUtil.isHighDataUsageConfig(config));
        TagConfigGeneric v0 = TagConfigFactory.defaultConfigV0();
        // A default V0 config is expected not to count as high data usage.
        assertFalse(TagConfigUtil.isHighDataUsageConfig(v0));
    }
}
