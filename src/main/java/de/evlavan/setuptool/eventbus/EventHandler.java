/*
 * Marks a one-parameter subscriber method for EventBusImpl; setting swingEDT to true runs it on
 * the Swing event thread.
 */
package de.evlavan.setuptool.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	boolean swingEDT() default false;
}
