/*
 * Attribute key passing its identifier through unchanged and reporting the U8 type.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeU8 extends BaseAttribute {

	public AttributeU8(String identifier) {
		super(identifier);
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.U8;
	}

}
