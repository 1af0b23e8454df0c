/*
 * Maps one fixed 212-byte binary configuration record to typed field objects and back. The
 * byte-array constructor reads every field in struct order from a ByteBuffer, then rejects the
 * input with IllegalArgumentException unless the checksum matches and the header fields hold the
 * expected values. writeWithoutChecksum writes the same fields in the same order, and the two
 * checksum bytes are exposed to the base class through ck0() and ck1(). Getters hand out the live
 * field objects, so callers edit the record in place. The named flag methods set, clear and test
 * single bits in flags0 and flags1, and some bits are gated by the enabled feature set.
 */
package de.evlavan.setuptool.tagconfig;

import com.google.common.base.Preconditions;

import de.evlavan.setuptool.rest.api.TagId;

import java.nio.ByteBuffer;

/**
 * C struct for G2V2 tag.
 * <p>
 * <pre>
 *             typedef struct {
 *                     uint16_t magic;
 *                     uint8_t  eobs_tag_type;
 *                     uint8_t  software_major_version;
 *
 *                     uint8_t  other_version;
 *                     uint32_t swfeatures;
 *
 *                     uint8_t security_switch;
 *                     uint16_t secret_key;
 *                     uint8_t access_key;
 *
 *                     uint16_t bat_threshold3;
 *                     uint16_t bat_threshold2;
 *                     uint16_t bat_gsm_threshold;
 *                     uint16_t bat_threshold1;
 *                     uint16_t bat_threshold0;
 *                     uint16_t bat_gprs_download_threshold;
 *                     uint16_t bat_acc_threshold;
 *                     uint16_t maccess_voltlimit;
 *                     uint16_t radio_longdelay;
 *
 *                     time_limit ping_ontime;
 *                     uint8_t  pinger_interval;
 *                     uint32_t freq_pinger;
 *
 *                     time_limit gps_ontime;
 *                     uint16_t gps_high_res_interval;
 *                     uint16_t gps_low_res_interval;
 *                     uint16_t gps_lowbat_interval;
 *                     uint16_t gps_timeout;
 *                     uint8_t gps_interval_retry_factor;
 *                     uint16_t burst_length;
 *                     uint8_t burst_qperiod;
 *                     uint8_t burst_lowspd_fixcnt;
 *                     uint16_t lowbat_burst_length;
 *                     uint8_t lowbat_burst_qperiod;
 *
 *                     uint16_t gps_hourshift;
 *                     uint8_t gps_daydivisor;
 *
 *                     time_limit acc_ontime;
 *                     uint16_t acc_interval;
 *                     uint16_t variance_interval;
 *                     uint16_t acc_lowbat_interval;
 *                     uint16_t acc_bytecnt;
 *                     uint8_t acc_samplerate;
 *                     uint8_t lowspeed_acc_interval_factor;
 *                     uint8_t flags0;
 *                     uint8_t flags1;
 *                     uint32_t device_start_time;
 *                     uint32_t acc_var_threshold;
 *                     uint8_t acc_var_samplerate;
 *                     uint16_t acc_var_bytecnt;
 *                     uint8_t acc_param_n1;
 *                     uint8_t acc_param_n2;
 *                     uint8_t variance_axis;
 *                     uint8_t tilt_second_axis;
 *
 *                     uint16_t speed_threshold1;
 *                     uint16_t speed_threshold2;
 *                     uint16_t speed_threshold3;
 *                     uint16_t speed_threshold4;
 *                     uint8_t speed_param_n1;
 *                     int8_t acc_yf;
 *                     int8_t acc_zf;
 *                     int8_t accoffset_yf;
 *                     int8_t accoffset_zf;
 *
 *                     uint32_t acc_dead_threshold;
 *                     uint16_t dead_counter_threshold;
 *                     uint32_t acc_alive_threshold;
 *                     uint16_t alive_counter_threshold;
 *                     uint32_t freq_dead_pinger;
 *
 *                     uint32_t gsm_bigger_interval;
 *                     uint16_t sms_time;
 *                     uint16_t gprs_time;
 *                     uint16_t gprs2_time;
 *                     uint16_t sms_gps_collect_interval1;
 *                     uint16_t sms_gps_collect_offset1;
 *                     uint16_t sms_timeout;
 *                     uint16_t gprs_timeout;
 *                     uint8_t gprs_min_pk_freq;
 *
 *                     uint16_t sm_burst_length;
 *                     uint8_t sm_burst_qperiod;
 *                     uint16_t sm_low_res_gps_interval;
 *                     uint16_t sm_memory_limit;
 *                     uint16_t sm_acc_interval;
 *                     uint16_t sm_variance_interval;
 *                     uint8_t sm_acc_param_n1;
 *                     uint8_t sm_acc_param_n2;
 *                     uint8_t sm_burst_lowspd_fixcnt;
 *                     uint16_t sm_imu_interval;
 *
 *                     uint8_t flags2;
 *                     uint8_t flags3;
 *                     uint8_t imu_acc_datasetcount;
 *                     uint8_t res1;
 *                     uint8_t imu_quatcomp_datasetcount;
 *                     uint8_t res2;
 *                     uint16_t imu_interval;
 *                     uint16_t imu_lowbat_interval;
 *                     time_limit imu_ontime;
 *                     uint8_t  imu_start_delay;
 *                     uint16_t gprs3_time;
 *                     time_limit gps_on2time;
 *                     time_limit acc_on2time;
 *                     time_limit imu_on2time;
 *                     uint8_t reserved[23];
 *
 *                     uint8_t ck0;
 *                     uint8_t ck1;
 *             } configuration_struct;
 * </pre>
 */
class TagConfigV2Impl extends TagConfigGenericImpl implements TagConfigV2 {

    /**
     * Passed to the base constructor as the record length, and used in fromBytes as 212 - 2 = 210
     * for the checksum span, which leaves out the two one-byte fields ck0 and ck1 at the end.
     */
    private static final int SIZE_OF_STRUCT_TAG_CONFIG_V2 = 212;

    /**
     * Bit masks inside flags0: bit 1 is 0x02, bits 3 to 7 are 0x08, 0x10, 0x20, 0x40 and 0x80.
     * Bits 0 and 2 have no name here, so the methods of this class leave them as they were read.
     * The ROI bit (0x02) has no public setter and changes only through
     * preserveIndividualFlagBitsFrom.
     */
    private static final int CFG0_USE_ROI_HAREL_FACTORS = 1 << 1;
    private static final int CFG0_ACC_USE_X = 1 << 3;
    private static final int CFG0_ACC_USE_Y = 1 << 4;
    private static final int CFG0_ACC_USE_Z = 1 << 5;
    private static final int CFG0_ACC_INVERSE_SPEED_FACTOR = 1 << 6;
    private static final int CFG0_DOWNLOAD_TEST = 1 << 7;

