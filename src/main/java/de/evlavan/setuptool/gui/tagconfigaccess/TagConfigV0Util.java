/*
 * Connects a TagConfigV0 to a TagConfigAccess. bind registers every Vocabular key either with the
 * value object the config returns for that field or, for the four bit flags, with an adapter that
 * turns boolean get and set into the config's get, set and clear calls. TagConfigAccess casts flag
 * entries to the FlagAccess interface declared here, and TagConfigV1Util's adapters also implement
 * it. main binds a default config and prints selected fields.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

import de.evlavan.setuptool.gui.configurablepanel.EobsStructs;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV0;

public class TagConfigV0Util {

	/**
	 * Boolean view of one config bit; package-private, so only this package can implement or call
	 * it.
	 */
	interface FlagAccess {
		public void set(boolean flag);
		public boolean get();
	}
	
	/**
	 * Holds the config by reference and reads it on each call, so nothing is cached and set writes
	 * straight into the config.
	 */
	static class FlagAccessX implements FlagAccess {

		private final TagConfigV0 config;
		public FlagAccessX(TagConfigV0 config) {
			this.config = config;
		}

		@Override
		public void set(boolean flag) {
			// true calls the setter and false the clearer; there is no toggle.
			if(flag) {
				config.setAccUseXAxis();
			}else {
				config.clearAccUseXAxis();
			}
		}

		@Override
		public boolean get() {
			return config.getAccUseXAxis();
		}
	}
	/**
	 * Same pattern as the X adapter, for the Y-axis bit.
	 */
	static class FlagAccessY implements FlagAccess {
		private final TagConfigV0 config;
		public FlagAccessY(TagConfigV0 config) {
			this.config = config;
		}

		@Override
		public void set(boolean flag) {
			if(flag) {
				config.setAccUseYAxis();
			}else {
				config.clearAccUseYAxis();
			}
		}

		@Override
		public boolean get() {
			return config.getAccUseYAxis();
		}
	}
	/**
	 * Same pattern, for the Z-axis bit.
	 */
	static class FlagAccessZ implements FlagAccess {

		private final TagConfigV0 config;
		public FlagAccessZ(TagConfigV0 config) {
			this.config = config;
		}
		
		@Override
		public void set(boolean flag) {
			if(flag) {
				config.setAccUseZAxis();
			}else {
				config.clearAccUseZAxis();
			}
		}

		@Override
		public boolean get() {
			return config.getAccUseZAxis();
		}
	}
	/**
	 * Same pattern for the inverse low-speed interval factor bit, which bind exposes under
	 * use_inverse_low_speed_interval_factor.
	 */
	static class FlagAccessInverseLowSpeedIntervalFactor implements FlagAccess {

		private final TagConfigV0 config;
		public FlagAccessInverseLowSpeedIntervalFactor(TagConfigV0 config) {
			this.config = config;
		}
		@Override
		public void set(boolean flag) {
			if(flag) {
				config.setInverseLowSpeedIntervalFactor();
			}else {
				config.clearInverseLowSpeedIntervalFactor();
			}
		}
		@Override
		public boolean get() {
			return config.getInverseLowSpeedIntervalFactor();
		}
		
	}

	
	/**
	 * Demonstration entry point that reads values through the access layer rather than through the
	 * config's own accessors.
	 */
	public static void main(String[] args) {
		TagConfigV0 config = TagConfigFactory.defaultConfigV0();
		
		// Every key read below must be one that bind registers, or get throws
		// NullPointerException.
		TagConfigAccess access = bind(config);				
		
		System.out.println(access.get(Vocabular.gps_medium_res_interval));
		System.out.println(access.get(Vocabular.gps_interval));
		
		
		// Time-limit halves come back as long and are narrowed to int for
		// EobsStructs.printMinutes.
		System.out.println(EobsStructs.printMinutes((int) access.get(Vocabular.gps_ontime_begin)));
		System.out.println(EobsStructs.printMinutes((int) access.get(Vocabular.gps_ontime_end)));
		
		System.out.println(EobsStructs.printMinutes((int) access.get(Vocabular.ping_ontime_begin)));
		System.out.println(EobsStructs.printMinutes((int) access.get(Vocabular.ping_ontime_end)));
		
		System.out.println(access.get(Vocabular.acc_interval));
		System.out.println(access.get(Vocabular.acc_bytecnt));
		System.out.println(access.get(Vocabular.acc_samplerate));
		
		System.out.println(EobsStructs.printMinutes((int) access.get(Vocabular.acc_ontime_begin)));
		System.out.println(EobsStructs.printMinutes((int) access.get(Vocabular.acc_ontime_end)));
		
		// Flag keys use the boolean get overload, which asks the adapter and so reads the config
		// bits directly.
		System.out.println(access.get(Vocabular.acc_use_xaxis));
		System.out.println(access.get(Vocabular.acc_use_yaxis));
		System.out.println(access.get(Vocabular.acc_use_zaxis));
	}


	/**
	 * Builds a fresh access object on each call; two calls for the same config give two
	 * independent maps whose flag adapters both point at that config.
	 */
	public static TagConfigAccess bind(TagConfigV0 config) {
		TagConfigAccess access = new TagConfigAccess();
		// Each init overload is chosen at compile time from the Vocabular field's declared class
		// and the accessor's return type, so a mismatched pair fails to compile rather than at run
		// time.
		access.init(Vocabular.gps_medium_res_interval, config.gps_medium_res_interval());
		access.init(Vocabular.gps_interval, config.gps_interval());
		// begin and end attributes share the same TimeLimits instance
		access.init(Vocabular.gps_ontime_begin, config.gps_ontime());
		access.init(Vocabular.gps_ontime_end, config.gps_ontime());
		access.init(Vocabular.ping_ontime_begin, config.ping_ontime());
		access.init(Vocabular.ping_ontime_end, config.ping_ontime());
		access.init(Vocabular.acc_interval, config.acc_interval());
		access.init(Vocabular.acc_samplerate, config.acc_samplerate());
		access.init(Vocabular.acc_bytecnt, config.acc_bytecnt());
		access.init(Vocabular.acc_ontime_begin, config.acc_ontime());
		access.init(Vocabular.acc_ontime_end, config.acc_ontime());
		
		// Flags get new adapters instead of config values; each adapter keeps the config
		// reference, so writes through these keys change the config itself.
		access.init(Vocabular.acc_use_xaxis, new FlagAccessX(config));
		access.init(Vocabular.acc_use_yaxis, new FlagAccessY(config));
		access.init(Vocabular.acc_use_zaxis, new FlagAccessZ(config));
		
		access.init(Vocabular.gps_daydivisor, config.gps_daydivisor());
		access.init(Vocabular.gps_hourshift, config.gps_hourshift());
		access.init(Vocabular.gps_interval_retry_factor, config.gps_interval_retry_factor());
		access.init(Vocabular.lowspeed_gps_interval_factor, config.lowspeed_gps_interval_factor());
		access.init(Vocabular.gps_speed_thr, config.gps_speed_thr());
		access.init(Vocabular.gps_timeout, config.gps_timeout());
		access.init(Vocabular.burst_length, config.burst_length()	);
		access.init(Vocabular.burst_qperiod, config.burst_qperiod());
		access.init(Vocabular.lowspeed_acc_interval_factor, config.lowspeed_acc_interval_factor());
		access.init(Vocabular.use_inverse_low_speed_interval_factor, new FlagAccessInverseLowSpeedIntervalFactor(config));
		
		access.init(Vocabular.sms_time, config.sms_time());
		access.init(Vocabular.gprs_time, config.gprs_time());		
		access.init(Vocabular.sms_gps_collect_interval1, config.sms_gps_collect_interval1());
		access.init(Vocabular.sms_gps_collect_offset1, config.sms_gps_collect_offset1());
		access.init(Vocabular.gsm_bigger_interval, config.gsm_bigger_interval());
		access.init(Vocabular.pinger_interval, config.pinger_interval());
		
		access.init(Vocabular.freq_pinger, config.freq_pinger());
		access.init(Vocabular.device_start_time, config.device_start_time());
		access.init(Vocabular.secret_key, config.secret_key());
		access.init(Vocabular.access_key, config.access_key());
		// V0 binds three battery thresholds, 0 to 2; TagConfigV1Util.bind adds a fourth.
		access.init(Vocabular.bat_threshold0, config.bat_threshold0());
		access.init(Vocabular.bat_threshold1, config.bat_threshold1());
		access.init(Vocabular.bat_threshold2, config.bat_threshold2());
		access.init(Vocabular.bat_acc_threshold, config.bat_acc_threshold());
		access.init(Vocabular.bat_gsm_threshold, config.bat_gsm_threshold());
		access.init(Vocabular.sms_timeout, config.sms_timeout());
		access.init(Vocabular.gprs_timeout, config.gprs_timeout());
		access.init(Vocabular.bat_gprs_download_threshold, config.bat_gprs_download_threshold());
		access.init(Vocabular.gprs_min_pk_freq, config.gprs_min_pk_freq());
		access.init(Vocabular.maccess_voltlimit, config.maccess_voltlimit());
		access.init(Vocabular.radio_interval, config.radio_interval());
		access.init(Vocabular.radio_longdelay, config.radio_longdelay());


		// Keys not registered above, such as bat_threshold3, are absent from this map, and get on
		// them throws NullPointerException.
		return access;
	}
}
