/*
 * Shows one tag's id and status in read-only text fields above four buttons: Back, Edit, Discard
 * Changes and Send. Each button's listener calls a private method that forwards the click to the
 * matching Handler callback, passing this panel so that one handler can tell which panel raised
 * it. Apart from the handler the panel keeps no state. The tag's values are copied into the fields
 * once, in the constructor, and are not refreshed later.
 */
package de.evlavan.setuptool;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Action bar above the settings table of one tag; every button forwards to the Handler.
 */
public class TagSettingsTableContextPanel extends JPanel {

    /**
     * Callbacks for the settings table's buttons; each receives the panel that raised it.
     */
    public interface Handler {
        void onBack(TagSettingsTableContextPanel panel);
        void onEdit(TagSettingsTableContextPanel panel);
        void onDiscardChanges(TagSettingsTableContextPanel panel);
        void onSend(TagSettingsTableContextPanel panel);
    }

    private final Handler handler;

    /**
     * initComponents must run first, because it creates the text fields that the next lines fill.
     */
    public TagSettingsTableContextPanel(Handler handler, Tag tag) {
        this.handler = handler;

        initComponents();

        // Concatenating with an empty string turns the int id and the status into text; a null
        // status would show as the word null.
        textFieldTagID.setText("" + tag.getTagId().getValue());
        textFieldStatus.setText("" + tag.getStatus());
    }

    /**
     * Each action method ignores the event and only forwards it, so what Back, Edit, Discard and
     * Send do is up to the handler.
     */
    private void buttonBackActionPerformed(ActionEvent e) {
        handler.onBack(this);
    }

    private void buttonEditActionPerformed(ActionEvent e) {
        handler.onEdit(this);
    }

    private void buttonDiscardChangesActionPerformed(ActionEvent e) {
        handler.onDiscardChanges(this);
    }

    private void buttonSendActionPerformed(ActionEvent e) {
        handler.onSend(this);
    }

    private void initComponents() {
        label1 = new JLabel();
        textFieldTagID = new JTextField();
        label2 = new JLabel();
        textFieldStatus = new JTextField();
        buttonBack = new JButton();
        buttonEdit = new JButton();
        buttonDiscardChanges = new JButton();
        buttonSend = new JButton();

        //---- label1 ----
        label1.setText("Tag ID");

        //---- textFieldTagID ----
        textFieldTagID.setEditable(false);

        //---- label2 ----
        label2.setText("Status");

        //---- textFieldStatus ----
        textFieldStatus.setEditable(false);

        //---- buttonBack ----
        buttonBack.setText("Back");
        // The lambdas route each click to its action method.
        buttonBack.addActionListener(e -> buttonBackActionPerformed(e));

        //---- buttonEdit ----
        buttonEdit.setText("Edit");
        buttonEdit.addActionListener(e -> buttonEditActionPerformed(e));

        //---- buttonDiscardChanges ----
        buttonDiscardChanges.setText("Discard Changes");
        buttonDiscardChanges.addActionListener(e -> buttonDiscardChangesActionPerformed(e));

        //---- buttonSend ----
        buttonSend.setText("Send");
        buttonSend.addActionListener(e -> buttonSendActionPerformed(e));

        // GroupLayout lays out the panel itself. Horizontally, the labels share one column and the
        // text fields another; the fields prefer 754 pixels and can grow to any width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The button row is right-aligned. The gap after Back prefers 133 pixels and can stretch,
        // which pushes Edit, Discard Changes and Send to the right edge, with a fixed 18 pixel gap
        // before Send.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup()
                                .addComponent(label1)
                                .addComponent(label2))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup()
                                .addComponent(textFieldStatus, GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)
                                .addComponent(textFieldTagID, GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(buttonBack)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 133, Short.MAX_VALUE)
                            .addComponent(buttonEdit)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(buttonDiscardChanges)
                            .addGap(18, 18, 18)
                            .addComponent(buttonSend)))
                    .addContainerGap())
        );
        // Vertically, each label sits on its field's baseline and the fields keep their preferred
        // height. The bottom container gap prefers 7 pixels and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label1)
                        .addComponent(textFieldTagID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label2)
                        .addComponent(textFieldStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonBack)
                        .addComponent(buttonEdit)
                        .addComponent(buttonDiscardChanges)
                        .addComponent(buttonSend))
                    .addContainerGap(7, Short.MAX_VALUE))
        );
    }

    /**
     * None of these have initializers, so they stay null until the constructor runs
     * initComponents.
     */
    private JLabel label1;
    private JTextField textFieldTagID;
    private JLabel label2;
    private JTextField textFieldStatus;
    private JButton buttonBack;
    private JButton buttonEdit;
    private JButton buttonDiscardChanges;
    private JButton buttonSend;
}
