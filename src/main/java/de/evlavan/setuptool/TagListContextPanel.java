/*
 * Swing button bar for the tag list: six buttons whose listeners forward to a Handler given to the
 * constructor, passing only this panel. Nothing about the selected tag or its state is kept here,
 * so the handler must work out for itself which tags to send, reload, edit or load into.
 * initComponents builds and lays out the buttons during construction.
 */
package de.evlavan.setuptool;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class TagListContextPanel extends JPanel {

    /**
     * Implemented by the owner; each method is called on the Swing event thread when its button is
     * pressed, with this panel as the only argument.
     */
    public interface Handler {
        void onSend(TagListContextPanel tagListContextPanel);
        void onReload(TagListContextPanel tagListContextPanel);
        void onEdit(TagListContextPanel tagListContextPanel);
        void onLoadTemplate(TagListContextPanel tagListContextPanel);
        void onLoadFile(TagListContextPanel tagListContextPanel);
        void onDiscardChanges(TagListContextPanel tagListContextPanel);
    }
    
    private final Handler handler;
    
    public TagListContextPanel(Handler handler) {
        this.handler = handler;
        initComponents();
    }
    
    /**
     * Each listener method ignores the ActionEvent and forwards to the one handler method of the
     * same meaning.
     */
    private void buttonLoadTemplateActionPerformed(ActionEvent e) {
        handler.onLoadTemplate(this);
    }
    
    private void buttonEditActionPerformed(ActionEvent e) {
        handler.onEdit(this);
    }
    
    private void buttonSendActionPerformed(ActionEvent e) {
        handler.onSend(this);
    }
    
    private void buttonReloadActionPerformed(ActionEvent e) {
        handler.onReload(this);
    }
    
    private void buttonLoadFileActionPerformed(ActionEvent e) {
        handler.onLoadFile(this);
    }
    
    private void buttonDiscardChangesActionPerformed(ActionEvent e) {
        handler.onDiscardChanges(this);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        buttonLoadTemplate = new JButton();
        buttonEdit = new JButton();
        buttonSend = new JButton();
        buttonReload = new JButton();
        buttonLoadFile = new JButton();
        buttonDiscardChanges = new JButton();
        // Passing null as the layout manager gives an empty panel, placed between the Send and
        // Edit buttons as a spacer.
        hSpacer1 = new JPanel(null);

        //---- buttonLoadTemplate ----
        buttonLoadTemplate.setText("Load Template");
        buttonLoadTemplate.addActionListener(e -> buttonLoadTemplateActionPerformed(e));

        //---- buttonEdit ----
        buttonEdit.setText("Edit");
        buttonEdit.addActionListener(e -> buttonEditActionPerformed(e));

        //---- buttonSend ----
        buttonSend.setText("Send");
        buttonSend.addActionListener(e -> buttonSendActionPerformed(e));

        //---- buttonReload ----
        buttonReload.setText("Reload");
        buttonReload.addActionListener(e -> buttonReloadActionPerformed(e));

        //---- buttonLoadFile ----
        buttonLoadFile.setText("Load File");
        buttonLoadFile.addActionListener(e -> buttonLoadFileActionPerformed(e));

        //---- buttonDiscardChanges ----
        buttonDiscardChanges.setText("Discard Changes");
        buttonDiscardChanges.addActionListener(e -> buttonDiscardChangesActionPerformed(e));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The leading container gap may grow without limit, so all buttons sit at the right edge.
        // Their order is Reload, Send, the spacer, Edit, Load Template, Load File, Discard
        // Changes.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonReload)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(buttonSend)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(hSpacer1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(buttonEdit)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(buttonLoadTemplate)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(buttonLoadFile)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(buttonDiscardChanges)
                    .addContainerGap())
        );
        // The spacer sits in a parallel group beside the baseline-aligned buttons, so it counts
        // toward the row height but not the baseline. The bottom gap prefers 9 pixels and takes
        // any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup()
                        .addComponent(hSpacer1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(buttonLoadFile)
                            .addComponent(buttonLoadTemplate)
                            .addComponent(buttonEdit)
                            .addComponent(buttonSend)
                            .addComponent(buttonReload)
                            .addComponent(buttonDiscardChanges)))
                    .addContainerGap(9, Short.MAX_VALUE))
        );
    }

    /**
     * Assigned only in initComponents; they are null before the constructor calls it.
     */
    private JButton buttonLoadTemplate;
    private JButton buttonEdit;
    private JButton buttonSend;
    private JButton buttonReload;
    private JButton buttonLoadFile;
    private JButton buttonDiscardChanges;
    private JPanel hSpacer1;
}
