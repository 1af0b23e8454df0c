/*
 * Contract for field checks: report validity, and refresh the field's display.
 */
package de.evlavan.setuptool.gui.inputvalidation;

public interface Validator {
	
	void revalidate();
	boolean isValid();

}
