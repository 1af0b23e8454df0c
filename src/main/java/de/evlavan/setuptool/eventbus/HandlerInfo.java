/*
 * Holds one subscriber method together with its event type, target object and EventHandler
 * annotation. matches uses isInstance, so an event of a subclass also matches and a null event
 * never does.
 */
package de.evlavan.setuptool.eventbus;

import java.lang.reflect.Method;

/**
 * One subscribed handler method with the event type it takes.
 */
class HandlerInfo {
	private final Class<?> eventType;
	private final Method method;
	private final Object subscriber;
	private final EventHandler annotation;

	HandlerInfo(Class<?> eventType, Method method, Object subscriber, EventHandler annotation) {
		this.eventType = eventType;
		this.method = method;
		this.subscriber = subscriber;
		this.annotation = annotation;
	}

	boolean matches(Object event) {
		return eventType.isInstance(event);
	}

	Method getMethod() {
		return method;
	}

	Object getSubscriber() {
		return subscriber;
	}

	EventHandler getAnnotation() {
		return annotation;
	}

	@Override
	public String toString() {
		return "HandlerInfo{" + eventType.getSimpleName() + " -> " + subscriber.getClass().getSimpleName() + "." + method.getName() + "}";
	}
}
