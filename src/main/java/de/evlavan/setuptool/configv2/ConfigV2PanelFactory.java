/*
 * Builds the setting panels for V2 tags. Each public factory method fills a new PanelConfig with a
 * rows array of Section headers, InfoRows and VocabularV2 keys, then binds each key to an input
 * row through create, sometimes with a converter and an allowed range. Boolean feature flags from
 * the caller add or drop keys, and in the shown methods the same flag guards a key both in the
 * rows list and in its create call. createCommunicationSettings passes the pinger frequency and
 * interval fields to setupFrequency, where a ChangableRange is shared between a validator and a
 * change listener so that one field's allowed range follows the value of another.
 */
package de.evlavan.setuptool.configv2;

import de.evlavan.setuptool.gui.configurablepanel.PanelConfig;
import de.evlavan.setuptool.gui.configurablepanel.PanelConfig.IntegerRange;
import de.evlavan.setuptool.gui.configurablepanel.PanelConfig.NumericRange;
import de.evlavan.setuptool.gui.configurablepanel.PanelConfig.TextFieldChangeListener;
import de.evlavan.setuptool.gui.inputvalidation.pinger916MHz.TextFieldIntegerValidatorPinger916MHz;
import de.evlavan.setuptool.gui.inputvalidation.pinger916MHz.TextFieldIntegerValidatorPinger916MHz.ChangableRange;
import de.evlavan.setuptool.gui.rowpanel.CheckBoxRow;
import de.evlavan.setuptool.gui.rowpanel.ComboBoxRow;
import de.evlavan.setuptool.gui.rowpanel.InfoRow;
import de.evlavan.setuptool.gui.rowpanel.RowPanelFactory;
import de.evlavan.setuptool.gui.rowpanel.Section;
import de.evlavan.setuptool.gui.rowpanel.TextRow;
import de.evlavan.setuptool.gui.tagconfigaccess.VocabularV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so calls share no state and each call returns a fresh
 * PanelConfig.
 */
public class ConfigV2PanelFactory {

