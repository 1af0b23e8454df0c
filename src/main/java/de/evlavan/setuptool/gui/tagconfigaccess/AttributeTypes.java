/*
 * Shared AttributeType constants; each is a distinct instance, and AttributeType overrides no
 * equals, so types compare by identity.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeTypes {

	public static final AttributeType U8 = new AttributeType();
	public static final AttributeType S8 = new AttributeType();
	
	public static final AttributeType U16 = new AttributeType();
	public static final AttributeType U32 = new AttributeType();
	
	public static final AttributeType FLAG = new AttributeType();
}