    /**
     * Bit masks inside flags1, bits 0 to 4 (0x01, 0x02, 0x04, 0x08, 0x10). Bits 5 to 7 are never
     * touched by this class.
     */
    private static final int CFG1_AI_IGNORE_VAR1 = 1 << 0;
    private static final int CFG1_AI_IGNORE_ANG1 = 1 << 1;
    private static final int CFG1_AI_IGNORE_LOWRES = 1 << 2;
    private static final int CFG1_USE_869_85_TX = 1 << 3;
    private static final int CFG1_ENABLE_PRESSURE_SENSOR = 1 << 4;

    private static final int TELNUMBERBUFSIZE = 24;

    /**
     * checkHeaderFields rejects any record whose first 16-bit field differs from this value.
     */
    public static final int CFG_MAGICNUMBER = 0x9b3a;

    /**
     * Each constant is a distinct single-bit mask over the 32-bit swfeatures word. The header
     * checks in this class go through HeaderFields.Feature instead of these constants.
     */
    public static final int FEATURE_WITH_SOLAR_POWER = 0x01;
    public static final int FEATURE_WITH_ACC_VARIANCE = 0x02;
    public static final int FEATURE_DEAD_PINGER = 0x04;
    public static final int FEATURE_WITH_PING2ONTIME = 0x08;
    public static final int FEATURE_WITH_GSM = 0x10;
    public static final int FEATURE_WITH_BURST_MODE = 0x20;
    public static final int FEATURE_WITH_DELAYED_START = 0x40;
    public static final int FEATURE_WITH_GPS_NOT_EVERY_DAY = 0x80;
    public static final int FEATURE_WITH_EIDOLON_FEATURES = 0x100;
    public static final int FEATURE_WITH_ON2TIMES = 0x2000;

    /**
     * The field objects are declared in the order of the C struct above. That same order is
     * followed by writeWithoutChecksum, fromBytes and toString, so a new field has to be added at
     * the matching spot in all of them.
     */
    private final U16 magic = new U16(0);

    private final U8 eobs_tag_type = new U8(0);

    private final U8 software_major_version = new U8(0);

    /**
     * Holds the struct's other_version byte; other_version() returns this object, and
     * checkHeaderFields requires it to be 2.
     */
    private final U8 struct_version = new U8(0);

    /**
     * Feature bit word that checkHeaderFields tests through hasSwFeaturesEnabled,
     * hasSwFeaturesDisabled and hasUnsupportedSwFeatures. The same word also decides whether the
     * 869.85 TX flag may be used.
     */
    private final U32 swfeatures = new U32(0L);

    private final U8 security_switch = new U8(0);

    private final U16 secret_key = new U16(0);

    private final U8 access_key = new U8(0);

    private final U16 bat_threshold3 = new U16(0);

    private final U16 bat_threshold2 = new U16(0);

    private final U16 bat_gsm_threshold = new U16(0);

    private final U16 bat_threshold1 = new U16(0);

    private final U16 bat_threshold0 = new U16(0);

    private final U16 bat_gprs_download_threshold = new U16(0);

    private final U16 bat_acc_threshold = new U16(0);

    private final U16 maccess_voltlimit = new U16(0);

    private final U16 radio_longdelay = new U16(0);

    /**
     * A TimeLimits fills one time_limit slot of the struct. It is read and written as a single
     * unit at its place in the field sequence.
     */
    private final TimeLimits ping_ontime = new TimeLimits(0, 0);

    private final U8 pinger_interval = new U8(0);

    private final U32 freq_pinger = new U32(0L);

    private final TimeLimits gps_ontime = new TimeLimits(0, 0);

    private final U16 gps_high_res_interval = new U16(0);

    private final U16 gps_low_res_interval = new U16(0);

    private final U16 gps_lowbat_interval = new U16(0);

    private final U16 gps_timeout = new U16(0);

    private final U8 gps_interval_retry_factor = new U8(0);

    private final U16 burst_length = new U16(0);

    private final U8 burst_qperiod = new U8(0);

    private final U8 burst_lowspd_fixcnt = new U8(0);

    private final U16 lowbat_burst_length = new U16(0);

    private final U8 lowbat_burst_qperiod = new U8(0);

    private final U16 gps_hourshift = new U16(0);

    private final U8 gps_daydivisor = new U8(0);

    private final TimeLimits acc_ontime = new TimeLimits(0, 0);

    private final U16 acc_interval = new U16(0);

    private final U16 variance_interval = new U16(0);

    private final U16 acc_lowbat_interval = new U16(0);

    private final U16 acc_bytecnt = new U16(0);

    private final U8 acc_samplerate = new U8(0);

    private final U8 lowspeed_acc_interval_factor = new U8(0);

    /**
     * Bit set shared by the axis-selection, inverse-speed-factor, download-test and ROI methods.
     * Each of those changes only its own mask.
     */
    private final U8 flags0 = new U8(0);

    /**
     * Bit set shared by the three supermode ignore flags, the 869.85 TX flag and the
     * pressure-sensor flag.
     */
    final U8 flags1 = new U8(0);

    private final U32 device_start_time = new U32(0L);

    private final U32 acc_var_threshold = new U32(0L);

    private final U8 acc_var_samplerate = new U8(0);

    private final U16 acc_var_bytecnt = new U16(0);

    private final U8 acc_param_n1 = new U8(0);

    private final U8 acc_param_n2 = new U8(0);

    private final U8 variance_axis = new U8(0);

    private final U8 tilt_second_axis = new U8(0);

    private final U16 speed_threshold1 = new U16(0);

    private final U16 speed_threshold2 = new U16(0);

    private final U16 speed_threshold3 = new U16(0);

    private final U16 speed_threshold4 = new U16(0);

    private final U8 speed_param_n1 = new U8(0);

    /**
     * Signed byte fields, unlike the unsigned U8 fields around them. They match the int8_t members
     * of the struct.
     */
    private final S8 acc_yf = new S8(0);

    private final S8 acc_zf = new S8(0);

    private final S8 accoffset_yf = new S8(0);

    private final S8 accoffset_zf = new S8(0);

    private final U32 acc_dead_threshold = new U32(0L);

    private final U16 dead_counter_threshold = new U16(0);

    private final U32 acc_alive_threshold = new U32(0L);

    private final U16 alive_counter_threshold = new U16(0);

    private final U32 freq_dead_pinger = new U32(0L);

    private final U32 gsm_bigger_interval = new U32(0L);

    /**
     * The starting value of 5, like the 0 elsewhere, only holds until construction. Every instance
     * is built through the byte-array constructor, which calls readFrom on this field.
     */
    private final U16 sms_time = new U16(5);

    private final U16 gprs_time = new U16(5);

    private final U16 gprs2_time = new U16(5);

    private final U16 sms_gps_collect_interval1 = new U16(0);

    private final U16 sms_gps_collect_offset1 = new U16(0);

    private final U16 sms_timeout = new U16(0);

    private final U16 gprs_timeout = new U16(0);

    private final U8 gprs_min_pk_freq = new U8(0);

    private final U16 sm_burst_length = new U16(0);

    private final U8 sm_burst_qperiod = new U8(0);

    private final U16 sm_low_res_gps_interval = new U16(0);

