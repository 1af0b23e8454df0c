/*
 * Accessors for the version 0 advanced menu. Each field accessor returns its typed value object,
 * and there is one set/clear/get trio for the inverse low-speed interval factor flag.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV0AdvancedMenu {
    public U8 lowspeed_acc_interval_factor();
    public U8 gps_daydivisor();
    public U16 gps_hourshift();
    public U8 gps_interval_retry_factor();
    public U8 lowspeed_gps_interval_factor();
    public U16 gps_speed_thr();
    public U16 gps_timeout();
    public U16 burst_length();
    public U8 burst_qperiod();
    public U32 device_start_time();
    public U8 pinger_interval();
    public U16 secret_key();
    public U8 access_key();
    public U16 sms_time();
    public U16 gprs_time();
    public U16 sms_gps_collect_interval1();
    public U16 sms_gps_collect_offset1();
    public U32 gsm_bigger_interval();
    public U32 gsm_stop_time();

    /**
     * Flag trio: set and clear change the flag on this config, and get reads it back.
     */
    public void setInverseLowSpeedIntervalFactor();
    public void clearInverseLowSpeedIntervalFactor();
    public boolean getInverseLowSpeedIntervalFactor();

    public U32 freq_pinger();

}
