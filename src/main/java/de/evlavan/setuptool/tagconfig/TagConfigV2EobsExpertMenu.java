/*
 * Use_869_85_TX flag trio, plus supportsUse_869_85_TX to ask whether the flag applies.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV2EobsExpertMenu {
    void setUse_869_85_TX();

    void clearUse_869_85_TX();

    boolean getUse_869_85_TX();

    boolean supportsUse_869_85_TX();
}
