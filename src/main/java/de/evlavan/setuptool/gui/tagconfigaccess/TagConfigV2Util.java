/*
 * Adapts a TagConfigV2 to the generic TagConfigAccess that the setup GUI edits. bind builds one
 * TagConfigAccess and registers each VocabularV2 attribute against the config value that backs it.
 * Numeric and time-window fields are passed straight from the config's accessor methods. Boolean
 * options have no such accessor, so they go through small FlagAccess adapters whose set and get
 * map onto the config's paired set/clear/get methods, or onto single bits in flags2 and flags3.
 * Every adapter keeps a reference to the config given to bind, so a change made through an adapter
 * lands in that same config object.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

import de.evlavan.setuptool.tagconfig.TagConfigV2;

/**
 * Has no instance state; callers use the static bind, and the nested adapters are package-private
 * helpers that bind instantiates.
 */
public class TagConfigV2Util {

    /**
     * Ties the acc_use_xaxis attribute to the config. set(true) calls setAccUseXAxis and
     * set(false) calls clearAccUseXAxis, while get reads getAccUseXAxis, so a set followed by a
     * get round-trips through the config's own storage.
     */
    static class FlagAccessX implements TagConfigV0Util.FlagAccess {

        /**
         * Shared, not copied: the adapter writes into the very config instance handed to bind.
         */
        private final TagConfigV2 config;

        public FlagAccessX(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            // The config offers separate set and clear operations instead of a boolean setter, so
            // one boolean becomes exactly one of two calls; a false must reach clear, or an
            // earlier true would stay in place.
            if (flag)
                config.setAccUseXAxis();
            else
                config.clearAccUseXAxis();
        }

        @Override
        public boolean get() {
            return config.getAccUseXAxis();
        }

    } // FlagAccessX

    /**
     * Same pattern as FlagAccessX, but bound to acc_use_yaxis and the config's Y-axis
     * set/clear/get trio.
     */
    static class FlagAccessY implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagAccessY(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setAccUseYAxis();
            else
                config.clearAccUseYAxis();
        }

