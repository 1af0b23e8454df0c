/*
 * Shows the given templates in a single-selection table inside a modal dialog and reports the
 * chosen one. show builds the panel and the dialog and blocks until the dialog is hidden. Ok
 * without a selection warns and keeps the dialog open; otherwise it hides the dialog and gives the
 * selected template to the handler. Cancel only hides the dialog, so in that case the handler is
 * not called.
 */
package de.evlavan.setuptool.templates;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Modal dialog listing the templates; Ok hands the selected one to the handler.
 */
public class SelectTemplateDialog extends JPanel {

	public interface Handler {
		void onTemplateSelected(TagConfigTemplateJson template);
	}

	private final List<TagConfigTemplateJson> templates;
	private final Handler handler;
	/**
	 * Assigned by show after construction. The private constructor makes show the only way in, so
	 * the buttons always find this field set.
	 */
	private JDialog dialog;

	private SelectTemplateDialog(List<TagConfigTemplateJson> templates, Handler handler) {
		this.templates = templates;
		this.handler = handler;
		initComponents();
		// The anonymous model reads the templates list directly without copying it, so rows
		// reflect the list as it is when they are painted.
		table1.setModel(new AbstractTableModel() {
			private final String[] columnNames = new String[] {"Name", "Comment", "Date"};

			@Override
			public String getColumnName(int column) {
				return columnNames[column];
			}

			@Override
			public int getRowCount() {
				return templates.size();
			}

			@Override
			public int getColumnCount() {
				return columnNames.length;
			}

			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				TagConfigTemplateJson t = templates.get(rowIndex);
				// Column 0 gives the name, 1 the comment, and any other index the date.
				return columnIndex == 0 ? t.name : columnIndex == 1 ? t.comment : t.date;
			}
		});
		// With single selection, getSelectedRow names the only chosen row.
		table1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public static void show(JFrame appFrame, List<TagConfigTemplateJson> templates, Handler handler) {
		SelectTemplateDialog panel = new SelectTemplateDialog(templates, handler);
		panel.dialog = new JDialog(appFrame, true);
		panel.dialog.setTitle("Load Tag Configuration Template");
		panel.dialog.getContentPane().add(panel);
		panel.dialog.pack();
		panel.dialog.setLocationRelativeTo(appFrame);
		panel.dialog.getRootPane().setDefaultButton(panel.buttonOk);
		panel.dialog.setVisible(true);
	}

	private void buttonOkActionPerformed(ActionEvent e) {
		int row = table1.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, which is always the case for an
		// empty list; this branch catches it.
		if (row < 0) {
			JOptionPane.showMessageDialog(this, "Please select a template.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);
			return;
		}
		dialog.setVisible(false);
		// convertRowIndexToModel maps the view row back to the list index; the two differ only if
		// a sorter reorders rows.
		handler.onTemplateSelected(templates.get(table1.convertRowIndexToModel(row)));
	}

	private void buttonCancelActionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}

	private void initComponents() {
		scrollPane1 = new JScrollPane();
		table1 = new JTable();
		buttonOk = new JButton();
		buttonCancel = new JButton();

		//======== scrollPane1 ========
		scrollPane1.setViewportView(table1);

		//---- buttonOk ----
		buttonOk.setText("Ok");
		buttonOk.addActionListener(e -> buttonOkActionPerformed(e));

		//---- buttonCancel ----
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(e -> buttonCancelActionPerformed(e));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The table prefers 520 by 200 pixels and takes all extra space; the buttons stay
		// right-aligned beneath it, 18 pixels below.
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup()
						.addComponent(scrollPane1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addGap(0, 0, Short.MAX_VALUE)
							.addComponent(buttonOk)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(buttonCancel)))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(scrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
					.addGap(18, 18, 18)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buttonCancel)
						.addComponent(buttonOk))
					.addContainerGap())
		);
	}

	private JScrollPane scrollPane1;
	private JTable table1;
	private JButton buttonOk;
	private JButton buttonCancel;
}
