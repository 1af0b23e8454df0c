/*
 * Form row with a label and a combo box built on the given model. Because JComboBox uses the
 * supplied model directly, any selection is seen through that model. Passing the same model to two
 * rows makes them share one selection.
 */
package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ComboBoxRow implements Row {
	private final String title;
	private final JComboBox component;
	
	public ComboBoxRow(String title, DefaultComboBoxModel defaultComboBoxModel) {
		this.title = title; 
		component = new JComboBox(defaultComboBoxModel);
	}
	@Override
	public String appendDef(String input) {
		if (input.length()>0) input+=","; 
		// A preferred-height row plus a 3dlu gap. This matches build returning row+2.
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
	public JComboBox getComboBox(){return component;}
	
}
