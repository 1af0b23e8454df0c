/*
 * Gives access to a config's security_switch byte as a U8.
 */
package de.evlavan.setuptool.tagconfig;

public interface FieldsControlledByTag {

    U8 security_switch();
}
