package de.evlavan.setuptool.tagconfig;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

/**
 * The <i>version 1</i> implementation.
 *
 */
class TagConfigV1Impl extends TagConfigGenericImpl implements TagConfigV1 {
    /**
     * This is the full byte length of the serialized struct, including ck0 and ck1.
     */
    private static final int SIZE_OF_STRUCT_TAG_CONFIG_V1 = 181;

    // VALUES FOR FLAGS0
    private static final int CFG0_USE_ROI_HAREL_FACTORS = 1<<1; // custom Roi Harel acc detection. 5B and 5C factor is used for criterium computation. The base criterium is averaged acceleration x-axis variance (if tag axis is straight up on an object).
    private static final int CFG0_ACC_USE_X = 1<<3;      //XYZ axes are selected for Harel
    private static final int CFG0_ACC_USE_Y = 1<<4;
    private static final int CFG0_ACC_USE_Z = 1<<5;
    private static final int CFG0_ACC_INVERSE_SPEED_FACTOR = 1<<6;
    // VALUES FOR FLAGS1
    private static final int CFG1_ACC_CHECK_X  = 1<<0;   //checkboxes for regular Harel threshold check
    private static final int CFG1_ACC_CHECK_Y  = 1<<1; 
    private static final int CFG1_ACC_CHECK_Z  = 1<<2; 
	/**
	 * flags1 bit 3.
	 */
	private static final int CFG1_USE_869_85_TX  = 1<<3; //866-85TX band is used on 868mhz tags.

    /**
     * sms_number always takes this many bytes in the layout, whether or not a number is stored.
     */
    private static final int TELNUMBERBUFSIZE = 24;

    /**
     * Compared against magic in checkHeaderFields. A different value rejects the whole config.
     */
    public static final int CFG_MAGICNUMBER = 0x9b3a;
    
    /**
     * Bit masks within swfeatures, bits 0 to 8. For example, solar power, GSM, burst mode, delayed
     * start and GPS-not-every-day together give 1+16+32+64+128 = 241.
     */
    public static final int FEATURE_WITH_SOLAR_POWER = 1<<0;
    public static final int FEATURE_WITH_ACC_VARIANCE = 1<<1;
    public static final int FEATURE_DEAD_PINGER = 1<<2;
    public static final int FEATURE_WITH_PING2ONTIME =   1<<3;
    public static final int FEATURE_WITH_GSM         =   1<<4;
    public static final int FEATURE_WITH_BURST_MODE  =   1<<5;
    public static final int FEATURE_WITH_DELAYED_START =   1<<6; 
    public static final int FEATURE_WITH_GPS_NOT_EVERY_DAY =   1<<7;
    public static final int FEATURE_WITH_EIDOLON_FEATURES =   1<<8; 

