package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.evlavan.setuptool.gui.table.TableRow;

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
        panel.updateGui(List.of(new TableRow("ACC Interval (s)", "300"), new TableRow("IMU Interval (s)", "0")),
                null,
                List.of(new TableRow("ACC Interval (s)", "600"), new TableRow("IMU Interval (s)", "0")));
        JTable table = find(panel, JTable.class);

        assertEquals("600", table.getValueAt(0, 3));
        assertEquals("", table.getValueAt(0, 2));
        assertEquals(Color.RED, table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1).getForeground());
        assertEquals(Color.BLACK, table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1).getForeground());
    }

    @Test
    public void checkCompatibilityMenuItemIsShownInDevelopmentModeOnly() {
        assertTrue(find(new AppPanel(null, true), JMenuItem.class, "Check Compatibility").isVisible());
        assertFalse(find(new AppPanel(null, false), JMenuItem.class, "Check Compatibility").isVisible());
    }

    private static <T extends Component> T find(Component root, Class<T> type) {
        return find(root, type, null);
    }

    private static <T extends Component> T find(Component root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((JMenuItem) root).getText()))) {
            return type.cast(root);
        }
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, type, text);
            if (found != null) return found;
        }
        return null;
    }
}