    private final U16 sm_memory_limit = new U16(0);

    private final U16 sm_acc_interval = new U16(0);

    private final U16 sm_variance_interval = new U16(0);

    private final U8 sm_acc_param_n1 = new U8(0);

    private final U8 sm_acc_param_n2 = new U8(0);

    private final U8 sm_burst_lowspd_fixcnt = new U8(0);

    private final U16 sm_imu_interval = new U16(0);

    /**
     * flags2 and flags3 have no named bit helpers here; flags2() and flags3() return the raw field
     * objects for callers to edit.
     */
    private final U8 flags2 = new U8(0);

    private final U8 flags3 = new U8(0);

    private final U8 imu_acc_datasetcount = new U8(0);

    private final U8 res1 = new U8(0);

    private final U8 imu_quatcomp_datasetcount = new U8(0);

    private final U8 res2 = new U8(0);

    private final U16 imu_interval = new U16(0);

    private final U16 imu_lowbat_interval = new U16(0);

    private final TimeLimits imu_ontime = new TimeLimits(0, 0);

    private final U8 imu_start_delay = new U8(0);

    private final U16 gprs3_time = new U16(0);

    /**
     * The three on2time limits sit near the end of the record, between gprs3_time and reserved, in
     * both the read and the write sequence.
     */
    private TimeLimits gps_on2time = new TimeLimits(0, 0);

    private TimeLimits acc_on2time = new TimeLimits(0, 0);

    private TimeLimits imu_on2time = new TimeLimits(0, 0);

    /**
     * Holds the 23 reserved bytes, uint8_t reserved[23], so they pass through a read and write
     * unchanged.
     */
    private final U8Array reserved = new U8Array(23);

    /**
     * The two checksum bytes are filled by fromBytes and handed to the base class through ck0()
     * and ck1(). writeWithoutChecksum does not emit them.
     */
    private final U8 ck0 = new U8(0);

    private final U8 ck1 = new U8(0);


    /**
     * Lets the base class reach the first checksum byte, since the field is private to this class.
     */
    @Override
    protected U8 ck0() {
        return this.ck0;
    }

    @Override
    protected U8 ck1() {
        return this.ck1;
    }

    /**
     * The only way to build an instance. this() first sets the 212-byte size in the base class,
     * then fromBytes fills every field and throws IllegalArgumentException on a checksum or header
     * mismatch. A failed parse therefore yields no object.
     */
    TagConfigV2Impl(byte[] rawConfig) {
        this();
        this.fromBytes(rawConfig);
    }

    /**
     * Private, so callers cannot get an unparsed instance. It only fixes the record size in the
     * base class.
     */
    private TagConfigV2Impl() {
        super(SIZE_OF_STRUCT_TAG_CONFIG_V2);
    }

    /**
     * Like the other field getters, this returns the stored object itself, not a copy. A change
     * made through it shows up in the bytes that writeWithoutChecksum writes.
     */
    @Override
    public U16 magic() {
        return this.magic;
    }

    @Override
    public U8 eobs_tag_type() {
        return this.eobs_tag_type;
    }

    @Override
    public U8 software_major_version() {
        return this.software_major_version;
    }

    /**
     * Returns struct_version, the field that fills the struct's other_version slot.
     */
    @Override
    public U8 other_version() {
        return this.struct_version;
    }

    @Override
    public U32 swfeatures() {
        return this.swfeatures;
    }

    /**
     * Checks run in a fixed order and the first failure returns false: magic, tag type 5, software
     * major version 10, other_version 2, four required features enabled, four features disabled,
     * and finally no feature outside the nine accepted ones. For example, a record with the right
     * magic and versions but WITH_ACC_VARIANCE set fails at the second feature check. fromBytes
     * runs this after the checksum check.
     */
    @Override
    public boolean checkHeaderFields() {
        if (magic().getValue() != CFG_MAGICNUMBER)
            return false;
        if (eobs_tag_type().getValue() != 5)
            return false;
        if (software_major_version().getValue() != 10)
            return false;
        if (other_version().getValue() != 2)
            return false;
        // All four listed features must be on; if any of them is off, the header is rejected.
        if (!hasSwFeaturesEnabled(HeaderFields.Feature.WITH_SOLAR_POWER,
                HeaderFields.Feature.WITH_GSM,
                HeaderFields.Feature.WITH_MMA8452_SMBUS,
                HeaderFields.Feature.WITH_GPSACCGSMV2)) {
            return false;
        }
        // All four listed features must be off; if any of them is on, the header is rejected.
        if (!hasSwFeaturesDisabled(HeaderFields.Feature.WITH_ACC_VARIANCE,
                HeaderFields.Feature.DEAD_PINGER,
                HeaderFields.Feature.WITH_PING2ONTIME,
                HeaderFields.Feature.WITH_EIDOLON_FEATURES)) {
            return false;
        }
        // The argument is the full list of features this layout accepts; a true result rejects the
        // header.
        if (hasUnsupportedSwFeatures(HeaderFields.Feature.WITH_SOLAR_POWER,
                HeaderFields.Feature.WITH_GSM,
                HeaderFields.Feature.WITH_MMA8452_SMBUS,
                HeaderFields.Feature.WITH_GPSACCGSMV2,
                HeaderFields.Feature.WITH_BAND_916MHZ,
                HeaderFields.Feature.WITH_BAND_920MHZ,
                HeaderFields.Feature.WITH_BOTHSENSORSBOTTOMSIDE,
                HeaderFields.Feature.WITH_ON2TIMES,
                HeaderFields.Feature.WITH_GPSACC2G4G)) {
            return false;
        }

        return true;
    }

    /**
     * Builds the text that fromBytes puts into its header error message. The byte fields are shown
     * in hex without a prefix, so tag type 5 prints as "5" and major version 10 prints as "a".
     */
    String dumpHeaderFields() {
        StringBuilder sb = new StringBuilder();
        sb.append("magic:");
        sb.append(Integer.toHexString(magic.getValue()));
        sb.append(", ");
        sb.append("eobs_tag_type:");
        sb.append(Integer.toHexString(eobs_tag_type.getValue()));
        sb.append(", ");
        sb.append("software_major_version:");
        sb.append(Integer.toHexString(software_major_version().getValue()));
        sb.append(", ");
        sb.append("other_version:");
        sb.append(Integer.toHexString(other_version().getValue()));
        sb.append(", ");
        sb.append("swfeatures:");
        // Long.toBinaryString drops leading zeros, so a feature word of 0x11 prints as "10001" and
        // bit positions are counted from the right.
        sb.append(Long.toBinaryString(swfeatures.getValue()));
        sb.append(", ");
        // Appends the base class's own list of enabled features after the raw bit string.
        sb.append(getEnabledFeatures());
        return sb.toString();
    }


    @Override
    public U8 security_switch() {
        return this.security_switch;
    }

    @Override
    public TimeLimits gps_ontime() {
        return this.gps_ontime;
    }

    @Override
    public TimeLimits gps_on2time() {
        return this.gps_on2time;
    }

