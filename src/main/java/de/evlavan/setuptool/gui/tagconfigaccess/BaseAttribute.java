package de.evlavan.setuptool.gui.tagconfigaccess;

/**
 * Named config attribute. Equality is identity, since the Vocabular constants key the maps.
 */
public abstract class BaseAttribute {

	/**
	 * Final, so a key's identifier cannot change after construction.
	 */
	private final String identifier;

	public BaseAttribute(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	/**
	 * TagConfigAccess picks its handling by instanceof on the subclass.
	 */
	public abstract AttributeType getType();

}
