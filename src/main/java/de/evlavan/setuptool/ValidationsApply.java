/*
 * Applies each of the given validations to a TagConfigAccess in list order, and the list is kept
 * by reference, so later changes to it are seen.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;

import java.util.List;

public class ValidationsApply {

	private final List<ValidateTagConfig.Validation> validations;
	public ValidationsApply(List<ValidateTagConfig.Validation> validations) {
		
		this.validations = validations;
	}

	public void apply(TagConfigAccess access) {
		for (ValidateTagConfig.Validation v : validations)
			v.apply(access);
	}
}
