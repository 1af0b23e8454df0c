package de.evlavan.setuptool.remoteservice.getversion;

/**
 * Marker event with no data: the compatibility check could not reach the server.
 */
public class ServiceInfoFailureEvent {
}
