/*
 * Attribute key passing its identifier through unchanged and reporting the U32 type.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeU32 extends BaseAttribute {

	public AttributeU32(String identifier) {
		super(identifier);
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.U32;
	}

}
