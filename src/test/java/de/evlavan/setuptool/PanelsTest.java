/*
 * Tests Swing panels directly, without showing a window: the red colouring of settings rows, a
 * menu item that only development mode makes visible, and rejection of an out-of-range value on
 * the expert panels for V0 and V1 configurations. The two find helpers walk the component tree,
 * menu contents included, to reach the widget under test.
 */
package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.evlavan.setuptool.configv0.ConfigPanelsV0;
import de.evlavan.setuptool.configv1.ConfigPanelsV1;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV0Util;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV1Util;
import de.evlavan.setuptool.gui.tagconfigaccess.Vocabular;
import de.evlavan.setuptool.gui.table.TableRow;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV0;
import de.evlavan.setuptool.tagconfig.TagConfigV1;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.Test;

public class PanelsTest {

    @Test
    public void settingsTableShowsRowsThatDifferFromTheTagInRed() {
        TagSettingsTablePanel panel = new TagSettingsTablePanel();
        // The first and third lists differ only in the ACC Interval row (300 against 600), so only
        // row 0 is expected in red; with the null middle argument, column 2 is expected to stay
        // empty.
        panel.updateGui(List.of(new TableRow("ACC Interval (s)", "300"), new TableRow("IMU Interval (s)", "0")),
                null,
                List.of(new TableRow("ACC Interval (s)", "600"), new TableRow("IMU Interval (s)", "0")));
        JTable table = find(panel, JTable.class);

        assertEquals("600", table.getValueAt(0, 3));
        assertEquals("", table.getValueAt(0, 2));
        // prepareRenderer sets up the cell's renderer as the table would before painting, so its
        // foreground is the colour the row is actually drawn in.
        assertEquals(Color.RED, table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1).getForeground());
        assertEquals(Color.BLACK, table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1).getForeground());
    }

    @Test
    public void checkCompatibilityMenuItemIsShownInDevelopmentModeOnly() {
        // The boolean passed to AppPanel is the only difference between these two panels, so it
        // alone decides whether the item is visible.
        assertTrue(find(new AppPanel(null, true), JMenuItem.class, "Check Compatibility").isVisible());
        assertFalse(find(new AppPanel(null, false), JMenuItem.class, "Check Compatibility").isVisible());
    }

    @Test
    public void outOfRangeValueOnTheExpertPanelIsInvalidInput() {
        TagConfigV0 v0 = TagConfigFactory.defaultConfigV0();
        TagConfigAccess accessV0 = TagConfigV0Util.bind(v0);
        accessV0.set(Vocabular.acc_bytecnt, 54); // as fixTagConfig leaves it
        // 6000 is outside what the expert panel accepts for this threshold, so isUserInputValid
        // has to report false for both config versions.
        accessV0.set(Vocabular.bat_threshold2, 6000);
        ConfigPanelsV0 panelsV0 = new ConfigPanelsV0(true);
        panelsV0.updateModel(v0);
        assertFalse(panelsV0.isUserInputValid());

        TagConfigV1 v1 = TagConfigFactory.defaultConfigV1();
        TagConfigAccess accessV1 = TagConfigV1Util.bind(v1);
        accessV1.set(Vocabular.acc_bytecnt, 54); // as fixTagConfig leaves it
        accessV1.set(Vocabular.bat_threshold2, 6000);
        ConfigPanelsV1 panelsV1 = new ConfigPanelsV1(true, false, false, false, false, true, new TagId(1002));
        panelsV1.updateModel(v1);
        assertFalse(panelsV1.isUserInputValid());
    }

    private static <T extends Component> T find(Component root, Class<T> type) {
        return find(root, type, null);
    }

    private static <T extends Component> T find(Component root, Class<T> type, String text) {
        // The text check casts to JMenuItem, so a non-null text only works when type is JMenuItem
        // or a subclass; with null text the first match in depth-first order is returned.
        if (type.isInstance(root) && (text == null || text.equals(((JMenuItem) root).getText()))) {
            return type.cast(root);
        }
        // A JMenu holds its items in its popup menu, not as ordinary children, so
        // getMenuComponents is needed to reach them; a non-container has no children to search.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, type, text);
            if (found != null) return found;
        }
        return null;
    }
}