  /**
   * Creates the pinger_interval and ping_frequency rows, with bounds that depend on the band
   * flags. With neither flag set, the frequency accepts two separate ranges and a listener narrows
   * the interval range as the frequency changes. Otherwise both fields get fixed ranges. The 916
   * MHz flag is tested first, so if both flags are true the result is the 912.0002–920.9997 range.
   */
  private static void setupFrequency(PanelConfig p, boolean withFeature_BAND_916MHZ, boolean withFeature_BAND_920MHZ) {
    if ((!withFeature_BAND_916MHZ) && (!withFeature_BAND_920MHZ)) {
      // Starts at 1..65535, the same bounds the other branches fix. The listener below later
      // overwrites minValue and maxValue in place, so this one object must be the one handed to
      // the validator.
      final ChangableRange range = new ChangableRange(1, 0xFFFF);
      // The returned validator is kept because the listener calls revalidate on it. It has to be
      // assigned before the anonymous listener is built, since that class captures it as a final
      // local.
      final TextFieldIntegerValidatorPinger916MHz validator = p.create(VocabularV2.pinger_interval, new TextRow("Interval (s)"),
          PanelConfig.defaultConvertSeconds, range);
      // the allowed pinger interval depends on the chosen frequency
      final TextFieldChangeListener listener = new TextFieldChangeListener() {
        @Override
        public void changed(long value) {
          System.out.println("changed: " + value);

          // Both bounds are inclusive. A value anywhere from 2106886 to 2108293 pins the interval
          // to exactly 2, so after revalidation an interval of 1 or 3 fails. For example, a value
          // of 2107000 sets min = max = 2.
          if ((2106886L <= value) && (value <= 2108293L)) {
            System.out.println("range 1");
            range.minValue = 2;
            range.maxValue = 2;
            validator.revalidate();
          } else if ((2110284L <= value) && (value <= 2110841L)) {
            System.out.println("range 2");
            range.minValue = 1;
            range.maxValue = 2;
            validator.revalidate();
          } else {
            System.out.println("range 3");
            range.minValue = 1;
            range.maxValue = 65535;
            validator.revalidate();
          }
        }
      };
      // The frequency takes two disjoint decimal ranges, 868.0103–868.5900 and 869.4102–869.6397,
      // and reports each change to the listener. The bounds are built from strings so BigDecimal
      // holds the four decimal places exactly, which a double literal would not.
      p.createPinger916MHz(VocabularV2.ping_frequency, new TextRow("Freq. (MHz)"), PanelConfig.defaultConvertMHz, new NumericRange(
          new BigDecimal("868.0103"), new BigDecimal("868.5900")), new NumericRange(new BigDecimal("869.4102"), new BigDecimal("869.6397")),
          listener);
    } else {
      // Reached when at least one flag is set. Because this test comes first, both flags together
      // select the 916 MHz bounds.
      if (withFeature_BAND_916MHZ) {
        p.create(VocabularV2.pinger_interval, new TextRow("Interval (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1, 0xFFFF));
        p.createWithSanitizer(VocabularV2.ping_frequency, new TextRow("Freq. (MHz)"), PanelConfig.defaultConvertMHz, new NumericRange(
            new BigDecimal("912.0002"), new BigDecimal("920.9997")));
      } else if (withFeature_BAND_920MHZ) {
        p.create(VocabularV2.pinger_interval, new TextRow("Interval (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1, 0xFFFF));
        p.createWithSanitizer(VocabularV2.ping_frequency, new TextRow("Freq. (MHz)"), PanelConfig.defaultConvertMHz, new NumericRange(
            new BigDecimal("920.6005"), new BigDecimal("920.9997")));
      }
    }

  }

  /**
   * Builds three sections for accelerometer and IMU timing, intervals and general options. When
   * withFeature_ON2TIMES is set, a second on-window (begin and end) is added for both ACC and IMU.
   */
  public static PanelConfig createAccAndIMUSettings(boolean withFeature_ON2TIMES) {
    List<Object> rows = new ArrayList<Object>();
    rows.add(new Section("ACC & IMU"));
    rows.add(VocabularV2.acc_ontime_begin);
    rows.add(VocabularV2.acc_ontime_end);
    // The same flag also guards the matching create calls further down, so the rows and the
    // created fields stay in step.
    if (withFeature_ON2TIMES) {
      rows.add(VocabularV2.acc_on2time_begin);
      rows.add(VocabularV2.acc_on2time_end);
    }
    rows.add(VocabularV2.imu_ontime_begin);
    rows.add(VocabularV2.imu_ontime_end);
    if (withFeature_ON2TIMES) {
      rows.add(VocabularV2.imu_on2time_begin);
      rows.add(VocabularV2.imu_on2time_end);
    }
    rows.add(new Section("ACC & IMU Recording with different battery levels"));
    rows.add(VocabularV2.acc_low_bat_interval);
    rows.add(VocabularV2.imu_lowbat_interval);
    rows.add(VocabularV2.acc_interval);
    rows.add(VocabularV2.imu_interval);
    rows.add(VocabularV2.sm_acc_interval);
    rows.add(VocabularV2.sm_imu_interval);
    rows.add(VocabularV2.acc_samplerate);
    rows.add(new Section("General ACC & IMU Settings"));
    rows.add(VocabularV2.acc_byte_count);
    rows.add(VocabularV2.acc_use_xaxis);
    rows.add(VocabularV2.acc_use_yaxis);
    rows.add(VocabularV2.acc_use_zaxis);
    rows.add(VocabularV2.lowspeed_acc_interval_factor);
    rows.add(VocabularV2.use_inverse_low_speed_interval_factor);
    rows.add(VocabularV2.imu_start_delay);
    rows.add(VocabularV2.imu_acc_datasetcount);
    rows.add(VocabularV2.imu_quatcomp_datasetcount);

    PanelConfig p = new PanelConfig();
    p.rows = rows.toArray();
    // The time-of-day rows are created without a converter or range, unlike the numeric rows
    // below.
    p.create(VocabularV2.acc_ontime_begin, new TextRow("ACC On From (HH:MM)"));
    p.create(VocabularV2.acc_ontime_end, new TextRow("ACC On Until (HH:MM)"));
    if (withFeature_ON2TIMES) {
      p.create(VocabularV2.acc_on2time_begin, new TextRow("ACC On 2 From (HH:MM)"));
      p.create(VocabularV2.acc_on2time_end, new TextRow("ACC On 2 Until (HH:MM)"));
    }
    p.create(VocabularV2.imu_ontime_begin, new TextRow("IMU On From (HH:MM)"));
    p.create(VocabularV2.imu_ontime_end, new TextRow("IMU On Until (HH:MM)"));
    if (withFeature_ON2TIMES) {
      p.create(VocabularV2.imu_on2time_begin, new TextRow("IMU On 2 From (HH:MM)"));
      p.create(VocabularV2.imu_on2time_end, new TextRow("IMU On 2 Until (HH:MM)"));
    }
    // The intervals here allow 0..65535 seconds, so 0 is accepted. The pinger interval in
    // setupFrequency starts at 1 instead.
    p.create(VocabularV2.acc_low_bat_interval, new TextRow("ACC LOW BAT INTERVAL (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));
    p.create(VocabularV2.imu_lowbat_interval, new TextRow("IMU LOW BAT INTERVAL (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));
    p.create(VocabularV2.acc_interval, new TextRow("ACC Interval (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.imu_interval, new TextRow("IMU Interval (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0, 0xFFFF));

    p.create(VocabularV2.sm_acc_interval, new TextRow("SUPERMODE ACC Interval (s)"), PanelConfig.defaultConvertSeconds,
        new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.sm_imu_interval, new TextRow("SUPERMODE IMU Interval (s)"), PanelConfig.defaultConvertSeconds,
        new IntegerRange(0, 0xFFFF));
    // The combo box options and the converter both come from the matching MMA8452_SMBUS helpers,
    // so the listed sample rates and their conversion line up.
    p.create(VocabularV2.acc_samplerate, new ComboBoxRow("ACC Samplerate (Hz) for each enabled axis", RowPanelFactory
        .defaultSamplerates_MMA8452_SMBUS()), PanelConfig.defaultConvertSamplerate_MMA8452_SMBUS);
    p.create(VocabularV2.acc_byte_count, new ComboBoxRow("ACC Byte Count", RowPanelFactory.defaultByteCounts()), PanelConfig.defaultConvertInteger);

    // Only the X box carries the group label. Y and Z get empty labels, so the three boxes read as
    // one "ACC Axes" group.
    p.create(VocabularV2.acc_use_xaxis, new CheckBoxRow("ACC Axes", "X"));
    p.create(VocabularV2.acc_use_yaxis, new CheckBoxRow("", "Y"));
    p.create(VocabularV2.acc_use_zaxis, new CheckBoxRow("", "Z"));

    // The factor must be 1..255, so 0 is rejected.
    p.create(VocabularV2.lowspeed_acc_interval_factor, new TextRow("ACC Low Speed Interval Factor"), PanelConfig.defaultConvertSeconds,
        new IntegerRange(1, 0xFF));
    p.create(VocabularV2.use_inverse_low_speed_interval_factor, new CheckBoxRow("ACC Inverse Low Speed Interval Factor", "enabled"));

    // The start delay and both dataset counts each allow 0..255.
    p.create(VocabularV2.imu_start_delay, new TextRow("IMU START DELAY"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    p.create(VocabularV2.imu_acc_datasetcount, new TextRow("IMU ACC DATASET COUNT"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    p.create(VocabularV2.imu_quatcomp_datasetcount, new TextRow("IMU QUATERNION & COMPASS DATASET COUNT"), PanelConfig.defaultConvertInteger,
        new IntegerRange(0, 0xFF));
    return p;
  }

  /**
   * Builds the GPS panel in sections for low-battery, nearly-full-battery and full-battery
   * (SUPERMODE) operation plus general settings. The ON2TIMES flag adds a second on-window. Each
   * battery section ends with its own three IMU flag checkboxes.
   */
  public static PanelConfig createGPSSettings(boolean withFeature_ON2TIMES) {
    List<Object> rows = new ArrayList<Object>();
    rows.add(new Section("GPS"));
    rows.add(VocabularV2.gps_ontime_begin);
    rows.add(VocabularV2.gps_ontime_end);
    if (withFeature_ON2TIMES) {
      rows.add(VocabularV2.gps_on2time_begin);
      rows.add(VocabularV2.gps_on2time_end);
    }
    rows.add(new Section("Low Battery GPS"));
    rows.add(VocabularV2.gps_low_bat_interval);
    rows.add(VocabularV2.lowbat_burst_length);
    rows.add(VocabularV2.lowbat_burst_qperiod);
    rows.add(VocabularV2.imu_flags_2_64);
    rows.add(VocabularV2.imu_flags_2_128);
    rows.add(VocabularV2.imu_flags_3_1);

    rows.add(new Section("Nearly full Battery GPS"));
    rows.add(VocabularV2.gps_low_res_interval);
    rows.add(VocabularV2.gps_high_res_interval);
    rows.add(VocabularV2.burst_length);
    rows.add(VocabularV2.burst_qperiod);
    rows.add(VocabularV2.imu_flags_2_1);
    rows.add(VocabularV2.imu_flags_2_2);
    rows.add(VocabularV2.imu_flags_2_4);
    rows.add(new Section("Full Battery GPS / SUPERMODE"));
    rows.add(VocabularV2.sm_low_res_gps_interval);
    rows.add(VocabularV2.sm_burst_length);
    rows.add(VocabularV2.sm_burst_qperiod);
    rows.add(VocabularV2.imu_flags_2_8);
    rows.add(VocabularV2.imu_flags_2_16);
    rows.add(VocabularV2.imu_flags_2_32);
    rows.add(VocabularV2.sm_gps_mem_limit);

    rows.add(new Section("General GPS Settings"));
    rows.add(VocabularV2.gps_timeout);
    rows.add(VocabularV2.gps_interval_retry_factor);
    rows.add(VocabularV2.speed_threshold1);
    rows.add(VocabularV2.speed_threshold2);
    rows.add(VocabularV2.speed_threshold3);

    PanelConfig p = new PanelConfig();
    p.rows = rows.toArray();
    p.create(VocabularV2.gps_ontime_begin, new TextRow("GPS On From (HH:MM)"));
    p.create(VocabularV2.gps_ontime_end, new TextRow("GPS On Until (HH:MM)"));
    if (withFeature_ON2TIMES) {
      p.create(VocabularV2.gps_on2time_begin, new TextRow("GPS On 2 From (HH:MM)"));
      p.create(VocabularV2.gps_on2time_end, new TextRow("GPS On 2 Until (HH:MM)"));
    }
    // The low-battery interval allows 0..65535.
    p.create(VocabularV2.gps_low_bat_interval, new TextRow("GPS LOW BAT INTERVAL (s)"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFF));
    // Upper limit shared by the normal and low-battery burst lengths, 900 s; the SUPERMODE burst
    // length below uses 0xFFFF instead.
    final int MAX_GPS_BURST_LENGTH = 900;
    // Burst lengths start at 1, so a zero-length burst is rejected. The burst quiet period is
    // limited to 1..255.
    p.create(VocabularV2.lowbat_burst_length, new TextRow("GPS Low Bat Burst Length (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1,
        MAX_GPS_BURST_LENGTH));
    p.create(VocabularV2.lowbat_burst_qperiod, new TextRow("GPS Low Bat Burst Qperiod (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1,
        0xFF));
    // Three checkbox groups with identical labels appear in different sections. Each box is bound
    // to a distinct imu_flags key, so changing a label here does not affect the other groups.
    p.create(VocabularV2.imu_flags_2_64, new CheckBoxRow("IMU Settings", "1Hz Quat & Compass"));
    p.create(VocabularV2.imu_flags_2_128, new CheckBoxRow("", "20Hz & 1Hz Quat & Compass"));
    p.create(VocabularV2.imu_flags_3_1, new CheckBoxRow("", "20Hz ACC & 1Hz Quat & Compass"));

    p.create(VocabularV2.gps_low_res_interval, new TextRow("GPS LOW RES INTERVAL (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));
    p.create(VocabularV2.gps_high_res_interval, new TextRow("GPS HIGH RES INTERVAL (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));
    p.create(VocabularV2.burst_length, new TextRow("GPS Burst Length (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1, MAX_GPS_BURST_LENGTH));
    p.create(VocabularV2.burst_qperiod, new TextRow("GPS Burst Qperiod (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1, 0xFF));

    p.create(VocabularV2.imu_flags_2_1, new CheckBoxRow("IMU Settings", "1Hz Quat & Compass"));
    p.create(VocabularV2.imu_flags_2_2, new CheckBoxRow("", "20Hz & 1Hz Quat & Compass"));
    p.create(VocabularV2.imu_flags_2_4, new CheckBoxRow("", "20Hz ACC & 1Hz Quat & Compass"));
    p.create(VocabularV2.sm_low_res_gps_interval, new TextRow("SUPERMODE GPS Low Res Interval (s)"), PanelConfig.defaultConvertSeconds,
        new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.sm_burst_length, new TextRow("SUPERMODE GPS Burst Length (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1, 0xFFFF));
    p.create(VocabularV2.sm_burst_qperiod, new TextRow("SUPERMODE GPS Burst Qperiod (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(1, 0xFF));
    p.create(VocabularV2.imu_flags_2_8, new CheckBoxRow("IMU Settings", "1Hz Quat & Compass"));
    p.create(VocabularV2.imu_flags_2_16, new CheckBoxRow("", "20Hz & 1Hz Quat & Compass"));
    p.create(VocabularV2.imu_flags_2_32, new CheckBoxRow("", "20Hz ACC & 1Hz Quat & Compass"));
    // The memory limit starts at 1, so 0 is not accepted.
    p.create(VocabularV2.sm_gps_mem_limit, new TextRow("SUPERMODE GPS Memory Limit (64kb)"), PanelConfig.defaultConvertInteger, new IntegerRange(1,
        0xFFFF));

    // The timeout minimum is 30 seconds, higher than the lower bound of any other field in this
    // method.
    p.create(VocabularV2.gps_timeout, new TextRow("GPS Timeout (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(30, 0xFFFF));
    p.create(VocabularV2.gps_interval_retry_factor, new TextRow("GPS Retry Interval Factor"), PanelConfig.defaultConvertInteger, new IntegerRange(1,
        0xFF));
    // All three speed thresholds allow 0..65535.
    p.create(VocabularV2.speed_threshold1, new TextRow("SPEED THRESHOLD1 (cm/s)"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.speed_threshold2, new TextRow("SPEED THRESHOLD2 (cm/s)"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.speed_threshold3, new TextRow("SPEED THRESHOLD3 (cm/s)"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFF));

    return p;
  }

  /**
   * Takes no feature flags, so the rows are a fixed array literal. Every key in it gets exactly
   * one create call below.
   */
  public static PanelConfig createTriggerSettingsForSelectiveRecording() {
    Object[] rows = new Object[] { new Section("Trigger Settings for Selective Recording"),

    VocabularV2.variance_interval, VocabularV2.sm_variance_interval,

    VocabularV2.acc_var_samplerate, VocabularV2.acc_var_bytecnt, VocabularV2.acc_var_threshold,

    VocabularV2.acc_param_n2, VocabularV2.acc_param_n1, VocabularV2.sm_acc_param_n2, VocabularV2.sm_acc_param_n1, VocabularV2.speed_param_n1,

    VocabularV2.variance_axis, VocabularV2.tilt_second_axis,

    VocabularV2.burst_low_speed_fix_count, VocabularV2.sm_burst_low_speed_fix_count, VocabularV2.acc_yf, VocabularV2.acc_zf,

    VocabularV2.ignore_angle_in_supermode_with_high_gps_res, VocabularV2.ignore_variance_in_supermode_with_high_gps_res };

    PanelConfig p = new PanelConfig();
    p.rows = rows;

    p.create(VocabularV2.variance_interval, new TextRow("VARIANCE INTERVAL (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.sm_variance_interval, new TextRow("SUPERMODE VARIANCE Interval (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));
    p.create(VocabularV2.acc_var_samplerate, new ComboBoxRow("ACC VARIANCE Samplerate (Hz) for each enabled axis", RowPanelFactory
        .defaultSamplerates_MMA8452_SMBUS()), PanelConfig.defaultConvertSamplerate_MMA8452_SMBUS);
    p.create(VocabularV2.acc_var_bytecnt, new TextRow("ACC VARIANCE BYTE COUNT"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFF));
    // The upper bound is written as a long literal. As an int, 0xFFFFFFFF would be -1 and the
    // range would be empty. With the L suffix it is 4294967295.
    p.create(VocabularV2.acc_var_threshold, new TextRow("ACC VARIANCE THRESHOLD"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFFFFFFL));
    // All entry and exit thresholds, normal and SUPERMODE, allow 0..255.
    p.create(VocabularV2.acc_param_n2, new TextRow("ACC N2 ENTRY THRESHOLD"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    p.create(VocabularV2.acc_param_n1, new TextRow("ACC N1 EXIT THRESHOLD"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    p.create(VocabularV2.sm_acc_param_n2, new TextRow("SUPERMODE ACC N2 ENTRY THRESHOLD"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    p.create(VocabularV2.sm_acc_param_n1, new TextRow("SUPERMODE ACC N1 EXIT THRESHOLD"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    p.create(VocabularV2.speed_param_n1, new TextRow("SPEED N1 EXIT THRESHOLD"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));

    // Both axis selectors use the options from RowPanelFactory.defaultAxes and are created without
    // a converter.
    p.create(VocabularV2.variance_axis, new ComboBoxRow("VARIANCE AXIS", RowPanelFactory.defaultAxes()));
    p.create(VocabularV2.tilt_second_axis, new ComboBoxRow("TILT AXIS2", RowPanelFactory.defaultAxes()));

    p.create(VocabularV2.burst_low_speed_fix_count, new TextRow("GPS Burst Low Speed Fix Count"), PanelConfig.defaultConvertInteger, new IntegerRange(0,
        0xFF));
    p.create(VocabularV2.sm_burst_low_speed_fix_count, new TextRow("SUPERMODE GPS Burst Low Speed Fix Count (s)"), PanelConfig.defaultConvertSeconds,
        new IntegerRange(0, 0xFF));
    // ACCYF and ACCZF are the only fields in the class with a negative lower bound. Each accepts
    // -10..10.
    p.create(VocabularV2.acc_yf, new TextRow("ACCYF"), PanelConfig.defaultConvertInteger, new IntegerRange(-10, 10));
    p.create(VocabularV2.acc_zf, new TextRow("ACCZF"), PanelConfig.defaultConvertInteger, new IntegerRange(-10, 10));

    p.create(VocabularV2.ignore_angle_in_supermode_with_high_gps_res, new CheckBoxRow("IGNORE ANGLE IN SUPERMODE WITH HIGH GPS RESOLUTION", "enabled"));

    p.create(VocabularV2.ignore_variance_in_supermode_with_high_gps_res, new CheckBoxRow("IGNORE VARIANCE IN SUPERMODE WITH HIGH GPS RESOLUTION",
        "enabled"));
    return p;
  }

  /**
   * Builds the pinger, UMTS and general communication sections. The band flags go to
   * setupFrequency, and supportGprsTime3 adds a third GPRS time.
   */
  public static PanelConfig createCommunicationSettings(boolean withFeature_BAND_916MHZ, boolean withFeature_BAND_920MHZ, boolean supportGprsTime3) {
    PanelConfig p = new PanelConfig();
    List<Object> rows = new ArrayList<Object>();
    rows.add(new Section("Pinger Settings"));
    rows.add(VocabularV2.ping_ontime_begin);
    rows.add(VocabularV2.ping_ontime_end);
    rows.add(VocabularV2.ping_frequency);
    rows.add(VocabularV2.pinger_interval);
    rows.add(new Section("UMTS Settings"));
    rows.add(VocabularV2.gprs_time);
    rows.add(VocabularV2.gprs_time2);
    if (supportGprsTime3) {
      rows.add(VocabularV2.gprs_time3);
    }
    rows.add(VocabularV2.sms_time);
    rows.add(VocabularV2.sms_gps_collect_interval1);
    rows.add(VocabularV2.sms_gps_collect_offset1);
    rows.add(new Section("General Communication Settings"));
    rows.add(VocabularV2.secret_key);
    rows.add(VocabularV2.access_key);

    p.rows = rows.toArray();

    p.create(VocabularV2.ping_ontime_begin, new TextRow("Pinger On From (HH:MM)"));
    p.create(VocabularV2.ping_ontime_end, new TextRow("Pinger On Until (HH:MM)"));
    // Creates both the ping_frequency and pinger_interval fields listed in rows above, with bounds
    // chosen by the band flags.
    setupFrequency(p, withFeature_BAND_916MHZ, withFeature_BAND_920MHZ);

    // The HH:MM time fields use the minutes converter and are given no range.
    p.create(VocabularV2.gprs_time, new TextRow("GPRS Time (HH:MM)"), PanelConfig.defaultConvertMinutes);
    p.create(VocabularV2.gprs_time2, new TextRow("GPRS Time 2 (HH:MM)"), PanelConfig.defaultConvertMinutes);
    if (supportGprsTime3) {
      p.create(VocabularV2.gprs_time3, new TextRow("GPRS Time 3 (HH:MM)"), PanelConfig.defaultConvertMinutes);
    }
    p.create(VocabularV2.sms_time, new TextRow("SMS Time (HH:MM)"), PanelConfig.defaultConvertMinutes);
    // The collect interval and collect offset each allow 0..65535 seconds.
    p.create(VocabularV2.sms_gps_collect_interval1, new TextRow("SMS GPS Collect Interval (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));
    p.create(VocabularV2.sms_gps_collect_offset1, new TextRow("SMS GPS Collect Offset (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0,
        0xFFFF));

    // The secret key allows 0..65535, while the access key below is limited to 0..255.
    p.create(VocabularV2.secret_key, new TextRow("Secret Key"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.access_key, new TextRow("Access Key"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));

    return p;
  }

  /**
   * Unlike the other panels, the rows list starts with no Section header. withFeature_GPSACC2G4G
   * adds the pressure-sensor checkbox, and it guards both the row and its create call.
   */
  public static PanelConfig createExpertSettings(boolean withFeature_GPSACC2G4G) {
    PanelConfig p = new PanelConfig();
    List<Object> rows = new ArrayList<Object>();
    rows.add(VocabularV2.gps_day_divisor);
    rows.add(VocabularV2.gps_hour_shift);
    rows.add(VocabularV2.device_start_time);
    rows.add(VocabularV2.bat_threshold3);
    rows.add(VocabularV2.bat_threshold2);
    rows.add(VocabularV2.bat_gsm_threshold);
    rows.add(VocabularV2.bat_threshold1);
    rows.add(VocabularV2.bat_acc_threshold);
    rows.add(VocabularV2.bat_threshold0);
    rows.add(VocabularV2.maccess_voltlimit);
    rows.add(VocabularV2.bat_gprs_download_threshold);
    rows.add(VocabularV2.radio_longdelay);
    rows.add(VocabularV2.ignore_low_res_continue_gps_burst);
    if(withFeature_GPSACC2G4G){
      rows.add(VocabularV2.enable_pressure_sensor);
    }

    p.rows = rows.toArray();

    p.create(VocabularV2.gps_day_divisor, new TextRow("GPS Day Divisor"), PanelConfig.defaultConvertInteger, new IntegerRange(1, 0xFF));
    p.create(VocabularV2.gps_hour_shift, new TextRow("GPS Hourshift"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    // The start day uses the date-time converter and has no range.
    p.create(VocabularV2.device_start_time, new TextRow("Delayed Tag Start Day"), PanelConfig.defaultConvertDateTime);
    // Battery threshold 3 requires at least 3000 mV. All the other millivolt fields here accept
    // 1000..6000.
    p.create(VocabularV2.bat_threshold3, new TextRow("Battery Threshold 3 (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(3000, 6000));
    p.create(VocabularV2.bat_threshold2, new TextRow("Battery Threshold 2 (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(1000, 6000));
    p.create(VocabularV2.bat_gsm_threshold, new TextRow("Battery GSM Threshold (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(1000, 6000));
    p.create(VocabularV2.bat_threshold1, new TextRow("Battery Threshold 1 (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(1000, 6000));
    p.create(VocabularV2.bat_acc_threshold, new TextRow("Battery ACC Threshold (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(1000, 6000));
    p.create(VocabularV2.bat_threshold0, new TextRow("Battery Threshold 0 (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(1000, 6000));
    p.create(VocabularV2.maccess_voltlimit, new TextRow("Maccess Voltlimit (mV)"), PanelConfig.defaultConvertMillivolt, new IntegerRange(1000, 6000));
    p.create(VocabularV2.bat_gprs_download_threshold, new TextRow("Battery GPRS Download Threshold (mV)"), PanelConfig.defaultConvertMillivolt,
        new IntegerRange(1000, 6000));
    // The long delay allows 0..65535 seconds.
    p.create(VocabularV2.radio_longdelay, new TextRow("Radio Longdelay (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0, 0xFFFF));

    p.create(VocabularV2.ignore_low_res_continue_gps_burst, new CheckBoxRow("IGNORE LOW RESOLUTION, CONTINUE GPS BURST", "enabled"));

    if(withFeature_GPSACC2G4G){
      p.create(VocabularV2.enable_pressure_sensor, new CheckBoxRow("Enable Pressure Sensor", "enabled"));
    }

    return p;
  }

  /**
   * Logs both band flags to standard output and shows them to the user as read-only info rows
   * before the editable settings.
   */
  public static PanelConfig createEobsExpertMode(boolean withFeature_BAND_916MHZ, boolean withFeature_BAND_920MHZ) {
    System.out.println("createEobsExpertMode: withFeature_BAND_916MHZ=" + withFeature_BAND_916MHZ+", withFeature_BAND_920MHZ="+withFeature_BAND_920MHZ);
    PanelConfig p = new PanelConfig();

    List<Object> rows = new ArrayList<Object>();
    rows.add(new Section("Feature Flags"));
    // Boolean.toString renders each flag as "true" or "false" in the info row.
    rows.add(new InfoRow("BAND_916MHZ", Boolean.toString(withFeature_BAND_916MHZ)));
    rows.add(new InfoRow("BAND_920MHZ", Boolean.toString(withFeature_BAND_920MHZ)));
    rows.add(new Section("Settings"));
    // This is the same condition as setupFrequency's first branch, so the Datalink 2017 toggle
    // appears exactly when the two-range frequency field is used. The check is repeated at the
    // create call below.
    if ((!withFeature_BAND_916MHZ) && (!withFeature_BAND_920MHZ)) {
      rows.add(VocabularV2.datalink_2017);
    }
    rows.add(VocabularV2.sms_timeout);
    rows.add(VocabularV2.gprs_timeout);
    rows.add(VocabularV2.gprs_min_pk_freq);

    p.rows = rows.toArray();

    if ((!withFeature_BAND_916MHZ) && (!withFeature_BAND_920MHZ)) {
      p.create(VocabularV2.datalink_2017, new CheckBoxRow("Datalink 2017", "enabled"));
    }
    // The SMS and GPRS timeouts each allow 0..65535 seconds.
    p.create(VocabularV2.sms_timeout, new TextRow("SMS Timeout (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0, 0xFFFF));
    p.create(VocabularV2.gprs_timeout, new TextRow("GPRS Timeout (s)"), PanelConfig.defaultConvertSeconds, new IntegerRange(0, 0xFFFF));
    // The peak frequency allows 0..255, in the 0.1 Hz steps named by its label.
    p.create(VocabularV2.gprs_min_pk_freq, new TextRow("GPRS MIN PK FREQ (0.1Hz)"), PanelConfig.defaultConvertInteger, new IntegerRange(0, 0xFF));
    return p;
  };

}
