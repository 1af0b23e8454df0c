/*
 * Batches several single-tag send events into one. The list is kept by reference, so later changes
 * to it show through.
 */
package de.evlavan.setuptool.event;

import java.util.List;

public class SendTagConfigsToServerEvent {
	private final List<SendTagConfigToServerEvent> events;

	public SendTagConfigsToServerEvent(List<SendTagConfigToServerEvent> events) {
		this.events = events;
	}

	public List<SendTagConfigToServerEvent> getEvents() {
		return events;
	}

}
