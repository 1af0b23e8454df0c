/*
 * Row that draws a titled separator across all three columns, with 12dlu of space above it and
 * 9dlu below.
 */
package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;

public class Section implements Row {
	private final String title;

	public Section(String title) {this.title = title;}

	@Override
	public String appendDef(String input) {
		if (input.length()>0) input+=","; 
		return input + "12dlu, p, 9dlu ";
	}

	@Override
	public int build(PanelBuilder builder, int row) {
		CellConstraints cc = new CellConstraints();
		// The separator goes in the middle of the three form rows declared by appendDef. Returning
		// row+3 skips all three.
		builder.addSeparator(title, cc.xyw(1, row+1, 3));
		return row+3;

	}

	@Override
	public String convertToString() {return title;}

}
