/*
 * Event type with no fields; only its class carries any meaning.
 */
package de.evlavan.setuptool.event;

public class RemoteServiceAbortEvent {

}
