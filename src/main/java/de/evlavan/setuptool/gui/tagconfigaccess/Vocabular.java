/*
 * Declares the shared attribute keys that the setup GUI uses to address tag configuration values;
 * each key is a static final, typed attribute built from a string name. The attribute class
 * carries the value's kind (unsigned 8, 16 or 32 bit, flag, or the begin or end of a time window),
 * and the string is the name the key is built with. The begin and end of a window are two separate
 * attributes created with the same string, so only their class tells them apart. In a few fields
 * the Java name differs from the string.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class Vocabular {

    public static final AttributeU16 gps_medium_res_interval = new AttributeU16(
            "gps_medium_res_interval");

    public static final AttributeU16 gps_interval = new AttributeU16(
            "gps_interval");

    /**
     * gps_ontime_begin and gps_ontime_end share the string "gps_ontime"; code that must tell them
     * apart has to use the field or its class, not the name.
     */
    public static final AttributeTimeLimitsBegin gps_ontime_begin = new AttributeTimeLimitsBegin(
            "gps_ontime");

    public static final AttributeTimeLimitsEnd gps_ontime_end = new AttributeTimeLimitsEnd(
            "gps_ontime");

    /**
     * The same shared-name pairing applies to ping_ontime, and to acc_ontime below.
     */
    public static final AttributeTimeLimitsBegin ping_ontime_begin = new AttributeTimeLimitsBegin(
            "ping_ontime");

    public static final AttributeTimeLimitsEnd ping_ontime_end = new AttributeTimeLimitsEnd(
            "ping_ontime");

    public static final AttributeU16 acc_interval = new AttributeU16(
            "acc_interval");

    public static final AttributeU8 acc_samplerate = new AttributeU8(
            "acc_samplerate");

    public static final AttributeU16 acc_bytecnt = new AttributeU16(
            "acc_bytecnt");

    public static final AttributeTimeLimitsBegin acc_ontime_begin = new AttributeTimeLimitsBegin(
            "acc_ontime");

    public static final AttributeTimeLimitsEnd acc_ontime_end = new AttributeTimeLimitsEnd(
            "acc_ontime");

    public static final AttributeFlag acc_use_xaxis = new AttributeFlag(
            "acc_use_xaxis");

    public static final AttributeFlag acc_use_yaxis = new AttributeFlag(
            "acc_use_yaxis");

    public static final AttributeFlag acc_use_zaxis = new AttributeFlag(
            "acc_use_zaxis");

    /**
     * The field is gps_daydivisor but its string is "gps_day_divisor"; a lookup by string must use
     * the underscored form.
     */
    public static final AttributeU8 gps_daydivisor = new AttributeU8(
            "gps_day_divisor");

    /**
     * Name mismatch again: the field gps_hourshift carries the string "gps_hour_shift".
     */
    public static final AttributeU16 gps_hourshift = new AttributeU16(
            "gps_hour_shift");

    public static final AttributeU8 gps_interval_retry_factor = new AttributeU8(
            "gps_interval_retry_factor");

    public static final AttributeU8 lowspeed_gps_interval_factor = new AttributeU8(
            "lowspeed_gps_interval_factor");

    public static final AttributeU16 gps_speed_thr = new AttributeU16(
            "gps_speed_thr");

    public static final AttributeU16 gps_timeout = new AttributeU16(
            "gps_timeout");

    public static final AttributeU16 burst_length = new AttributeU16(
            "burst_length");

    public static final AttributeU8 burst_qperiod = new AttributeU8(
            "burst_qperiod");

    public static final AttributeU8 lowspeed_acc_interval_factor = new AttributeU8(
            "lowspeed_acc_interval_factor");

    public static final AttributeFlag use_inverse_low_speed_interval_factor = new AttributeFlag(
            "use_inverse_low_speed_interval_factor");

    public static final AttributeU16 sms_time = new AttributeU16(
            "sms_time");

    public static final AttributeU16 gprs_time = new AttributeU16(
            "gprs_time");

    public static final AttributeU16 sms_gps_collect_interval1 = new AttributeU16(
            "sms_gps_collect_interval1");

    public static final AttributeU16 sms_gps_collect_offset1 = new AttributeU16(
            "sms_gps_collect_offset1");

    /**
     * Declared as AttributeU32, while most intervals here are U16; changing the class changes the
     * value width the attribute describes.
     */
    public static final AttributeU32 gsm_bigger_interval = new AttributeU32(
            "gsm_bigger_interval");

    public static final AttributeU8 pinger_interval = new AttributeU8(
            "pinger_interval");

    /**
     * freq_pinger is AttributeU32, but pinger_interval above is only AttributeU8.
     */
    public static final AttributeU32 freq_pinger = new AttributeU32(
            "freq_pinger");

    public static final AttributeU32 device_start_time = new AttributeU32(
            "device_start_time");

    /**
     * The two keys differ in width: secret_key is AttributeU16 and access_key is AttributeU8.
     */
    public static final AttributeU16 secret_key = new AttributeU16(
            "secret_key");

    public static final AttributeU8 access_key = new AttributeU8(
            "access_key");

    public static final AttributeU16 super_burst_length = new AttributeU16(
            "super_burst_length");

    public static final AttributeU16 super_low_speed_gps_interval = new AttributeU16(
            "super_low_speed_gps_interval");

    public static final AttributeU16 super_memory_limit = new AttributeU16(
            "super_memory_limit");

    public static final AttributeFlag use_roi_harel_factors = new AttributeFlag(
            "use_roi_harel_factors");

    /**
     * Every battery threshold, from bat_threshold0 through the gsm, acc and download variants, is
     * declared AttributeU16.
     */
    public static final AttributeU16 bat_threshold0 = new AttributeU16(
            "bat_threshold0");

    public static final AttributeU16 bat_threshold1 = new AttributeU16(
            "bat_threshold1");

    public static final AttributeU16 bat_threshold2 = new AttributeU16(
            "bat_threshold2");

    public static final AttributeU16 bat_threshold3 = new AttributeU16(
            "bat_threshold3");

    public static final AttributeU16 bat_acc_threshold = new AttributeU16(
            "bat_acc_threshold");

    public static final AttributeU16 bat_gsm_threshold = new AttributeU16(
            "bat_gsm_threshold");

    public static final AttributeU16 sms_timeout = new AttributeU16(
            "sms_timeout");

    public static final AttributeU16 gprs_timeout = new AttributeU16(
            "gprs_timeout");

    public static final AttributeU16 bat_gprs_download_threshold = new AttributeU16(
            "bat_gprs_download_threshold");

    public static final AttributeU8 gprs_min_pk_freq = new AttributeU8(
            "gprs_min_pk_freq");

    public static final AttributeU16 maccess_voltlimit = new AttributeU16(
            "maccess_voltlimit");

    public static final AttributeU16 radio_interval = new AttributeU16(
            "radio_interval");

    public static final AttributeU16 radio_longdelay = new AttributeU16(
            "radio_longdelay");

    /**
     * Declared as a flag, so its value is a boolean reached through a FlagAccess rather than a
     * numeric field, as FlagDatalink2017 does for the V2 vocabulary.
     */
    public static final AttributeFlag datalink_2017 = new AttributeFlag(
            "datalink_2017");

}
