/*
 * Declares the tag-configuration attributes as shared constants. Each field holds one attribute
 * object, built once when the class initializes and typed by the kind of value it carries:
 * AttributeU8, AttributeU16, AttributeU32, AttributeS8, AttributeFlag or a time-window bound.
 * Other code refers to these fields instead of creating attributes, so every user of a field works
 * with the same instance. Time windows are split into a begin constant and an end constant built
 * from one shared base name. Two burst constants are taken over from Vocabular rather than created
 * here, and every other field is its own object named after the field.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

/**
 * Holds only public static final fields, with no instance state or methods, so the class is used
 * through its fields alone.
 */
public class VocabularV2 {

    /**
     * The begin and end constants of one window are separate objects given the same string, here
     * gps_ontime. Only their classes, AttributeTimeLimitsBegin and AttributeTimeLimitsEnd, tell
     * them apart, so both sides of a pair must keep the same name when one of them is changed.
     */
    public final static AttributeTimeLimitsBegin gps_ontime_begin = new AttributeTimeLimitsBegin("gps_ontime");
    public final static AttributeTimeLimitsEnd gps_ontime_end = new AttributeTimeLimitsEnd("gps_ontime");
    /**
     * A second GPS window with the same begin/end layout, under the base name gps_on2time.
     */
    public final static AttributeTimeLimitsBegin gps_on2time_begin = new AttributeTimeLimitsBegin("gps_on2time");
    public final static AttributeTimeLimitsEnd gps_on2time_end = new AttributeTimeLimitsEnd("gps_on2time");

    /**
     * Apart from the time-window pairs, the string passed to each constructor in this class is
     * exactly the field's own name, as with gps_high_res_interval here.
     */
    public final static AttributeU16 gps_high_res_interval = new AttributeU16("gps_high_res_interval");
    public final static AttributeU16 gps_low_res_interval = new AttributeU16("gps_low_res_interval");
    public final static AttributeU16 gps_low_bat_interval = new AttributeU16("gps_low_bat_interval");
    public final static AttributeU16 speed_threshold1 = new AttributeU16("speed_threshold1");
    public final static AttributeU16 speed_threshold2 = new AttributeU16("speed_threshold2");
    public final static AttributeU16 speed_threshold3 = new AttributeU16("speed_threshold3");
    public final static AttributeU16 acc_interval = new AttributeU16("acc_interval");
    public final static AttributeU16 acc_low_bat_interval = new AttributeU16("acc_low_bat_interval");
    public final static AttributeU16 variance_interval = new AttributeU16("variance_interval");
    public final static AttributeU16 acc_byte_count = new AttributeU16("acc_byte_count");
    /**
     * The acc group mixes value types: the sample rate is an AttributeU8, while the intervals and
     * byte count above it are AttributeU16, and callers receive the field's declared type.
     */
    public final static AttributeU8 acc_samplerate = new AttributeU8("acc_samplerate");
    /**
     * Acceleration has two windows, acc_ontime and acc_on2time, laid out exactly as the GPS pairs.
     */
    public final static AttributeTimeLimitsBegin acc_ontime_begin = new AttributeTimeLimitsBegin("acc_ontime");
    public final static AttributeTimeLimitsEnd acc_ontime_end = new AttributeTimeLimitsEnd("acc_ontime");
    public final static AttributeTimeLimitsBegin acc_on2time_begin = new AttributeTimeLimitsBegin("acc_on2time");
    public final static AttributeTimeLimitsEnd acc_on2time_end = new AttributeTimeLimitsEnd("acc_on2time");

    public final static AttributeU16 imu_interval = new AttributeU16("imu_interval");
    public final static AttributeU16 imu_lowbat_interval = new AttributeU16("imu_lowbat_interval");
    /**
     * The IMU windows repeat the same two-pair layout under imu_ontime and imu_on2time.
     */
    public final static AttributeTimeLimitsBegin imu_ontime_begin = new AttributeTimeLimitsBegin("imu_ontime");
    public final static AttributeTimeLimitsEnd imu_ontime_end = new AttributeTimeLimitsEnd("imu_ontime");
    public final static AttributeTimeLimitsBegin imu_on2time_begin = new AttributeTimeLimitsBegin("imu_on2time");
    public final static AttributeTimeLimitsEnd imu_on2time_end = new AttributeTimeLimitsEnd("imu_on2time");
    public final static AttributeU8 imu_acc_datasetcount = new AttributeU8("imu_acc_datasetcount");
    public final static AttributeU8 imu_quatcomp_datasetcount = new AttributeU8("imu_quatcomp_datasetcount");
    public final static AttributeU8 imu_start_delay = new AttributeU8("imu_start_delay");

