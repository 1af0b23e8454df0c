/*
 * Holds a tag ID and password and turns them into HttpClient username/password credentials, with
 * the tag ID's decimal number as the user name, so tag 1234 logs in as "1234".
 */
package de.evlavan.setuptool.getcredentialsdialog;

import de.evlavan.setuptool.rest.api.TagId;

import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;

public class TagCredentials {
	private final TagId tagId;
	private final String password;

	public TagCredentials(TagId tagId, String password) {
		this.tagId = tagId;
		this.password = password;
	}

	public TagId getTagId() {
		return tagId;
	}

	public Credentials toUsernamePasswordCredentials() {
		return new UsernamePasswordCredentials(Integer.toString(tagId.getValue()), password);
	}

}
