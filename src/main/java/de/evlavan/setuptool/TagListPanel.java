/*
 * Shows tags in a Swing table backed by the panel's own tag list, which updateGui replaces
 * wholesale before installing a fresh TagTableModel. Double-clicks and selection both map view
 * rows to model rows through convertRowIndexToModel, so they stay right if a sorter reorders rows.
 * A double-click hands that one tag to the Handler, while getSelectedItems returns every selected
 * tag in view order.
 */
package de.evlavan.setuptool;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The tags of the logged-in user with their status; several rows may be selected, a double-click
 * opens one tag.
 */
public class TagListPanel extends JPanel {

	public interface Handler {
		void onTagSelected(Tag tag);
	}

	private final Handler handler;
	private final boolean eobsExpertOptionsEnabled;
	private final List<Tag> tags = new ArrayList<>();

	public TagListPanel(Handler handler, boolean eobsExpertOptionsEnabled) {
		this.handler = handler;
		this.eobsExpertOptionsEnabled = eobsExpertOptionsEnabled;
		initComponents();

		table1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table1.rowAtPoint(e.getPoint());
				// rowAtPoint yields -1 for a click below the last row, so such clicks are ignored.
				if (e.getClickCount() == 2 && row >= 0) {
					handler.onTagSelected(tags.get(table1.convertRowIndexToModel(row)));
				}
			}
		});
	}

	/**
	 * With e-obs expert options on, a column shows which tags have expert options enabled.
	 */
	class TagTableModel extends AbstractTableModel {

		private final String[] columnNames = new String[] {"Tag ID", "Status", "Expert Options"};

		@Override
		public String getColumnName(int column) {
			return columnNames[column];
		}

		@Override
		public int getRowCount() {
			return tags.size();
		}

		@Override
		public int getColumnCount() {
			// The third column exists only when e-obs expert options are on; getValueAt's else
			// branch serves it.
			return eobsExpertOptionsEnabled ? 3 : 2;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Tag tag = tags.get(rowIndex);
			if (columnIndex == 0) {
				return tag.getTagId().getValue();
			} else if (columnIndex == 1) {
				return tag.getStatus();
			} else {
				return tag.expertOptionsEnabled() ? "yes" : "no";
			}
		}
	}

	public List<Tag> getSelectedItems() {
		List<Tag> selected = new ArrayList<>();
		for (int row : table1.getSelectedRows()) {
			selected.add(tags.get(table1.convertRowIndexToModel(row)));
		}
		return selected;
	}

	public void updateGui(List<Tag> tags) {
		this.tags.clear();
		this.tags.addAll(tags);
		// A new model is set rather than a change fired, so the table rebuilds its columns and
		// reads the new row count.
		table1.setModel(new TagTableModel());
	}

	private void initComponents() {
		scrollPane1 = new JScrollPane();
		table1 = new JTable();

		//======== this ========
		setLayout(new BorderLayout());

		//======== scrollPane1 ========
		{
			scrollPane1.setViewportView(table1);
		}
		add(scrollPane1, BorderLayout.CENTER);
	}

	private JScrollPane scrollPane1;
	private JTable table1;
}
