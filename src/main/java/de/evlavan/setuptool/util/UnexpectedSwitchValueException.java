package de.evlavan.setuptool.util;

/**
 * This exception indicates an unexpected switch value case.
 */
public class UnexpectedSwitchValueException extends RuntimeException {

	/**
	 * The message is just the offending value.
	 */
	public UnexpectedSwitchValueException(final int value) {
		super(Integer.toString(value));
	}
}
