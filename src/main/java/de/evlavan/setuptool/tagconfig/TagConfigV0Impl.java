package de.evlavan.setuptool.tagconfig;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

class TagConfigV0Impl extends TagConfigGenericImpl implements TagConfigV0 {

    /**
     * Total encoded length in bytes, including the two checksum bytes ck0 and ck1. It must equal
     * the sum of the widths of all fields written and read below.
     */
    private static final int SIZE_OF_STRUCT_TAG_CONFIG_V0 = 173;

    /**
     * These are bits within flags0. They can be set or cleared one at a time, and the set and
     * clear methods below each touch only their own mask.
     */
    private static final int CFG0_ACC_USE_X = 0x08;
    private static final int CFG0_ACC_USE_Y = 0x10;
    private static final int CFG0_ACC_USE_Z = 0x20;
    /**
     * This bit is switched by the InverseLowSpeedIntervalFactor methods, even though its name
     * refers to the accelerometer.
     */
    private static final int CFG0_ACC_INVERSE_SPEED_FACTOR = 0x40;

    /**
     * These are flags1 bits with no accessors. flags1 is still read and written as a whole byte,
     * so these bits are carried through unchanged.
     */
    @SuppressWarnings("unused")
    private static final int CFG1_ACC_CHECK_X = 0x01;
    @SuppressWarnings("unused")
    private static final int CFG1_ACC_CHECK_Y = 0x02;
    @SuppressWarnings("unused")
    private static final int CFG1_ACC_CHECK_Z = 0x04;

    /**
     * sms_number always occupies this many bytes in the block, whatever number it holds.
     */
    private static final int TELNUMBERBUFSIZE = 24;

    /**
     * This value must appear in magic, or checkHeaderFields rejects the block.
     */
    public static final int CFG_MAGICNUMBER = 0x9b3a;

    /**
     * These are bits of swfeatures. checkHeaderFields requires some of them to be set and others
     * to be clear.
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


    // **************** Fields ****************

    private final U16 magic = new U16(0);
    /**
     * The header fields (magic, tag type and the two version bytes) are checked against fixed
     * values in checkHeaderFields.
     */
    private final U8 eobs_tag_type = new U8(0);
    private final U8 software_major_version = new U8(0);
    private final U8 other_version = new U8(0);
    /**
     * Bitmask of supported hardware/software features. See constants:
     * <ul>
     * <li>{@link #FEATURE_WITH_SOLAR_POWER}</li>
     * <li>{@link #FEATURE_WITH_ACC_VARIANCE}</li>
     * <li>{@link #FEATURE_DEAD_PINGER}</li>
     * <li>{@link #FEATURE_WITH_PING2ONTIME}</li>
     * <li>{@link #FEATURE_WITH_GSM}</li>
     * <li>{@link #FEATURE_WITH_BURST_MODE}</li>
     * <li>{@link #FEATURE_WITH_DELAYED_START}</li>
     * <li>{@link #FEATURE_WITH_GPS_NOT_EVERY_DAY}</li>
     * <li>{@link #FEATURE_WITH_EIDOLON_FEATURES}</li>
     * </ul>
     */
    private final U32 swfeatures = new U32(0);

    //
    // -- parameters applied immediately --------------------------------------
    //

    /** One byte security switch */
    private final U8 security_switch = new U8(0);
    /** Secret key */
    private final U16 secret_key = new U16(0);
    /**
     * access_key is one byte, while secret_key is two.
     */
    private final U8 access_key = new U8(0);

    /**
     * Battery threshold. Below this threshold device expects external power supply to be
     * available. If (`bat_threshold2` < VBAT <= `bat_threshold1`) then data transmission
     * will be turned off to be able to save energy for memory operation.
     */
    private final U16 bat_threshold2 = new U16(0);
    /**
     * This is the upper bound of the band described above, which runs from bat_threshold2 to
     * bat_threshold1.
     */
    private final U16 bat_threshold1 = new U16(0);

    /**
     * Battery threshold.
     */
    private final U16 bat_threshold0 = new U16(0);

    /**
     * Battery threshold. The accelerometer sensor will be powered off if voltage supply
     * is below this threshold.
     */
    private final U16 bat_acc_threshold = new U16(0);

    /**
     * Two bytes wide. It sits in the byte stream between bat_acc_threshold and radio_interval.
     */
    private final U16 maccess_voltlimit = new U16(0);

    /**
     * Radio interval in minutes. On every radio wakeup the next wakeup interval is estimated
     * using the formula:
     *
     * [interval]=`radio_interval` * ([raw ADC value] + 4096) / 4096.
     * <p>
     * Here raw ADC value is 12-bit ADC value that is distributed between 1.2V and VCC, i.e.
     * [raw ADC value]=4095 corresponds to 1.2V, [raw ADC value]=0 corresponds to VCC *
     * [interval] is then converted to minutes. All detected GPS coordinates and accelerometer
     * data blocks are sent through radio link.
     */
    private final U16 radio_interval = new U16(0);

