/*
 * Package-private event type with no fields; its class alone identifies it.
 */
package de.evlavan.setuptool.eventbus;

class EventShowProgressDialog {

}