    /**
     * Field declaration order here mirrors the on-wire order, but only the order in fromBytes and
     * writeWithoutChecksum actually decides the layout.
     */
    private final U16 magic = new U16(0);		//0x9b3a
    private final U8 eobs_tag_type = new U8(0);	//e.g. 5
    private final U8 software_major_version = new U8(0);	//e.g. 10
    private final U8 struct_version = new U8(0); //should be set to 1
    private final U32 swfeatures = new U32(0); // ROIcfg swfeatures
    private final U8 security_switch = new U8(0);	//only for VHF
    private final U16 secret_key = new U16(0);	//only for VHF
    private final U8 access_key = new U8(0);	//only for VHF
    private final U16 bat_threshold2 = new U16(0);	//thresholds for different GPS, VHF intervals. They depend on each other: 2nd one is less than 1st one etc.
    private final U16 bat_threshold1 = new U16(0);
    private final U16 bat_threshold0 = new U16(0);
    private final U16 bat_acc_threshold = new U16(0); //Acceleration data and, possibly, hourly gps is shut down below this threshold. GPS is still run when pinger is on.
    private final U16 maccess_voltlimit = new U16(0); 
    private final U16 radio_interval = new U16(0);	//pinger's gps block. Below ~45 values for accuracy change, and accuracy = 6/radio_interval
    private final U16 radio_longdelay = new U16(0);	//measured in 0.5 hour intervals e.g. 8hrs = 16
    private final TimeLimits ping_ontime = new TimeLimits(0, 0);
    private final TimeLimits ping2_ontime = new TimeLimits(0, 0);
    private final U8 pinger_interval  = new U8(0);	//radio interval of the 2nd ping on time except for 1st ping after gps fix, which uses pinger_interval * 256 (~13 sec)
    private final U32 freq_pinger = new U32(0L);   
    private final U8 rf_pingpower = new U8(0);	//Radio Frequency pinger power, 0-3
    private final TimeLimits gps_ontime = new TimeLimits(0, 0);
    private final U16 gps_interval = new U16(0);	//gps fix interval, in seconds / 256
    private final U16 gps_medium_res_interval = new U16(0);	//medium-resolution gps fix interval, in seconds / 256
    private final U16 gps_low_res_interval = new U16(0);	//low-resolution gps fix interval, in seconds / 256
    private final U16 gps_timeout = new U16(0);	//so problematic tag doesn't keep getting gps time. Time since gps_ontime start over which if there are no FIX data, GPS gets heeded but goes to timeout_interval. After 2xtimeout, GPS no longer is on.
    /**
     * Width is one byte, so the values range from 0 to 255.
     */
    private final U8 gps_interval_retry_factor = new U8(0);	//valid values change between 0x00 and 0x08 (power of 2); Any value other than this means that a different gps frequency is set as listed in the AVR exe code!, e.g. 1x, 2x, 3x, 4x... the actual gps interval
    private final U8 lowspeed_gps_interval_factor = new U8(0);	//factor by which, when speed less than gps_speed_thr, GPS interval is increased.
    private final U16 gps_speed_thr = new U16(0);
    /**
     * burst_length is two bytes here. Together with the next fields it makes up the bytes the
     * comment refers to.
     */
    private final U16 burst_length = new U16(0);	//for how many days GPS should be on each month; 0x0204 is 30days. Set all 4 bytes of burst length to 0 to turn burst mode off.
    private final U8 burst_qperiod = new U8(0);
    private final U16 gps_hourshift = new U16(0);	//to avoid GPS and gps radio time coinciding to the day (i.e. not much time would be left for pinger and radio)
    private final U8 gps_daydivisor = new U8(0);	//for how long the on time (either for daily mode, or gps day mode) is divided (with that, gps interval is also divided): e.g. if 1 hour and 1/8 is set, then gps is on 8xspeed
    private final TimeLimits acc_ontime = new TimeLimits(0, 0);
    private final U16 acc_interval = new U16(0);  // acceleration data interval in /256 secs; If 0 and interrupts allowed -- just use whole-sec accel.interval.
    private final U16 acc_bytecnt = new U16(0);    // number of acceleration measurements saved (if 0, none is saved). Here actual x,y,z triplet observations (as opposed to bytes) are counted.
    private final U8 acc_samplerate = new U8(0);	//acceleration sampling rate. Values between 1,2 correspond to slowest sampling 12.5Hz... and information if it's at all enabled
    private final U8 lowspeed_acc_interval_factor = new U8(0);
    private final U8 flags0 = new U8(0);
    private final U8 flags1 = new U8(0);
    private final U32 device_start_time = new U32(0);	//Unix Time for 0th ping, or, say, tag start up; time should be calculated by config2bin.exe
    private final U32 acc_l_threshold = new U32(0);	//detection threshold in acceleration milli-Gs. E.g. 400=0.4g, 972=0.972G.
    private final U32 acc_h_threshold = new U32(0);
    private final U8 acc_param_n1 = new U8(0);
    private final U8 acc_param_n2 = new U8(0);	//detection params
    private final U8 acc_param_n4 = new U8(0);	
    private final U32 max_gpsacctime = new U32(0);	
    private final U32 ping_start_time = new U32(0);	//ping_start_time is in epoch time. if 0, it's ignored
    private final U32 ping_stop_time = new U32(0);	//ping_stop_time is in epoch time. if 0 or same as ping_start_time, it's ignored
    private final U32 radiolink_start_time = new U32(0);	//converted date time; seconds since unix epoch
    private final U32 acc_dead_threshold = new U32(0);
    private final U16 dead_counter_threshold = new U16(0);
    private final U32 acc_alive_threshold = new U32(0);    //th_2_dur minimum movement
    private final U16 alive_counter_threshold = new U16(0);
    private final U32 freq_dead_pinger = new U32(0L); 	//same as Ping
    /**
     * A fixed-size array. It reads and writes TELNUMBERBUFSIZE bytes no matter how long the number
     * is.
     */
    private final U8Array sms_number = new U8Array(TELNUMBERBUFSIZE);	//for EOBS Tool's GSM info - can be empty when there's no GSM
    private final U16 bat_gsm_threshold = new U16(0);
    private final U32 gsm_stop_time = new U32(0);
    private final U32 gsm_bigger_interval = new U32(0);
    /**
     * The default of 5 applies only until fromBytes runs, which the constructor always does.
     */
    private final U16 sms_time = new U16(5);		//GSM stuff
    private final U16 gprs_time = new U16(5);
    private final U16 sms_gps_collect_interval1 = new U16(0);
    private final U16 sms_gps_collect_offset1 = new U16(0);   
    private final U16 sms_timeout = new U16(0);	
    private final U16 gprs_timeout = new U16(0);	
    private final U16 bat_gprs_download_threshold = new U16(0); //mV
    private final U8 gprs_min_pk_freq = new U8(0);
    private final U16 bat_threshold3 = new U16(0);
    private final U16 super_burst_length = new U16(0);
    private final U16 super_low_speed_gps_interval = new U16(0);
    private final U16 super_memory_limit = new U16(0);
    /**
     * These are not part of writeWithoutChecksum. They are only read, and verified through
     * CheckSum.
     */
    private final U8 ck0 = new U8(0);
    private final U8 ck1 = new U8(0);

