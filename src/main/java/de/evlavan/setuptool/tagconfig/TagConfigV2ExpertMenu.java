/*
 * Accessors for the version 2 expert menu: battery thresholds, voltage and timeout fields, and
 * flag trios for a download test and the pressure sensor.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV2ExpertMenu {
    U16 bat_threshold3();

    U16 bat_threshold2();

    U16 bat_threshold1();

    U16 bat_gsm_threshold();

    U16 bat_acc_threshold();

    U16 bat_threshold0();

    U16 maccess_voltlimit();

    U16 bat_gprs_download_threshold();

    U16 gprs_timeout();

    U16 radio_longdelay();

    void setDownloadTest();

    void clearDownloadTest();

    boolean getDownloadTest();

    U8 item_2();

    void setEnablePressureSensor();

    void clearEnablePressureSensor();

    boolean getEnablePressureSensor();
}
