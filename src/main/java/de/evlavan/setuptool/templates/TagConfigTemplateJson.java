package de.evlavan.setuptool.templates;

import java.util.Base64;

/**
 * A named tag configuration template with a comment and the date it was made.
 */
public class TagConfigTemplateJson {
	public String name;
	public String comment;
	public String date;
	public String configBytes;

	/**
	 * Invalid Base64 throws IllegalArgumentException; a null field throws NullPointerException.
	 */
	public byte[] getConfigBytesAsByteArray() {
		return Base64.getDecoder().decode(configBytes);
	}

	@Override
	public String toString() {
		// configBytes is left out of the text.
		return "TagConfigTemplateJson{name='" + name + "', comment='" + comment + "', date=" + date + "}";
	}
}
