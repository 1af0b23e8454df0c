/*
 * Two-way mapping between a stored long and its display text.
 */
package de.evlavan.setuptool.gui.configurablepanel;

public interface Convert {
	String toText(long value);
	long fromText(String text);
}
