/*
 * Accessors for the version 0 expert menu: battery thresholds, SMS and GPRS timeouts,
 * maccess_voltlimit and radio timing, each returned as a typed field.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV0ExpertMenu {
    public U16 bat_threshold2();
    public U16 bat_threshold1();
    public U16 bat_threshold0();
    public U16 bat_acc_threshold();
    public U16 bat_gsm_threshold();
    public U16 sms_timeout();
    public U16 gprs_timeout();
    public U16 bat_gprs_download_threshold();
    public U8 gprs_min_pk_freq();
    public U16 maccess_voltlimit();
    public U16 radio_interval();
    public U16 radio_longdelay();
}
