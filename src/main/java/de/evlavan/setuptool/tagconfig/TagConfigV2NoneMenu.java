/*
 * Fields of the version 2 none-menu group: freq_dead_pinger, res1 and the reserved array.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV2NoneMenu {
    U32 freq_dead_pinger();

    U8 res1();

    U8Array reserved();
}
