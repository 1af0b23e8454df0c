/*
 * Swing form that asks for a numeric tag ID and a password and reports the outcome through a
 * Handler callback. OK validates both fields; on bad input it shows a warning and returns without
 * calling the handler, otherwise it calls onOk. Cancel calls onCancel without any checks. The
 * constructor runs initComponents first, so the buttons exist before anything can use them.
 */
package de.evlavan.setuptool.getcredentialsdialog;

import com.jgoodies.common.base.Strings;

import de.evlavan.setuptool.rest.api.TagId;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class GetCredentialsPanel extends JPanel {
	private final Handler handler;
	private JLabel label1;
	private JLabel label2;
	private JTextField tfTagId;
	private JPasswordField pfPassword;
	private JButton btnCancel;
	private JButton btnOk;

	public GetCredentialsPanel(Handler handler) {
		this.handler = handler;
		initComponents();
	}

	/**
	 * Returned so a dialog can make OK its default button and let Enter trigger it.
	 */
	public JButton getOkButton() {
		return btnOk;
	}

	private void btnOkActionPerformed(ActionEvent e) {
		// Integer.valueOf does not trim: "42" and "-5" parse, while " 42", "" and "3000000000"
		// (beyond int range) fail and leave tagId null.
		Integer tagId = null;
		try {
			tagId = Integer.valueOf(tfTagId.getText());
		} catch (NumberFormatException e1) {
			// tagId stays null and is reported below
		}
		if (tagId == null) {
			JOptionPane.showMessageDialog(this, "The Tag ID is not valid.", "Invalid Tag ID", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// JPasswordField hands back a char array, which is turned into a String here for the
		// handler.
		String password = new String(pfPassword.getPassword());
		// Blank means empty or whitespace only, so "   " is rejected, while " pw " passes
		// unchanged.
		if (Strings.isBlank(password)) {
			JOptionPane.showMessageDialog(this, "The Password is not valid.", "Invalid Password", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Reached only when both checks pass; closing the surrounding dialog is left to the
		// handler.
		handler.onOk(new TagId(tagId), password);
	}

	private void btnCancelActionPerformed(ActionEvent e) {
		handler.onCancel();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		label1 = new JLabel();
		label2 = new JLabel();
		tfTagId = new JTextField();
		pfPassword = new JPasswordField();
		btnCancel = new JButton();
		btnOk = new JButton();

		//---- label1 ----
		label1.setText("Tag ID");

		//---- label2 ----
		label2.setText("Password");

		//---- btnCancel ----
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(e -> btnCancelActionPerformed(e));

		//---- btnOk ----
		btnOk.setText("Ok");
		btnOk.addActionListener(e -> btnOkActionPerformed(e));

		// Horizontally, the labels share one column and the fields another that starts at 304 px
		// and may stretch; a stretchable gap pushes OK and Cancel to the right.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup()
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup()
								.addComponent(label2)
								.addComponent(label1))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup()
								.addComponent(tfTagId, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
								.addComponent(pfPassword, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)))
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addGap(0, 289, Short.MAX_VALUE)
							.addComponent(btnOk)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(btnCancel)))
					.addContainerGap())
		);
		// Vertically, each label sits on its field's baseline, with an 18 px gap above the button
		// row.
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(label1)
						.addComponent(tfTagId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(label2)
						.addComponent(pfPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18, 18, 18)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(btnCancel)
						.addComponent(btnOk))
					.addContainerGap(13, Short.MAX_VALUE))
		);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * Callbacks from the panel to its owner; the interface is package-private, so only this
	 * package can implement it.
	 */
	interface Handler {

		void onOk(TagId tagId, String password);

		void onCancel();
	}
}