    @Override
    protected U8 ck0() { return ck0; }

    @Override
    protected U8 ck1() { return ck1; }

    /**
     * Every instance is built from raw bytes. The field initializers, including the defaults of 5
     * for sms_time and gprs_time, are always overwritten by fromBytes. Input that fails the
     * checksum or the header check throws IllegalArgumentException, so no object is created for
     * it.
     */
    TagConfigV1Impl(byte[] rawConfig) {
        // This call hands the raw struct size to the superclass. That must happen before fromBytes
        // reads and verifies anything.
        this(); // obey sequence of init
        fromBytes(rawConfig);
    }

    /** Does nothing except of defining the raw config size */
    private TagConfigV1Impl() {
        // The size is 181 bytes. This includes the two trailing checksum bytes ck0 and ck1.
        super(SIZE_OF_STRUCT_TAG_CONFIG_V1);
    }


    //-----------------------------------------------------------------------------------------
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

    /**
     * other_version is backed by struct_version. checkHeaderFields requires it to be 1.
     */
    @Override
    public U8 other_version() {
        return struct_version;
    }

    @Override
    public U32 swfeatures() {
        return swfeatures;
    }

    @Override
    public boolean checkHeaderFields() {
        if (magic().getValue()!=CFG_MAGICNUMBER) { return false; }; 
        if (eobs_tag_type().getValue()!= 5) { return false; };
        if (software_major_version().getValue()!=10) { return false; };
        if (other_version().getValue()!=1) { return  false; };
        // All of these features must be set in swfeatures.
        if (!hasSwFeaturesEnabled(HeaderFields.Feature.WITH_SOLAR_POWER,
                HeaderFields.Feature.WITH_GSM,
                HeaderFields.Feature.WITH_BURST_MODE,
                HeaderFields.Feature.WITH_DELAYED_START,
                HeaderFields.Feature.WITH_GPS_NOT_EVERY_DAY
                        )) { return false; };
        // None of these features may be set.
        if (!hasSwFeaturesDisabled(HeaderFields.Feature.WITH_ACC_VARIANCE,
                HeaderFields.Feature.DEAD_PINGER,
                HeaderFields.Feature.WITH_PING2ONTIME,
                HeaderFields.Feature.WITH_EIDOLON_FEATURES
                )) { return false; };
        // Any swfeatures bit outside this list makes the config invalid. A tag that reports a
        // feature this class does not know about is rejected rather than half-handled.
        if (hasUnsupportedSwFeatures(HeaderFields.Feature.WITH_SOLAR_POWER,
                HeaderFields.Feature.WITH_ACC_VARIANCE,
                HeaderFields.Feature.DEAD_PINGER,
                HeaderFields.Feature.WITH_PING2ONTIME,
                HeaderFields.Feature.WITH_GSM,
                HeaderFields.Feature.WITH_BURST_MODE,
                HeaderFields.Feature.WITH_DELAYED_START,
                HeaderFields.Feature.WITH_GPS_NOT_EVERY_DAY,
                HeaderFields.Feature.WITH_EIDOLON_FEATURES,
                HeaderFields.Feature.WITH_SUPER_BURST,
                HeaderFields.Feature.WITH_ROIHAREL_FACTORS,
                HeaderFields.Feature.WITH_MMA8452_SMBUS,
                HeaderFields.Feature.WITH_BAND_916MHZ,
                HeaderFields.Feature.WITH_GPSACCGSMV2
                        )) { return false;}; //each unhandled possible option, must fail.


        return true; // config ok
    }

