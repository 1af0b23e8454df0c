/*
 * Empty marker type; it carries no data.
 */
package de.evlavan.setuptool;

public class CheckCompatibilityEvent {
}
