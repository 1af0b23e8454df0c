/*
 * Immutable event that pairs a tag's id with the tag info received for it; toString prints both
 * through their own toString.
 */
package de.evlavan.setuptool.remoteservice.gettag;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;

/**
 * One tag as the server returned it (RemoteService.GetTagHandler.onSuccess).
 */
public class NewTagInfoEvent {
	private final TagId tagId;
	private final TagInfo tagInfo;

	public NewTagInfoEvent(TagId tagId, TagInfo tagInfo) {
		this.tagId = tagId;
		this.tagInfo = tagInfo;
	}

	@Override
	public String toString() {
		return "NewTagInfoEvent{" + tagId + ", " + tagInfo + "}";
	}
}
