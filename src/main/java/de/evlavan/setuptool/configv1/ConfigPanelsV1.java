/*
 * Builds the Swing panels for a version-1 tag configuration and moves values between them and a
 * TagConfigV1. The constructor always builds a basic panel and an advanced panel. It builds the
 * expert and e-obs expert panels only when their flags are set and leaves them null otherwise.
 * updateModel fills the panels from a config, updateTagConfig writes the panel values back, and
 * createTableRows turns the config into labelled text rows grouped by panel. Each of these binds
 * the config through TagConfigV1Util, so the config must be a TagConfigV1 or the cast throws
 * ClassCastException.
 */
package de.evlavan.setuptool.configv1;

import de.evlavan.setuptool.ConfigPanels;
import de.evlavan.setuptool.SettingsPanel;
import de.evlavan.setuptool.gui.configurablepanel.ConfigurablePanel;
import de.evlavan.setuptool.gui.configurablepanel.PanelConfig;
import de.evlavan.setuptool.gui.rowpanel.Row;
import de.evlavan.setuptool.gui.table.TableRow;
import de.evlavan.setuptool.gui.tagconfigaccess.BaseAttribute;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV1Util;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigPanelsV1 implements ConfigPanels {
    private final static Logger logger = LoggerFactory.getLogger( ConfigPanelsV1.class );


    /**
     * The panel fields are package-visible and final. The two expert panels may be null, so every
     * use checks either the reference or the matching flag.
     */
    final ConfigurablePanel basicPanel;
    final ConfigurablePanel advancedPanel;
    final ConfigurablePanel expertPanel;
    final ConfigurablePanel eobsExpertPanel;

    /**
     * createTableRows tests these flags rather than the panel references. The two agree because
     * the constructor builds each expert panel exactly when its flag is true.
     */
    private final boolean expertOptionsEnabled;
    private final boolean eobsExpertMode;

    public ConfigPanelsV1( boolean expertOptionsEnabled, boolean withFeatureNewBurstCondition, boolean withFeatureRoiHarelFactors, boolean withFeature_MMA8452_SMBUS, boolean withFeature_BAND_916MHZ, boolean eobsExpertOptionsEnabled, TagId tagId ) {
        this.expertOptionsEnabled = expertOptionsEnabled;
        this.eobsExpertMode = eobsExpertOptionsEnabled;
        // The feature flags only choose which rows, ranges and converters the factory builds.
        // tagId is passed only to the advanced factory, which reads its value.
        this.basicPanel = new ConfigurablePanel( ConfigV1PanelFactory.create( withFeature_MMA8452_SMBUS ) );
        this.advancedPanel = new ConfigurablePanel( ConfigV1PanelFactory.createAdvanced( withFeatureNewBurstCondition, withFeatureRoiHarelFactors, withFeature_BAND_916MHZ, tagId ) );
        this.expertPanel = expertOptionsEnabled ? new ConfigurablePanel( ConfigV1PanelFactory.createExpert(withFeatureNewBurstCondition) ) : null;
        this.eobsExpertPanel = eobsExpertOptionsEnabled ? new ConfigurablePanel( ConfigV1PanelFactory.createEobsExpertMode() ) : null;
    }


    @Override
    public TagConfigGeneric updateTagConfig( TagConfigGeneric config) {
        // Every panel writes into the one access object bound here, in the order basic, advanced,
        // expert, e-obs. The method returns the same config reference it was given.
        TagConfigAccess access = TagConfigV1Util.bind( (TagConfigV1) config );
        basicPanel.updateConfig( access );
        advancedPanel.updateConfig( access );

        if( expertPanel != null )
            expertPanel.updateConfig( access );
        if( eobsExpertPanel != null )
            eobsExpertPanel.updateConfig( access );
        return config;
    }

    @Override
    public boolean isUserInputValid() {
        // The expert panels are checked only where they exist, as in updateTagConfig.
        return basicPanel.isUserInputValid() && advancedPanel.isUserInputValid()
                && ( expertPanel == null || expertPanel.isUserInputValid() )
                && ( eobsExpertPanel == null || eobsExpertPanel.isUserInputValid() );
    }

    @Override
    public void updateModel( TagConfigGeneric config ) {
        // Works in the opposite direction to updateTagConfig: each panel that exists loads its
        // fields from the same bound access object.
        TagConfigAccess access = TagConfigV1Util.bind( (TagConfigV1)config );
        basicPanel.fromConfig( access );
        advancedPanel.fromConfig( access );

        if( expertPanel != null )
            expertPanel.fromConfig( access );

        if( eobsExpertPanel != null )
            eobsExpertPanel.fromConfig( access );
    }

    @Override
    public List<TableRow> createTableRows(TagConfigGeneric tagConfig ) {
        List<TableRow> tableRows = new ArrayList<>();
        // read configuration of each GUI single element and create a row
        TagConfigAccess access = TagConfigV1Util.bind( (TagConfigV1) tagConfig);

        // Each group starts with a header row that has an empty value and ends with an empty row
        // as a separator. So the list begins with "Basic Settings", then the basic panel's rows,
        // then a blank row.
        tableRows.add( new TableRow("Basic Settings", "") );
        createTableRows( tableRows, access, basicPanel);
        tableRows.add( new TableRow("","") );
        tableRows.add( new TableRow("Advanced Settings","") );
        createTableRows( tableRows, access, advancedPanel);
        tableRows.add( new TableRow("","") );


        // The flag is true exactly when the constructor built the panel, so the helper is never
        // handed a null panel here.
        if( expertOptionsEnabled ) {
            tableRows.add( new TableRow( "Expert Settings", "" ) );
            createTableRows( tableRows, access, expertPanel );
        }
        if( eobsExpertMode ) {
            tableRows.add( new TableRow( "E-obs Expert Settings", "" ) );
            createTableRows( tableRows, access, eobsExpertPanel );
        }
        return tableRows;
    }


    /**
     * Walks the panel's rows array in display order. A BaseAttribute entry gives its Row label
     * paired with the string its UpdateGui formats from access. A Row entry gives its label with
     * an empty value. Any other entry is skipped. Every attribute listed in rows needs a
     * registered Row and UpdateGui, because both lookups are dereferenced without a check.
     */
    private void createTableRows( List<TableRow> tableRows, TagConfigAccess access, ConfigurablePanel configurablePanel ) {
        HashMap<BaseAttribute, PanelConfig.UpdateGui> updateGuiList = configurablePanel.updateGuiList;
        Object[] rows = configurablePanel.rows;
        for (int i = 0; i < rows.length; i++) {
            logger.info("row[" + i + "]: " + rows[i]);
            if (rows[i] instanceof BaseAttribute) {
                Row r = configurablePanel.rowMap.get(rows[i]);
                PanelConfig.UpdateGui u = updateGuiList.get(rows[i]);
                logger.info(" => str: " + u.convertToString( access ) );
                tableRows.add( new TableRow( r.convertToString(), u.convertToString(access) ) );
            } else if ((rows[i] instanceof Row)) {
                Row r = (Row) rows[i];
                logger.info(" => str: " + r.convertToString() );
                tableRows.add( new TableRow( r.convertToString(), "" ) );
            }
        }
    }

    @Override
    public JPanel createSettingsPanel() {
        // The two expert panels are passed on as they are and may be null.
        return new SettingsPanel( basicPanel, advancedPanel, expertPanel, eobsExpertPanel );
    }




}
