/*
 * Holds a basic, an advanced and an expert ConfigurablePanel, built from the version-0 panel
 * descriptions, and passes one tag configuration through all of them. Each operation casts the
 * config to TagConfigV0, binds it to a TagConfigAccess and hands that one binding to the panels in
 * basic, advanced, expert order. The expert flag is fixed at construction. It decides whether the
 * expert panel is validated, shown and listed in the table, but reading and writing values always
 * touch all three panels.
 */
package de.evlavan.setuptool.configv0;

import de.evlavan.setuptool.ConfigPanels;
import de.evlavan.setuptool.SettingsPanel;
import de.evlavan.setuptool.gui.configurablepanel.ConfigurablePanel;
import de.evlavan.setuptool.gui.configurablepanel.PanelConfig;
import de.evlavan.setuptool.gui.rowpanel.Row;
import de.evlavan.setuptool.gui.table.TableRow;
import de.evlavan.setuptool.gui.tagconfigaccess.BaseAttribute;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV0Util;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigPanelsV0 implements ConfigPanels {

	private static final Logger logger = LoggerFactory.getLogger(ConfigPanelsV0.class);
	
	final ConfigurablePanel basicPanel;
	final ConfigurablePanel advancedPanel;
	final ConfigurablePanel expertPanel;
	private final boolean expertOptionsEnabled;
	

	
	
	public ConfigPanelsV0(boolean expertOptionsEnabled) {
		super();
		this.expertOptionsEnabled = expertOptionsEnabled;
		basicPanel = new ConfigurablePanel(ConfigV0PanelFactory.create());
		advancedPanel = new ConfigurablePanel(ConfigV0PanelFactory.createAdvanced());
		expertPanel = new ConfigurablePanel(ConfigV0PanelFactory.createExpert());	
	}


	@Override
	public TagConfigGeneric updateTagConfig(TagConfigGeneric config) {
		// Changes are written into the result of copy(), and that result is returned. The cast
		// below throws ClassCastException for any config that is not a TagConfigV0.
		config = config.copy();
		final TagConfigAccess access = TagConfigV0Util.bind((TagConfigV0)config);
		
		basicPanel.updateConfig(access);
		advancedPanel.updateConfig(access);
		expertPanel.updateConfig(access);
		
		return config;
	}
	
	
	@Override	
	public boolean isUserInputValid() {
		// The && chain stops at the first invalid panel. With expert options off, the expert panel
		// is never asked, so its contents cannot make the input invalid.
		return basicPanel.isUserInputValid() && advancedPanel.isUserInputValid()
				&& (!expertOptionsEnabled || expertPanel.isUserInputValid());
	}
	
	
	@Override
	public void updateModel(TagConfigGeneric config) {
		final TagConfigAccess access = TagConfigV0Util.bind((TagConfigV0)config);
		
		
		// Unlike validation and display, this fills the expert panel even when expert options are
		// off.
		basicPanel.fromConfig(access);
		advancedPanel.fromConfig(access);
		expertPanel.fromConfig(access);
	}
	
	
	@Override
	public List<TableRow> createTableRows(TagConfigGeneric tagConfig) {
		List<TableRow> tableRows = new ArrayList<>();
		
		final TagConfigAccess access = TagConfigV0Util.bind((TagConfigV0)tagConfig);
		// Each section starts with a header row that has an empty value, and a blank row separates
		// sections. The non-expert branch also ends with a blank row.
		if(expertOptionsEnabled) {
			tableRows.add(new TableRow("Basic Settings", ""));
			createTableRows(tableRows, access, basicPanel);
			tableRows.add(new TableRow("", ""));
			tableRows.add(new TableRow("Advanced Settings", ""));
			createTableRows(tableRows, access, advancedPanel);
			tableRows.add(new TableRow("", ""));
			tableRows.add(new TableRow("Expert Settings", ""));
			createTableRows(tableRows, access, expertPanel);
		}else {
			tableRows.add(new TableRow("Basic Settings", ""));
			createTableRows(tableRows, access, basicPanel);
			tableRows.add(new TableRow("", ""));
			tableRows.add(new TableRow("Advanced Settings", ""));
			createTableRows(tableRows, access, advancedPanel);
			tableRows.add(new TableRow("", ""));
			
		}
		
		return tableRows;
	}
	
	
	/**
	 * Appends one row per entry of the panel's rows array, in that array's order. A BaseAttribute
	 * entry takes its label from rowMap and its value from its UpdateGui. It must be registered in
	 * both maps, or get returns null and a NullPointerException follows. A Row entry gives its own
	 * label with an empty value, and any other entry is skipped.
	 */
	private void createTableRows(List<TableRow> tableRows, TagConfigAccess access, ConfigurablePanel configurablePanel) {
		HashMap<BaseAttribute, PanelConfig.UpdateGui> updateGuiList = configurablePanel.updateGuiList;
		Object[] rows = configurablePanel.rows;
		for (int i = 0; i < rows.length; i++) {
			logger.info("row[" + i + "]: " + rows[i]);
			if(rows[i] instanceof BaseAttribute) {
				Row r = configurablePanel.rowMap.get(rows[i]);
				PanelConfig.UpdateGui u = updateGuiList.get(rows[i]);
				logger.info(" => str: " + u.convertToString(access));
				tableRows.add(new TableRow(r.convertToString(), u.convertToString(access)));
			}else if(rows[i] instanceof Row) {
				Row r = (Row)rows[i]; 
				logger.info(" => str: " + r.convertToString());
				tableRows.add(new TableRow(r.convertToString(), ""));
			}
		}
	}


	@Override
	public JPanel createSettingsPanel() {
		// The expert panel is left out when expert options are disabled.
		if(expertOptionsEnabled) {
			return new SettingsPanel(basicPanel, advancedPanel, expertPanel);
		}else {
			return new SettingsPanel(basicPanel, advancedPanel);
		}
	}
	
}
