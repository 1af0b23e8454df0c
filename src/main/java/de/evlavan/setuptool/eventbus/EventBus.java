/*
 * Minimal publish/subscribe contract: register an object's handlers, then publish event objects.
 */
package de.evlavan.setuptool.eventbus;

public interface EventBus {

	void subscribe(Object subscriber);

	void publish(Object object);

}
