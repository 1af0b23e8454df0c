/*
 * Stacks settings sections vertically in a BoxLayout panel inside a scroll pane that always shows
 * a vertical scroll bar and never a horizontal one. Each section is added in display order, top to
 * bottom. Each optional section has a ShowAdvanceMenuButtonPanel placed directly above it. That
 * toggle hides its section when it is built, and clicking the toggle shows or hides the section.
 * Every child gets alignment 0 so BoxLayout lines them all up on the left edge. The basic panel is
 * always visible, while advanced, expert and the further optional section only appear once their
 * toggle is selected.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.gui.configurablepanel.ConfigurablePanel;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class SettingsPanel extends JPanel {
    /**
     * Both panels must be non-null, since alignment is set on each. Order: basic, advanced toggle,
     * advanced section (hidden at start).
     */
    public SettingsPanel(JPanel basicPanel, JPanel advancedPanel) {
        initComponents();

        // BoxLayout aligns children by their alignmentX; giving every child 0 keeps them
        // left-aligned instead of shifting mixed values against each other.
        basicPanel.setAlignmentX(0);
        basicPanel.setAlignmentY(0);
        panel1.add(basicPanel);
        ShowAdvanceMenuButtonPanel advanced = new ShowAdvanceMenuButtonPanel("Show Advanced Settings", advancedPanel);
        advanced.setAlignmentX(0);
        advanced.setAlignmentY(0);
        panel1.add(advanced);
        advancedPanel.setAlignmentX(0);
        advancedPanel.setAlignmentY(0);
        panel1.add(advancedPanel);
    }

    /**
     * Like the two-panel form, with an expert toggle and expert section appended below; all three
     * panels must be non-null.
     */
    public SettingsPanel(JPanel basicPanel, JPanel advancedPanel, JPanel expertPanel) {
        initComponents();

        basicPanel.setAlignmentX(0);
        basicPanel.setAlignmentY(0);
        panel1.add(basicPanel);
        ShowAdvanceMenuButtonPanel advanced = new ShowAdvanceMenuButtonPanel("Show Advanced Settings", advancedPanel);
        advanced.setAlignmentX(0);
        advanced.setAlignmentY(0);
        panel1.add(advanced);
        advancedPanel.setAlignmentX(0);
        advancedPanel.setAlignmentY(0);
        panel1.add(advancedPanel);

        ShowAdvanceMenuButtonPanel expert = new ShowAdvanceMenuButtonPanel("Show Expert Settings", expertPanel);
        expert.setAlignmentX(0);
        expert.setAlignmentY(0);
        panel1.add(expert);
        expertPanel.setAlignmentX(0);
        expertPanel.setAlignmentY(0);
        panel1.add(expertPanel);
    }

    /**
     * Only basicPanel is required; each later panel that is null is skipped together with its
     * toggle. For example, with advanced null and expert set, the order is basic, expert toggle,
     * expert section.
     */
    public SettingsPanel(JPanel basicPanel, JPanel advancedPanel, JPanel expertPanel, JPanel eobsExpertModePanel) {
        initComponents();

        basicPanel.setAlignmentX(0);
        basicPanel.setAlignmentY(0);
        panel1.add(basicPanel);
        if (advancedPanel != null) {
            ShowAdvanceMenuButtonPanel advanced = new ShowAdvanceMenuButtonPanel("Show Advanced Settings", advancedPanel);
            advanced.setAlignmentX(0);
            advanced.setAlignmentY(0);
            panel1.add(advanced);
            advancedPanel.setAlignmentX(0);
            advancedPanel.setAlignmentY(0);
            panel1.add(advancedPanel);
        }
        if (expertPanel != null) {
            ShowAdvanceMenuButtonPanel expert = new ShowAdvanceMenuButtonPanel("Show Expert Settings", expertPanel);
            expert.setAlignmentX(0);
            expert.setAlignmentY(0);
            panel1.add(expert);
            expertPanel.setAlignmentX(0);
            expertPanel.setAlignmentY(0);
            panel1.add(expertPanel);
        }
        if (eobsExpertModePanel != null) {
            ShowAdvanceMenuButtonPanel eobsExpertMode = new ShowAdvanceMenuButtonPanel("Show Acme Expert Settings", eobsExpertModePanel);
            eobsExpertMode.setAlignmentX(0);
            eobsExpertMode.setAlignmentY(0);
            panel1.add(eobsExpertMode);
            eobsExpertModePanel.setAlignmentX(0);
            eobsExpertModePanel.setAlignmentY(0);
            panel1.add(eobsExpertModePanel);
        }
    }

    /**
     * Each ConfigurablePanel gets a toggle labelled "Show " plus its title, followed by the panel.
     * For panels A and B the order is toggle A, A, toggle B, B, with only A expanded at start. An
     * empty argument list leaves the panel empty.
     */
    public SettingsPanel(ConfigurablePanel... panels) {
        initComponents();

        int count = 0;
        for(ConfigurablePanel cpanel: panels) {
            ShowAdvanceMenuButtonPanel toggleButton = new ShowAdvanceMenuButtonPanel("Show " + cpanel.getTitle(), cpanel);
            toggleButton.setAlignmentX(0);
            toggleButton.setAlignmentY(0);
            panel1.add(toggleButton);
            // count is 0 only on the first pass, so only the first section starts expanded.
            if (count==0) {
                // Comes after the toggle's constructor has hidden the panel, so the first section
                // ends up visible and its button shown as pressed.
                toggleButton.setSelected();
            }
            cpanel.setAlignmentX(0);
            cpanel.setAlignmentY(0);
            panel1.add(cpanel);
            count++;
        }
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane1 = new JScrollPane();
        panel1 = new JPanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== scrollPane1 ========
        {
            // The vertical bar is always shown and horizontal scrolling is never offered, so the
            // only way to reach sections further down is to scroll vertically.
            scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            //======== panel1 ========
            {
                panel1.setAlignmentY(0.0F);
                // PAGE_AXIS stacks children top to bottom in the order they are added.
                panel1.setLayout(new BoxLayout(panel1, BoxLayout.PAGE_AXIS));
            }
            scrollPane1.setViewportView(panel1);
        }
        add(scrollPane1, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane1;
    private JPanel panel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
