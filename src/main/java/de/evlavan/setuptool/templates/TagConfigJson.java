package de.evlavan.setuptool.templates;

import java.util.Base64;

/**
 * A tag configuration as saved to a file: the tag id and the config bytes in Base64.
 */
public class TagConfigJson {
	public int tagId;
	public String configBytes;

	/**
	 * Invalid Base64 throws IllegalArgumentException; a null field throws NullPointerException.
	 */
	public byte[] getConfigBytes() {
		return Base64.getDecoder().decode(configBytes);
	}
}
