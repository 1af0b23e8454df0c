/*
 * Event that carries one TagCredentials object from the credentials dialog to its subscribers.
 */
package de.evlavan.setuptool.getcredentialsdialog;

public class TagCredentialsEvent {
	private final TagCredentials credentials;

	public TagCredentialsEvent(TagCredentials credentials) {
		this.credentials = credentials;
	}

	public TagCredentials getCredentials() {
		return credentials;
	}

}
