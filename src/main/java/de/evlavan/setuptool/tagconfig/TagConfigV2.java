/*
 * Version 2 config, built from seven menu groups. It has its own basic menu and a separate
 * communication menu instead of reusing the version 0 groups.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV2 extends TagConfigGeneric,
        TagConfigV2BasicMenu,
        TagConfigV2AdvancedMenu,
        TagConfigV2ExpertMenu,
        TagConfigV2AdvancedMenu2,
        TagConfigV2EobsExpertMenu,
        TagConfigV2ComMenu,
        TagConfigV2NoneMenu {

    @Override
    TagConfigV2 copy();

    void preserveIndividualFlagBitsFrom(TagConfigV2 current);
}
