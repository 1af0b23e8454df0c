/*
 * Describes the version-0 basic, advanced and expert settings panels as PanelConfig objects. Each
 * method assigns a static rows array, which fixes the order of attributes and places Section
 * headers among them. It then registers every listed attribute with create, giving its input
 * widget and, for most, a converter and an allowed range. ConfigPanelsV0 wraps each result in a
 * ConfigurablePanel and walks the same rows array to build its summary table. An attribute added
 * to an array therefore also needs a matching create call.
 */
package de.evlavan.setuptool.configv0;

import de.evlavan.setuptool.gui.configurablepanel.PanelConfig;
import de.evlavan.setuptool.gui.rowpanel.CheckBoxRow;
import de.evlavan.setuptool.gui.rowpanel.ComboBoxRow;
import de.evlavan.setuptool.gui.rowpanel.RowPanelFactory;
import de.evlavan.setuptool.gui.rowpanel.Section;
import de.evlavan.setuptool.gui.rowpanel.TextRow;
import de.evlavan.setuptool.gui.tagconfigaccess.Vocabular;

import java.math.BigDecimal;

public class ConfigV0PanelFactory {
	
	/**
	 * The summary table follows this order, not the order of the create calls. For example,
	 * acc_bytecnt comes before acc_samplerate here although it is registered after it.
	 */
	final static Object[] rows = {new Section("GPS"),
			Vocabular.gps_medium_res_interval,
			Vocabular.gps_interval,
			Vocabular.gps_ontime_begin,
			Vocabular.gps_ontime_end,
			new Section("Ping"),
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
			Vocabular.acc_use_zaxis,		
			
	};

	
	
	
	public static PanelConfig create() {
		PanelConfig config = new PanelConfig();
		// This assigns the static array itself, so every PanelConfig returned by create() refers
		// to the same array object.
		config.rows = rows;
		
		config
			.create(
					Vocabular.gps_medium_res_interval, 
					new TextRow("Interval (Seconds)"), 
					PanelConfig.defaultConvertSeconds,
					new PanelConfig.IntegerRange(1, 65535));
		
		config
			.create(
					Vocabular.gps_interval, 
					new TextRow("High Res Interval @ Full Bat."), 
					PanelConfig.defaultConvertSeconds,
					new PanelConfig.IntegerRange(1, 65535));
		
		// The HH:MM time rows pass only a widget, with no converter or range.
		config
			.create(Vocabular.gps_ontime_begin, new TextRow("On From (HH:MM)"));
		config
			.create(Vocabular.gps_ontime_end, new TextRow("On Until (HH:MM)"));
		
				
		config.create(Vocabular.ping_ontime_begin, new TextRow("On From (HH:MM)"));
		config.create(Vocabular.ping_ontime_end, new TextRow("On Until (HH:MM)"));
	
		
		//ACC
		config.create(Vocabular.acc_interval, new TextRow("Interval (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, 0xffff));
		// Both combo boxes take their choices from RowPanelFactory. Samplerate uses its own
		// converter and byte count the integer converter.
		config.create(Vocabular.acc_samplerate,  new ComboBoxRow("Samplerate (Hz) for all axes together", RowPanelFactory.defaultSamplerates()), PanelConfig.defaultConvertSamplerate);
		config.create(Vocabular.acc_bytecnt, new ComboBoxRow("Byte Count", RowPanelFactory.defaultByteCounts()), PanelConfig.defaultConvertInteger);	
		config.create(Vocabular.acc_ontime_begin, new TextRow("On From (HH:MM)"));
		config.create(Vocabular.acc_ontime_end, new TextRow("On Until (HH:MM)"));
		// Only the X box carries the label "Axes", while Y and Z pass an empty label.
		config.create(Vocabular.acc_use_xaxis, new CheckBoxRow("Axes", "X"));
		config.create(Vocabular.acc_use_yaxis, new CheckBoxRow("", "Y"));
		config.create(Vocabular.acc_use_zaxis, new CheckBoxRow("", "Z"));
		
		return config;
		
	}
	
	/**
	 * Advanced panel order, grouped by Section headers into GPS, ACC, GSM, Ping and Misc.
	 */
	final static Object[] advanced_rows = {
			new Section("GPS"),
			Vocabular.gps_daydivisor,
			Vocabular.gps_hourshift,
			Vocabular.gps_interval_retry_factor,
			Vocabular.lowspeed_gps_interval_factor,
			Vocabular.gps_speed_thr,
			Vocabular.gps_timeout,
			Vocabular.burst_length,
			Vocabular.burst_qperiod,
			new Section("ACC"),
			Vocabular.lowspeed_acc_interval_factor,
			Vocabular.use_inverse_low_speed_interval_factor,
			new Section("GSM"),
			Vocabular.sms_time,
			Vocabular.gprs_time,	
			Vocabular.sms_gps_collect_interval1,
			Vocabular.sms_gps_collect_offset1,
			Vocabular.gsm_bigger_interval,
			new Section("Ping"),
			Vocabular.pinger_interval,
			Vocabular.freq_pinger,
			new Section("Misc"),
			Vocabular.device_start_time,
			Vocabular.secret_key,
			Vocabular.access_key,
	};
	
	
	public static PanelConfig createAdvanced() {
		PanelConfig config = new PanelConfig();
		
		config.rows = advanced_rows;
		
		// 0xff limits these factors to 1..255, while hourshift also allows 0.
		config.create(Vocabular.gps_daydivisor, new TextRow("Day Divisor"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(1, 0xff));	
		config.create(Vocabular.gps_hourshift, new TextRow("Hourshift"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(0, 0xff));
		config.create(Vocabular.gps_interval_retry_factor, new TextRow("Retry Interval Factor"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(1, 0xff));
		config.create(Vocabular.lowspeed_gps_interval_factor, new TextRow("Low Speed Interval Factor"), PanelConfig.defaultConvertInteger, new PanelConfig.IntegerRange(1, 0xff));
		config.create(Vocabular.gps_speed_thr, new TextRow("Low Speed Threshold (cm/s)"), PanelConfig.defaultConvertInteger,
				new PanelConfig.IntegerRange(0, 0xffff));
		config.create(Vocabular.gps_timeout, new TextRow("Timeout (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(30, 0xffff));
		
		// Local cap that limits burst_length to 1..900 seconds.
		int MAX_GPS_BURST_LENGTH=900;
		config.create(Vocabular.burst_length, new TextRow("Burst Length (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, MAX_GPS_BURST_LENGTH));
		config.create(Vocabular.burst_qperiod, new TextRow("Burst Qperiod (Seconds)"), PanelConfig.defaultConvertSeconds, new PanelConfig.IntegerRange(1, 255));
		
		config.create(Vocabular.lowspeed_acc_interval_factor,new TextRow("Low Speed Interval Factor"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(1, 0xff));
		config.create(Vocabular.use_inverse_low_speed_interval_factor,  new CheckBoxRow("Inverse Low Speed Interval Factor", "enabled"));
	
		// SMS and GPRS times use the minutes converter and have no range.
		config.create(Vocabular.sms_time, new TextRow("SMS Time (HH:MM)"), PanelConfig.defaultConvertMinutes);
		config.create(Vocabular.gprs_time, new TextRow("GPRS Time (HH:MM)"), PanelConfig.defaultConvertMinutes);
	
		config.create(Vocabular.sms_gps_collect_interval1, new TextRow("GPS Collect Interval (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(0, 0xffff));
		config.create(Vocabular.sms_gps_collect_offset1, new TextRow("GPS Collect Offset (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(0, 0xffff));
		// The L suffix is needed. 0xffffffffL is 4294967295, but 0xffffffff without it is the int
		// -1, which would put the upper bound below the lower bound of 0.
		config.create(Vocabular.gsm_bigger_interval, new TextRow("Big Interval (Seconds)"), PanelConfig.defaultConvertSeconds, 
				new PanelConfig.IntegerRange(0, 0xffffffffL));
		
		
		config.create(Vocabular.pinger_interval, new TextRow("Interval (Seconds)"), PanelConfig.defaultConvertSeconds, 
				new PanelConfig.IntegerRange(1, 65535));
		
		// A BigDecimal range built from strings keeps 860.000 and 870.000 exact, with three
		// decimal places. A double literal could not promise that.
		config.create(Vocabular.freq_pinger, new TextRow("Freq. (MHz)"), PanelConfig.defaultConvertMHz, 
				new PanelConfig.NumericRange(
						new BigDecimal("860.000"), 
						new BigDecimal("870.000"))
				);
		
		config.create(Vocabular.device_start_time, new TextRow("Delayed Tag Start Day"), PanelConfig.defaultConvertDateTime);
		// The secret key allows 0..65535 and the access key 0..255.
		config.create(Vocabular.secret_key, new TextRow("Secret Key"), PanelConfig.defaultConvertInteger,
				new PanelConfig.IntegerRange(0, 0xffff));
		config.create(Vocabular.access_key, new TextRow("Access Key"), PanelConfig.defaultConvertInteger,
				new PanelConfig.IntegerRange(0, 0xff));
		return config;
	}

		
	/**
	 * Expert rows have no Section headers. This order, with threshold2 before threshold1 before
	 * threshold0, sets the table order whatever the order of the create calls.
	 */
	final static Object[] expert_rows = {
			Vocabular.bat_threshold2,
			Vocabular.bat_threshold1,
			Vocabular.bat_gsm_threshold,
			Vocabular.bat_acc_threshold,
			Vocabular.bat_threshold0,
			Vocabular.bat_gprs_download_threshold,
			Vocabular.sms_timeout,
			Vocabular.gprs_timeout,
			Vocabular.maccess_voltlimit,
			Vocabular.radio_interval,
			Vocabular.radio_longdelay,
	};
		
		
	public static PanelConfig createExpert() {
		PanelConfig config = new PanelConfig();
		
		config.rows = expert_rows;
		
		// Every millivolt value in this panel, including maccess_voltlimit, is limited to
		// 1000..6000 mV, that is 1.0 to 6.0 V.
		config.create(Vocabular.bat_threshold0, new TextRow("Battery Threshold 0 (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));
		
		config.create(Vocabular.bat_threshold1, new TextRow("Battery Threshold 1 (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));
		
		config.create(Vocabular.bat_threshold2, new TextRow("Battery Threshold 2 (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));	
		
		
		config.create(Vocabular.bat_acc_threshold, new TextRow("Battery ACC Threshold (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));
		
		config.create(Vocabular.bat_gsm_threshold, new TextRow("Battery GSM Threshold (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));
		
		config.create(Vocabular.bat_gprs_download_threshold, new TextRow("Battery GPRS Download Threshold (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));
		
		// Timeouts and radio timings allow 0, unlike the basic intervals, which start at 1.
		config.create(Vocabular.sms_timeout, new TextRow("SMS Timeout (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(0, 0xffff));
		config.create(Vocabular.gprs_timeout, new TextRow("GPRS Timeout (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(0, 0xffff));
		
		config.create(Vocabular.maccess_voltlimit, new TextRow("Maccess Voltlimit (mV)"), PanelConfig.defaultConvertMillivolt,
				new PanelConfig.IntegerRange(1000, 6000));
		config.create(Vocabular.radio_interval, new TextRow("Radio Interval (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(0, 0xffff));
		config.create(Vocabular.radio_longdelay, new TextRow("Radio Longdelay (Seconds)"), PanelConfig.defaultConvertSeconds,
				new PanelConfig.IntegerRange(0, 0xffff));
		
		return config;
	} 
	
}
