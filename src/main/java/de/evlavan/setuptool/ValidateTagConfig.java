/*
 * Checks a tag configuration read through TagConfigAccess and collects suggested changes, each
 * with a message and an apply step that writes the new value back. The constructor does all the
 * checking, and the only check rounds the burst length to fit the burst_qperiod. getValidations
 * returns a read-only view of the collected list.
 */
package de.evlavan.setuptool;

import com.google.common.primitives.UnsignedInteger;

import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.Vocabular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValidateTagConfig {

	public interface Validation {
		public String getText();
		public void apply(TagConfigAccess access);
	}
	
	static class ValidationBurstLength implements Validation {
		private final long oldValue;
		private final long newValue;
		public ValidationBurstLength(long oldValue, long newValue) {
			this.oldValue = oldValue;
			this.newValue = newValue;
		}
		@Override
		public String getText() {
			return "• Change burst length from "+oldValue+" to "+newValue+" to save energy.";
		}
		@Override
		public void apply(TagConfigAccess access) {
			access.set(Vocabular.burst_length, newValue);
		}
	}
	
	final List<Validation> validations = new ArrayList<Validation>();
	
	public ValidateTagConfig(TagConfigAccess access) {
		// Values are taken as unsigned; a burst length of zero is left as it is, so the arithmetic
		// below cannot go negative.
		UnsignedInteger burst_qperiod = UnsignedInteger.valueOf(access.get(Vocabular.burst_qperiod));
		UnsignedInteger burst_length = UnsignedInteger.valueOf(access.get(Vocabular.burst_length));
		// round burst_length down to one more than a multiple of burst_qperiod:
		if (!burst_length.equals(UnsignedInteger.ZERO))
			burst_length = burst_length.minus(burst_length.minus(UnsignedInteger.ONE).mod(burst_qperiod));
		// A suggestion is added only when the rounding changed the value, so an aligned length
		// yields an empty list.
		if (access.get(Vocabular.burst_length) != burst_length.intValue()) {
			validations.add(new ValidationBurstLength(access.get(Vocabular.burst_length), burst_length.intValue()));
		}
		
	}
	
	public List<Validation> getValidations() {
		return Collections.unmodifiableList(validations);
	}

}