    @Override
    public U16 gps_high_res_interval() {
        return this.gps_high_res_interval;
    }

    @Override
    public U16 gps_low_res_interval() {
        return this.gps_low_res_interval;
    }

    @Override
    public U16 gps_low_bat_interval() {
        return this.gps_lowbat_interval;
    }

    @Override
    public U16 speed_threshold1() {
        return this.speed_threshold1;
    }

    @Override
    public U16 speed_threshold2() {
        return this.speed_threshold2;
    }

    @Override
    public U16 speed_threshold3() {
        return this.speed_threshold3;
    }

    @Override
    public U16 acc_interval() {
        return this.acc_interval;
    }

    @Override
    public U16 acc_low_bat_interval() {
        return this.acc_lowbat_interval;
    }

    @Override
    public U16 variance_interval() {
        return this.variance_interval;
    }

    @Override
    public U16 acc_byte_count() {
        return this.acc_bytecnt;
    }

    @Override
    public U8 acc_samplerate() {
        return this.acc_samplerate;
    }

    @Override
    public TimeLimits acc_ontime() {
        return this.acc_ontime;
    }

    @Override
    public TimeLimits acc_on2time() {
        return this.acc_on2time;
    }

    @Override
    public U16 imu_interval() {
        return this.imu_interval;
    }

    @Override
    public U16 imu_lowbat_interval() {
        return this.imu_lowbat_interval;
    }

    @Override
    public TimeLimits imu_ontime() {
        return this.imu_ontime;
    }

    @Override
    public TimeLimits imu_on2time() {
        return this.imu_on2time;
    }

    @Override
    public U8 imu_acc_datasetcount() {
        return this.imu_acc_datasetcount;
    }

    @Override
    public U8 imu_quatcomp_datasetcount() {
        return this.imu_quatcomp_datasetcount;
    }

    @Override
    public U8 imu_start_delay() {
        return this.imu_start_delay;
    }

    /**
     * Turns on bit 3 of flags0 and leaves the other bits alone. Starting from flags0 = 0x00,
     * setAccUseXAxis and then setAccUseYAxis leave 0x08 | 0x10 = 0x18.
     */
    @Override
    public void setAccUseXAxis() {
        this.flags0.setMask(CFG0_ACC_USE_X);
    }

    @Override
    public void clearAccUseXAxis() {
        this.flags0.clearMask(CFG0_ACC_USE_X);
    }

    /**
     * True only when bit 3 of flags0 is set; the Y and Z getters test bits 4 and 5 in the same
     * way.
     */
    @Override
    public boolean getAccUseXAxis() {
        return this.flags0.hasMask(CFG0_ACC_USE_X);
    }

    @Override
    public void setAccUseYAxis() {
        this.flags0.setMask(CFG0_ACC_USE_Y);
    }

    @Override
    public void clearAccUseYAxis() {
        this.flags0.clearMask(CFG0_ACC_USE_Y);
    }

    @Override
    public boolean getAccUseYAxis() {
        return this.flags0.hasMask(CFG0_ACC_USE_Y);
    }

    @Override
    public void setAccUseZAxis() {
        this.flags0.setMask(CFG0_ACC_USE_Z);
    }

    @Override
    public void clearAccUseZAxis() {
        this.flags0.clearMask(CFG0_ACC_USE_Z);
    }

    @Override
    public boolean getAccUseZAxis() {
        return this.flags0.hasMask(CFG0_ACC_USE_Z);
    }

    /**
     * True only when both WITH_BAND_916MHZ and WITH_BAND_920MHZ are disabled in swfeatures. If
     * either band bit is set, the three 869.85 TX methods below throw.
     */
    @Override
    public boolean supportsUse_869_85_TX() {
        if (hasSwFeaturesDisabled(HeaderFields.Feature.WITH_BAND_916MHZ) &&
                hasSwFeaturesDisabled(HeaderFields.Feature.WITH_BAND_920MHZ)) {
            return true;
        }
        return false;
    }

    /**
     * Guarded by supportsUse_869_85_TX; when the guard fails, bit 3 of flags1 is left unchanged
     * and UnsupportedOperationException is thrown.
     */
    @Override
    public void setUse_869_85_TX() {
        if (!supportsUse_869_85_TX()) {
            throw new UnsupportedOperationException("CFG1_USE_869_85_TX requires disabled feature flag " +
                    "WITH_BAND_916MHZ or WITH_BAND_920MHZ");
        }
        this.flags1.setMask(CFG1_USE_869_85_TX);
    }

    /**
     * Same guard as the setter, so the bit cannot be cleared on a record whose band features block
     * it.
     */
    @Override
    public void clearUse_869_85_TX() {
        if (!supportsUse_869_85_TX()) {
            throw new UnsupportedOperationException("CFG1_USE_869_85_TX requires disabled feature flag " +
                    "WITH_BAND_916MHZ or WITH_BAND_920MHZ");
        }
        this.flags1.clearMask(CFG1_USE_869_85_TX);
    }

    /**
     * The getter throws as well, so callers should ask supportsUse_869_85_TX before reading this
     * flag.
     */
    @Override
    public boolean getUse_869_85_TX() {
        if (!supportsUse_869_85_TX()) {
            throw new UnsupportedOperationException("CFG1_USE_869_85_TX requires disabled feature flag " +
                    "WITH_BAND_916MHZ or WITH_BAND_920MHZ");
        }
        return this.flags1.hasMask(CFG1_USE_869_85_TX);
    }

    @Override
    public U8 lowspeed_acc_interval_factor() {
        return this.lowspeed_acc_interval_factor;
    }

    @Override
    public U8 gps_day_divisor() {
        return this.gps_daydivisor;
    }

    @Override
    public U16 gps_hour_shift() {
        return this.gps_hourshift;
    }

    @Override
    public U8 gps_interval_retry_factor() {
        return this.gps_interval_retry_factor;
    }

    @Override
    public U16 gps_timeout() {
        return this.gps_timeout;
    }

    @Override
    public U16 burst_length() {
        return this.burst_length;
    }

    @Override
    public U8 burst_qperiod() {
        return this.burst_qperiod;
    }

    @Override
    public U8 flags2() {
        return flags2;
    }

    @Override
    public U8 flags3() {
        return flags3;
    }

    @Override
    public U8 burst_low_speed_fix_count() {
        return this.burst_lowspd_fixcnt;
    }

    @Override
    public U16 lowbat_burst_length() {
        return this.lowbat_burst_length;
    }

    @Override
    public U8 lowbat_burst_qperiod() {
        return this.lowbat_burst_qperiod;
    }

    @Override
    public U32 device_start_time() {
        return this.device_start_time;
    }

    @Override
    public U16 sm_burst_length() {
        return this.sm_burst_length;
    }

    @Override
    public U8 sm_burst_qperiod() {
        return this.sm_burst_qperiod;
    }

    @Override
    public U8 sm_burst_low_speed_fix_count() {
        return this.sm_burst_lowspd_fixcnt;
    }

