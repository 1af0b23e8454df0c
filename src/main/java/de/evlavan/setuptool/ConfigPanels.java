/*
 * Contract for one config type's UI: creating its settings panel, checking user input, moving
 * values between panel and TagConfigGeneric, and making table rows.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.gui.table.TableRow;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;

import java.util.List;

import javax.swing.JPanel;

public interface ConfigPanels {
    JPanel createSettingsPanel();
    boolean isUserInputValid();
    TagConfigGeneric updateTagConfig(TagConfigGeneric config);
    void updateModel(TagConfigGeneric tagConfig);
    List<TableRow> createTableRows(TagConfigGeneric config);
}
