/*
 * End-of-time-limit key: appends "_end" to its identifier (x becomes x_end) and reports U16.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeTimeLimitsEnd extends BaseAttribute {

	protected AttributeTimeLimitsEnd(String identifier) {
		super(identifier+"_end");
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.U16;
	}

}
