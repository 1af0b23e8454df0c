/*
 * Accessors for the version 2 basic menu. These are gps intervals for high, low and low-battery
 * resolution, three speed thresholds, and acc and imu intervals with paired on-time windows. It
 * also has the acc axis flags.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV2BasicMenu {
    TimeLimits gps_ontime();

    /**
     * Version 2 pairs each on-time window with a second one: gps, acc and imu each have ontime and
     * on2time.
     */
    TimeLimits gps_on2time();

    U16 gps_high_res_interval();

    U16 gps_low_res_interval();

    U16 gps_low_bat_interval();

    public U16 speed_threshold1();

    public U16 speed_threshold2();

    public U16 speed_threshold3();

    U16 acc_interval();

    U16 acc_low_bat_interval();

    U16 variance_interval();

    U16 acc_byte_count();

    U8 acc_samplerate();

    TimeLimits acc_ontime();

    TimeLimits acc_on2time();

    U16 imu_interval();

    U16 imu_lowbat_interval();

    TimeLimits imu_ontime();

    TimeLimits imu_on2time();

    U8 imu_acc_datasetcount();

    U8 imu_quatcomp_datasetcount();

    U8 imu_start_delay();

    /**
     * Axis selection uses the same per-axis clear, set and get flags as the version 0 basic menu.
     */
    void clearAccUseXAxis();

    void clearAccUseYAxis();

    void clearAccUseZAxis();

    void setAccUseXAxis();

    void setAccUseYAxis();

    void setAccUseZAxis();

    boolean getAccUseXAxis();

    boolean getAccUseYAxis();

    boolean getAccUseZAxis();
}
