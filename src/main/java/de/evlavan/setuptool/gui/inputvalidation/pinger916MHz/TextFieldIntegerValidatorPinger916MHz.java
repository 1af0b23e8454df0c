/*
 * Keeps a Swing text field's border red while its text is not a whole number inside a shared
 * minimum/maximum range, and restores the field's original border when it is. The constructor
 * saves that border, adds a document listener so each insert, removal or attribute change
 * re-checks the text, and checks once at once. The range is held by reference and its bounds are
 * public, so code that changes them must call revalidate to refresh the border.
 */
package de.evlavan.setuptool.gui.inputvalidation.pinger916MHz;

import de.evlavan.setuptool.gui.inputvalidation.Validator;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextFieldIntegerValidatorPinger916MHz implements Validator {
	/**
	 * Both bounds are inclusive and stored as longs, though the constructor takes ints.
	 */
	public static class ChangableRange {
		public long minValue;
		public long maxValue;
		public ChangableRange(int minValue, int maxValue) {
			this.minValue = minValue;
			this.maxValue = maxValue;
		}
	}
	
	private final JTextField textField;
	private final Border defaultBorder;
	private final ChangableRange range;
	
	public TextFieldIntegerValidatorPinger916MHz(JTextField textField, ChangableRange range) {
		this.textField = textField;
		this.range = range;
		// Saved before any validate call, because validate may replace the border with the red
		// one.
		defaultBorder = textField.getBorder();
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override public void removeUpdate(DocumentEvent e) {validate();}
			@Override public void insertUpdate(DocumentEvent e) {validate();}
			@Override public void changedUpdate(DocumentEvent e) {validate();}
		});
		validate();
	}
	@Override
	public void revalidate() {validate();}
	private void validate() {
		if (isValid()) textField.setBorder(defaultBorder);
		else textField.setBorder(BorderFactory.createLineBorder(Color.RED));
	}
	@Override
	public boolean isValid() {
		String text = textField.getText();
		if (isParsableAsInteger(text)) {
			long value = Long.parseLong(text);
			// With range 1..10, "10" passes, "11" fails, and "" or "1.5" fail earlier because
			// Long.parseLong rejects them.
			if (value>=range.minValue && value<=range.maxValue) return true;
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

}
