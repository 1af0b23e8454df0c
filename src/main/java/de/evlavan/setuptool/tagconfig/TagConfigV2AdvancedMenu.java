/*
 * Accessors for the version 2 advanced menu. Some names differ from earlier versions, such as
 * gps_day_divisor and gps_hour_shift. It adds burst, lowbat_ and sm_ groups, and flags2 and flags3
 * are exposed as raw fields.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV2AdvancedMenu {
    U8 lowspeed_acc_interval_factor();

    U8 gps_day_divisor();

    U16 gps_hour_shift();

    U8 gps_interval_retry_factor();

    U16 gps_timeout();

    U16 burst_length();

    U8 burst_qperiod();

    U8 flags2();

    U8 flags3();

    U8 burst_low_speed_fix_count();

    U16 lowbat_burst_length();

    U8 lowbat_burst_qperiod();

    U32 device_start_time();

    /**
     * The sm_ prefixed fields repeat burst, interval and memory-limit settings under their own
     * prefix.
     */
    U16 sm_burst_length();

    U8 sm_burst_qperiod();

    U8 sm_burst_low_speed_fix_count();

    U16 sm_low_res_gps_interval();

    U16 sm_gps_mem_limit();

    U16 sm_acc_interval();

    U16 sm_variance_interval();

    U16 sm_imu_interval();

    void setInverseLowSpeedIntervalFactor();

    void clearInverseLowSpeedIntervalFactor();

    boolean getInverseLowSpeedIntervalFactor();

}
