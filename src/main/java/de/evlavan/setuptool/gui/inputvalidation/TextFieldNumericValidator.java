/*
 * Marks a text field with a red border unless its text is a decimal number between the given
 * bounds, both inclusive. The check runs once at construction and again on every document change.
 */
package de.evlavan.setuptool.gui.inputvalidation;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TextFieldNumericValidator implements Validator {

	private final JTextField textField;
	private final Border defaultBorder;
	private final BigDecimal minValue;
	private final BigDecimal maxValue;

	public TextFieldNumericValidator(JTextField textField_, BigDecimal min, BigDecimal max) {
		this.textField = textField_;
		this.minValue = min;
		this.maxValue = max;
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
			// BigDecimal also accepts exponent forms such as "1E+2". compareTo ignores scale, so
			// "2.50" counts as equal to a bound of 2.5. The bounds must be non-null, or compareTo
			// throws.
			BigDecimal value = new BigDecimal(text);
			if (value.compareTo(minValue) < 0)
				return false;
			if (value.compareTo(maxValue) > 0)
				return false;
			return true;
		}
		return false;
	}

	private boolean isParsable(String text) {
		try {
			new BigDecimal(text);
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
