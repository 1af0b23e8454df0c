/*
 * Static checks and a merge for tag configurations in three versions (V0, V1, V2), each version
 * handled through a TagConfigDispatch visitor. isConfigLegal tests a single config on its header
 * fields. areConfigsCompatible compares two configs on shared header fields, then on
 * version-specific feature flags and the Use_869_85_TX setting, calling
 * areConfigsCompatibleON2TIMES for V2. safeMerge runs both checks in that order, throws
 * IllegalArgumentException if either fails, and returns a copy of the new config with device-bound
 * values taken back from the current config. isHighDataUsageConfig is a separate per-version
 * threshold test.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.tagconfig.HeaderFields;
import de.evlavan.setuptool.tagconfig.TagConfigDispatch;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV0;
import de.evlavan.setuptool.tagconfig.TagConfigV1;
import de.evlavan.setuptool.tagconfig.TagConfigV2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TagConfigUtil {
    /**
     * One logger shared by all the static methods; it records info messages when V2 feature
     * differences are tolerated or reset.
     */
    static Logger logger = LoggerFactory.getLogger(TagConfigUtil.class);
    
    /**
     * A config is legal only when all three header values match exactly: the magic number
     * constant, tag type 5 and software major version 10. The first mismatch returns false, and
     * the version-specific body is never inspected.
     */
    public static boolean isConfigLegal(final TagConfigGeneric config) {
        if (config.magic().getValue() != HeaderFields.CFG_MAGICNUMBER_SINCE_2009_12_27) {
            return false;
        }
        if (config.eobs_tag_type().getValue() != 5) {
            return false;
        }
        if (config.software_major_version().getValue() != 10) {
            return false;
        }
        return true;
    }

    /**
     * Decides whether a difference in the WITH_ON2TIMES flag can be tolerated. If both configs
     * have the flag, or neither has it, the pair is accepted at once. If exactly one has it, the
     * pair is accepted only when the GPS, ACC and IMU on2time ranges are zero at both begin and
     * end in both configs. For example, the flag set in config1 only and a gps_on2time begin of 5
     * in config2 returns false.
     */
    public static boolean areConfigsCompatibleON2TIMES(TagConfigV2 config1, TagConfigV2 config2) 
    {
        long ON2TIMES = HeaderFields.Feature.WITH_ON2TIMES.getAsLongFlag();
        long swf1 = config1.swfeatures().getValue() & ON2TIMES;
        long swf2 = config2.swfeatures().getValue() & ON2TIMES; 
        // Masking keeps only the flag bit, so each side equals either ON2TIMES or zero. The
        // condition is true when exactly one config carries the flag.
        if (swf1 == ON2TIMES && swf2 != ON2TIMES || swf1 != ON2TIMES && swf2 == ON2TIMES)
        {
            logger.info("ConfigV2: handle sw features for WITH_ON2TIMES");
            /*
             * gps_on2time acc_on2time imu_on2time:
             * if any of them is _not_ 0 in either config then decline
             */ 
            if (
                    config1.gps_on2time().getBegin() != 0 ||
                    config1.gps_on2time().getEnd() != 0 || 
                    config1.acc_on2time().getBegin() != 0 ||
                    config1.acc_on2time().getEnd() != 0 || 
                    config1.imu_on2time().getBegin() != 0 ||
                    config1.imu_on2time().getEnd() != 0 ||
                
                    config2.gps_on2time().getBegin() != 0 ||
                    config2.gps_on2time().getEnd() != 0 || 
                    config2.acc_on2time().getBegin() != 0 ||
                    config2.acc_on2time().getEnd() != 0 || 
                    config2.imu_on2time().getBegin() != 0 ||
                    config2.imu_on2time().getEnd() != 0 
                                        )
            {
                return false; 
            }
        } else {
            // WITH_ON2TIMES not set or set in both configs
            return true;
        }
        // Reached only when the flag differs and all twelve bounds are zero.
        return true;
    }
    
    /**
     * Checks run in order and stop at the first mismatch: magic, tag type, software major version,
     * other version, feature flags through the first dispatch, then Use_869_85_TX through the
     * second. Dispatch follows config1's version, and the V1 and V2 branches cast config2 to that
     * same class. A config2 of another version therefore raises ClassCastException instead of
     * returning false.
     */
    public static boolean areConfigsCompatible(final TagConfigGeneric config1, final TagConfigGeneric config2) {
        if (config1.magic().getValue() != config2.magic().getValue()) {
            return false;
        }
        if (config1.eobs_tag_type().getValue() != config2.eobs_tag_type().getValue()) {
            return false;
        }
        if (config1.software_major_version().getValue() != config2.software_major_version().getValue()) {
            return false;
        }
        if (config1.other_version().getValue() != config2.other_version().getValue()) {
            return false;
        }
        // V0 and V1 require identical feature words. V2 tolerates differences in three named bits,
        // and a differing ON2TIMES bit must also pass its own range check.
        if (!config1.dispatch(new TagConfigDispatch<Boolean>() {
            @Override
            public Boolean onV0(TagConfigV0 config) {
                return config1.swfeatures().getValue() == config2.swfeatures().getValue();
            }

            @Override
            public Boolean onV1(TagConfigV1 config) {
                return config1.swfeatures().getValue() == config2.swfeatures().getValue();
            }

            @Override
            public Boolean onV2(TagConfigV2 config) {
                long BOTHSENSORSBOTTOMSIDE = HeaderFields.Feature.WITH_BOTHSENSORSBOTTOMSIDE.getAsLongFlag();
                // Clearing BOTHSENSORSBOTTOMSIDE on both sides makes a difference in that bit
                // alone irrelevant. For example, with that bit at 0b100, raw words 0b101 and 0b001
                // both reduce to 0b001.
                long swf1 = config1.swfeatures().getValue() & ~BOTHSENSORSBOTTOMSIDE;
                long swf2 = config2.swfeatures().getValue() & ~BOTHSENSORSBOTTOMSIDE;

                // Logs only when the raw words differ and that bit alone explains the difference;
                // this happens before the remaining bits are compared.
                if (swf1 == swf2 && config1.swfeatures().getValue() != config2.swfeatures().getValue()) {
                    logger.info("ConfigV2: handle sw features as compatible after ignoring WITH_BOTHSENSORSBOTTOMSIDE");
                }
                
                // Must run before ON2TIMES is masked out below, because this is the only place
                // where a differing ON2TIMES bit can still reject the pair.
                if (!areConfigsCompatibleON2TIMES((TagConfigV2)config1, (TagConfigV2)config2))
                {
                    return false;
                }
                
                long ON2TIMES = HeaderFields.Feature.WITH_ON2TIMES.getAsLongFlag();
                swf1 &= ~ON2TIMES;
                swf2 &= ~ON2TIMES;
                
                // GPSACC2G4G is cleared with no further check, so a difference in it never blocks
                // compatibility.
                long GPSACC2G4G = HeaderFields.Feature.WITH_GPSACC2G4G.getAsLongFlag();
                swf1 &= ~GPSACC2G4G;
                swf2 &= ~GPSACC2G4G;
                
                return swf1 == swf2;           
            }
        }))
        {
            return false;
        }
        
        // V1 requires the same Use_869_85_TX value on both sides. V2 accepts only when both
        // configs support the setting and agree, or when neither supports it. V0 always passes.
        if (!config1.dispatch(new TagConfigDispatch<Boolean>() {
            @Override
            public Boolean onV0(TagConfigV0 config) {
                // Previous versions did not have this flag
                return true;
            }

            @Override
            public Boolean onV1(TagConfigV1 config) {
                return config.getUse_869_85_TX() == ((TagConfigV1)config2).getUse_869_85_TX();
            }

            @Override
            public Boolean onV2(TagConfigV2 config) {
                if (config.supportsUse_869_85_TX() && ((TagConfigV2)config2).supportsUse_869_85_TX())
                {
                    return config.getUse_869_85_TX() == ((TagConfigV2)config2).getUse_869_85_TX();
                }
                else
                {
                    // Only one config supports "Use_869_85_TX" => DECLINE
                    if (!config.supportsUse_869_85_TX() && ((TagConfigV2)config2).supportsUse_869_85_TX())
                    {
                        return false;
                    }
                    
                    if (config.supportsUse_869_85_TX() && !((TagConfigV2)config2).supportsUse_869_85_TX())
                    {
                        return false;
                    }
                    
                    // Neither config supports "Use_869_85_TX" => ACCEPT
                    return true;
                }
             }
        }))
        {
            return false;
        }
        
        return true;
    }
    
    
    
    /**
     * Throws if newConfig is not legal or not compatible with currentConfig. Keys, the security
     * switch and the ping intervals always come from currentConfig, so a loaded template or file
     * cannot change them. currentConfig is cast to the version of newConfig, so both must be the
     * same version.
     */
    public static TagConfigGeneric safeMerge(final TagConfigGeneric newConfig, final TagConfigGeneric currentConfig) {
        if (!isConfigLegal(newConfig)) {
            throw new IllegalArgumentException("config not legal");
        }
        
        if (!areConfigsCompatible(newConfig, currentConfig)) {
            throw new IllegalArgumentException("configs not compatible");
        }
        
        // All edits go to this copy, leaving the newConfig passed in as it was.
        TagConfigGeneric mergedConfig = newConfig.copy();
        
        mergedConfig = mergedConfig.dispatch(new TagConfigDispatch<TagConfigGeneric>() {
            @Override
            public TagConfigGeneric onV0(TagConfigV0 config) {
                // The five fields restored here are the ones V0 and V1 share; V2 restores
                // ping_frequency in place of freq_pinger.
                TagConfigV0 current = (TagConfigV0)currentConfig;
                
                config.freq_pinger().setValue(current.freq_pinger().getValue());
                config.freq_dead_pinger().setValue(current.freq_dead_pinger().getValue());
                config.secret_key().setValue(current.secret_key().getValue());
                config.access_key().setValue(current.access_key().getValue());
                config.security_switch().setValue(current.security_switch().getValue());
                
                return config;
            }

            @Override
            public TagConfigGeneric onV1(TagConfigV1 config) {
                TagConfigV1 current = (TagConfigV1)currentConfig;
                
                config.freq_pinger().setValue(current.freq_pinger().getValue());
                config.freq_dead_pinger().setValue(current.freq_dead_pinger().getValue());
                config.secret_key().setValue(current.secret_key().getValue());
                config.access_key().setValue(current.access_key().getValue());
                config.security_switch().setValue(current.security_switch().getValue());
                
                return config;
            }

            @Override
            public TagConfigGeneric onV2(TagConfigV2 config) {
                // Beyond the fields kept for V0 and V1, V2 also takes back the whole feature word,
                // res1, the reserved block and the individual flag bits. This undoes the
                // feature-bit differences that areConfigsCompatible tolerated.
                TagConfigV2 current = (TagConfigV2)currentConfig;
                
                config.ping_frequency().setValue(current.ping_frequency().getValue());
                config.freq_dead_pinger().setValue(current.freq_dead_pinger().getValue());
                config.secret_key().setValue(current.secret_key().getValue());
                config.access_key().setValue(current.access_key().getValue());
                config.security_switch().setValue(current.security_switch().getValue());
                
                if (config.swfeatures().getValue() != current.swfeatures().getValue()) {
                    logger.info("ConfigV2: reset sw features to original config");                    
                }                
                // Set unconditionally; the check just above only decides whether to log.
                config.swfeatures().setValue(current.swfeatures().getValue());

                config.res1().setValue(current.res1().getValue());
                config.reserved().copyFrom(current.reserved());
                
                
                config.preserveIndividualFlagBitsFrom(current);
                
                return config;
            }
        });
        
        return mergedConfig;
    }
    
    
    /**
     * V0 configs never count as high data usage. V1 needs the SUPER_BURST feature, bat_threshold3
     * below 3440 and super_memory_limit above 4. V2 checks only bat_threshold3 below 3440 and
     * sm_gps_mem_limit above 4, with no feature test. For example, a V2 config with bat_threshold3
     * 3400 and sm_gps_mem_limit 5 returns true; a threshold of 3440 or a limit of 4 returns false.
     */
    public static boolean isHighDataUsageConfig(final TagConfigGeneric config) {
        return config.dispatch(new TagConfigDispatch<Boolean>() {
            @Override
            public Boolean onV0(TagConfigV0 config) {
                return false;
            }

            @Override
            public Boolean onV1(TagConfigV1 config) {
                return    config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_SUPER_BURST) 
                       && config.bat_threshold3().getValue() < 3440
                       && config.super_memory_limit().getValue() > 4;
            }

            @Override
            public Boolean onV2(TagConfigV2 config) {
                return    config.bat_threshold3().getValue() < 3440
                       && config.sm_gps_mem_limit().getValue() > 4;
            }
        });

    }
}