    /** Same as `radio_interval`, but in case of low battery or no GPS fix */
    private final U16 radio_longdelay = new U16(0);

    /**
     * Definition for the first pinger on-time interval in minutes from midnight:
     * `ping_ontime[idx-1]`..`ping_ontime[idx]`, where `idx` = 1,2. If `idx`=0, then
     * feature will be disabled.
     */
    private final TimeLimits ping_ontime = new TimeLimits(0, 0);

    /**
     * Definition for the second pinger on-time interval in minutes from midnight:
     * `ping2_ontime[idx-1]`..`ping2_ontime[idx]`, where `idx` = 1,2. If `idx`=0,
     * then feature will be disabled.
     */
    private final TimeLimits ping2_ontime = new TimeLimits(0, 0);

    /**
     * Pinging (circle polling) interval as:
     *
     * [interval]=`pinger_interval` * ([raw ADC value] + 4096) / 4096  (1/128s)
     * <p>
     * Here [raw ADC value] is 12-bit ADC value that is distributed between 1.2V and VCC,
     * i.e. [raw ADC value]=4095 corresponds to 1.2V, [raw ADC value]=0 corresponds to VCC,
     * [interval] is then given in 1/128 seconds
     */
    private final U8 pinger_interval = new U8(0);

    /**
     * Pinger frequency.
     */
    private final U32 freq_pinger = new U32(0);

    /**
     * Pinger transmitter level. For example, 255 is maximum power,
     * 0 is minimum power
     */
    private final U8 rf_pingpower = new U8(0);

    /**
     * First GPS on-time interval in minutes from midnight: `gps_ontime[idx-1]`..`gps_ontime[idx]`,
     * where (idx = 1,2). If `idx`=0, then GPS is on by default
     *
     * GPS on-time interval resolution is 1 min.
     */
    private final TimeLimits gps_ontime = new TimeLimits(0, 0);

    /**
     * GPS fix interval.
     */
    private final U16 gps_interval = new U16(0);

    /** Medium resolution GPS status interval */
    private final U16 gps_medium_res_interval = new U16(0);

    /** Low resolution GPS status interval */
    private final U16 gps_low_res_interval = new U16(0);

    /** Timeout for GPS on state in minutes */
    private final U16 gps_timeout = new U16(0);

    /**
     * GPS fix interval will be divided on `gps_interval_retry_factor` if last
     * GPS fix was not established
     */
    private final U8 gps_interval_retry_factor = new U8(0);

    /**
     * GPS fix interval will be multiplied by `lowspeed_gps_interval_factor` if object speed
     * is less than gps_speed_thr.
     */
    private final U8 lowspeed_gps_interval_factor = new U8(0);

    /** Speed threshold for GPS fix lowspeed_gps_interval_factor application */
    private final U16 gps_speed_thr = new U16(0);

    /**
     * Burst length in minutes. After timeout (after burst_qperiod), device will ping every
     * `pinger_interval` minutes for `burst_length` minutes. If `burst_length`=0, feature
     * is disabled
     */
    private final U16 burst_length = new U16(0);

    /**
     * Burst quiet periods timeout in minutes. After this time device will ping every
     * `pinger_interval` minutes for `burst_length` minutes (if it is nonzero).
     */
    private final U8 burst_qperiod = new U8(0);

    /**
     * GPS fix hour shift for more preferable period for fixing. If = 0, there is no shift
     */
    private final U16 gps_hourshift = new U16(0);

    /**
     * GPS day divisor: GPS can work each day or N-th day. If = 1, it works every day,
     * if =0 - no effect
     */
    private final U8 gps_daydivisor = new U8(0);

    /**
     * First accelerometer on-time interval in minutes from midnight: `acc_ontime[idx-1]`..`acc_ontime[idx]`,
     * where idx=1,2. If idx==0, then accelerometer is on by default
     */
    private final TimeLimits acc_ontime = new TimeLimits(0, 0);

    /**
     * Accelerometer sensor start interval as [interval]=`acc_interval` * (raw ADC value + 4096) / 4096.
     * Here raw ADC value is 12-bit ADC value that is distributed between 1.2V and VCC,
     * i.e. raw ADC value =4095 corresponds to 1.2V. V=0 corresponds to VCC
     */
    private final U16 acc_interval = new U16(0);

    /** Accelerometer data block size in bytes */
    private final U16 acc_bytecnt = new U16(0);

