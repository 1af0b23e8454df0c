/*
 * Builds a Swing panel from a PanelConfig by laying out a row for each entry in the config's rows
 * array. It then moves values between a TagConfigAccess and the GUI through the config's UpdateGui
 * handlers. Before saving, callers can check the user's input with isUserInputValid.
 */
package de.evlavan.setuptool.gui.configurablepanel;

import de.evlavan.setuptool.gui.inputvalidation.Validator;
import de.evlavan.setuptool.gui.rowpanel.Row;
import de.evlavan.setuptool.gui.rowpanel.RowPanelFactory;
import de.evlavan.setuptool.gui.tagconfigaccess.BaseAttribute;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

public class ConfigurablePanel extends JPanel {
	private final List<Validator> validators;
	final List<BaseAttribute> attributeList;
	public final HashMap<BaseAttribute, Row> rowMap;
	public final HashMap<BaseAttribute, PanelConfig.UpdateGui> updateGuiList;
	private final String title;
	public Object[] rows;

	/**
	 * The fields hold the PanelConfig's own collections, not copies. initElements runs last, so
	 * every field it reads is already assigned.
	 */
	public ConfigurablePanel(PanelConfig panelConfig, String title) {
		this.validators = panelConfig.validators;
		this.attributeList = panelConfig.attributeList;
		this.rowMap = panelConfig.rowMap;
		this.updateGuiList = panelConfig.updateGuiList;
		this.rows = panelConfig.rows;
		this.title = title;
		initElements();
	}

	public ConfigurablePanel(PanelConfig panelConfig) {
		this(panelConfig, "TODO: Set title!");
	}

	void initElements() {
		// Each entry is either a BaseAttribute key, looked up in rowMap, or a Row used as it
		// stands. An entry that resolves to null throws, so an attribute missing from rowMap fails
		// here, when the panel is built.
		Row[] resolvedRows = new Row[rows.length];
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] instanceof BaseAttribute) {
				resolvedRows[i] = rowMap.get(rows[i]);
			}
			else if (rows[i] instanceof Row) {
				resolvedRows[i] = (Row) rows[i];
			}
			if (resolvedRows[i] == null) {
				throw new RuntimeException("unhandled row: " + rows[i]);
			}
		}
		JPanel rowPanel = RowPanelFactory.create(resolvedRows);
		this.setLayout(new BorderLayout());
		this.add(BorderLayout.CENTER, rowPanel);
	}

	/**
	 * Runs the handlers in HashMap order, which is unspecified, so no handler may depend on
	 * another having run first.
	 */
	public void fromConfig(TagConfigAccess DeviceCfg) {
		for (PanelConfig.UpdateGui u : this.updateGuiList.values()) {
			u.copyToGui(DeviceCfg);
		}
	}

	public void updateConfig(TagConfigAccess DeviceCfg) {
		for (PanelConfig.UpdateGui u : this.updateGuiList.values()) {
			u.copyToConfig(DeviceCfg);
		}
	}

	/**
	 * Returns at the first failing validator. It only calls isValid, so field borders are not
	 * refreshed here.
	 */
	public boolean isUserInputValid() {
		for (Validator v : this.validators) {
			if (!v.isValid()) {
				return false;
			}
		}
		return true;
	}

	public String getTitle() {
		return this.title;
	}

}
