/*
 * Accessors for the version 2 communication menu: ping timing, keys, GPRS and SMS times and
 * timeouts, and gsm and ping intervals.
 */
package de.evlavan.setuptool.tagconfig;

import de.evlavan.setuptool.rest.api.TagId;

public interface TagConfigV2ComMenu {
    TimeLimits ping_ontime();

    U8 pinger_interval();

    U16 secret_key();

    U8 access_key();

    U16 gprs_time();

    U16 gprs_time2();

    U16 gprs_timeout();

    U8 gprs_min_pk_freq();

    U16 sms_time();

    U16 sms_timeout();

    U16 sms_gps_collect_interval1();

    U16 sms_gps_collect_offset1();

    U32 gsm_big_interval();

    U32 ping_frequency();

    U16 gprs_time3();

    /**
     * Takes a TagId, so whether gprs_time3 applies is decided per tag rather than by config
     * version alone.
     */
    boolean supportsGprsTime3(final TagId tagId);

}