    /**
     * Accelerometer sampling frequency,
     * [samplerate]=`acc_samplerate`*8 Hz
     */
    private final U8 acc_samplerate = new U8(0);

    /** Accelerometer interval factor applied at low speed. */
    private final U8 lowspeed_acc_interval_factor = new U8(0);

    /** Configuration flags byte 0. See constants `CFG0_*`. */
    private final U8 flags0 = new U8(0);

    /** Configuration flags byte 1. See constants `CFG1_*`. */
    private final U8 flags1 = new U8(0);

    /** Device start time, UNIX timestamp. */
    private final U32 device_start_time = new U32(0);

    //
    // -- misc parameters -----------------------------------------------------
    //

    /**
     * Lower acceleration threshold
     */
    private final U32 acc_l_threshold = new U32(0);

    /**
     * Upper acceleration threshold
     */
    private final U32 acc_h_threshold = new U32(0);

    /**
     * These single-byte fields have no accessors. They are kept only so the layout and checksum
     * stay intact when a block is parsed and written again.
     */
    private final U8 acc_param_n1 = new U8(0);

    private final U8 acc_param_n2 = new U8(0);

    private final U8 acc_param_n4 = new U8(0);

    /**
     * Maximum time in minutes waiting for GPS fix after transition from
     * minimum (L<H) to maximum acceleration (H>L)
     */
    private final U32 max_gpsacctime = new U32(0);

    /**
     * Pinger start time, UNIX timestamp. If set, device will wait for this time
     */
    private final U32 ping_start_time = new U32(0);

    /**
     * Pinger stop time, UNIX timestamp.
     */
    private final U32 ping_stop_time = new U32(0);

    /**
     * Radio link start time, UNIX timestamp.
     */
    private final U32 radiolink_start_time = new U32(0);

    /**
     * Zero threshold for a lying tag (used only in dead pinger mode).
     */
    private final U32 acc_dead_threshold = new U32(0);

    /**
     * Counter threshold to detect a tag as dead using accelerometer (in dead pinger mode)
     */
    private final U16 dead_counter_threshold = new U16(0);

    /**
     * Zero threshold to detect a tag as alive (used only in dead pinger mode). The value should be
     * a little bit bigger than acc_dead_threshold
     */
    private final U32 acc_alive_threshold = new U32(0);

    /** Counter threshold to catch dynamic movement (used only for dead pinger) */
    private final U16 alive_counter_threshold = new U16(0);

    /**
     * Four bytes wide. It is the last field before sms_number in the layout.
     */
    private final U32 freq_dead_pinger = new U32(0);

    //
    // -- sms & gprs specific parameters --------------------------------------
    //

    /** Phone number for SMS messages/GPRS incoming call to support SMS/GPRS for data getting */
    private final U8Array sms_number = new U8Array(TELNUMBERBUFSIZE);

    /**
     * GSM is enabled until VBAT > `bat_gsm_threshold`. It is a purpose for GSM module to prevent
     * draining battery by polling radio signal if there is no base stations near.
     */
    private final U16 bat_gsm_threshold = new U16(0);

    /**
     * GSM stop time.
     */
    private final U32 gsm_stop_time = new U32(0);

    /**
     * GSM is enabled every `gsm_bigger_interval` 5-minute steps
     * regardless to value of gsm_stop_time
     */
    private final U32 gsm_bigger_interval = new U32(0);

    /**
     * How often to send SMS messages (in minutes): 0 - skip SMS protocol
     * (i.e. GSM messages will be received but not sent) 1 - send SMS every GPS fix
     */
    private final U16 sms_time = new U16(0x05);

    /**
     * How often to send GPRS: 1 - send GPRS every GPS fix 0 - skip GPRS protocol
     */
    private final U16 gprs_time = new U16(0x05);

    /**
     * How often to send 1-st packet of collected GPS data inside SMS message
     * (assuming basic GPS interval - 1min): 0 - no collected data  FFFF - collected data will be
     * appended to the end of SMS
     */
    private final U16 sms_gps_collect_interval1 = new U16(0);

    /**
     * Collected packet #1 offset, in minutes
     */
    private final U16 sms_gps_collect_offset1 = new U16(0);

    /** Timeout for sending single sms, in s */
    private final U16 sms_timeout = new U16(0);

    /** Timeout for sending single gprs, in s */
    private final U16 gprs_timeout = new U16(0);

    /**
     * Below this level GSM module goes to download data mode: SMS messages will
     * not be send at all, GPRS will send data to server
     */
    private final U16 bat_gprs_download_threshold = new U16(0);

    /**
     * Minimal GPRS package transmission frequency, in min. If 0 - no minimal frequency
     */
    private final U8 gprs_min_pk_freq = new U8(0);

