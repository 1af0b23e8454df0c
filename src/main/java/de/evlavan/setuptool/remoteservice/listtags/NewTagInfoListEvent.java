/*
 * Wraps the list of TagInfo that a successful tag listing returned; toString reports only how many
 * tags the list holds, not its contents.
 */
package de.evlavan.setuptool.remoteservice.listtags;

import de.evlavan.setuptool.rest.api.TagInfo;

import java.util.List;

/**
 * The tags the server returned for the logged-in user.
 */
public class NewTagInfoListEvent {
	private final List<TagInfo> tagInfos;

	public NewTagInfoListEvent(List<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}

	public List<TagInfo> getTagInfos() {
		return tagInfos;
	}

	@Override
	public String toString() {
		return "NewTagInfoListEvent{" + tagInfos.size() + " tags}";
	}
}
