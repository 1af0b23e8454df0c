/*
 * Carries the ServiceInfo from a successful compatibility check, as published by
 * CheckCompatibilityProgressDialog; the value is stored as given and returned unchanged.
 */
package de.evlavan.setuptool.remoteservice.getversion;

import de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck;

/**
 * The server's answer to the compatibility check.
 */
public class ServiceInfoEvent {
	private final RemoteServiceCompatibilityCheck.ServiceInfo info;

	public ServiceInfoEvent(RemoteServiceCompatibilityCheck.ServiceInfo info) {
		this.info = info;
	}

	public RemoteServiceCompatibilityCheck.ServiceInfo getInfo() {
		return info;
	}

	@Override
	public String toString() {
		return "ServiceInfoEvent{" + info + "}";
	}
}
