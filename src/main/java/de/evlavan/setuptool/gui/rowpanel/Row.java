package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;

/**
 * Implementations must return from build a row index advanced by exactly the number of rows they
 * add in appendDef.
 */
public interface Row {
	public String appendDef(String input);
	/**
	 * @return the next cc row index to use
	 */
	public int build(PanelBuilder builder, int row);
	public String convertToString();
}
