/*
 * Builds a SHA-256 digest over five system properties, each fed as a "key=value" line with an
 * absent value as empty text, and returns the digest as a hex string.
 */
package de.evlavan.setuptool;

import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Identifies this machine to the server without revealing its details.
 */
public class SystemInfo {

	private static final String[] PROPERTIES = { "os.name", "os.arch", "os.version", "user.name", "user.home" };

	public static String getHashedSystemInfo() {
		Hasher hasher = Hashing.sha256().newHasher();
		for (String key : PROPERTIES) {
			hasher.putString(key + "=" + System.getProperty(key, "") + "\n", StandardCharsets.UTF_8);
		}
		return hasher.hash().toString();
	}
}
