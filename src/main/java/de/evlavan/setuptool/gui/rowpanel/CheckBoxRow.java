/*
 * Form row with an optional label in the left column and a check box captioned with title2 in the
 * right column. The check box is created once, and getCheckBox returns the same instance that
 * build places.
 */
package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;

import javax.swing.JCheckBox;

public class CheckBoxRow implements Row {
	private final String title;
	private final String title2;
	private final JCheckBox component;
	
	public CheckBoxRow(String title, String title2) {
		this.title = title; 
		this.title2 = title2;
		component = new JCheckBox(title2);
	}
	@Override
	public String appendDef(String input) {
		// Adds one preferred-height row plus a 3dlu gap, which is why build advances by two.
		if (input.length()>0) input+=","; 
		return input + "p, 3dlu ";
	}
	@Override
	public int build(PanelBuilder builder, int row) {
		CellConstraints cc = new CellConstraints();
		// A null title leaves the label cell empty, but convertToString then yields "null (...)".
		if (title!=null) builder.addLabel(title, cc.xy(1, row)); 
		builder.add(component, cc.xyw(3,row,1));
		return row+2;
	}
	@Override
	public String convertToString() {
		return title+" ("+title2+")";
	}
	public JCheckBox getCheckBox(){return component;}
}