    @Override
    public U16 sm_low_res_gps_interval() {
        return this.sm_low_res_gps_interval;
    }

    @Override
    public U16 sm_gps_mem_limit() {
        return this.sm_memory_limit;
    }

    @Override
    public U16 sm_acc_interval() {
        return this.sm_acc_interval;
    }

    @Override
    public U16 sm_variance_interval() {
        return this.sm_variance_interval;
    }

    @Override
    public U16 sm_imu_interval() {
        return this.sm_imu_interval;
    }

    /**
     * Bit 6 of flags0; the clear and get methods below use the same mask.
     */
    @Override
    public void setInverseLowSpeedIntervalFactor() {
        this.flags0.setMask(CFG0_ACC_INVERSE_SPEED_FACTOR);
    }

    @Override
    public void clearInverseLowSpeedIntervalFactor() {
        this.flags0.clearMask(CFG0_ACC_INVERSE_SPEED_FACTOR);
    }

    @Override
    public boolean getInverseLowSpeedIntervalFactor() {
        return this.flags0.hasMask(CFG0_ACC_INVERSE_SPEED_FACTOR);
    }

    @Override
    public U16 bat_threshold3() {
        return this.bat_threshold3;
    }

    @Override
    public U16 bat_threshold2() {
        return this.bat_threshold2;
    }

    @Override
    public U16 bat_threshold1() {
        return this.bat_threshold1;
    }

    @Override
    public U16 bat_gsm_threshold() {
        return this.bat_gsm_threshold;
    }

    @Override
    public U16 bat_acc_threshold() {
        return this.bat_acc_threshold;
    }

    @Override
    public U16 bat_threshold0() {
        return this.bat_threshold0;
    }

    @Override
    public U16 maccess_voltlimit() {
        return this.maccess_voltlimit;
    }

    @Override
    public U16 bat_gprs_download_threshold() {
        return this.bat_gprs_download_threshold;
    }

    @Override
    public U16 gprs_timeout() {
        return this.gprs_timeout;
    }

    @Override
    public U16 radio_longdelay() {
        return this.radio_longdelay;
    }

    /**
     * Bit 7 of flags0 (0x80), the highest bit of the byte.
     */
    @Override
    public void setDownloadTest() {
        this.flags0.setMask(CFG0_DOWNLOAD_TEST);
    }

    @Override
    public void clearDownloadTest() {
        this.flags0.clearMask(CFG0_DOWNLOAD_TEST);
    }

    @Override
    public boolean getDownloadTest() {
        return this.flags0.hasMask(CFG0_DOWNLOAD_TEST);
    }

    @Override
    public U8 item_2() {
        return null;
    }

    /**
     * Bit 4 of flags1. Unlike the 869.85 TX flag, it has no feature guard.
     */
    @Override
    public void setEnablePressureSensor() {
        this.flags1.setMask(CFG1_ENABLE_PRESSURE_SENSOR);
    }

    @Override
    public void clearEnablePressureSensor() {
        this.flags1.clearMask(CFG1_ENABLE_PRESSURE_SENSOR);
    }

    @Override
    public boolean getEnablePressureSensor() {
        return this.flags1.hasMask(CFG1_ENABLE_PRESSURE_SENSOR);
    }

    @Override
    public U8 res1() {
        return this.res1;
    }

    @Override
    public U8Array reserved() {
        return this.reserved;
    }

    /**
     * The Roi Harel bit belongs to the tag: no V2 menu edits it.
     */
    @Override
    public void preserveIndividualFlagBitsFrom(TagConfigV2 current) {
        // The cast means current must be a TagConfigV2Impl, otherwise a ClassCastException is
        // thrown. Only bit 1 of flags0 is copied. For example, with current flags0 = 0x02 and this
        // flags0 = 0x38, the result is 0x3A; with current 0x00 and this 0x3A, the result is 0x38.
        if (((TagConfigV2Impl) current).flags0.hasMask(CFG0_USE_ROI_HAREL_FACTORS))
            this.flags0.setMask(CFG0_USE_ROI_HAREL_FACTORS);
        else
            this.flags0.clearMask(CFG0_USE_ROI_HAREL_FACTORS);
    }

    @Override
    public U32 acc_var_threshold() {
        return this.acc_var_threshold;
    }

    @Override
    public U8 acc_var_samplerate() {
        return this.acc_var_samplerate;
    }

    @Override
    public U16 acc_var_bytecnt() {
        return this.acc_var_bytecnt;
    }

    @Override
    public U8 acc_param_n1() {
        return this.acc_param_n1;
    }

    @Override
    public U8 acc_param_n2() {
        return this.acc_param_n2;
    }

    @Override
    public U8 speed_param_n1() {
        return this.speed_param_n1;
    }

    @Override
    public U8 variance_axis() {
        return this.variance_axis;
    }

    @Override
    public U8 tilt_second_axis() {
        return this.tilt_second_axis;
    }

    @Override
    public S8 acc_yf() {
        return this.acc_yf;
    }

    @Override
    public S8 accoffset_yf() {
        return this.accoffset_yf;
    }

    @Override
    public S8 acc_zf() {
        return this.acc_zf;
    }

    @Override
    public S8 accoffset_zf() {
        return this.accoffset_zf;
    }

    @Override
    public U8 sm_acc_param_n1() {
        return this.sm_acc_param_n1;
    }

    @Override
    public U8 sm_acc_param_n2() {
        return this.sm_acc_param_n2;
    }

    /**
     * The three supermode flags use bits 0, 1 and 2 of flags1 and do not depend on the feature
     * word.
     */
    @Override
    public void setIgnoreVarianceInSupermodeWithHighGpsResolution() {
        this.flags1.setMask(CFG1_AI_IGNORE_VAR1);
    }

    @Override
    public void clearIgnoreVarianceInSupermodeWithHighGpsResolution() {
        this.flags1.clearMask(CFG1_AI_IGNORE_VAR1);
    }

    @Override
    public boolean getIgnoreVarianceInSupermodeWithHighGpsResolution() {
        return this.flags1.hasMask(CFG1_AI_IGNORE_VAR1);
    }

    @Override
    public void setIgnoreAngleInSupermodeWithHighGpsResolution() {
        this.flags1.setMask(CFG1_AI_IGNORE_ANG1);
    }

    @Override
    public void clearIgnoreAngleInSupermodeWithHighGpsResolution() {
        this.flags1.clearMask(CFG1_AI_IGNORE_ANG1);
    }

    @Override
    public boolean getIgnoreAngleInSupermodeWithHighGpsResolution() {
        return this.flags1.hasMask(CFG1_AI_IGNORE_ANG1);
    }

    @Override
    public void setIgnoreLowResolutionContinueGpsBurst() {
        this.flags1.setMask(CFG1_AI_IGNORE_LOWRES);
    }

    @Override
    public void clearIgnoreLowResolutionContinueGpsBurst() {
        this.flags1.clearMask(CFG1_AI_IGNORE_LOWRES);
    }

