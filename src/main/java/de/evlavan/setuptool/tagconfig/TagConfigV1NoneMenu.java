/*
 * The single field of the version 1 none-menu group, freq_dead_pinger.
 */
package de.evlavan.setuptool.tagconfig;

public interface TagConfigV1NoneMenu {
    public U32 freq_dead_pinger();
}
