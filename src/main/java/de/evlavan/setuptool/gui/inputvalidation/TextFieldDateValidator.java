/*
 * Marks a text field with a red border while its text is not a date-time in the EobsStructs
 * format. The time must also lie between that format's base and the largest offset that fits an
 * unsigned 32-bit second count. The check runs once at construction and again on every document
 * change.
 */
package de.evlavan.setuptool.gui.inputvalidation;

import de.evlavan.setuptool.gui.configurablepanel.EobsStructs;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TextFieldDateValidator implements Validator {

	private final JTextField	textField;
	private final Border		defaultBorder;

	public TextFieldDateValidator(JTextField textField) {
		this.textField = textField;
		// The border is saved before validate can replace it, so valid text restores the field's
		// own look.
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
		// The first check marks text that was already in the field before any edit.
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
			DateTime min = new DateTime(2007, 3, 4, 0, 0, DateTimeZone.UTC);
			// 0xFFFFFFFF is the largest unsigned 32-bit value. The l suffix makes the product with
			// 1000 a long, so it cannot overflow int.
			DateTime max = new DateTime(min.getMillis() + 0xFFFFFFFFl * 1000, DateTimeZone.UTC);
			DateTime date = EobsStructs.parseDateTime(text);
			// Both bounds are inclusive.
			if (date.getMillis() >= min.getMillis() && date.getMillis() <= max.getMillis()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Joda throws IllegalArgumentException for text that doesn't match the pattern. isValid then
	 * parses the text a second time.
	 */
	private boolean isParsable(String text) {
		try {
			EobsStructs.parseDateTime(text);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public void revalidate() {
		validate();
	}

}
