package de.evlavan.setuptool.taglistdialog;

import de.evlavan.setuptool.rest.api.TagId;

/**
 * Published once a tag ID has been logged in with; the tag list is then fetched.
 */
public class TagSelectEvent {
	private final TagId tagId;

	/**
	 * Stored as given, with no null check.
	 */
	public TagSelectEvent(TagId tagId) {
		this.tagId = tagId;
	}

	public TagId getTagId() {
		return tagId;
	}

	@Override
	public String toString() {
		return "TagSelectEvent{" + tagId + "}";
	}
}
