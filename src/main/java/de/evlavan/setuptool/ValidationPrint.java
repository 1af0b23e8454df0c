/*
 * Joins the validation texts, one per line with each line ending in a newline, and an empty list
 * gives an empty string.
 */
package de.evlavan.setuptool;

import java.util.List;

public class ValidationPrint {
	private final String text;
	public ValidationPrint(List<ValidateTagConfig.Validation> validations) {
		StringBuffer sb = new StringBuffer();
		for (ValidateTagConfig.Validation v : validations) {
			sb.append(v.getText());
			sb.append("\n");
		}
		this.text = sb.toString();
	}
	public String getText() {
		return text;
	}
}
