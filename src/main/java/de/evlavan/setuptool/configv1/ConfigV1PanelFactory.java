/*
 * Describes the rows of the four version-1 panels (basic, advanced, expert and e-obs expert) as
 * PanelConfig objects. Each factory method first sets config.rows, an ordered list that mixes
 * Section headings with Vocabular attributes and fixes the display order. It then calls
 * config.create for each attribute to bind a row widget, usually with a converter and a range
 * check. Feature flags and the tag id decide which attributes are listed and which ranges or
 * validators apply.
 */
package de.evlavan.setuptool.configv1;

import de.evlavan.setuptool.gui.configurablepanel.PanelConfig;
import de.evlavan.setuptool.gui.inputvalidation.pinger916MHz.TextFieldIntegerValidatorPinger916MHz;
import de.evlavan.setuptool.gui.rowpanel.CheckBoxRow;
import de.evlavan.setuptool.gui.rowpanel.ComboBoxRow;
import de.evlavan.setuptool.gui.rowpanel.RowPanelFactory;
import de.evlavan.setuptool.gui.rowpanel.Section;
import de.evlavan.setuptool.gui.rowpanel.TextRow;
import de.evlavan.setuptool.gui.tagconfigaccess.Vocabular;
import de.evlavan.setuptool.rest.api.TagId;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfigV1PanelFactory {


    /**
     * This is the display order of the basic panel. Every PanelConfig returned by create gets this
     * same array assigned, not copied, so changing an element changes every basic panel. Both
     * acc_samplerate variants below register against the single entry here.
     */
    static final Object[] rows = {
            new Section("GPS"),
            Vocabular.gps_medium_res_interval,
            Vocabular.gps_interval,
            Vocabular.gps_ontime_begin,
            Vocabular.gps_ontime_end,
            new Section( "Ping" ),
            Vocabular.ping_ontime_begin,
            Vocabular.ping_ontime_end,
            new Section("ACC"),
            Vocabular.acc_interval,
            Vocabular.acc_bytecnt,
            Vocabular.acc_samplerate,
            Vocabular.acc_ontime_begin,
            Vocabular.acc_ontime_end,
            Vocabular.acc_use_xaxis,
            Vocabular.acc_use_yaxis,
            Vocabular.acc_use_zaxis
    };

    /**
     * Builds the basic panel. Each attribute in rows gets exactly one create call, which
     * createTableRows relies on when it looks up each attribute's Row and UpdateGui.
     */
    public static PanelConfig create( boolean withFeature_MMA8452_SMBUS ) {


        final PanelConfig config = new PanelConfig();
        config.rows = rows;


        // Interval fields use the seconds converter with a range of 1 to 65535, so 0 and 65536 are
        // rejected.
        config.create( Vocabular.gps_medium_res_interval, new TextRow("Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, 65535) );
        config.create( Vocabular.gps_interval, new TextRow("High Res Interval @ Full Bat."), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, 65535) );
        // The time-of-day fields are given no converter and no range.
        config.create( Vocabular.gps_ontime_begin, new TextRow( "On From (HH:MM)") );
        config.create( Vocabular.gps_ontime_end, new TextRow( "On Until (HH:MM)" ) );


        config.create( Vocabular.ping_ontime_begin, new TextRow( "On From (HH:MM)") );
        config.create( Vocabular.ping_ontime_end, new TextRow( "On Until (HH:MM)") );

        config.create( Vocabular.acc_interval, new TextRow("Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, 65535) );
        // The flag selects both the list of offered sample rates and the matching converter. The
        // label also says whether the rate applies to each axis or to all axes together. Changing
        // only one of the two would pair a list with a converter that does not belong to it.
        if( withFeature_MMA8452_SMBUS )
            config.create( Vocabular.acc_samplerate, new ComboBoxRow("Samplerate (Hz) for each enabled axis", RowPanelFactory.defaultSamplerates_MMA8452_SMBUS()), PanelConfig.defaultConvertSamplerate_MMA8452_SMBUS );
        else
            config.create( Vocabular.acc_samplerate, new ComboBoxRow("Samplerate (Hz) for all axes together", RowPanelFactory.defaultSamplerates()), PanelConfig.defaultConvertSamplerate );
        config.create( Vocabular.acc_bytecnt, new ComboBoxRow("Byte Count", RowPanelFactory.defaultByteCounts()), PanelConfig.defaultConvertInteger );
        config.create( Vocabular.acc_ontime_begin, new TextRow("On From (HH:MM)") );
        config.create( Vocabular.acc_ontime_end, new TextRow("On Until (HH:MM)" ) );
        // The three axis checkboxes share the label "Axes". It is given only on the first, and the
        // other two have empty labels.
        config.create( Vocabular.acc_use_xaxis, new CheckBoxRow("Axes", "X") );
        config.create( Vocabular.acc_use_yaxis, new CheckBoxRow("", "Y") );
        config.create( Vocabular.acc_use_zaxis, new CheckBoxRow("", "Z") );

        return config;
    }






    /**
     * Builds the advanced panel. Rows are collected in a list so that flagged entries can be added
     * in place: the roi harel factors checkbox at the end of the GPS group, and a Super Burst
     * section after Misc.
     */
    public static PanelConfig createAdvanced(boolean withFeatureNewBurstCondition, boolean withFeatureRoiHarelFactors,
                                             boolean withFeature_BAND_916MHZ, TagId tagId)
    {
        final PanelConfig config = new PanelConfig();
        List<Object> rows = new ArrayList();
        rows.add(new Section("GPS"));
        rows.add(Vocabular.gps_daydivisor);
        rows.add(Vocabular.gps_hourshift);
        rows.add(Vocabular.gps_interval_retry_factor);
        rows.add(Vocabular.lowspeed_gps_interval_factor);
        rows.add(Vocabular.gps_speed_thr);
        rows.add(Vocabular.gps_timeout);
        rows.add( Vocabular.burst_length );
        rows.add( Vocabular.burst_qperiod );
        if( withFeatureRoiHarelFactors )
            rows.add( Vocabular.use_roi_harel_factors );

        rows.add(new Section("ACC"));
        rows.add(Vocabular.lowspeed_acc_interval_factor);
        rows.add(Vocabular.use_inverse_low_speed_interval_factor);

        rows.add(new Section("GSM"));
        rows.add(Vocabular.sms_time);
        rows.add(Vocabular.gprs_time);
        rows.add(Vocabular.sms_gps_collect_interval1);
        rows.add(Vocabular.sms_gps_collect_offset1);
        rows.add(Vocabular.gsm_bigger_interval);

        rows.add(new Section("Ping"));
        rows.add(Vocabular.pinger_interval);
        rows.add(Vocabular.freq_pinger);

        rows.add(new Section("Misc"));
        rows.add(Vocabular.device_start_time);
        rows.add(Vocabular.secret_key);
        rows.add(Vocabular.access_key);

        if( withFeatureNewBurstCondition ) {
            rows.add(new Section("Super Burst"));
            rows.add(Vocabular.super_burst_length);
            rows.add(Vocabular.super_low_speed_gps_interval );
            rows.add(Vocabular.super_memory_limit);
        }
        config.rows = rows.toArray();


        config.create(Vocabular.gps_daydivisor, new TextRow("Day Divisor"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(1, 255));
        config.create(Vocabular.gps_hourshift, new TextRow( "Hourshift" ), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(0, 255));
        config.create(Vocabular.gps_interval_retry_factor, new TextRow("Retry Interval Factor"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(1, 255));
        config.create(Vocabular.lowspeed_gps_interval_factor, new TextRow("Low Speed Interval Factor"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(1, 255));
        config.create(Vocabular.gps_speed_thr, new TextRow("Low Speed Threshold (cm/s)"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(0, 65535));
        // The GPS timeout must be at least 30 seconds.
        config.create(Vocabular.gps_timeout,new TextRow("Timeout (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(30L, 65535L));

        // Burst length is capped at 900 seconds, while burst qperiod allows 1 to 255 seconds.
        int MAX_GPS_BURST_LENGTH = 900;
        config.create(Vocabular.burst_length,new TextRow("Burst Length (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1L,MAX_GPS_BURST_LENGTH));
        config.create(Vocabular.burst_qperiod,new TextRow("Burst Qperiod (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1L, 255L));

        config.create(Vocabular.lowspeed_acc_interval_factor, new TextRow("Low Speed Interval Factor"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, 255));

        config.create(Vocabular.use_inverse_low_speed_interval_factor, new CheckBoxRow( "Inverse Low Speed Interval Factor", "enabled" ));

        // The SMS and GPRS times use the minutes converter and have no range check.
        config.create(Vocabular.sms_time, new TextRow( "SMS Time (HH:MM)" ), PanelConfig.defaultConvertMinutes );
        config.create( Vocabular.gprs_time, new TextRow( "GPRS Time (HH:MM)" ), PanelConfig.defaultConvertMinutes );
        config.create( Vocabular.sms_gps_collect_interval1, new TextRow("GPS Collect Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 65535) );
        config.create( Vocabular.sms_gps_collect_offset1, new TextRow("GPS Collect Offset (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 65535) );

        // The big interval allows the full unsigned 32-bit range, 0 to 4294967295, which is why a
        // long literal is needed.
        config.create( Vocabular.gsm_bigger_interval, new TextRow("Big Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 4294967295L) );

        // The pinger rows depend on band and tag. With the 916 MHz flag, the frequency must lie
        // between 912.0002 and 920.9997 MHz. Without it, tags with an id above 5800 get the
        // validator whose range can change, and all other tags get a single range of 860.0000 to
        // 870.0002 MHz.
        if( withFeature_BAND_916MHZ ) {
            config.create( Vocabular.pinger_interval, new TextRow( "Interval (Seconds)" ), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange( 1, 65535 ) );
            config.createWithSanitizer( Vocabular.freq_pinger, new TextRow( "Freq. (MHz)" ), PanelConfig.defaultConvertMHz, new PanelConfig.NumericRange( new BigDecimal( "912.0002" ), new BigDecimal( "920.9997" ) ) );
        } else {
            // The test is strict, so a tag id of exactly 5800 takes the single-range branch
            // further down.
            if( tagId.getValue() > 5800 ) {
                // The range object is kept so that the listener can change its minValue later. For
                // this range type, create returns the validator so the field can be checked again.
                final TextFieldIntegerValidatorPinger916MHz.ChangableRange range = new TextFieldIntegerValidatorPinger916MHz.ChangableRange( 1, 65535 );
                final TextFieldIntegerValidatorPinger916MHz validator = config.create( Vocabular.pinger_interval, new TextRow( "Interval (Seconds)" ), PanelConfig.defaultConvertSeconds, range );
                // The listener is handed to the frequency row. The band that the reported value
                // falls in sets the lower bound of the interval, and revalidate then checks the
                // current interval against that bound. For example, 2107000 lies in the first
                // band, so minValue becomes 2 and an interval of 1 is out of range. A value of
                // 2110500, or any value outside both bands, sets minValue back to 1.
                PanelConfig.TextFieldChangeListener l = new PanelConfig.TextFieldChangeListener() {
                    @Override
                    public void changed(long value) {
                        // update range of validator
                        System.out.println( "changed: " + value );
                        if(2106886<=value && value <= 2108293 ) {
                            System.out.println( "range 1" );
                            range.minValue = 2;
                            validator.revalidate();
                        } else if( 2110284 <= value && value <= 2110841 ) {
                            System.out.println( "range 2" );
                            range.minValue = 1;
                            validator.revalidate();
                        } else {
                            System.out.println( "range 3" );
                            range.minValue = 1;
                            validator.revalidate();
                        }
                    }
                };
                // The frequency row is given two ranges, 868.0103 to 868.5900 and 869.4102 to
                // 869.6397 MHz, together with the listener.
                config.createPinger916MHz( Vocabular.freq_pinger, new TextRow( "Freq. (MHz)" ), PanelConfig.defaultConvertMHz,
                        new PanelConfig.NumericRange(new BigDecimal("868.0103"), new BigDecimal("868.5900")),
                        new PanelConfig.NumericRange(new BigDecimal("869.4102"), new BigDecimal("869.6397")), l
                );

            } else {
                config.create( Vocabular.pinger_interval, new TextRow( "Interval (Seconds)" ), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange( 1, 65535 ) );
                config.createWithSanitizer( Vocabular.freq_pinger, new TextRow( "Freq. (MHz)" ), PanelConfig.defaultConvertMHz, new PanelConfig.NumericRange( new BigDecimal( "860.0000" ), new BigDecimal( "870.0002" ) ) );
            }
        }
        // The start day uses the date-time converter and has no range.
        config.create( Vocabular.device_start_time, new TextRow( "Delayed Tag Start Day" ), PanelConfig.defaultConvertDateTime );
        // The secret key allows 0 to 65535 and the access key allows 0 to 255.
        config.create(Vocabular.secret_key, new TextRow("Secret Key"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(0, 65535));
        config.create(Vocabular.access_key, new TextRow("Access Key"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(0, 255));


        // Super Burst Row
        config.create(Vocabular.super_burst_length, new TextRow("Super Burst Length (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(10L, 65535L));
        // The super burst length needs at least 10 seconds and the super low speed interval at
        // least 60. The memory limit counts units of 64 kilobytes, so 65535 allows about 4 GB.
        config.create(Vocabular.super_low_speed_gps_interval, new TextRow("Super Low Speed GPS Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(60, 65535));
        config.create(Vocabular.super_memory_limit, new TextRow("Super Memory Limit (in 64 KiloByte)"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(0, 65535));

        // This attribute is registered whatever the flag says, but it appears in rows only when
        // withFeatureRoiHarelFactors is set.
        config.create(Vocabular.use_roi_harel_factors, new CheckBoxRow( "Gps Interval Factors at High Resolution Instead of Normal", "enabled" ));



        return config;
    }



    /**
     * Builds the expert panel. The numbered battery thresholds are listed in descending order,
     * with the GSM and ACC thresholds placed between threshold 1 and threshold 0, and threshold 3
     * heads the list only when the new burst condition flag is set. Download, timeout, voltage and
     * radio settings follow.
     */
    public static PanelConfig createExpert(boolean withFeatureNewBurstCondition ) {
        final PanelConfig config = new PanelConfig();
        List<Object> rows = new ArrayList();

        if( withFeatureNewBurstCondition )
            rows.add(Vocabular.bat_threshold3);

        rows.add(Vocabular.bat_threshold2);
        rows.add(Vocabular.bat_threshold1);
        rows.add(Vocabular.bat_gsm_threshold);
        rows.add(Vocabular.bat_acc_threshold);
        rows.add(Vocabular.bat_threshold0);

        rows.add(Vocabular.bat_gprs_download_threshold);
        rows.add(Vocabular.sms_timeout);
        rows.add(Vocabular.gprs_timeout);
        rows.add(Vocabular.maccess_voltlimit);
        rows.add(Vocabular.radio_interval);
        rows.add(Vocabular.radio_longdelay);
        config.rows = rows.toArray();

        // Millivolt fields accept 1000 to 6000 mV, except threshold 3, which starts at 3000.
        config.create(Vocabular.bat_threshold0, new TextRow("Battery Threshold 0 (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        config.create(Vocabular.bat_threshold1, new TextRow("Battery Threshold 1 (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        config.create(Vocabular.bat_threshold2, new TextRow("Battery Threshold 2 (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        config.create(Vocabular.bat_threshold3, new TextRow("Battery Threshold 3 (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(3000, 6000));
        config.create(Vocabular.bat_acc_threshold, new TextRow("Battery ACC Threshold (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        config.create(Vocabular.bat_gsm_threshold, new TextRow("Battery GSM Threshold (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        config.create(Vocabular.bat_gprs_download_threshold, new TextRow("Battery GPRS Download Threshold (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        
        // The timeouts and radio timings allow 0 to 65535 seconds.
        config.create(Vocabular.sms_timeout, new TextRow("SMS Timeout (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 65535));
        config.create(Vocabular.gprs_timeout, new TextRow("GPRS Timeout (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 65535));
        config.create(Vocabular.maccess_voltlimit, new TextRow("Maccess Voltlimit (mV)"), PanelConfig.defaultConvertMillivolt, new PanelConfig.IntegerRange(1000, 6000));
        config.create(Vocabular.radio_interval, new TextRow("Radio Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 65535));
        config.create(Vocabular.radio_longdelay, new TextRow("Radio Longdelay (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(0, 65535));




        return config;
    }


    /**
     * Builds the e-obs expert panel, which holds a single Datalink 2017 checkbox. Checkbox rows
     * are created without a converter or a range.
     */
    public static PanelConfig createEobsExpertMode() {
        final PanelConfig config = new PanelConfig();
        List<Object> rows = new ArrayList();
        rows.add(Vocabular.datalink_2017);

        config.rows = rows.toArray();
        config.create(Vocabular.datalink_2017, new CheckBoxRow( "Datalink 2017", "enabled" ));


        return config;
    }


}
