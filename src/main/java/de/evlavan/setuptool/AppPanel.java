/*
 * Builds the main window content: a File/Help menu bar at the top and a BorderLayout holder panel1
 * below it. panel1 has a context slot at NORTH and a content slot at CENTER. Callers fill these
 * slots through the setCenter, setContextPanel, setCenterPanel and clearPanels methods, and each
 * of these revalidates so the change is laid out. Every menu item forwards to a do* method on
 * Setuptool, so the panel holds no application logic. panel1 starts hidden and only shows after
 * enableActions, and the Check Compatibility item only shows when development actions are
 * requested.
 */
package de.evlavan.setuptool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class AppPanel extends JPanel {
    private final Setuptool setuptool;

    /**
     * showDevelopmentActions only un-hides the Check Compatibility item; with false it stays
     * hidden as set in initComponents.
     */
    public AppPanel(Setuptool setuptool, boolean showDevelopmentActions) {
        this.setuptool = setuptool;
        initComponents();

        if (showDevelopmentActions) {
            showDevelopmentActions();
        }

        // Content added before enableActions stays invisible; the menu bar remains visible and
        // usable meanwhile.
        panel1.setVisible(false);
    }

    private void showDevelopmentActions() {
        menuItemCheckCompatibility.setVisible(true);
    }

    /**
     * Only reveals the content area; it does not change any menu item.
     */
    public void enableActions() {
        panel1.setVisible(true);
    }

    private void menuItemExitActionPerformed(ActionEvent e) {
        setuptool.doExit();
    }

    /**
     * Replaces all content: panel goes NORTH and middlePanel CENTER; any previous children of
     * panel1 are dropped.
     */
    public void setCenter(JPanel panel, JPanel middlePanel) {
        panel1.removeAll();
        panel1.add(panel, BorderLayout.NORTH);
        panel1.add(middlePanel, BorderLayout.CENTER);
        panel.revalidate();
        middlePanel.revalidate();
        revalidate();
    }

    /**
     * removeAll also drops any NORTH context panel, so after this call only middlePanel is shown.
     */
    public void setCenter(JPanel middlePanel) {
        panel1.removeAll();
        panel1.add(middlePanel, BorderLayout.CENTER);
        revalidate();
    }

    /**
     * Leaves panel1 empty but keeps its visibility as it was.
     */
    public void clearPanels() {
        panel1.removeAll();
        revalidate();
    }

    /**
     * Replaces only the NORTH slot and keeps the CENTER child. The old component is removed
     * explicitly because adding another at NORTH would leave the old one as a child of panel1.
     */
    public void setContextPanel(JPanel panel) {
        BorderLayout layout = (BorderLayout) panel1.getLayout();
        if (layout.getLayoutComponent(BorderLayout.NORTH) != null) {
            panel1.remove(layout.getLayoutComponent(BorderLayout.NORTH));
        }
        panel1.add(panel, BorderLayout.NORTH);
        revalidate();
    }

    /**
     * Same replacement as setContextPanel but for the CENTER slot; the NORTH child is kept.
     */
    public void setCenterPanel(JPanel panel) {
        BorderLayout layout = (BorderLayout) panel1.getLayout();
        if (layout.getLayoutComponent(BorderLayout.CENTER) != null) {
            panel1.remove(layout.getLayoutComponent(BorderLayout.CENTER));
        }
        panel1.add(panel, BorderLayout.CENTER);
        revalidate();
    }

    /**
     * Reachable only when the item was made visible by showDevelopmentActions.
     */
    private void menuItemCheckCompatibilityActionPerformed(ActionEvent e) {
        setuptool.doCheckCompatibility();
    }

    private void menuItemAboutActionPerformed(ActionEvent e) {
        setuptool.doShowAbout();
    }

    private void menuItemBackToMainPageActionPerformed(ActionEvent e) {
        setuptool.doBackToMainPage();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        menuBar1 = new JMenuBar();
        menu1 = new JMenu();
        menuItemCheckCompatibility = new JMenuItem();
        menuItemBackToMainPage = new JMenuItem();
        menuItemExit = new JMenuItem();
        menu2 = new JMenu();
        menuItemAbout = new JMenuItem();
        panel1 = new JPanel();

        //======== this ========
        setPreferredSize(new Dimension(800, 600));
        setLayout(new BorderLayout());

        //======== menu1 ========
        {
            menu1.setText("File");

            //---- menuItemCheckCompatibility ----
            menuItemCheckCompatibility.setText("Check Compatibility");
            // Hidden by default; the constructor shows it when development actions are requested.
            menuItemCheckCompatibility.setVisible(false);
            menuItemCheckCompatibility.addActionListener(e -> menuItemCheckCompatibilityActionPerformed(e));
            menu1.add(menuItemCheckCompatibility);
            menu1.addSeparator();

            //---- menuItemBackToMainPage ----
            menuItemBackToMainPage.setText("Back to Main Page");
            menuItemBackToMainPage.addActionListener(e -> menuItemBackToMainPageActionPerformed(e));
            menu1.add(menuItemBackToMainPage);

            //---- menuItemExit ----
            menuItemExit.setText("Exit");
            menuItemExit.addActionListener(e -> menuItemExitActionPerformed(e));
            menu1.add(menuItemExit);
        }
        menuBar1.add(menu1);

        //======== menu2 ========
        {
            menu2.setText("Help");

            //---- menuItemAbout ----
            menuItemAbout.setText("About");
            menuItemAbout.addActionListener(e -> menuItemAboutActionPerformed(e));
            menu2.add(menuItemAbout);
        }
        menuBar1.add(menu2);
        add(menuBar1, BorderLayout.NORTH);

        //======== panel1 ========
        {
            // setContextPanel and setCenterPanel cast this layout to BorderLayout, so replacing it
            // with another layout type would make those casts throw.
            panel1.setLayout(new BorderLayout());
        }
        add(panel1, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JMenuBar menuBar1;
    private JMenu menu1;
    private JMenuItem menuItemCheckCompatibility;
    private JMenuItem menuItemBackToMainPage;
    private JMenuItem menuItemExit;
    private JMenu menu2;
    private JMenuItem menuItemAbout;
    /**
     * Holder for the swappable context and content panels; it starts hidden until enableActions.
     */
    private JPanel panel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
