/*
 * Start-of-time-limit key: appends "_begin" to its identifier (x becomes x_begin) and reports U16.
 */
package de.evlavan.setuptool.gui.tagconfigaccess;

public class AttributeTimeLimitsBegin extends BaseAttribute {

	protected AttributeTimeLimitsBegin(String identifier) {
		super(identifier+"_begin");
	}

	@Override
	public AttributeType getType() {
		return AttributeTypes.U16;
	}

}