    @Override
    public boolean getIgnoreLowResolutionContinueGpsBurst() {
        return this.flags1.hasMask(CFG1_AI_IGNORE_LOWRES);
    }


    @Override
    public U32 freq_dead_pinger() {
        return this.freq_dead_pinger;
    }

    /**
     * Getters marked final return the stored objects just like the others; subclasses cannot
     * override them.
     */
    @Override
    public final TimeLimits ping_ontime() {
        return this.ping_ontime;
    }

    @Override
    public final U8 pinger_interval() {
        return this.pinger_interval;
    }

    @Override
    public final U16 secret_key() {
        return this.secret_key;
    }

    @Override
    public final U8 access_key() {
        return this.access_key;
    }

    @Override
    public final U16 gprs_time() {
        return this.gprs_time;
    }

    @Override
    public final U16 gprs_time2() {
        return this.gprs2_time;
    }

    @Override
    public final U16 gprs_time3() {
        return this.gprs3_time;
    }

    /**
     * Depends only on the given tag id, not on any field of this record. For example, id 8101
     * gives false and 8102 gives true.
     */
    @Override
    public boolean supportsGprsTime3(TagId tagId) {
        return tagId.getValue() >= 8102;
    }

    @Override
    public final U8 gprs_min_pk_freq() {
        return this.gprs_min_pk_freq;
    }

    @Override
    public final U16 sms_time() {
        return this.sms_time;
    }

    @Override
    public final U16 sms_timeout() {
        return this.sms_timeout;
    }

    @Override
    public final U16 sms_gps_collect_interval1() {
        return this.sms_gps_collect_interval1;
    }

    @Override
    public final U16 sms_gps_collect_offset1() {
        return this.sms_gps_collect_offset1;
    }

    @Override
    public final U32 gsm_big_interval() {
        return this.gsm_bigger_interval;
    }

    @Override
    public final U32 ping_frequency() {
        return this.freq_pinger;
    }

    /**
     * Writes every field except ck0 and ck1, in exactly the order fromBytes reads them. Moving,
     * adding or dropping a line here without the same change in fromBytes shifts every later
     * field, and the checksum check then fails when the bytes are parsed back.
     */
    @Override
    protected void writeWithoutChecksum(ByteBuffer buffer) {
        magic.writeTo(buffer);
        eobs_tag_type.writeTo(buffer);
        software_major_version.writeTo(buffer);
        struct_version.writeTo(buffer);
        swfeatures.writeTo(buffer);
        security_switch.writeTo(buffer);
        secret_key.writeTo(buffer);
        access_key.writeTo(buffer);
        bat_threshold3.writeTo(buffer);
        bat_threshold2.writeTo(buffer);
        bat_gsm_threshold.writeTo(buffer);
        bat_threshold1.writeTo(buffer);
        bat_threshold0.writeTo(buffer);
        bat_gprs_download_threshold.writeTo(buffer);
        bat_acc_threshold.writeTo(buffer);
        maccess_voltlimit.writeTo(buffer);
        radio_longdelay.writeTo(buffer);
        // TimeLimits objects write their own contents as one unit at this spot in the sequence.
        ping_ontime.writeTo(buffer);
        pinger_interval.writeTo(buffer);
        freq_pinger.writeTo(buffer);
        gps_ontime.writeTo(buffer);
        gps_high_res_interval.writeTo(buffer);
        gps_low_res_interval.writeTo(buffer);
        gps_lowbat_interval.writeTo(buffer);
        gps_timeout.writeTo(buffer);
        gps_interval_retry_factor.writeTo(buffer);
        burst_length.writeTo(buffer);
        burst_qperiod.writeTo(buffer);
        burst_lowspd_fixcnt.writeTo(buffer);
        lowbat_burst_length.writeTo(buffer);
        lowbat_burst_qperiod.writeTo(buffer);
        gps_hourshift.writeTo(buffer);
        gps_daydivisor.writeTo(buffer);
        acc_ontime.writeTo(buffer);
        acc_interval.writeTo(buffer);
        variance_interval.writeTo(buffer);
        acc_lowbat_interval.writeTo(buffer);
        acc_bytecnt.writeTo(buffer);
        acc_samplerate.writeTo(buffer);
        lowspeed_acc_interval_factor.writeTo(buffer);
        // flags0 and flags1 are written as whole bytes, so every bit is written back, including
        // bits with no named method.
        flags0.writeTo(buffer);
        flags1.writeTo(buffer);
        device_start_time.writeTo(buffer);
        acc_var_threshold.writeTo(buffer);
        acc_var_samplerate.writeTo(buffer);
        acc_var_bytecnt.writeTo(buffer);
        acc_param_n1.writeTo(buffer);
        acc_param_n2.writeTo(buffer);
        variance_axis.writeTo(buffer);
        tilt_second_axis.writeTo(buffer);
        speed_threshold1.writeTo(buffer);
        speed_threshold2.writeTo(buffer);
        speed_threshold3.writeTo(buffer);
        speed_threshold4.writeTo(buffer);
        speed_param_n1.writeTo(buffer);
        acc_yf.writeTo(buffer);
        acc_zf.writeTo(buffer);
        accoffset_yf.writeTo(buffer);
        accoffset_zf.writeTo(buffer);
        acc_dead_threshold.writeTo(buffer);
        dead_counter_threshold.writeTo(buffer);
        acc_alive_threshold.writeTo(buffer);
        alive_counter_threshold.writeTo(buffer);
        freq_dead_pinger.writeTo(buffer);
        gsm_bigger_interval.writeTo(buffer);
        sms_time.writeTo(buffer);
        gprs_time.writeTo(buffer);
        gprs2_time.writeTo(buffer);
        sms_gps_collect_interval1.writeTo(buffer);
        sms_gps_collect_offset1.writeTo(buffer);
        sms_timeout.writeTo(buffer);
        gprs_timeout.writeTo(buffer);
        gprs_min_pk_freq.writeTo(buffer);
        sm_burst_length.writeTo(buffer);
        sm_burst_qperiod.writeTo(buffer);
        sm_low_res_gps_interval.writeTo(buffer);
        sm_memory_limit.writeTo(buffer);
        sm_acc_interval.writeTo(buffer);
        sm_variance_interval.writeTo(buffer);
        sm_acc_param_n1.writeTo(buffer);
        sm_acc_param_n2.writeTo(buffer);
        sm_burst_lowspd_fixcnt.writeTo(buffer);
        sm_imu_interval.writeTo(buffer);
        flags2.writeTo(buffer);
        flags3.writeTo(buffer);
        imu_acc_datasetcount.writeTo(buffer);
        res1.writeTo(buffer);
        imu_quatcomp_datasetcount.writeTo(buffer);
        res2.writeTo(buffer);
        imu_interval.writeTo(buffer);
        imu_lowbat_interval.writeTo(buffer);
        imu_ontime.writeTo(buffer);
        imu_start_delay.writeTo(buffer);
        gprs3_time.writeTo(buffer);
        gps_on2time.writeTo(buffer);
        acc_on2time.writeTo(buffer);
        imu_on2time.writeTo(buffer);
        // The 23 reserved bytes are the last thing written; the checksum bytes follow outside this
        // method.
        reserved.writeTo(buffer);
    }

