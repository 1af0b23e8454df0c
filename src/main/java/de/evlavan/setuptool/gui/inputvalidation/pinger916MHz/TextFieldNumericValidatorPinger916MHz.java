/*
 * Marks a Swing text field with a red border unless its text is a decimal number inside either of
 * two inclusive ranges. Otherwise it restores the border the field had at construction. A document
 * listener re-checks on each edit, and revalidate re-checks on demand. Parsing with BigDecimal
 * accepts signs, fractions and exponent forms such as "1E2", and rejects blanks and empty text.
 */
package de.evlavan.setuptool.gui.inputvalidation.pinger916MHz;

import de.evlavan.setuptool.gui.inputvalidation.Validator;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextFieldNumericValidatorPinger916MHz implements Validator {
	private final JTextField textField;
	private final Border defaultBorder;
	private final BigDecimal minValue1;
	private final BigDecimal maxValue1;
	private final BigDecimal minValue2;
	private final BigDecimal maxValue2;
	
	/**
	 * Accepts values within [min1, max1] or within [min2, max2].
	 */
	public TextFieldNumericValidatorPinger916MHz(JTextField textField, BigDecimal min1, BigDecimal max1, BigDecimal min2, BigDecimal max2) {
		this.textField = textField;
		this.minValue1=min1;
		this.maxValue1=max1;
		this.minValue2=min2;
		this.maxValue2=max2;
		// Captured before the first validate, which may swap in the red border.
		defaultBorder = textField.getBorder();
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override public void removeUpdate(DocumentEvent e) {validate();}
			@Override public void insertUpdate(DocumentEvent e) {validate();}
			@Override public void changedUpdate(DocumentEvent e) {validate();}
		});
		validate();
	}
	private void validate() {
		if (isValid()) textField.setBorder(defaultBorder);
		else textField.setBorder(BorderFactory.createLineBorder(Color.RED));
	}
	@Override
	public boolean isValid() {
		String text = textField.getText();
		if (isParsable(text)) {
			BigDecimal value = new BigDecimal(text);
			// compareTo ignores scale, so "2.00" matches a maximum of 2. With ranges [1,2] and
			// [5,6], "5.50" fails this test and passes the next one.
			if (value.compareTo(minValue1)>=0 && value.compareTo(maxValue1)<=0) return true;
			// The second range is checked only if the first does not match. Every bound must be
			// non-null, or compareTo throws.
			if (value.compareTo(minValue2)>=0 && value.compareTo(maxValue2)<=0) return true;
			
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
