/*
 * Holds one toggle button that shows or hides a target panel. The target is added separately by
 * the caller, so the button and the target can sit next to each other in the same parent. The
 * target is hidden when the panel is built. Each click then sets the target's visibility to the
 * button's selected state. setSelected forces both the button and the target on from code.
 */
package de.evlavan.setuptool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class ShowAdvanceMenuButtonPanel extends JPanel {
    private final JPanel advancedPanel;

    /**
     * advancedPanel must be non-null; it is hidden at the end of this constructor and shown or
     * hidden by the listener afterwards.
     */
    public ShowAdvanceMenuButtonPanel(String buttonText, JPanel advancedPanel) {
        this.advancedPanel = advancedPanel;
        initComponents();
        // Replaces the default label set in initComponents, which must already have run.
        toggleButton1.setText(buttonText);
        toggleButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                advancedPanel.setVisible(toggleButton1.isSelected());
            }
        });
        // The button starts unselected, so hiding the target keeps the button and the target in
        // step.
        advancedPanel.setVisible(false);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        toggleButton1 = new JToggleButton();

        //---- toggleButton1 ----
        toggleButton1.setText("Show Advanced Settings");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // A container gap, the button, then a trailing gap of at least 17 that can stretch, so the
        // button stays at the left edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(toggleButton1)
                                .addContainerGap(17, Short.MAX_VALUE))
        );
        // The button sits at the top; the stretchable gap below takes any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(toggleButton1)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Setting the selected state from code does not fire the action listener, so the target's
     * visibility is set here directly as well.
     */
    public void setSelected() {
        toggleButton1.setSelected(true);
        advancedPanel.setVisible(true);
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JToggleButton toggleButton1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
