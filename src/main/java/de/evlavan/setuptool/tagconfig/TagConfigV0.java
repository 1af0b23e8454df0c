/*
 * Full version 0 config, made of the generic view plus four menu groups.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV0 extends TagConfigGeneric,
        TagConfigV0BasicMenu,
        TagConfigV0AdvancedMenu,
        TagConfigV0ExpertMenu,
        TagConfigV0NoneMenu {
    public TagConfigV0 copy();

}
