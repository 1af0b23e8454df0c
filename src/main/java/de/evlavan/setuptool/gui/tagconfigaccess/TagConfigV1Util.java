/*
 * Connects a TagConfigV1 to a TagConfigAccess in the same way that TagConfigV0Util does for V0.
 * bind registers each Vocabular key with the config's value object for that field or with a
 * FlagAccess adapter wrapping one of the config's bits. The adapters reuse V0's FlagAccess
 * interface, so TagConfigAccess handles both versions through the same overloads. Compared with
 * the V0 binding, bind also registers bat_threshold3, the three super_* fields and two more flags.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

import de.evlavan.setuptool.tagconfig.TagConfigV1;

public class TagConfigV1Util {

	/**
	 * Keeps the V1 config by reference and reads or writes its X-axis bit on each call; true calls
	 * the setter and false the clearer.
	 */
	static class FlagAccessX implements TagConfigV0Util.FlagAccess {

		private final TagConfigV1 config;
		public FlagAccessX(TagConfigV1 config) {
			this.config = config;
		}

		@Override
		public void set(boolean flag) {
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
	 * Same pattern as the X adapter above, for the Y-axis bit.
	 */
	static class FlagAccessY implements TagConfigV0Util.FlagAccess {
		private final TagConfigV1 config;
		public FlagAccessY(TagConfigV1 config) {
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
	static class FlagAccessZ implements TagConfigV0Util.FlagAccess {

		private final TagConfigV1 config;
		public FlagAccessZ(TagConfigV1 config) {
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
	 * Same pattern for the inverse low-speed interval factor bit, bound under
	 * use_inverse_low_speed_interval_factor.
	 */
	static class FlagAccessInverseLowSpeedIntervalFactor implements TagConfigV0Util.FlagAccess {

		private final TagConfigV1 config;
		public FlagAccessInverseLowSpeedIntervalFactor(TagConfigV1 config) {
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
	 * Adapter for a V1-only bit with the same set, clear and get shape; bind registers it next to
	 * the super_* fields.
	 */
	static class FlagAccessUseRoiHarelFactors implements TagConfigV0Util.FlagAccess {

		private final TagConfigV1 config;
		public FlagAccessUseRoiHarelFactors(TagConfigV1 config) {
			this.config = config;
		}
		@Override
		public void set(boolean flag) {
			if(flag) {
				config.setUseRoiHarelFactors();
			}else {
				config.clearUseRoiHarelFactors();
			}
		}
		@Override
		public boolean get() {
			return config.getUseRoiHarelFactors();
		}
		
	}
	/**
	 * Adapter whose boolean drives the config's Use_869_85_TX set, clear and get methods; like the
	 * one above, it has no counterpart in TagConfigV0Util.
	 */
	static class FlagDatalink2017 implements TagConfigV0Util.FlagAccess {

		private final TagConfigV1 config;
		public FlagDatalink2017(TagConfigV1 config) {
			this.config = config;
		}
		@Override
		public void set(boolean flag) {
			if(flag) {
				config.setUse_869_85_TX();
			}else {
				config.clearUse_869_85_TX();
			}
		}
		@Override
		public boolean get() {
			return config.getUse_869_85_TX();
		}
		
	}
	

	/**
	 * Returns a new access object on each call; keys shared with V0 are registered under the same
	 * Vocabular fields, so code written against those keys works for either version.
	 */
	public static TagConfigAccess bind(TagConfigV1 config) {
		TagConfigAccess access = new TagConfigAccess();
		access.init(Vocabular.gps_medium_res_interval, config.gps_medium_res_interval());
		access.init(Vocabular.gps_interval, config.gps_interval());
		// Begin and end keys both take config.gps_ontime(); the key's class decides whether get
		// and set go to getBegin/setBegin or to getEnd/setEnd.
		access.init(Vocabular.gps_ontime_begin, config.gps_ontime());
		access.init(Vocabular.gps_ontime_end, config.gps_ontime());
		access.init(Vocabular.ping_ontime_begin, config.ping_ontime());
		access.init(Vocabular.ping_ontime_end, config.ping_ontime());
		access.init(Vocabular.acc_interval, config.acc_interval());
		access.init(Vocabular.acc_samplerate, config.acc_samplerate());
		access.init(Vocabular.acc_bytecnt, config.acc_bytecnt());
		access.init(Vocabular.acc_ontime_begin, config.acc_ontime());
		access.init(Vocabular.acc_ontime_end, config.acc_ontime());
		
		// Flag adapters hold this config, so writes through these keys change its bits directly.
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
		
		// Fields with no V0 equivalent; an access built by TagConfigV0Util.bind lacks these keys,
		// and get on them throws NullPointerException.
		access.init(Vocabular.super_burst_length,	config.super_burst_length	());
		access.init(Vocabular.super_low_speed_gps_interval,	config.super_low_speed_gps_interval	());
		access.init(Vocabular.super_memory_limit,	config.super_memory_limit	());
		access.init(Vocabular.use_roi_harel_factors,	new FlagAccessUseRoiHarelFactors(config));

		
		access.init(Vocabular.bat_threshold0,	config.bat_threshold0	());
		access.init(Vocabular.bat_threshold1,	config.bat_threshold1	());
		access.init(Vocabular.bat_threshold2,	config.bat_threshold2	());
		// Fourth battery threshold, present only in the V1 binding.
		access.init(Vocabular.bat_threshold3,	config.bat_threshold3	());
		access.init(Vocabular.bat_acc_threshold,	config.bat_acc_threshold	());
		access.init(Vocabular.bat_gsm_threshold,	config.bat_gsm_threshold	());
		access.init(Vocabular.sms_timeout,	config.sms_timeout	());
		access.init(Vocabular.gprs_timeout,	config.gprs_timeout	());
		access.init(Vocabular.bat_gprs_download_threshold,	config.bat_gprs_download_threshold	());
		access.init(Vocabular.gprs_min_pk_freq,	config.gprs_min_pk_freq	());
		access.init(Vocabular.maccess_voltlimit,	config.maccess_voltlimit	());
		access.init(Vocabular.radio_interval,	config.radio_interval	());
		access.init(Vocabular.radio_longdelay,	config.radio_longdelay	());
		
		
		// Bound under the key datalink_2017 through the FlagDatalink2017 adapter.
		access.init(Vocabular.datalink_2017,	new FlagDatalink2017(config));

				

		// Because init uses put, a key bound twice would keep only its last value; each Vocabular
		// field above is passed to init exactly once.
		return access;
	}
	
	
}
