/*
 * Form row pairing a label with a non-editable text field that shows a fixed value. The value is
 * set at construction and cannot be changed afterwards. Unlike the other rows, no component is
 * kept in a field.
 */
package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;

import javax.swing.JTextField;

/**
 * For showing data only. No possibility to change data.
 */
public class InfoRow implements Row {
	private final String title;
	private final String value;
	
	public InfoRow(String title, String value) {
		this.title = title; 
		this.value = value;
	}
	@Override
	public String appendDef(String input) {
		if (input.length()>0) input+=","; 
		return input + "p, 3dlu ";
	}
	@Override
	public int build(PanelBuilder builder, int row) {
		CellConstraints cc = new CellConstraints();
		builder.addLabel(title, cc.xy(1, row));
		// A new field is made on every build call. Building twice yields two independent fields.
		JTextField component = new JTextField(value);
		component.setEditable(false);
		builder.add(component, cc.xyw(3,row,1));
		return row+2;
	}
	@Override
	public String convertToString() {
		return "InfoRow: "+title+", "+value;
	}
	
}