    /**
     * Converts the given byte array into an instance of this data structure.
     * If the parsing fails, the method throws an exception.
     *
     * @param bytes
     *         the byte array
     */
    private void fromBytes(byte[] bytes) {
        // Fill data structure.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reads advance through the buffer in struct order, starting at the first byte. The buffer
        // keeps ByteBuffer's default big-endian order, because no order is set here.
        magic.readFrom(buffer);
        eobs_tag_type.readFrom(buffer);
        software_major_version.readFrom(buffer);
        struct_version.readFrom(buffer);
        swfeatures.readFrom(buffer);
        security_switch.readFrom(buffer);
        secret_key.readFrom(buffer);
        access_key.readFrom(buffer);
        bat_threshold3.readFrom(buffer);
        bat_threshold2.readFrom(buffer);
        bat_gsm_threshold.readFrom(buffer);
        bat_threshold1.readFrom(buffer);
        bat_threshold0.readFrom(buffer);
        bat_gprs_download_threshold.readFrom(buffer);
        bat_acc_threshold.readFrom(buffer);
        maccess_voltlimit.readFrom(buffer);
        radio_longdelay.readFrom(buffer);
        ping_ontime.readFrom(buffer);
        pinger_interval.readFrom(buffer);
        freq_pinger.readFrom(buffer);
        gps_ontime.readFrom(buffer);
        gps_high_res_interval.readFrom(buffer);
        gps_low_res_interval.readFrom(buffer);
        gps_lowbat_interval.readFrom(buffer);
        gps_timeout.readFrom(buffer);
        gps_interval_retry_factor.readFrom(buffer);
        burst_length.readFrom(buffer);
        burst_qperiod.readFrom(buffer);
        burst_lowspd_fixcnt.readFrom(buffer);
        lowbat_burst_length.readFrom(buffer);
        lowbat_burst_qperiod.readFrom(buffer);
        gps_hourshift.readFrom(buffer);
        gps_daydivisor.readFrom(buffer);
        acc_ontime.readFrom(buffer);
        acc_interval.readFrom(buffer);
        variance_interval.readFrom(buffer);
        acc_lowbat_interval.readFrom(buffer);
        acc_bytecnt.readFrom(buffer);
        acc_samplerate.readFrom(buffer);
        lowspeed_acc_interval_factor.readFrom(buffer);
        flags0.readFrom(buffer);
        flags1.readFrom(buffer);
        device_start_time.readFrom(buffer);
        acc_var_threshold.readFrom(buffer);
        acc_var_samplerate.readFrom(buffer);
        acc_var_bytecnt.readFrom(buffer);
        acc_param_n1.readFrom(buffer);
        acc_param_n2.readFrom(buffer);
        variance_axis.readFrom(buffer);
        tilt_second_axis.readFrom(buffer);
        speed_threshold1.readFrom(buffer);
        speed_threshold2.readFrom(buffer);
        speed_threshold3.readFrom(buffer);
        speed_threshold4.readFrom(buffer);
        speed_param_n1.readFrom(buffer);
        acc_yf.readFrom(buffer);
        acc_zf.readFrom(buffer);
        accoffset_yf.readFrom(buffer);
        accoffset_zf.readFrom(buffer);
        acc_dead_threshold.readFrom(buffer);
        dead_counter_threshold.readFrom(buffer);
        acc_alive_threshold.readFrom(buffer);
        alive_counter_threshold.readFrom(buffer);
        freq_dead_pinger.readFrom(buffer);
        gsm_bigger_interval.readFrom(buffer);
        sms_time.readFrom(buffer);
        gprs_time.readFrom(buffer);
        gprs2_time.readFrom(buffer);
        sms_gps_collect_interval1.readFrom(buffer);
        sms_gps_collect_offset1.readFrom(buffer);
        sms_timeout.readFrom(buffer);
        gprs_timeout.readFrom(buffer);
        gprs_min_pk_freq.readFrom(buffer);
        sm_burst_length.readFrom(buffer);
        sm_burst_qperiod.readFrom(buffer);
        sm_low_res_gps_interval.readFrom(buffer);
        sm_memory_limit.readFrom(buffer);
        sm_acc_interval.readFrom(buffer);
        sm_variance_interval.readFrom(buffer);
        sm_acc_param_n1.readFrom(buffer);
        sm_acc_param_n2.readFrom(buffer);
        sm_burst_lowspd_fixcnt.readFrom(buffer);
        sm_imu_interval.readFrom(buffer);
        flags2.readFrom(buffer);
        flags3.readFrom(buffer);
        imu_acc_datasetcount.readFrom(buffer);
        res1.readFrom(buffer);
        imu_quatcomp_datasetcount.readFrom(buffer);
        res2.readFrom(buffer);
        imu_interval.readFrom(buffer);
        imu_lowbat_interval.readFrom(buffer);
        imu_ontime.readFrom(buffer);
        imu_start_delay.readFrom(buffer);
        gprs3_time.readFrom(buffer);
        gps_on2time.readFrom(buffer);
        acc_on2time.readFrom(buffer);
        imu_on2time.readFrom(buffer);
        reserved.readFrom(buffer);
        // Check sum
        ck0.readFrom(buffer);
        // ck1 is the last field read, completing the full 212-byte layout.
        ck1.readFrom(buffer);
        // Runs after every field is filled, because verifyChecksum receives this object. A
        // mismatch throws IllegalArgumentException with "Checksum error." before any header check,
        // so a corrupted record is reported as a checksum error.
        Preconditions.checkArgument(new CheckSum(bytes, SIZE_OF_STRUCT_TAG_CONFIG_V2 - 2).verifyChecksum(this), "Checksum error.");

        // Reached only with a valid checksum. The message includes dumpHeaderFields so the
        // rejected magic, versions and feature bits can be seen.
        Preconditions.checkArgument(checkHeaderFields(), "Illegal values in header fields: " + dumpHeaderFields());
    }

    /**
     * Makes a deep copy by serializing with the base class's toBytes and parsing again. The copy
     * holds new field objects and passes the same checksum and header checks as parsed input; if
     * the serialized bytes fail either check, this throws IllegalArgumentException.
     */
    @Override
    public TagConfigV2 copy() {
        return new TagConfigV2Impl(toBytes());
    }

    /**
     * Double dispatch: the visitor's onV2 is called with this instance and its result is returned
     * unchanged.
     */
    @Override
    public <T> T dispatch(TagConfigDispatch<T> tagConfigDispatch) {
        return tagConfigDispatch.onV2(this);
    }

