/*
 * Builds a JGoodies form panel from an array of rows, in two passes over the same array. First,
 * each row appends its own row specification to a comma-separated string, which becomes the
 * FormLayout rows. Then each row places its components starting at form row 1 and returns the next
 * free index. Each row's build must therefore consume exactly as many form rows as its appendDef
 * declared. The columns are a right-aligned label, a 3dlu gap and a growing field column. The main
 * method shows a sample configuration panel in a window for viewing.
 */
package de.evlavan.setuptool.gui.rowpanel;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.evlavan.setuptool.configv0.ConfigV0PanelFactory;
import de.evlavan.setuptool.gui.configurablepanel.ConfigurablePanel;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class RowPanelFactory {
	public static void main(String [] args){
		ConfigurablePanel p = new ConfigurablePanel(ConfigV0PanelFactory.create());
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add(p);
		f.pack();
		f.setSize(400, 800);
		f.setVisible(true);
	}
	
	public static final String[] SAMPLERATE_ITEMS_MMA8452_SMBUS = new String[]{
		"3.0","3.1","3.2","3.3","3.4","3.6","3.7","3.8","4.0",
		"4.2","4.3","4.5","4.8","5.0","5.3","5.6","5.9","6.3","6.7","7.1",
		"7.7","8.3","9.1","10.0","11.1","12.5","14.3","16.7","20.0","25.0","33.3",
		"50.0","100.0"};
	/**
	 * Each call returns a new model, so combo boxes built from separate calls keep separate
	 * selections.
	 */
	public static DefaultComboBoxModel defaultSamplerates_MMA8452_SMBUS(){return new DefaultComboBoxModel(SAMPLERATE_ITEMS_MMA8452_SMBUS);}
	public static final String[] SAMPLERATE_ITEMS = new String[]{"10","17.78","31.62","56.23","100","177.83","316.23","562.34","1000","1778.28"};
	public static DefaultComboBoxModel defaultSamplerates(){return new DefaultComboBoxModel(SAMPLERATE_ITEMS);}
	public static DefaultComboBoxModel defaultByteCounts(){return new DefaultComboBoxModel(new String[]{"0","54","117","180","243","306","369","432","495","558","621","684","747","810","873","936","999","1062","1125","1188"});}
	public static DefaultComboBoxModel defaultAxes(){return new DefaultComboBoxModel(new String[]{"X-Axis","Y-Axis","Z-Axis"});}
	public static JPanel create(Row[] rows) {
		String rowsSpec="";
		// For a Section followed by a TextRow this gives "12dlu, p, 9dlu ,p, 3dlu ", five form
		// rows in all.
		for (Row r : rows) rowsSpec = r.appendDef(rowsSpec);
		String encodedColumnSpecs = "right:pref, 3dlu, fill:50dlu:grow";
		FormLayout layout = new FormLayout(encodedColumnSpecs, rowsSpec);
	    // create builder
	    PanelBuilder builder = new PanelBuilder(layout);
	    builder.setDefaultDialogBorder();
		int rowCount = 1;
		// Continuing that example, the Section puts its separator in row 2 and returns 4. The
		// TextRow then fills row 4 and returns 6, just past the five declared rows.
		for (Row r : rows) rowCount = r.build(builder, rowCount);
	    return builder.getPanel();
	}
}
