/*
 * Empty marker type whose instances differ only by object identity.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeType {

}
