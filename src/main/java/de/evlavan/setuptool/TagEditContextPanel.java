/*
 * Swing panel for editing one tag: it shows the tag ID and status in read-only fields and offers
 * six buttons, each forwarding straight to a Handler supplied by the caller. The panel holds no
 * edit state of its own; the handler carries out save, cancel, template and file actions. It
 * receives this panel and, for the four template and file actions, also the tag given to the
 * constructor. initComponents creates and lays out the components before the constructor fills the
 * two fields.
 */
package de.evlavan.setuptool;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class TagEditContextPanel extends JPanel {

    /**
     * Callback set the owner implements; each method is called on the Swing event thread from a
     * button listener. onSaveEdit and onCancel receive only the panel, while the template and file
     * callbacks also receive the tag, so the handler need not keep it elsewhere.
     */
    public interface Handler {
        void onSaveEdit(TagEditContextPanel panel);
        void onCancel(TagEditContextPanel panel);
        void onLoadFromTemplate(TagEditContextPanel panel, Tag tag);
        void onSaveToTemplate(TagEditContextPanel panel, Tag tag);
        void onLoadFromFile(TagEditContextPanel panel, Tag tag);
        void onSaveToFile(TagEditContextPanel panel, Tag tag);
    }
    
    private final Handler handler;
    /**
     * Fixed for the panel's lifetime; the same tag is passed to every template and file callback.
     */
    private final Tag tag;

    public TagEditContextPanel(Handler handler, Tag tag) {
        this.handler = handler;
        this.tag = tag;
        
        // Must come before the setText calls, because the text fields are created only inside
        // initComponents and would otherwise still be null.
        initComponents();
        
        // String concatenation turns the tag ID value into text; this class never reads the field
        // back.
        textFieldTagID.setText("" + tag.getTagId().getValue());
        // Concatenation means a null status is shown as the text null rather than throwing.
        textFieldStatus.setText("" + tag.getStatus());
    }
    
    /**
     * Each of the six listener methods only forwards to the matching handler method; the
     * ActionEvent is not used.
     */
    private void buttonSaveEditActionPerformed(ActionEvent e) {
        handler.onSaveEdit(this);
    }
    
    private void buttonCancelActionPerformed(ActionEvent e) {
        handler.onCancel(this);
    }
    
    private void buttonSaveToTemplateActionPerformed(ActionEvent e) {
        handler.onSaveToTemplate(this, tag);
    }
    
    private void buttonSaveToFileActionPerformed(ActionEvent e) {
        handler.onSaveToFile(this, tag);
    }
    
    private void buttonLoadFromFileActionPerformed(ActionEvent e) {
        handler.onLoadFromFile(this, tag);
    }
    
    private void buttonLoadFromTemplateActionPerformed(ActionEvent e) {
        handler.onLoadFromTemplate(this, tag);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        label1 = new JLabel();
        textFieldTagID = new JTextField();
        label2 = new JLabel();
        textFieldStatus = new JTextField();
        buttonCancel = new JButton();
        buttonSaveChanges = new JButton();
        buttonLoadFromTemplate = new JButton();
        buttonSaveToTemplate = new JButton();
        buttonLoadFromFile = new JButton();
        buttonSaveToFile = new JButton();

        //---- label1 ----
        label1.setText("Tag ID");

        //---- textFieldTagID ----
        textFieldTagID.setEditable(false);

        //---- label2 ----
        label2.setText("Status");

        //---- textFieldStatus ----
        textFieldStatus.setEditable(false);

        //---- buttonCancel ----
        buttonCancel.setText("Cancel");
        // Each button is wired to its private method through a lambda, which keeps the forwarding
        // in the named methods above.
        buttonCancel.addActionListener(e -> buttonCancelActionPerformed(e));

        //---- buttonSaveChanges ----
        buttonSaveChanges.setText("Save Changes");
        buttonSaveChanges.addActionListener(e -> buttonSaveEditActionPerformed(e));

        //---- buttonLoadFromTemplate ----
        buttonLoadFromTemplate.setText("Load Template");
        buttonLoadFromTemplate.addActionListener(e -> buttonLoadFromTemplateActionPerformed(e));

        //---- buttonSaveToTemplate ----
        buttonSaveToTemplate.setText("Save Template");
        buttonSaveToTemplate.addActionListener(e -> buttonSaveToTemplateActionPerformed(e));

        //---- buttonLoadFromFile ----
        buttonLoadFromFile.setText("Load File");
        buttonLoadFromFile.addActionListener(e -> buttonLoadFromFileActionPerformed(e));

        //---- buttonSaveToFile ----
        buttonSaveToFile.setText("Export File");
        buttonSaveToFile.addActionListener(e -> buttonSaveToFileActionPerformed(e));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, a column of labels sits beside a column of text fields, above a
        // right-aligned button row. The fields have a minimum of their default size, prefer 754
        // pixels and may grow without limit, so they take all extra width. The leading button gap
        // prefers 133 pixels and stretches, pushing the buttons to the right edge. The 18-pixel
        // gaps split them into file, template, and save-or-cancel pairs.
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
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 133, Short.MAX_VALUE)
                            .addComponent(buttonLoadFromFile)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(buttonSaveToFile)
                            .addGap(18, 18, 18)
                            .addComponent(buttonLoadFromTemplate)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(buttonSaveToTemplate)
                            .addGap(18, 18, 18)
                            .addComponent(buttonSaveChanges)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(buttonCancel)))
                    .addContainerGap())
        );
        // Each row aligns its components on the text baseline. The closing gap prefers 7 pixels
        // and may grow, so extra height goes below the buttons. Every component appears in both
        // the horizontal and the vertical group, which GroupLayout requires.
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
                        .addComponent(buttonCancel)
                        .addComponent(buttonSaveChanges)
                        .addComponent(buttonSaveToTemplate)
                        .addComponent(buttonLoadFromTemplate)
                        .addComponent(buttonSaveToFile)
                        .addComponent(buttonLoadFromFile))
                    .addContainerGap(7, Short.MAX_VALUE))
        );
    }

    /**
     * Assigned only in initComponents; they are null until the constructor has called it.
     */
    private JLabel label1;
    private JTextField textFieldTagID;
    private JLabel label2;
    private JTextField textFieldStatus;
    private JButton buttonCancel;
    private JButton buttonSaveChanges;
    private JButton buttonLoadFromTemplate;
    private JButton buttonSaveToTemplate;
    private JButton buttonLoadFromFile;
    private JButton buttonSaveToFile;
}