    /**
     * Each axis gets its own AttributeFlag object rather than sharing one attribute.
     */
    public final static AttributeFlag acc_use_xaxis = new AttributeFlag("acc_use_xaxis");
    public final static AttributeFlag acc_use_yaxis = new AttributeFlag("acc_use_yaxis");
    public final static AttributeFlag acc_use_zaxis = new AttributeFlag("acc_use_zaxis");

    /**
     * The imu_flags names carry a group number followed by a suffix that doubles from 1 to 128
     * within group 2 and then restarts at 1 in group 3. Each one is still a separate AttributeFlag
     * built from its own name.
     */
    public final static AttributeFlag imu_flags_2_1 = new AttributeFlag("imu_flags_2_1");
    public final static AttributeFlag imu_flags_2_2 = new AttributeFlag("imu_flags_2_2");
    public final static AttributeFlag imu_flags_2_4 = new AttributeFlag("imu_flags_2_4");
    public final static AttributeFlag imu_flags_2_8 = new AttributeFlag("imu_flags_2_8");
    public final static AttributeFlag imu_flags_2_16 = new AttributeFlag("imu_flags_2_16");
    public final static AttributeFlag imu_flags_2_32 = new AttributeFlag("imu_flags_2_32");
    public final static AttributeFlag imu_flags_2_64 = new AttributeFlag("imu_flags_2_64");
    public final static AttributeFlag imu_flags_2_128 = new AttributeFlag("imu_flags_2_128");
    public final static AttributeFlag imu_flags_3_1 = new AttributeFlag("imu_flags_3_1");

    public final static AttributeU8 lowspeed_acc_interval_factor = new AttributeU8("lowspeed_acc_interval_factor");
    public final static AttributeU8 gps_day_divisor = new AttributeU8("gps_day_divisor");
    public final static AttributeU16 gps_hour_shift = new AttributeU16("gps_hour_shift");
    public final static AttributeU8 gps_interval_retry_factor = new AttributeU8("gps_interval_retry_factor");
    public final static AttributeU16 gps_timeout = new AttributeU16("gps_timeout");

    /**
     * These two are the very objects held in Vocabular.burst_length and Vocabular.burst_qperiod,
     * not new ones, so both vocabularies share them and their names come from Vocabular.
     * Initializing VocabularV2 reads those fields and therefore initializes Vocabular first.
     */
    public final static AttributeU16 burst_length = Vocabular.burst_length;
    public final static AttributeU8 burst_qperiod = Vocabular.burst_qperiod;
    /**
     * The low-speed fix count and the two low-battery burst settings are new to this vocabulary
     * and are created here, beside the two shared burst constants.
     */
    public final static AttributeU8 burst_low_speed_fix_count = new AttributeU8("burst_low_speed_fix_count");
    public final static AttributeU16 lowbat_burst_length = new AttributeU16("lowbat_burst_length");
    public final static AttributeU8 lowbat_burst_qperiod = new AttributeU8("lowbat_burst_qperiod");

    /**
     * device_start_time is one of four AttributeU32 constants, along with acc_var_threshold,
     * gsm_big_interval and ping_frequency further down.
     */
    public final static AttributeU32 device_start_time = new AttributeU32("device_start_time");
    /**
     * The sm_ burst constants are objects separate from burst_length, burst_qperiod and
     * burst_low_speed_fix_count, and each has its own name string.
     */
    public final static AttributeU16 sm_burst_length = new AttributeU16("sm_burst_length");
    public final static AttributeU8 sm_burst_qperiod = new AttributeU8("sm_burst_qperiod");
    public final static AttributeU8 sm_burst_low_speed_fix_count = new AttributeU8("sm_burst_low_speed_fix_count");

    public final static AttributeU16 sm_low_res_gps_interval = new AttributeU16("sm_low_res_gps_interval");
    public final static AttributeU16 sm_gps_mem_limit = new AttributeU16("sm_gps_mem_limit");

    public final static AttributeU16 sm_acc_interval = new AttributeU16("sm_acc_interval");
    public final static AttributeU16 sm_variance_interval = new AttributeU16("sm_variance_interval");
    public final static AttributeU16 sm_imu_interval = new AttributeU16("sm_imu_interval");
    public final static AttributeFlag use_inverse_low_speed_interval_factor = new AttributeFlag("use_inverse_low_speed_interval_factor");
    public final static AttributeU32 acc_var_threshold = new AttributeU32("acc_var_threshold");
    public final static AttributeU8 acc_var_samplerate = new AttributeU8("acc_var_samplerate");
    public final static AttributeU16 acc_var_bytecnt = new AttributeU16("acc_var_bytecnt");

