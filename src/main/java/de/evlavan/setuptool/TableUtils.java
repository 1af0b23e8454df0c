package de.evlavan.setuptool;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Lets a table adjust the label of each rendered cell.
 */
public class TableUtils {

	/**
	 * Called for every rendered cell once the default text, colours and border are set.
	 */
	public interface RowManipulator {
		void apply(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, JLabel label);
	}

	/**
	 * Installed as the default renderer, so it outlives later setModel calls.
	 */
	public static void configureTable(JTable table, final RowManipulator rowManipulator) {
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				// The default renderer reuses one label for all cells, so any label setting the
				// superclass does not reset carries over to later cells.
				JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// Runs after the default setup, so its changes are not overwritten by selection or
				// focus styling.
				rowManipulator.apply(table, value, isSelected, hasFocus, row, column, label);
				return label;
			}
		});
	}
}
