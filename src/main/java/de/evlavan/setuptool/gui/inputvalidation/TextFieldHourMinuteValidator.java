/*
 * Marks a text field with a red border unless it holds an HH:MM time with hours 0–23 and minutes
 * 0–59. The check runs at construction and on every document change. It accepts the same text that
 * EobsStructs.parseMinutes accepts, but returns false instead of throwing.
 */
package de.evlavan.setuptool.gui.inputvalidation;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TextFieldHourMinuteValidator implements Validator {

	private final JTextField textField;
	private final Border defaultBorder;

	public TextFieldHourMinuteValidator(JTextField textField) {
		this.textField = textField;
		// Saved before the first validate, so valid text gets back the original border.
		this.defaultBorder = textField.getBorder();
		Document document = textField.getDocument();
		document.addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(DocumentEvent e) {
				validate();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				validate();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				validate();
			}
		});
		validate();
	}

	private void validate() {
		if (isValid()) {
			textField.setBorder(defaultBorder);
		} else {
			textField.setBorder(BorderFactory.createLineBorder(Color.RED));
		}
	}

	@Override
	public boolean isValid() {
		String text = textField.getText();
		if (isParsable(text)) {
			return true;
		}
		return false;
	}

	private boolean isParsable(String text) {
		// split drops trailing empty parts, so "12:" fails here. "12:5" passes and means five
		// minutes.
		String[] parts = text.split(":");
		if (parts.length != 2) {
			return false;
		}
		try {
			int h = Integer.parseInt(parts[0]);
			int m = Integer.parseInt(parts[1]);
			// A value outside its range returns false even though it parsed.
			if (h < 0 || h > 23)
				return false;
			if (m < 0 || m > 59)
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	@Override
	public void revalidate() {
		validate();
	}

}
