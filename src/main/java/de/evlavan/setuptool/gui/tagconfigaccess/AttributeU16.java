/*
 * Attribute key passing its identifier through unchanged and reporting the U16 type.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeU16 extends BaseAttribute {

	public AttributeU16(String identifier) {
		super(identifier);
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.U16;
	}

}
