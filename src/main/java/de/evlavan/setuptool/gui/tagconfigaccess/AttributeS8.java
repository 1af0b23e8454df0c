/*
 * Attribute key passing its identifier through unchanged and reporting the S8 type.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeS8 extends BaseAttribute {

	
	public AttributeS8(String identifier) {
		super(identifier);
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.S8;
	}
}
