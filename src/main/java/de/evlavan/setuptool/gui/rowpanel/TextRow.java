/*
 * Form row with a label and an editable text field. The field is created once with the row, so the
 * instance from getTextField is the one shown on the panel.
 */
package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;

import javax.swing.JTextField;

public class TextRow implements Row {
	private final String title;
	private final JTextField component = new JTextField();
	
	public TextRow(String title) {
		this.title = title; 
	}
	@Override
	public String appendDef(String input) {
		if (input.length()>0) input+=","; 
		// One preferred-height row plus a 3dlu gap, consumed by build advancing by two.
		return input + "p, 3dlu ";
	}
	@Override
	public int build(PanelBuilder builder, int row) {
		CellConstraints cc = new CellConstraints();
		builder.addLabel(title, cc.xy(1, row)); 
		builder.add(component, cc.xyw(3,row,1));
		return row+2;
	}
	@Override
	public String convertToString() {
		return title;
	}
	public JTextField getTextField(){return component;}
	
}
