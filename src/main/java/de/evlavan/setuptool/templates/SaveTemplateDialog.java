/*
 * Lets the user edit a template's name and comment in a modal dialog. show builds the panel, wraps
 * it in a modal JDialog with Ok as the default button and blocks until the dialog is hidden. Ok
 * rejects a blank name with a warning and keeps the dialog open. Otherwise it writes the trimmed
 * name and the comment back into the same template object, hides the dialog and passes the
 * template on. Cancel leaves the template unchanged.
 */
package de.evlavan.setuptool.templates;

import com.jgoodies.common.base.Strings;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Modal dialog in which the user names and comments a template before it is saved.
 */
public class SaveTemplateDialog extends JPanel {

	public interface Handler {
		void onOk(TagConfigTemplateJson template);
	}

	private final TagConfigTemplateJson template;
	private final Handler handler;
	/**
	 * Set by show after construction, because the panel must exist before the dialog that holds
	 * it.
	 */
	private JDialog dialog;

	private SaveTemplateDialog(TagConfigTemplateJson template, Handler handler) {
		this.template = template;
		this.handler = handler;
		initComponents();
		textFieldName.setText(template.name);
		textAreaComment.setText(template.comment);
	}

	public static void show(JFrame appFrame, TagConfigTemplateJson template, Handler handler) {
		SaveTemplateDialog panel = new SaveTemplateDialog(template, handler);
		panel.dialog = new JDialog(appFrame, true);
		panel.dialog.setTitle("Save Tag Config Template");
		panel.dialog.getContentPane().add(panel);
		panel.dialog.pack();
		panel.dialog.setLocationRelativeTo(appFrame);
		// Pressing Enter in the name field triggers Ok through the root pane's default button.
		panel.dialog.getRootPane().setDefaultButton(panel.buttonOk);
		// The dialog is modal, so this call returns only once the dialog is hidden or closed.
		panel.dialog.setVisible(true);
	}

	private void buttonOkActionPerformed(ActionEvent e) {
		// Strings.isBlank treats empty and whitespace-only text as blank, so a name made only of
		// spaces is rejected too.
		if (Strings.isBlank(textFieldName.getText())) {
			JOptionPane.showMessageDialog(this, "Please enter a name for the template.", "Invalid Name", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Only the name is trimmed and the comment is kept as typed; for example, "  Trip A " is
		// stored as "Trip A".
		template.name = textFieldName.getText().trim();
		template.comment = textAreaComment.getText();
		// Hiding the dialog ends the modal wait in show; the handler receives the template already
		// updated.
		dialog.setVisible(false);
		handler.onOk(template);
	}

	private void buttonCancelActionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}

	private void initComponents() {
		label1 = new JLabel();
		textFieldName = new JTextField();
		label2 = new JLabel();
		scrollPane1 = new JScrollPane();
		textAreaComment = new JTextArea();
		buttonOk = new JButton();
		buttonCancel = new JButton();

		//---- label1 ----
		label1.setText("Name");

		//---- label2 ----
		label2.setText("Comment");

		//======== scrollPane1 ========
		textAreaComment.setRows(4);
		scrollPane1.setViewportView(textAreaComment);

		//---- buttonOk ----
		buttonOk.setText("Ok");
		buttonOk.addActionListener(e -> buttonOkActionPerformed(e));

		//---- buttonCancel ----
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(e -> buttonCancelActionPerformed(e));

		// Horizontally, the labels share one column, and the name field and comment area share
		// another; both prefer 360 pixels and can grow. The buttons sit right-aligned below them.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup()
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup()
								.addComponent(label1)
								.addComponent(label2))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup()
								.addComponent(textFieldName, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
								.addComponent(scrollPane1, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)))
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addGap(0, 0, Short.MAX_VALUE)
							.addComponent(buttonOk)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(buttonCancel)))
					.addContainerGap())
		);
		// Vertically, the comment area prefers 80 pixels and takes any extra height, with an 18
		// pixel gap above the buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(label1)
						.addComponent(textFieldName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup()
						.addComponent(label2)
						.addComponent(scrollPane1, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
					.addGap(18, 18, 18)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buttonCancel)
						.addComponent(buttonOk))
					.addContainerGap())
		);
	}

	private JLabel label1;
	private JTextField textFieldName;
	private JLabel label2;
	private JScrollPane scrollPane1;
	private JTextArea textAreaComment;
	private JButton buttonOk;
	private JButton buttonCancel;
}
