/*
 * Shows tag parameters in a four-column table holding the name, the value on the tag, the value on
 * the server and the edited value. updateGui copies three row lists into the fields below and
 * installs a fresh model that reads them. The row manipulator handed to TableUtils.configureTable
 * sets a red label colour when the tag value differs from the server or edit value at the same
 * index. Rows are matched only by position, and the row count follows the current list alone.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.gui.table.TableRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class TagSettingsTablePanel extends JPanel {

	public TagSettingsTablePanel() {
		initComponents();

		TableUtils.RowManipulator rowManipulator = new TableUtils.RowManipulator() {
            @Override
            public void apply(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int colx, JLabel label) {
                // The row index is used directly on all three lists, so they must be aligned. A
                // null tag value never counts as a difference, and a shorter server or edit list
                // counts as no difference. Example: tag "5" against server "10" sets diff and
                // turns the label red.
                Object currentValue = currentTableRows.get(row).value;
                boolean diff = false;
            	if (row < updateTableRows.size()) {
            		Object updateValue = updateTableRows.get(row).value;
            		if (currentValue != null && !currentValue.equals(updateValue))
            			diff = true;
            	}
            	if (row < editTableRows.size()) {
            		Object editValue = editTableRows.get(row).value;
            		if (currentValue != null && !currentValue.equals(editValue))
            			diff = true;
            	}
                // The colour is set on every call, so a label that was red before is turned black
                // again when its values agree.
                if (diff)
                	label.setForeground(Color.RED);
                else
                	label.setForeground(Color.BLACK);
            }
        };
        TableUtils.configureTable(table1, rowManipulator);
	}
	
    /**
     * updateGui refills these lists rather than replacing them, so the model and the renderer
     * closure keep reading the same list objects.
     */
    List<TableRow> currentTableRows = new ArrayList<TableRow>();
    List<TableRow> updateTableRows = new ArrayList<TableRow>();
    List<TableRow> editTableRows = new ArrayList<TableRow>();
    
    class TableRowModel extends AbstractTableModel {

        private final String[] columnNames = new String[] {"Parameter", "On Tag", "On Server", "Edit"};

        @Override
        public String getColumnName(int column) {
            return columnNames[column];
        }

        @Override
        public int getRowCount() {
            // Server or edit rows beyond the length of the current list are never shown.
            return currentTableRows.size();
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return currentTableRows.get(rowIndex).title;
            } else if (columnIndex == 1) {
                return currentTableRows.get(rowIndex).value;
            } else if (columnIndex == 2 && rowIndex < updateTableRows.size()) {
            	return updateTableRows.get(rowIndex).value;
            } else if (columnIndex == 3 && rowIndex < editTableRows.size()) {
            	return editTableRows.get(rowIndex).value;
            } else {
                return "";
            }
        }

    }
    
    public void updateGui(List<TableRow> currentTableRows, List<TableRow> updateTableRows, List<TableRow> editTableRows) {
        // currentTableRows must not be null because addAll would throw a NullPointerException,
        // while a null server or edit list just leaves that column empty.
        this.currentTableRows.clear();
        this.currentTableRows.addAll(currentTableRows);
        this.updateTableRows.clear();
        if (updateTableRows != null)
	        this.updateTableRows.addAll(updateTableRows);
        this.editTableRows.clear();
        if (editTableRows != null)
        	this.editTableRows.addAll(editTableRows);
        
        // A new model makes the table drop its old row count and reread all cells.
        table1.setModel(new TableRowModel());
    }

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		scrollPane1 = new JScrollPane();
		table1 = new JTable();

		//======== this ========
		setLayout(new BorderLayout());

		//======== scrollPane1 ========
		{
			scrollPane1.setViewportView(table1);
		}
		add(scrollPane1, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JScrollPane scrollPane1;
	private JTable table1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