    public final static AttributeU8 acc_param_n1 = new AttributeU8("acc_param_n1");
    public final static AttributeU8 acc_param_n2 = new AttributeU8("acc_param_n2");
    public final static AttributeU8 speed_param_n1 = new AttributeU8("speed_param_n1");
    public final static AttributeU8 variance_axis = new AttributeU8("variance_axis");
    public final static AttributeU8 tilt_second_axis = new AttributeU8("tilt_second_axis");
    /**
     * These four entries, acc_yf, accoffset_yf, acc_zf and accoffset_zf, are the only AttributeS8
     * constants in the class.
     */
    public final static AttributeS8 acc_yf = new AttributeS8("acc_yf");
    public final static AttributeS8 accoffset_yf = new AttributeS8("accoffset_yf");
    public final static AttributeS8 acc_zf = new AttributeS8("acc_zf");
    public final static AttributeS8 accoffset_zf = new AttributeS8("accoffset_zf");

    /**
     * sm_acc_param_n1 and sm_acc_param_n2 are distinct objects from acc_param_n1 and acc_param_n2
     * above, each built from its own name.
     */
    public final static AttributeU8 sm_acc_param_n1 = new AttributeU8("sm_acc_param_n1");
    public final static AttributeU8 sm_acc_param_n2 = new AttributeU8("sm_acc_param_n2");
    public final static AttributeFlag ignore_variance_in_supermode_with_high_gps_res = new AttributeFlag("ignore_variance_in_supermode_with_high_gps_res");
    public final static AttributeFlag ignore_angle_in_supermode_with_high_gps_res = new AttributeFlag("ignore_angle_in_supermode_with_high_gps_res");
    public final static AttributeFlag ignore_low_res_continue_gps_burst = new AttributeFlag("ignore_low_res_continue_gps_burst");
    public final static AttributeFlag enable_pressure_sensor = new AttributeFlag("enable_pressure_sensor");

    /**
     * The ping window is the only window here with a single begin/end pair; GPS, acc and IMU each
     * have two.
     */
    public final static AttributeTimeLimitsBegin ping_ontime_begin = new AttributeTimeLimitsBegin("ping_ontime");
    public final static AttributeTimeLimitsEnd ping_ontime_end = new AttributeTimeLimitsEnd("ping_ontime");
    public final static AttributeU8 pinger_interval = new AttributeU8("pinger_interval");
    public final static AttributeU16 secret_key = new AttributeU16("secret_key");
    public final static AttributeU8 access_key = new AttributeU8("access_key");
    public final static AttributeU16 gprs_time = new AttributeU16("gprs_time");
    public final static AttributeU16 gprs_time2 = new AttributeU16("gprs_time2");
    public final static AttributeU16 gprs_time3 = new AttributeU16("gprs_time3");
    public final static AttributeU8 gprs_min_pk_freq = new AttributeU8("gprs_min_pk_freq");
    public final static AttributeU16 sms_time = new AttributeU16("sms_time");
    public final static AttributeU16 sms_timeout = new AttributeU16("sms_timeout");
    public final static AttributeU16 sms_gps_collect_interval1 = new AttributeU16("sms_gps_collect_interval1");
    public final static AttributeU16 sms_gps_collect_offset1 = new AttributeU16("sms_gps_collect_offset1");
    public final static AttributeU32 gsm_big_interval = new AttributeU32("gsm_big_interval");
    public final static AttributeU32 ping_frequency = new AttributeU32("ping_frequency");
    /**
     * The battery thresholds are declared out of numeric order: 3, 2 and 1, then 0 after the GSM
     * and acc ones. Declaration order does not change which attribute each name refers to.
     */
    public final static AttributeU16 bat_threshold3 = new AttributeU16("bat_threshold3");
    public final static AttributeU16 bat_threshold2 = new AttributeU16("bat_threshold2");
    public final static AttributeU16 bat_threshold1 = new AttributeU16("bat_threshold1");
    public final static AttributeU16 bat_gsm_threshold = new AttributeU16("bat_gsm_threshold");
    public final static AttributeU16 bat_acc_threshold = new AttributeU16("bat_acc_threshold");
    public final static AttributeU16 bat_threshold0 = new AttributeU16("bat_threshold0");
    public final static AttributeU16 maccess_voltlimit = new AttributeU16("maccess_voltlimit");
    public final static AttributeU16 bat_gprs_download_threshold = new AttributeU16("bat_gprs_download_threshold");
    public final static AttributeU16 gprs_timeout = new AttributeU16("gprs_timeout");
    public final static AttributeU16 radio_longdelay = new AttributeU16("radio_longdelay");

    public final static AttributeFlag datalink_2017 = new AttributeFlag("datalink_2017");

}
