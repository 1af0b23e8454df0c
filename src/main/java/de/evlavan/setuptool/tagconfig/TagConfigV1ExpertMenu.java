/*
 * Version 1 expert menu: the version 0 expert fields plus bat_threshold3.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV1ExpertMenu {
    U16 bat_threshold2();

    U16 bat_threshold1();

    U16 bat_threshold0();

    U16 bat_acc_threshold();

    /**
     * Not present in TagConfigV0ExpertMenu.
     */
    U16 bat_threshold3();

    U16 bat_gsm_threshold();

    U16 sms_timeout();

    U16 gprs_timeout();

    U16 bat_gprs_download_threshold();

    U8 gprs_min_pk_freq();

    U16 maccess_voltlimit();

    U16 radio_interval();

    U16 radio_longdelay();
}