        @Override
        public boolean get() {
            return config.getAccUseYAxis();
        }

    } // FlagAccessY

    /**
     * Same pattern as FlagAccessX, but bound to acc_use_zaxis and the config's Z-axis
     * set/clear/get trio.
     */
    static class FlagAccessZ implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagAccessZ(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setAccUseZAxis();
            else
                config.clearAccUseZAxis();
        }

        @Override
        public boolean get() {
            return config.getAccUseZAxis();
        }

    } // FlagAccessZ

    /**
     * General bit adapter for the IMU flag sets. flagIndex picks the set (2 means flags2, 3 means
     * flags3), and bitValue is the mask that is set, cleared or tested in it. This lets one class
     * serve many boolean attributes, where the axis flags needed one class each.
     */
    static class ImuFlagAccess implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        /**
         * Only 2 and 3 are handled. The constructor accepts any int, so a bad index is not caught
         * on creation; it makes both set and get throw IllegalArgumentException on first use.
         */
        private final int flagIndex;

        /**
         * Passed unchanged to setMask, clearMask and hasMask. bind only uses single-bit masks, so
         * each attribute touches one bit; for example, set(true) on (config, 2, 8) calls
         * flags2().setMask(8).
         */
        private final int bitValue;

        public ImuFlagAccess(TagConfigV2 config, int flagIndex, int bitValue) {
            this.config = config;
            this.flagIndex = flagIndex;
            this.bitValue = bitValue;
        }

        @Override
        public void set(boolean flag) {
            // flags2() or flags3() is called anew on each set, so the mask goes to whatever object
            // the config returns at that moment rather than to one captured at construction.
            if (flagIndex == 2) {
                if (flag)
                    config.flags2().setMask(bitValue);
                else
                    config.flags2().clearMask(bitValue);
            } else if (flagIndex == 3) {
                if (flag)
                    config.flags3().setMask(bitValue);
                else
                    config.flags3().clearMask(bitValue);
            } else
                throw new IllegalArgumentException("flagIndex out of range: "
                        + flagIndex);

        }

        /**
         * Reads from the same set chosen in set. For example, an adapter built with index 3 and
         * mask 1 returns flags3().hasMask(1).
         */
        @Override
        public boolean get() {
            if (flagIndex == 2)
                return config.flags2().hasMask(bitValue);
            else if (flagIndex == 3)
                return config.flags3().hasMask(bitValue);
            else
                throw new IllegalArgumentException("flagIndex out of range: "
                        + flagIndex);
        }

    } // ImuFlagAccess


    /**
     * Boolean adapter for use_inverse_low_speed_interval_factor; it toggles the config's inverse
     * low-speed interval factor through its set/clear pair and reads it back through
     * getInverseLowSpeedIntervalFactor.
     */
    static class FlagAccessInverseLowSpeedIntervalFactor implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagAccessInverseLowSpeedIntervalFactor(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setInverseLowSpeedIntervalFactor();
            else
                config.clearInverseLowSpeedIntervalFactor();
        }

        @Override
        public boolean get() {
            return config.getInverseLowSpeedIntervalFactor();
        }

    } // FlagAccessInverseLowSpeedIntervalFactor


    /**
     * bind registers this adapter under datalink_2017, but it drives the config's Use_869_85_TX
     * methods, so this class is the only link between that attribute name and those config
     * methods.
     */
    static class FlagDatalink2017 implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagDatalink2017(TagConfigV2 config) {
            this.config = config;

        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setUse_869_85_TX();
            else
                config.clearUse_869_85_TX();
        }

        @Override
        public boolean get() {
            return config.getUse_869_85_TX();
        }

    } // FlagDatalink2017


    /**
     * Boolean adapter bound to enable_pressure_sensor, built on the config's
     * setEnablePressureSensor/clearEnablePressureSensor pair.
     */
    static class FlagAccessEnablePressureSensor implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagAccessEnablePressureSensor(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setEnablePressureSensor();
            else
                config.clearEnablePressureSensor();
        }

        @Override
        public boolean get() {
            return config.getEnablePressureSensor();
        }

    } // FlagAccessEnablePressureSensor

    /**
     * Boolean adapter bound to ignore_variance_in_supermode_with_high_gps_res; set and get forward
     * to the config's methods of the same name.
     */
    static class FlagIgnoreVarianceInSupermodeWithHighGpsResolution implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagIgnoreVarianceInSupermodeWithHighGpsResolution(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setIgnoreVarianceInSupermodeWithHighGpsResolution();
            else
                config.clearIgnoreVarianceInSupermodeWithHighGpsResolution();
        }

        @Override
        public boolean get() {
            return config.getIgnoreVarianceInSupermodeWithHighGpsResolution();
        }

    } // FlagIgnoreVarianceInSupermodeWithHighGpsResolution

    /**
     * Boolean adapter bound to ignore_angle_in_supermode_with_high_gps_res, with the same
     * set/clear/get forwarding as its variance counterpart.
     */
    static class FlagIgnoreAngleInSupermodeWithHighGpsResolution implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagIgnoreAngleInSupermodeWithHighGpsResolution(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setIgnoreAngleInSupermodeWithHighGpsResolution();
            else
                config.clearIgnoreAngleInSupermodeWithHighGpsResolution();
        }

        @Override
        public boolean get() {
            return config.getIgnoreAngleInSupermodeWithHighGpsResolution();
        }

    } // FlagIgnoreAngleInSupermodeWithHighGpsResolution

    /**
     * Boolean adapter bound to ignore_low_res_continue_gps_burst, forwarding to the config's
     * set/clear/get methods of the same name.
     */
    static class FlagIgnoreLowResolutionContinueGpsBurst implements TagConfigV0Util.FlagAccess {

        private final TagConfigV2 config;

        public FlagIgnoreLowResolutionContinueGpsBurst(TagConfigV2 config) {
            this.config = config;
        }

        @Override
        public void set(boolean flag) {
            if (flag)
                config.setIgnoreLowResolutionContinueGpsBurst();
            else
                config.clearIgnoreLowResolutionContinueGpsBurst();
        }

        @Override
        public boolean get() {
            return config.getIgnoreLowResolutionContinueGpsBurst();
        }

    } // FlagIgnoreLowResolutionContinueGpsBurst

    /**
     * Creates a fresh TagConfigAccess on each call and registers every VocabularV2 attribute with
     * its backing value or adapter; the filled access object is the only return value. Adapters
     * made here reference config, so edits made through them change that config instance.
     */
    public static TagConfigAccess bind(TagConfigV2 config) {
        TagConfigAccess access = new TagConfigAccess();
        // The begin and end keys of a time window are both passed the value of
        // config.gps_ontime(), so one config field serves two GUI keys. The same pairing repeats
        // below for gps_on2time, acc_ontime, acc_on2time, imu_ontime, imu_on2time and ping_ontime.
        access.init(VocabularV2.gps_ontime_begin, config.gps_ontime());
        access.init(VocabularV2.gps_ontime_end, config.gps_ontime());
        access.init(VocabularV2.gps_on2time_begin, config.gps_on2time());
        access.init(VocabularV2.gps_on2time_end, config.gps_on2time());
        access.init(VocabularV2.gps_high_res_interval,
                config.gps_high_res_interval());
        access.init(VocabularV2.gps_low_res_interval,
                config.gps_low_res_interval());
        access.init(VocabularV2.gps_low_bat_interval,
                config.gps_low_bat_interval());
        access.init(VocabularV2.speed_threshold1, config.speed_threshold1());
        access.init(VocabularV2.speed_threshold2, config.speed_threshold2());
        access.init(VocabularV2.speed_threshold3, config.speed_threshold3());
        access.init(VocabularV2.acc_interval, config.acc_interval());
        access.init(VocabularV2.acc_low_bat_interval,
                config.acc_low_bat_interval());
        access.init(VocabularV2.variance_interval, config.variance_interval());
        access.init(VocabularV2.acc_byte_count, config.acc_byte_count());
        access.init(VocabularV2.acc_samplerate, config.acc_samplerate());
        access.init(VocabularV2.acc_ontime_begin, config.acc_ontime());
        access.init(VocabularV2.acc_ontime_end, config.acc_ontime());
        access.init(VocabularV2.acc_on2time_begin, config.acc_on2time());
        access.init(VocabularV2.acc_on2time_end, config.acc_on2time());
        access.init(VocabularV2.imu_interval, config.imu_interval());
        access.init(VocabularV2.imu_lowbat_interval,
                config.imu_lowbat_interval());
        access.init(VocabularV2.imu_ontime_begin, config.imu_ontime());
        access.init(VocabularV2.imu_ontime_end, config.imu_ontime());
        access.init(VocabularV2.imu_on2time_begin, config.imu_on2time());
        access.init(VocabularV2.imu_on2time_end, config.imu_on2time());
        access.init(VocabularV2.imu_acc_datasetcount,
                config.imu_acc_datasetcount());
        access.init(VocabularV2.imu_quatcomp_datasetcount,
                config.imu_quatcomp_datasetcount());
        access.init(VocabularV2.imu_start_delay, config.imu_start_delay());
        // The config has no value accessor for single flags, so each boolean attribute from here
        // on gets an adapter instance created for this binding.
        access.init(VocabularV2.acc_use_xaxis, new FlagAccessX(config));
        access.init(VocabularV2.acc_use_yaxis, new FlagAccessY(config));
        access.init(VocabularV2.acc_use_zaxis, new FlagAccessZ(config));
        // One ImuFlagAccess per bit: masks 1, 2, 4 and so on up to 128 cover all eight bits of
        // flags2 as eight separate attributes. Each mask must match the bit number in the
        // attribute name, or the GUI edits the wrong bit.
        access.init(VocabularV2.imu_flags_2_1, new ImuFlagAccess(config, 2, 1));
        access.init(VocabularV2.imu_flags_2_2, new ImuFlagAccess(config, 2, 2));
        access.init(VocabularV2.imu_flags_2_4, new ImuFlagAccess(config, 2, 4));
        access.init(VocabularV2.imu_flags_2_8, new ImuFlagAccess(config, 2, 8));
        access.init(VocabularV2.imu_flags_2_16,
                new ImuFlagAccess(config, 2, 16));
        access.init(VocabularV2.imu_flags_2_32,
                new ImuFlagAccess(config, 2, 32));
        access.init(VocabularV2.imu_flags_2_64,
                new ImuFlagAccess(config, 2, 64));
        access.init(VocabularV2.imu_flags_2_128, new ImuFlagAccess(config, 2,
                128));
        // Only bit value 1 of flags3 is exposed; the other bits of flags3 get no attribute here.
        access.init(VocabularV2.imu_flags_3_1, new ImuFlagAccess(config, 3, 1));
        access.init(VocabularV2.lowspeed_acc_interval_factor,
                config.lowspeed_acc_interval_factor());
        access.init(VocabularV2.gps_day_divisor, config.gps_day_divisor());
        access.init(VocabularV2.gps_hour_shift, config.gps_hour_shift());
        access.init(VocabularV2.gps_interval_retry_factor,
                config.gps_interval_retry_factor());
        access.init(VocabularV2.gps_timeout, config.gps_timeout());
        access.init(VocabularV2.burst_length, config.burst_length());
        access.init(VocabularV2.burst_qperiod, config.burst_qperiod());
        access.init(VocabularV2.burst_low_speed_fix_count,
                config.burst_low_speed_fix_count());
        access.init(VocabularV2.lowbat_burst_length,
                config.lowbat_burst_length());
        access.init(VocabularV2.lowbat_burst_qperiod,
                config.lowbat_burst_qperiod());
        access.init(VocabularV2.device_start_time,
                config.device_start_time());
        access.init(VocabularV2.sm_burst_length,
                config.sm_burst_length());
        access.init(VocabularV2.sm_burst_qperiod,
                config.sm_burst_qperiod());
        access.init(VocabularV2.sm_burst_low_speed_fix_count,
                config.sm_burst_low_speed_fix_count());
        access.init(VocabularV2.sm_low_res_gps_interval,
                config.sm_low_res_gps_interval());
        access.init(VocabularV2.sm_gps_mem_limit,
                config.sm_gps_mem_limit());
        access.init(VocabularV2.sm_acc_interval,
                config.sm_acc_interval());
        access.init(VocabularV2.sm_variance_interval,
                config.sm_variance_interval());
        access.init(VocabularV2.sm_imu_interval,
                config.sm_imu_interval());
        // This flag is bound separately from lowspeed_acc_interval_factor above: the numeric
        // factor and its inverse-use switch are two independent attributes.
        access.init(VocabularV2.use_inverse_low_speed_interval_factor,
                new FlagAccessInverseLowSpeedIntervalFactor(config));
        access.init(VocabularV2.acc_var_threshold, config.acc_var_threshold());
        access.init(VocabularV2.acc_var_samplerate, config.acc_var_samplerate());
        access.init(VocabularV2.acc_var_bytecnt, config.acc_var_bytecnt());
        access.init(VocabularV2.acc_param_n1, config.acc_param_n1());
        access.init(VocabularV2.acc_param_n2, config.acc_param_n2());
        access.init(VocabularV2.speed_param_n1, config.speed_param_n1());
        access.init(VocabularV2.variance_axis, config.variance_axis());
        access.init(VocabularV2.tilt_second_axis, config.tilt_second_axis());
        access.init(VocabularV2.acc_yf, config.acc_yf());
        access.init(VocabularV2.accoffset_yf, config.accoffset_yf());
        access.init(VocabularV2.acc_zf, config.acc_zf());
        access.init(VocabularV2.accoffset_zf, config.accoffset_zf());
        access.init(VocabularV2.sm_acc_param_n1, config.sm_acc_param_n1());
        access.init(VocabularV2.sm_acc_param_n2, config.sm_acc_param_n2());
        // The three supermode and GPS-burst options and the pressure sensor switch are flags, so
        // each gets its own adapter, like the axis flags.
        access.init(VocabularV2.ignore_variance_in_supermode_with_high_gps_res,
                new FlagIgnoreVarianceInSupermodeWithHighGpsResolution(config));
        access.init(VocabularV2.ignore_angle_in_supermode_with_high_gps_res,
                new FlagIgnoreAngleInSupermodeWithHighGpsResolution(config));
        access.init(VocabularV2.ignore_low_res_continue_gps_burst,
                new FlagIgnoreLowResolutionContinueGpsBurst(config));
        access.init(VocabularV2.enable_pressure_sensor,
                new FlagAccessEnablePressureSensor(config));
        access.init(VocabularV2.ping_ontime_begin, config.ping_ontime());
        access.init(VocabularV2.ping_ontime_end, config.ping_ontime());
        access.init(VocabularV2.pinger_interval, config.pinger_interval());
        // secret_key and access_key are registered like any other numeric field, so they are read
        // and changed through the same access object as the rest.
        access.init(VocabularV2.secret_key, config.secret_key());
        access.init(VocabularV2.access_key, config.access_key());
        access.init(VocabularV2.gprs_time, config.gprs_time());
        access.init(VocabularV2.gprs_time2, config.gprs_time2());
        access.init(VocabularV2.gprs_time3, config.gprs_time3());
        access.init(VocabularV2.gprs_min_pk_freq, config.gprs_min_pk_freq());
        access.init(VocabularV2.sms_time, config.sms_time());
        access.init(VocabularV2.sms_timeout, config.sms_timeout());
        access.init(VocabularV2.sms_gps_collect_interval1,
                config.sms_gps_collect_interval1());
        access.init(VocabularV2.sms_gps_collect_offset1,
                config.sms_gps_collect_offset1());
        access.init(VocabularV2.gsm_big_interval, config.gsm_big_interval());
        access.init(VocabularV2.ping_frequency, config.ping_frequency());
        // The battery thresholds are registered in the order 3, 2, 1, then gsm, acc and 0; the
        // order of init calls only matters if TagConfigAccess depends on it.
        access.init(VocabularV2.bat_threshold3, config.bat_threshold3());
        access.init(VocabularV2.bat_threshold2, config.bat_threshold2());
        access.init(VocabularV2.bat_threshold1, config.bat_threshold1());
        access.init(VocabularV2.bat_gsm_threshold, config.bat_gsm_threshold());
        access.init(VocabularV2.bat_acc_threshold, config.bat_acc_threshold());
        access.init(VocabularV2.bat_threshold0, config.bat_threshold0());
        access.init(VocabularV2.maccess_voltlimit, config.maccess_voltlimit());
        access.init(VocabularV2.bat_gprs_download_threshold, config.bat_gprs_download_threshold());
        access.init(VocabularV2.gprs_timeout, config.gprs_timeout());
        access.init(VocabularV2.radio_longdelay, config.radio_longdelay());
        // The qualified name TagConfigV2Util.FlagDatalink2017 refers to the same nested class that
        // the plain name would.
        access.init(VocabularV2.datalink_2017, new TagConfigV2Util.FlagDatalink2017(config));

        // The access object is complete only after every init above; callers get it back with no
        // further setup required here.
        return access;
    } // bind

} // TagConfigV2Util
