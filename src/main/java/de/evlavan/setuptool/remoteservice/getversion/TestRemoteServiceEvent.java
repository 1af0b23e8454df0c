/*
 * Field-less event that triggers the same check as CheckCompatibilityEvent.
 */
package de.evlavan.setuptool.remoteservice.getversion;

public class TestRemoteServiceEvent {
}