    /**
     * Lists the fields one per line in struct order, through their own toString methods.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TagConfigV2Impl{");
        sb.append("magic=").append(magic);
        sb.append(",\neobs_tag_type=").append(eobs_tag_type);
        sb.append(",\nsoftware_major_version=").append(software_major_version);
        sb.append(",\nstruct_version=").append(struct_version);
        sb.append(",\nswfeatures=").append(swfeatures);
        sb.append(",\nsecurity_switch=").append(security_switch);
        sb.append(",\nsecret_key=").append(secret_key);
        sb.append(",\naccess_key=").append(access_key);
        sb.append(",\nbat_threshold3=").append(bat_threshold3);
        sb.append(",\nbat_threshold2=").append(bat_threshold2);
        sb.append(",\nbat_gsm_threshold=").append(bat_gsm_threshold);
        sb.append(",\nbat_threshold1=").append(bat_threshold1);
        sb.append(",\nbat_threshold0=").append(bat_threshold0);
        sb.append(",\nbat_gprs_download_threshold=").append(bat_gprs_download_threshold);
        sb.append(",\nbat_acc_threshold=").append(bat_acc_threshold);
        sb.append(",\nmaccess_voltlimit=").append(maccess_voltlimit);
        sb.append(",\nradio_longdelay=").append(radio_longdelay);
        sb.append(",\nping_ontime=").append(ping_ontime);
        sb.append(",\npinger_interval=").append(pinger_interval);
        sb.append(",\nfreq_pinger=").append(freq_pinger);
        sb.append(",\ngps_ontime=").append(gps_ontime);
        sb.append(",\ngps_high_res_interval=").append(gps_high_res_interval);
        sb.append(",\ngps_low_res_interval=").append(gps_low_res_interval);
        sb.append(",\ngps_lowbat_interval=").append(gps_lowbat_interval);
        sb.append(",\ngps_timeout=").append(gps_timeout);
        sb.append(",\ngps_interval_retry_factor=").append(gps_interval_retry_factor);
        sb.append(",\nburst_length=").append(burst_length);
        sb.append(",\nburst_qperiod=").append(burst_qperiod);
        sb.append(",\nburst_lowspd_fixcnt=").append(burst_lowspd_fixcnt);
        sb.append(",\nlowbat_burst_length=").append(lowbat_burst_length);
        sb.append(",\nlowbat_burst_qperiod=").append(lowbat_burst_qperiod);
        sb.append(",\ngps_hourshift=").append(gps_hourshift);
        sb.append(",\ngps_daydivisor=").append(gps_daydivisor);
        sb.append(",\nacc_ontime=").append(acc_ontime);
        sb.append(",\nacc_interval=").append(acc_interval);
        sb.append(",\nvariance_interval=").append(variance_interval);
        sb.append(",\nacc_lowbat_interval=").append(acc_lowbat_interval);
        sb.append(",\nacc_bytecnt=").append(acc_bytecnt);
        sb.append(",\nacc_samplerate=").append(acc_samplerate);
        sb.append(",\nlowspeed_acc_interval_factor=").append(lowspeed_acc_interval_factor);
        sb.append(",\nflags0=").append(flags0);
        sb.append(",\nflags1=").append(flags1);
        sb.append(",\ndevice_start_time=").append(device_start_time);
        sb.append(",\nacc_var_threshold=").append(acc_var_threshold);
        sb.append(",\nacc_var_samplerate=").append(acc_var_samplerate);
        sb.append(",\nacc_var_bytecnt=").append(acc_var_bytecnt);
        sb.append(",\nacc_param_n1=").append(acc_param_n1);
        sb.append(",\nacc_param_n2=").append(acc_param_n2);
        sb.append(",\nvariance_axis=").append(variance_axis);
        sb.append(",\ntilt_second_axis=").append(tilt_second_axis);
        sb.append(",\nspeed_threshold1=").append(speed_threshold1);
        sb.append(",\nspeed_threshold2=").append(speed_threshold2);
        sb.append(",\nspeed_threshold3=").append(speed_threshold3);
        sb.append(",\nspeed_threshold4=").append(speed_threshold4);
        sb.append(",\nspeed_param_n1=").append(speed_param_n1);
        sb.append(",\nacc_yf=").append(acc_yf);
        sb.append(",\nacc_zf=").append(acc_zf);
        sb.append(",\naccoffset_yf=").append(accoffset_yf);
        sb.append(",\naccoffset_zf=").append(accoffset_zf);
        sb.append(",\nacc_dead_threshold=").append(acc_dead_threshold);
        sb.append(",\ndead_counter_threshold=").append(dead_counter_threshold);
        sb.append(",\nacc_alive_threshold=").append(acc_alive_threshold);
        sb.append(",\nalive_counter_threshold=").append(alive_counter_threshold);
        sb.append(",\nfreq_dead_pinger=").append(freq_dead_pinger);
        sb.append(",\ngsm_bigger_interval=").append(gsm_bigger_interval);
        sb.append(",\nsms_time=").append(sms_time);
        sb.append(",\ngprs_time=").append(gprs_time);
        sb.append(",\ngprs2_time=").append(gprs2_time);
        sb.append(",\nsms_gps_collect_interval1=").append(sms_gps_collect_interval1);
        sb.append(",\nsms_gps_collect_offset1=").append(sms_gps_collect_offset1);
        sb.append(",\nsms_timeout=").append(sms_timeout);
        sb.append(",\ngprs_timeout=").append(gprs_timeout);
        sb.append(",\ngprs_min_pk_freq=").append(gprs_min_pk_freq);
        sb.append(",\nsm_burst_length=").append(sm_burst_length);
        sb.append(",\nsm_burst_qperiod=").append(sm_burst_qperiod);
        sb.append(",\nsm_low_res_gps_interval=").append(sm_low_res_gps_interval);
        sb.append(",\nsm_memory_limit=").append(sm_memory_limit);
        sb.append(",\nsm_acc_interval=").append(sm_acc_interval);
        sb.append(",\nsm_variance_interval=").append(sm_variance_interval);
        sb.append(",\nsm_acc_param_n1=").append(sm_acc_param_n1);
        sb.append(",\nsm_acc_param_n2=").append(sm_acc_param_n2);
        sb.append(",\nsm_burst_lowspd_fixcnt=").append(sm_burst_lowspd_fixcnt);
        sb.append(",\nsm_imu_interval=").append(sm_imu_interval);
        sb.append(",\nflags2=").append(flags2);
        sb.append(",\nflags3=").append(flags3);
        sb.append(",\nimu_acc_datasetcount=").append(imu_acc_datasetcount);
        sb.append(",\nres1=").append(res1);
        sb.append(",\nimu_quatcomp_datasetcount=").append(imu_quatcomp_datasetcount);
        sb.append(",\nres2=").append(res2);
        sb.append(",\nimu_interval=").append(imu_interval);
        sb.append(",\nimu_lowbat_interval=").append(imu_lowbat_interval);
        sb.append(",\nimu_ontime=").append(imu_ontime);
        sb.append(",\nimu_start_delay=").append(imu_start_delay);
        sb.append(",\ngprs3_time=").append(gprs3_time);
        sb.append(",\nreserved=").append(reserved);
        sb.append(",\nck0=").append(ck0);
        sb.append(",\nck1=").append(ck1);
        sb.append('}');
        return sb.toString();
    }
}