    /**
     * ck0 and ck1 are only filled by fromBytes. writeWithoutChecksum leaves them out, so the
     * checksum bytes are kept separate from the payload.
     */
    private final U8 ck0 = new U8(0);
    private final U8 ck1 = new U8(0);


    @Override
    protected U8 ck0() {
        return ck0;
    }

    @Override
    protected U8 ck1() {
        return ck1;
    }

    /**
     * Creates a new config block.
     *
     * @param rawConfig raw configuration block as read from tag (after decoding)
     */
    TagConfigV0Impl(byte[] rawConfig) {
        // The private constructor only fixes the block size. Every field value is then overwritten
        // by fromBytes.
        this();
        fromBytes(rawConfig);
    }

    /**
     * Creates a new config with default values.
     */
    private TagConfigV0Impl() {
        // This constructor is private and is only reached through this(...) above. The initial
        // field values, such as the 0x05 defaults of sms_time and gprs_time, are therefore always
        // replaced by the decoded bytes.
        super(SIZE_OF_STRUCT_TAG_CONFIG_V0);
    }


    @Override
    public U16 magic() {
        return magic;
    }
    
    @Override
    public U8 eobs_tag_type() {
        return eobs_tag_type;
    }
    
    
    @Override
    public U8 software_major_version() {
        return software_major_version;
    }

    @Override
    public U8 other_version() {
        return other_version;
    }

    @Override
    public U32 swfeatures() {
        return swfeatures;
    }

    @Override
    public boolean checkHeaderFields() {
        // Only one exact header is accepted: this magic, tag type 5, major version 0x0a and other
        // version 0x00. A block from any other firmware is rejected at construction.
        if (magic().getValue() != CFG_MAGICNUMBER) return false;
        if (eobs_tag_type().getValue() != 5) return false;
        if (software_major_version().getValue() != 0x0a) return false;
        if (other_version().getValue() != 0x00) return false;

        // These features must all be set in swfeatures for the block to be treated as this layout.
        if (!hasSwFeaturesEnabled(HeaderFields.Feature.WITH_SOLAR_POWER, HeaderFields.Feature.WITH_GSM,
                HeaderFields.Feature.WITH_BURST_MODE, HeaderFields.Feature.WITH_DELAYED_START,
                HeaderFields.Feature.WITH_GPS_NOT_EVERY_DAY)) return false;
        // These features must all be clear. A tag reporting any of them is rejected, even though
        // it passed the checks above.
        if (!hasSwFeaturesDisabled(HeaderFields.Feature.WITH_ACC_VARIANCE, HeaderFields.Feature.DEAD_PINGER,
                HeaderFields.Feature.WITH_PING2ONTIME, HeaderFields.Feature.WITH_EIDOLON_FEATURES)) return false;
        // All nine known features are passed here, so a set feature bit outside this list makes
        // the header invalid.
        if (hasUnsupportedSwFeatures(HeaderFields.Feature.WITH_SOLAR_POWER, HeaderFields.Feature.WITH_ACC_VARIANCE,
                HeaderFields.Feature.DEAD_PINGER, HeaderFields.Feature.WITH_PING2ONTIME, HeaderFields.Feature.WITH_GSM,
                HeaderFields.Feature.WITH_BURST_MODE, HeaderFields.Feature.WITH_DELAYED_START,
                HeaderFields.Feature.WITH_GPS_NOT_EVERY_DAY, HeaderFields.Feature.WITH_EIDOLON_FEATURES)) return false;
        return true;
    }