    /**
     * The header values are printed in hex to match CFG_MAGICNUMBER. swfeatures is printed in
     * binary so that each FEATURE_* bit can be read off by position. For example, solar power plus
     * GSM (bits 0 and 4) prints as 10001.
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
        // This touches only bit 3 of flags0. The other axis and factor bits keep their values.
        flags0.setMask(CFG0_ACC_USE_X);
    }

    @Override
    public void clearAccUseXAxis() {
        flags0.clearMask(CFG0_ACC_USE_X);
    }

    @Override
    public boolean getAccUseXAxis() {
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
    public void setUse_869_85_TX () {
        // This touches only bit 3 of flags1.
        flags1.setMask(CFG1_USE_869_85_TX);
    }
    @Override
    public void clearUse_869_85_TX () {
        flags1.clearMask(CFG1_USE_869_85_TX);
    }
    @Override
    public boolean getUse_869_85_TX () {
        return  flags1.hasMask(CFG1_USE_869_85_TX);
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
        // Bit 6 of flags0.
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
    public U16 super_burst_length() {
        return super_burst_length;
    }

    @Override
    public U16 super_low_speed_gps_interval() {
        return super_low_speed_gps_interval;
    }

    @Override
    public U16 super_memory_limit() {
        return super_memory_limit;
    }


    // accessors/mutators below

    @Override
    public void setUseRoiHarelFactors() {
        // Bit 1 of flags0. Bits 0, 2 and 7 of flags0 are not touched by this class.
        flags0.setMask(CFG0_USE_ROI_HAREL_FACTORS);
    }
    @Override
    public void clearUseRoiHarelFactors() {
        flags0.clearMask(CFG0_USE_ROI_HAREL_FACTORS);
    }
    @Override
    public boolean getUseRoiHarelFactors() {
        return flags0.hasMask(CFG0_USE_ROI_HAREL_FACTORS);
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
    public U16 bat_threshold3() {
        return bat_threshold3;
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

    //-----------------------------------------------------------------------------------------
    @Override
    protected void writeWithoutChecksum(ByteBuffer buffer) {
        // This layout must match fromBytes exactly. The checksum bytes ck0 and ck1 are left out on
        // purpose.
        magic.writeTo(buffer);
        eobs_tag_type.writeTo(buffer);
        software_major_version.writeTo(buffer);
        struct_version.writeTo(buffer);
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
        bat_threshold3.writeTo(buffer);
        super_burst_length.writeTo(buffer);
        super_low_speed_gps_interval.writeTo(buffer);
        super_memory_limit.writeTo(buffer);
    }


    /**
     * The read order must be the same as the write order in writeWithoutChecksum, field for field.
     * Each readFrom moves the buffer position by the width of its field. Adding, removing or
     * reordering a field in only one of the two methods shifts every later field. Adding or
     * removing a field also changes SIZE_OF_STRUCT_TAG_CONFIG_V1.
     */
    private void fromBytes(byte[] bytes) {
        final ByteBuffer buffer = ByteBuffer.wrap(bytes);
        magic.readFrom(buffer);
        eobs_tag_type.readFrom(buffer);
        software_major_version.readFrom(buffer);
        struct_version.readFrom(buffer);
        swfeatures.readFrom(buffer);
        security_switch.readFrom(buffer);
        secret_key.readFrom(buffer);
        access_key.readFrom(buffer);
        bat_threshold2.readFrom(buffer);
        bat_threshold1.readFrom(buffer);
        bat_threshold0.readFrom(buffer);
        bat_acc_threshold.readFrom(buffer);
        maccess_voltlimit.readFrom(buffer);
        radio_interval.readFrom(buffer);
        radio_longdelay.readFrom(buffer);
        ping_ontime.readFrom(buffer);
        ping2_ontime.readFrom(buffer);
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
        bat_threshold3.readFrom(buffer);
        super_burst_length.readFrom(buffer);
        super_low_speed_gps_interval.readFrom(buffer);
        super_memory_limit.readFrom(buffer);
        // ck0 and ck1 are read here after all the data fields, but writeWithoutChecksum never
        // writes them. They must stay the last two bytes of the struct, because the checksum range
        // ends just before them.
        ck0.readFrom(buffer);
        ck1.readFrom(buffer);

        // The checksum covers the first 179 bytes (181 minus 2), which is everything up to ck0 and
        // ck1. Those two bytes hold the checksum itself and are kept out of the sum.
        final CheckSum checkSum = new CheckSum(bytes, SIZE_OF_STRUCT_TAG_CONFIG_V1-2); // except of checksum bytes
        // The checksum is checked before the header fields. A corrupted buffer is therefore
        // reported as a checksum error, not as illegal header values. Both checks throw
        // IllegalArgumentException.
        Preconditions.checkArgument(checkSum.verifyChecksum(this), "Checksum error.");
        // The dump is built into the message string before the check runs, even when the header
        // turns out to be valid.
        Preconditions.checkArgument(checkHeaderFields(), "Illegal values in header fields: " + dumpHeaderFields());
    }

    @Override
    public TagConfigV1 copy() {
        // preserving the type; use copy-by-serialization
        return new TagConfigV1Impl(toBytes());
    }

    @Override
    public <T> T dispatch(final TagConfigDispatch<T> tagConfigDispatch) {
        return tagConfigDispatch.onV1(this);
    }

    /**
     * ck0 and ck1 are included, so two dumps can be compared including their stored checksum.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TagConfigV1Impl{");
        sb.append("magic=").append(magic);
        sb.append(", eobs_tag_type=").append(eobs_tag_type);
        sb.append(", software_major_version=").append(software_major_version);
        sb.append(", other_version=").append(struct_version);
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
        sb.append(", bat_threshold3=").append(bat_threshold3);
        sb.append(", super_burst_length=").append(super_burst_length);
        sb.append(", super_low_speed_gps_interval=").append(super_low_speed_gps_interval);
        sb.append(", super_memory_limit=").append(super_memory_limit);
        sb.append(", ck0=").append(ck0);
        sb.append(", ck1=").append(ck1);
        sb.append('}');
        return sb.toString();
    }
}
