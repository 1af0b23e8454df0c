/*
 * Attribute key for a boolean value; passes its identifier through unchanged and reports the FLAG
 * type.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeFlag extends BaseAttribute {

	public AttributeFlag(String identifier) {
		super(identifier);
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.FLAG;
	}

}