    /**
     * Builds the text used in the header-check error message. swfeatures is shown both as binary
     * and as the names of the enabled flags, so unknown bits can be seen in the binary part.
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
        sb.append(Long.toBinaryString(swfeatures.getValue()));
        sb.append('[');
        boolean first = true;
        // first prevents a leading comma, giving for example "[WITH_SOLAR_POWER,WITH_GSM]".
        for (HeaderFields.Feature f : HeaderFields.Feature.enabledFlags(swfeatures)) {
            if (!first) sb.append(',');
            sb.append(f.name());
            first = false;
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public U8 security_switch() {
        return security_switch;
    }

    @Override
    public U16 gps_medium_res_interval() {
        return gps_medium_res_interval;
    }

    @Override
    public U16 gps_interval() {
        return gps_interval;
    }

    @Override
    public TimeLimits gps_ontime() {
        return gps_ontime;
    }

    @Override
    public TimeLimits ping_ontime() {
        return ping_ontime;
    }

    @Override
    public U16 acc_interval() {
        return acc_interval;
    }

    @Override
    public U16 acc_bytecnt() {
        return acc_bytecnt;
    }

    @Override
    public U8 acc_samplerate() {
        return acc_samplerate;
    }

    @Override
    public TimeLimits acc_ontime() {
        return acc_ontime;
    }

    @Override
    public void setAccUseXAxis() {
        // Only the X bit of flags0 changes. The Y, Z and speed-factor bits are left alone.
        flags0.setMask(CFG0_ACC_USE_X);
    }

    @Override
    public void clearAccUseXAxis() {
        flags0.clearMask(CFG0_ACC_USE_X);
    }

    @Override
    public boolean getAccUseXAxis() {
        // Returns true when the X bit is set in flags0, whatever the other bits hold.
        return flags0.hasMask(CFG0_ACC_USE_X);
    }

    @Override
    public void setAccUseYAxis() {
        flags0.setMask(CFG0_ACC_USE_Y);
    }

    @Override
    public void clearAccUseYAxis() {
        flags0.clearMask(CFG0_ACC_USE_Y);
    }

    @Override
    public boolean getAccUseYAxis() {
        return flags0.hasMask(CFG0_ACC_USE_Y);
    }

    @Override
    public void setAccUseZAxis() {
        flags0.setMask(CFG0_ACC_USE_Z);
    }

    @Override
    public void clearAccUseZAxis() {
        flags0.clearMask(CFG0_ACC_USE_Z);
    }

    @Override
    public boolean getAccUseZAxis() {
        return flags0.hasMask(CFG0_ACC_USE_Z);
    }

    @Override
    public U8 lowspeed_acc_interval_factor() {
        return lowspeed_acc_interval_factor;
    }

    @Override
    public U8 gps_daydivisor() {
        return gps_daydivisor;
    }

    @Override
    public U16 gps_hourshift() {
        return gps_hourshift;
    }

    @Override
    public U8 gps_interval_retry_factor() {
        return gps_interval_retry_factor;
    }

    @Override
    public U8 lowspeed_gps_interval_factor() {
        return lowspeed_gps_interval_factor;
    }

    @Override
    public U16 gps_speed_thr() {
        return gps_speed_thr;
    }

    @Override
    public U16 gps_timeout() {
        return gps_timeout;
    }

    @Override
    public U16 burst_length() {
        return burst_length;
    }

    @Override
    public U8 burst_qperiod() {
        return burst_qperiod;
    }

    @Override
    public U32 device_start_time() {
        return device_start_time;
    }

    @Override
    public U8 pinger_interval() {
        return pinger_interval;
    }

    @Override
    public U16 secret_key() {
        return secret_key;
    }

    @Override
    public U8 access_key() {
        return access_key;
    }

    @Override
    public U16 sms_time() {
        return sms_time;
    }

    @Override
    public U16 gprs_time() {
        return gprs_time;
    }

    @Override
    public U16 sms_gps_collect_interval1() {
        return sms_gps_collect_interval1;
    }

    @Override
    public U16 sms_gps_collect_offset1() {
        return sms_gps_collect_offset1;
    }

    @Override
    public U32 gsm_bigger_interval() {
        return gsm_bigger_interval;
    }

    @Override
    public U32 gsm_stop_time() {
        return gsm_stop_time;
    }

    @Override
    public void setInverseLowSpeedIntervalFactor() {
        // This shares flags0 with the axis bits, using 0x40.
        flags0.setMask(CFG0_ACC_INVERSE_SPEED_FACTOR);
    }

    @Override
    public void clearInverseLowSpeedIntervalFactor() {
        flags0.clearMask(CFG0_ACC_INVERSE_SPEED_FACTOR);
    }

    @Override
    public boolean getInverseLowSpeedIntervalFactor() {
        return flags0.hasMask(CFG0_ACC_INVERSE_SPEED_FACTOR);
    }

    @Override
    public U32 freq_pinger() {
        return freq_pinger;
    }

    @Override
    public U16 bat_threshold2() {
        return bat_threshold2;
    }

    @Override
    public U16 bat_threshold1() {
        return bat_threshold1;
    }

    @Override
    public U16 bat_threshold0() {
        return bat_threshold0;
    }

    @Override
    public U16 bat_acc_threshold() {
        return bat_acc_threshold;
    }

    @Override
    public U16 bat_gsm_threshold() {
        return bat_gsm_threshold;
    }

    @Override
    public U16 sms_timeout() {
        return sms_timeout;
    }

    @Override
    public U16 gprs_timeout() {
        return gprs_timeout;
    }

    @Override
    public U16 bat_gprs_download_threshold() {
        return bat_gprs_download_threshold;
    }

    @Override
    public U8 gprs_min_pk_freq() {
        return gprs_min_pk_freq;
    }

    @Override
    public U16 maccess_voltlimit() {
        return maccess_voltlimit;
    }

    @Override
    public U16 radio_interval() {
        return radio_interval;
    }

    @Override
    public U16 radio_longdelay() {
        return radio_longdelay;
    }

    @Override
    public U32 freq_dead_pinger() {
        return freq_dead_pinger;
    }

    @Override
    protected void writeWithoutChecksum(ByteBuffer buffer) {
        // This sequence must stay identical to the read sequence in fromBytes, without ck0 and
        // ck1. Any change here alters the byte layout the checksum and the tag rely on.
        magic.writeTo(buffer);
        eobs_tag_type.writeTo(buffer);
        software_major_version.writeTo(buffer);
        other_version.writeTo(buffer);
        swfeatures.writeTo(buffer);
        security_switch.writeTo(buffer);
        secret_key.writeTo(buffer);
        access_key.writeTo(buffer);
        bat_threshold2.writeTo(buffer);
        bat_threshold1.writeTo(buffer);
        bat_threshold0.writeTo(buffer);
        bat_acc_threshold.writeTo(buffer);
        maccess_voltlimit.writeTo(buffer);
        radio_interval.writeTo(buffer);
        radio_longdelay.writeTo(buffer);
        ping_ontime.writeTo(buffer);
        ping2_ontime.writeTo(buffer);
        pinger_interval.writeTo(buffer);
        freq_pinger.writeTo(buffer);
        rf_pingpower.writeTo(buffer);
        gps_ontime.writeTo(buffer);
        gps_interval.writeTo(buffer);
        gps_medium_res_interval.writeTo(buffer);
        gps_low_res_interval.writeTo(buffer);
        gps_timeout.writeTo(buffer);
        gps_interval_retry_factor.writeTo(buffer);
        lowspeed_gps_interval_factor.writeTo(buffer);
        gps_speed_thr.writeTo(buffer);
        burst_length.writeTo(buffer);
        burst_qperiod.writeTo(buffer);
        gps_hourshift.writeTo(buffer);
        gps_daydivisor.writeTo(buffer);
        acc_ontime.writeTo(buffer);
        acc_interval.writeTo(buffer);
        acc_bytecnt.writeTo(buffer);
        acc_samplerate.writeTo(buffer);
        lowspeed_acc_interval_factor.writeTo(buffer);
        flags0.writeTo(buffer);
        flags1.writeTo(buffer);
        device_start_time.writeTo(buffer);
        acc_l_threshold.writeTo(buffer);
        acc_h_threshold.writeTo(buffer);
        acc_param_n1.writeTo(buffer);
        acc_param_n2.writeTo(buffer);
        acc_param_n4.writeTo(buffer);
        max_gpsacctime.writeTo(buffer);
        ping_start_time.writeTo(buffer);
        ping_stop_time.writeTo(buffer);
        radiolink_start_time.writeTo(buffer);
        acc_dead_threshold.writeTo(buffer);
        dead_counter_threshold.writeTo(buffer);
        acc_alive_threshold.writeTo(buffer);
        alive_counter_threshold.writeTo(buffer);
        freq_dead_pinger.writeTo(buffer);
        sms_number.writeTo(buffer);
        bat_gsm_threshold.writeTo(buffer);
        gsm_stop_time.writeTo(buffer);
        gsm_bigger_interval.writeTo(buffer);
        sms_time.writeTo(buffer);
        gprs_time.writeTo(buffer);
        sms_gps_collect_interval1.writeTo(buffer);
        sms_gps_collect_offset1.writeTo(buffer);
        sms_timeout.writeTo(buffer);
        gprs_timeout.writeTo(buffer);
        bat_gprs_download_threshold.writeTo(buffer);
        gprs_min_pk_freq.writeTo(buffer);
    }

    /**
     * Decodes all config fields from a byte array.
     *
     * @param bytes byte array to decode.
     */
    private void fromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // The read order must match writeWithoutChecksum field for field, plus ck0 and ck1 at the
        // end. Each field takes exactly its own width from the buffer, so inserting, removing or
        // reordering a line shifts every later field.
        magic.readFrom(buffer);
        eobs_tag_type.readFrom(buffer);
        software_major_version.readFrom(buffer);
        other_version.readFrom(buffer);
        swfeatures.readFrom(buffer);
        security_switch.readFrom(buffer);
        secret_key.readFrom(buffer);
        access_key.readFrom(buffer);
        // bat_threshold2 is read before bat_threshold1 in the layout, the reverse of their numeric
        // order.
        bat_threshold2.readFrom(buffer);
        bat_threshold1.readFrom(buffer);
        bat_threshold0.readFrom(buffer);
        bat_acc_threshold.readFrom(buffer);
        maccess_voltlimit.readFrom(buffer);
        // The scaling formula ranges from 1× to just under 2× of radio_interval. For example, 60
        // gives 60 minutes when the ADC reads 0 and about 119.98 minutes when it reads 4095.
        radio_interval.readFrom(buffer);
        radio_longdelay.readFrom(buffer);
        // ping_ontime and ping2_ontime sit next to each other. ping2_ontime is read and written
        // even though WITH_PING2ONTIME must be clear.
        ping_ontime.readFrom(buffer);
        ping2_ontime.readFrom(buffer);
        // pinger_interval is scaled by the ADC reading. For example, 128 gives 128 × 4096 / 4096 =
        // 128/128 s = 1 s when the ADC reads 0, and 128 × 8191 / 4096 ≈ 256/128 s ≈ 2 s when it
        // reads 4095.
        pinger_interval.readFrom(buffer);
        freq_pinger.readFrom(buffer);
        rf_pingpower.readFrom(buffer);
        gps_ontime.readFrom(buffer);
        gps_interval.readFrom(buffer);
        gps_medium_res_interval.readFrom(buffer);
        gps_low_res_interval.readFrom(buffer);
        gps_timeout.readFrom(buffer);
        gps_interval_retry_factor.readFrom(buffer);
        lowspeed_gps_interval_factor.readFrom(buffer);
        gps_speed_thr.readFrom(buffer);
        burst_length.readFrom(buffer);
        burst_qperiod.readFrom(buffer);
        gps_hourshift.readFrom(buffer);
        gps_daydivisor.readFrom(buffer);
        acc_ontime.readFrom(buffer);
        acc_interval.readFrom(buffer);
        acc_bytecnt.readFrom(buffer);
        // acc_samplerate is scaled by 8. For example, a stored 25 means 25 × 8 = 200 Hz.
        acc_samplerate.readFrom(buffer);
        lowspeed_acc_interval_factor.readFrom(buffer);
        flags0.readFrom(buffer);
        flags1.readFrom(buffer);
        device_start_time.readFrom(buffer);
        acc_l_threshold.readFrom(buffer);
        acc_h_threshold.readFrom(buffer);
        acc_param_n1.readFrom(buffer);
        acc_param_n2.readFrom(buffer);
        acc_param_n4.readFrom(buffer);
        max_gpsacctime.readFrom(buffer);
        ping_start_time.readFrom(buffer);
        ping_stop_time.readFrom(buffer);
        radiolink_start_time.readFrom(buffer);
        acc_dead_threshold.readFrom(buffer);
        dead_counter_threshold.readFrom(buffer);
        acc_alive_threshold.readFrom(buffer);
        alive_counter_threshold.readFrom(buffer);
        freq_dead_pinger.readFrom(buffer);
        // This is a fixed TELNUMBERBUFSIZE-byte array. It is not length-prefixed.
        sms_number.readFrom(buffer);
        bat_gsm_threshold.readFrom(buffer);
        gsm_stop_time.readFrom(buffer);
        gsm_bigger_interval.readFrom(buffer);
        sms_time.readFrom(buffer);
        gprs_time.readFrom(buffer);
        sms_gps_collect_interval1.readFrom(buffer);
        sms_gps_collect_offset1.readFrom(buffer);
        sms_timeout.readFrom(buffer);
        gprs_timeout.readFrom(buffer);
        bat_gprs_download_threshold.readFrom(buffer);
        gprs_min_pk_freq.readFrom(buffer);
        // ck0 and ck1 are the last two bytes of the SIZE_OF_STRUCT_TAG_CONFIG_V0-byte block, which
        // is why the checksum below is taken over SIZE_OF_STRUCT_TAG_CONFIG_V0 - 2 bytes.
        ck0.readFrom(buffer);
        ck1.readFrom(buffer);

