/*
 * Builds the ordered list of GUI panels for a version-2 tag configuration, and every other method
 * works on that one list. The constructor reads software feature flags from the config, and GPRS
 * support from the tag ID, passes them to the panel factory, and adds the expert panels only when
 * their flags are set. updateModel loads config values into the panels, isUserInputValid checks
 * them, updateTagConfig writes them back, and createTableRows renders them as label/value rows.
 * Every method that takes a TagConfigGeneric casts it to TagConfigV2, so any other subtype throws
 * ClassCastException.
 */
package de.evlavan.setuptool.configv2;

import de.evlavan.setuptool.ConfigPanels;
import de.evlavan.setuptool.SettingsPanel;
import de.evlavan.setuptool.gui.configurablepanel.ConfigurablePanel;
import de.evlavan.setuptool.gui.configurablepanel.PanelConfig;
import de.evlavan.setuptool.gui.rowpanel.Row;
import de.evlavan.setuptool.gui.table.TableRow;
import de.evlavan.setuptool.gui.tagconfigaccess.BaseAttribute;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV2Util;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.tagconfig.HeaderFields;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigPanelsV2 implements ConfigPanels {
	private static final Logger logger = LoggerFactory.getLogger(ConfigPanelsV2.class);

	private final boolean expertOptionsEnabled;

	private final boolean eobsExpertMode;

	/**
	 * Insertion order fixes the order of table sections and of the settings panel: the four
	 * standard panels, then Expert, then e-obs Expert.
	 */
	List<ConfigurablePanel> panels = new ArrayList<ConfigurablePanel>();

	public ConfigPanelsV2(
			TagConfigV2 config,
			TagId tagId,
			boolean expertOptionsEnabled,
			boolean eobsExpertOptionsEnabled) {
		this.expertOptionsEnabled = expertOptionsEnabled;
		this.eobsExpertMode = eobsExpertOptionsEnabled;

		// The flags are read once here, so the panels built from them do not change if the
		// config's features change later.
		boolean withFeature_BAND_916MHZ = config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_BAND_916MHZ);
		boolean withFeature_BAND_920MHZ = config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_BAND_920MHZ);
		// Unlike the feature flags, this result depends on the tag ID as well as the config.
		boolean supportGprsTime3 = config.supportsGprsTime3(tagId);
		boolean withFeature_ON2TIMES = config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_ON2TIMES);
		boolean withFeature_GPSACC2G4G = config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_GPSACC2G4G);

		// create the panels
		panels.add(new ConfigurablePanel(ConfigV2PanelFactory.createAccAndIMUSettings(withFeature_ON2TIMES), "ACC & IMU Settings"));
		panels.add(new ConfigurablePanel(ConfigV2PanelFactory.createGPSSettings(withFeature_ON2TIMES), "GPS Settings"));
		panels.add(new ConfigurablePanel(ConfigV2PanelFactory.createTriggerSettingsForSelectiveRecording(), "Trigger Settings for Selective Recording"));
		panels.add(new ConfigurablePanel(ConfigV2PanelFactory.createCommunicationSettings(withFeature_BAND_916MHZ, withFeature_BAND_920MHZ, supportGprsTime3), "Communication Settings"));

		if (expertOptionsEnabled) {
			panels.add(new ConfigurablePanel(ConfigV2PanelFactory.createExpertSettings(withFeature_GPSACC2G4G), "Expert Settings"));
		}

		if (eobsExpertOptionsEnabled) {
			panels.add(new ConfigurablePanel(ConfigV2PanelFactory.createEobsExpertMode(withFeature_BAND_916MHZ, withFeature_BAND_920MHZ), "e-obs Expert Settings"));
		}
	}

	@Override
	public TagConfigGeneric updateTagConfig(TagConfigGeneric config) {
		// Panels write into the config through the bound accessor, and the same instance that was
		// passed in is returned.
		TagConfigAccess access = TagConfigV2Util.bind((TagConfigV2)config);

		for (ConfigurablePanel panel : panels) {
			panel.updateConfig(access);
		}

		return config;
	}

	@Override
	public boolean isUserInputValid() {
		// Because && short-circuits, panels after the first invalid one are not asked. With no
		// panels the result would be true.
		boolean valid = true;
		for (ConfigurablePanel panel : panels) {
			valid = valid && panel.isUserInputValid();
		}
		return valid;
	}

	@Override
	public void updateModel(TagConfigGeneric config) {
		TagConfigAccess access = TagConfigV2Util.bind((TagConfigV2)config);

		for (ConfigurablePanel panel : panels) {
			panel.fromConfig(access);
		}
	}

	@Override
	public List<TableRow> createTableRows(TagConfigGeneric tagConfig) {
		// Each panel yields a title row, one row per entry, and then a blank separator row, so
		// with both expert flags off there are four sections.
		List<TableRow> tableRows = new ArrayList<>();

		TagConfigAccess access = TagConfigV2Util.bind((TagConfigV2)tagConfig);

		for (ConfigurablePanel panel : panels) {
			tableRows.add(new TableRow(panel.getTitle(), ""));
			createTableRows(tableRows, access, panel);
			tableRows.add(new TableRow("", ""));
		}
		return tableRows;
	}

	private void createTableRows(List<TableRow> tableRows, TagConfigAccess access, ConfigurablePanel configurablePanel) {
		// Entries are either BaseAttribute keys or Row objects. A key is looked up in rowMap for
		// its label and in updateGuiList for its value; a Row becomes a label-only row; anything
		// else is skipped. A key missing from either map gives null, and the convertToString call
		// on it throws.
		HashMap<BaseAttribute, PanelConfig.UpdateGui> updateGuiList = configurablePanel.updateGuiList;
		Object[] rows = configurablePanel.rows;

		for (int i = 0; i < rows.length; i++) {
			logger.info("row[" + i + "]: " + rows[i]);
			if (rows[i] instanceof BaseAttribute) {
				Row r = configurablePanel.rowMap.get(rows[i]);
				PanelConfig.UpdateGui u = updateGuiList.get(rows[i]);
				// convertToString runs twice per attribute, once for this log line and once for
				// the table row.
				logger.info(" => str: " + u.convertToString(access));
				tableRows.add(new TableRow(r.convertToString(), u.convertToString(access)));
			} else if (rows[i] instanceof Row) {
				Row r = (Row)rows[i];
				logger.info(" => str: " + r.convertToString());
				tableRows.add(new TableRow(r.convertToString(), ""));
			}
		}
	}

	@Override
	public JPanel createSettingsPanel() {
		return new SettingsPanel(panels.toArray(new ConfigurablePanel[0]));
	}

}
