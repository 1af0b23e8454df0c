/*
 * Marks a text field with a red border unless its text is a whole number between minValue and
 * maxValue, both inclusive. The check runs once at construction and again on every document
 * change.
 */
package de.evlavan.setuptool.gui.inputvalidation;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TextFieldIntegerValidator implements Validator {

	private final JTextField textField;
	private final Border defaultBorder;
	private final long minValue;
	private final long maxValue;

	public TextFieldIntegerValidator(JTextField textField_, long minValue_, long maxValue_) {
		this.textField = textField_;
		this.minValue = minValue_;
		this.maxValue = maxValue_;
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
		if (isParsableAsInteger(text)) {
			// The text is parsed a second time after the check. Empty text, decimals such as "1.5"
			// and numbers beyond the long range all fail Long.parseLong and are marked invalid.
			long value = Long.parseLong(text);
			if (value < minValue)
				return false;
			if (value > maxValue)
				return false;
			return true;
		}
		return false;
	}

	private boolean isParsableAsInteger(String text) {
		try {
			Long.parseLong(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void revalidate() {
		validate();
	}

}
