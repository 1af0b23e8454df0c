/*
 * A single set/clear/get trio for the Use_869_85_TX flag.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV1EobsExpertMenu {
    void setUse_869_85_TX();

    void clearUse_869_85_TX();

    boolean getUse_869_85_TX();
}