        // Both checks run only after every field, including ck0 and ck1, has been read. The
        // checksum is computed over the raw input bytes, excluding the last two bytes, which hold
        // ck0 and ck1. Either failing check throws IllegalArgumentException, so an instance never
        // exists holding a block with a bad checksum or bad header.
        Preconditions.checkArgument(new CheckSum(bytes, SIZE_OF_STRUCT_TAG_CONFIG_V0 - 2).verifyChecksum(this), "Checksum error.");
        // The header check comes after the checksum check, so the message below, with its dump of
        // the header fields, is built only for blocks whose checksum is valid.
        Preconditions.checkArgument(checkHeaderFields(), "Illegal values in header fields: " + dumpHeaderFields());
    }


    @Override
    public TagConfigV0 copy() {
        // The copy is made by serialising and parsing again, so its field objects are separate
        // from this one's. The copy is also re-verified, so a config whose header or checksum no
        // longer passes throws here instead of being copied.
        return new TagConfigV0Impl(toBytes());
    }

    @Override
    public <T> T dispatch(TagConfigDispatch<T> tagConfigDispatch) {
        return tagConfigDispatch.onV0(this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TagConfigV0Impl{");
        sb.append("magic=").append(magic);
        sb.append(", eobs_tag_type=").append(eobs_tag_type);
        sb.append(", software_major_version=").append(software_major_version);
        sb.append(", other_version=").append(other_version);
        sb.append(", swfeatures=").append(swfeatures);
        sb.append(", security_switch=").append(security_switch);
        sb.append(", secret_key=").append(secret_key);
        sb.append(", access_key=").append(access_key);
        sb.append(", bat_threshold2=").append(bat_threshold2);
        sb.append(", bat_threshold1=").append(bat_threshold1);
        sb.append(", bat_threshold0=").append(bat_threshold0);
        sb.append(", bat_acc_threshold=").append(bat_acc_threshold);
        sb.append(", maccess_voltlimit=").append(maccess_voltlimit);
        sb.append(", radio_interval=").append(radio_interval);
        sb.append(", radio_longdelay=").append(radio_longdelay);
        sb.append(", ping_ontime=").append(ping_ontime);
        sb.append(", ping2_ontime=").append(ping2_ontime);
        sb.append(", pinger_interval=").append(pinger_interval);
        sb.append(", freq_pinger=").append(freq_pinger);
        sb.append(", rf_pingpower=").append(rf_pingpower);
        sb.append(", gps_ontime=").append(gps_ontime);
        sb.append(", gps_interval=").append(gps_interval);
        sb.append(", gps_medium_res_interval=").append(gps_medium_res_interval);
        sb.append(", gps_low_res_interval=").append(gps_low_res_interval);
        sb.append(", gps_timeout=").append(gps_timeout);
        sb.append(", gps_interval_retry_factor=").append(gps_interval_retry_factor);
        sb.append(", lowspeed_gps_interval_factor=").append(lowspeed_gps_interval_factor);
        sb.append(", gps_speed_thr=").append(gps_speed_thr);
        sb.append(", burst_length=").append(burst_length);
        sb.append(", burst_qperiod=").append(burst_qperiod);
        sb.append(", gps_hourshift=").append(gps_hourshift);
        sb.append(", gps_daydivisor=").append(gps_daydivisor);
        sb.append(", acc_ontime=").append(acc_ontime);
        sb.append(", acc_interval=").append(acc_interval);
        sb.append(", acc_bytecnt=").append(acc_bytecnt);
        sb.append(", acc_samplerate=").append(acc_samplerate);
        sb.append(", lowspeed_acc_interval_factor=").append(lowspeed_acc_interval_factor);
        sb.append(", flags0=").append(flags0);
        sb.append(", flags1=").append(flags1);
        sb.append(", device_start_time=").append(device_start_time);
        sb.append(", acc_l_threshold=").append(acc_l_threshold);
        sb.append(", acc_h_threshold=").append(acc_h_threshold);
        sb.append(", acc_param_n1=").append(acc_param_n1);
        sb.append(", acc_param_n2=").append(acc_param_n2);
        sb.append(", acc_param_n4=").append(acc_param_n4);
        sb.append(", max_gpsacctime=").append(max_gpsacctime);
        sb.append(", ping_start_time=").append(ping_start_time);
        sb.append(", ping_stop_time=").append(ping_stop_time);
        sb.append(", radiolink_start_time=").append(radiolink_start_time);
        sb.append(", acc_dead_threshold=").append(acc_dead_threshold);
        sb.append(", dead_counter_threshold=").append(dead_counter_threshold);
        sb.append(", acc_alive_threshold=").append(acc_alive_threshold);
        sb.append(", alive_counter_threshold=").append(alive_counter_threshold);
        sb.append(", freq_dead_pinger=").append(freq_dead_pinger);
        sb.append(", sms_number=").append(sms_number);
        sb.append(", bat_gsm_threshold=").append(bat_gsm_threshold);
        sb.append(", gsm_stop_time=").append(gsm_stop_time);
        sb.append(", gsm_bigger_interval=").append(gsm_bigger_interval);
        sb.append(", sms_time=").append(sms_time);
        sb.append(", gprs_time=").append(gprs_time);
        sb.append(", sms_gps_collect_interval1=").append(sms_gps_collect_interval1);
        sb.append(", sms_gps_collect_offset1=").append(sms_gps_collect_offset1);
        sb.append(", sms_timeout=").append(sms_timeout);
        sb.append(", gprs_timeout=").append(gprs_timeout);
        sb.append(", bat_gprs_download_threshold=").append(bat_gprs_download_threshold);
        sb.append(", gprs_min_pk_freq=").append(gprs_min_pk_freq);
        sb.append(", ck0=").append(ck0);
        sb.append(", ck1=").append(ck1);
        sb.append('}');
        return sb.toString();
    }
}
