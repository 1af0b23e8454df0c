/*
 * Version 1 config. It reuses the version 0 basic menu and adds its own advanced, expert, eobs
 * expert and none groups.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV1 extends TagConfigGeneric,
        TagConfigV0BasicMenu,
        TagConfigV1AdvancedMenu,
        TagConfigV1ExpertMenu,
        TagConfigV1EobsExpertMenu,
        TagConfigV1NoneMenu {

    @Override
    TagConfigV1 copy();
}
