/*
 * Event pairing one tag ID with the tag configuration meant for it. Both references are stored as
 * given, without checks or copies.
 */
package de.evlavan.setuptool.event;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

public class SendTagConfigToServerEvent {
	private final TagId tagId;
	private final TagConfigGeneric tagConfig;

	public SendTagConfigToServerEvent(TagId tagId, TagConfigGeneric tagConfig) {
		this.tagId = tagId;
		this.tagConfig = tagConfig;
	}

	public TagId getTagId() {
		return tagId;
	}

	public TagConfigGeneric getTagConfig() {
		return tagConfig;
	}



}
