/*
 * Second version 2 advanced group, covering variance, acc, speed and tilt parameters. It also
 * holds three set/clear/get flag trios for behaviour with high gps resolution or low resolution.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV2AdvancedMenu2 {
    U32 acc_var_threshold();

    U8 acc_var_samplerate();

    U16 acc_var_bytecnt();

    U8 acc_param_n1();

    U8 acc_param_n2();

    U8 speed_param_n1();

    U8 variance_axis();

    U8 tilt_second_axis();

    /**
     * These four are the only signed S8 fields among the version 2 menus; they come in acc and
     * accoffset pairs for the y and z axes.
     */
    S8 acc_yf();

    S8 accoffset_yf();

    S8 acc_zf();

    S8 accoffset_zf();

    U8 sm_acc_param_n1();

    U8 sm_acc_param_n2();

    /**
     * Each of the three flags below follows the same set, clear and get shape.
     */
    void setIgnoreVarianceInSupermodeWithHighGpsResolution();

    void clearIgnoreVarianceInSupermodeWithHighGpsResolution();

    boolean getIgnoreVarianceInSupermodeWithHighGpsResolution();

    void setIgnoreAngleInSupermodeWithHighGpsResolution();

    void clearIgnoreAngleInSupermodeWithHighGpsResolution();

    boolean getIgnoreAngleInSupermodeWithHighGpsResolution();

    void setIgnoreLowResolutionContinueGpsBurst();

    void clearIgnoreLowResolutionContinueGpsBurst();

    boolean getIgnoreLowResolutionContinueGpsBurst();

}
