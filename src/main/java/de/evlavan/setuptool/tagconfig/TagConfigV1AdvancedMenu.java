/*
 * Version 1 advanced menu. It has the version 0 advanced fields plus three super_ fields and a
 * second set/clear/get flag trio.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV1AdvancedMenu {
    U8 lowspeed_acc_interval_factor();

    U8 gps_daydivisor();

    U16 gps_hourshift();

    U8 gps_interval_retry_factor();

    U8 lowspeed_gps_interval_factor();

    U16 gps_speed_thr();

    U16 gps_timeout();

    U16 burst_length();

    U8 burst_qperiod();

    U32 device_start_time();

    U8 pinger_interval();

    U16 secret_key();

    U8 access_key();

    U16 sms_time();

    U16 gprs_time();

    U16 sms_gps_collect_interval1();

    U16 sms_gps_collect_offset1();

    U32 gsm_bigger_interval();

    U32 gsm_stop_time();

    /**
     * The super_ fields are new in version 1; TagConfigV0AdvancedMenu has none of them.
     */
    U16 super_burst_length();

    U16 super_low_speed_gps_interval();

    U16 super_memory_limit();

    void setInverseLowSpeedIntervalFactor();

    void clearInverseLowSpeedIntervalFactor();

    boolean getInverseLowSpeedIntervalFactor();

    U32 freq_pinger();

    /**
     * Same set, clear and get shape as the inverse low-speed flag above.
     */
    void setUseRoiHarelFactors();
    void clearUseRoiHarelFactors();
    boolean getUseRoiHarelFactors();

}
