/*
 * Shows a read-only text area and an Ok button. The text starts with build details from
 * BuildProperties: tag, commit hash, commit timestamp and deployment mode. Fixed support and
 * contact text follows. The Ok button does nothing to the panel itself; it only calls back the
 * Handler given to the constructor, so whoever owns the panel decides what Ok means, such as
 * closing a dialog.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.util.BuildProperties;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public class AboutPanel extends JPanel {
    /**
     * Receives the Ok click; the panel keeps no other link to its owner.
     */
    private final Handler handler;

    private JButton button1;
    private JScrollPane scrollPane1;
    private JTextArea textArea1;

    public AboutPanel(final Handler handler) {
        this.handler = handler;
        // Must run before the text is built, because textArea1 is only created here and setText
        // below would otherwise fail on null.
        initComponents();

        StringBuilder sb = new StringBuilder();
        BuildProperties bp = BuildProperties.getInstance();
        sb.append("Acme Setuptool\n");
        // Tag and hash are joined into one line, for example a tag v1 with hash abc gives
        // "Version: v1 (abc)".
        sb.append("Version: " + bp.getGitTag() + " (" + bp.getGitCommitHash() + ")\n");
        sb.append("Date: " + bp.getGitCommitTimestamp() + "\n");
        sb.append("Deployment Mode: " + bp.getDeploymentMode() + "\n");
        sb.append("\n");
        sb.append("For support questions regarding settings and usage,\n");
        sb.append("please contact Acme\n");
        sb.append("eMail: contact@acme.example\n");
        sb.append("Phone: +00(0)00-000000-00\n");
        sb.append("Skype: support_acme\n");
        sb.append("\n");
        sb.append("Acme GmbH\n");
        sb.append("Sample Str. 1\n");
        sb.append("00000 Sampletown\n");
        sb.append("Germany\n");
        sb.append("\n");
        sb.append("Developed by\n");
        sb.append("Example Software GmbH\n");
        sb.append("Demo Str. 2\n");
        sb.append("00000 Demotown\n");
        sb.append("Germany\n");
        textArea1.setText(sb.toString());
    }

    /**
     * Delegates straight to the handler and does no closing or cleanup of its own.
     */
    private void button1ActionPerformed(ActionEvent e) {
        handler.onOk();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        button1 = new JButton();
        scrollPane1 = new JScrollPane();
        textArea1 = new JTextArea();

        //======== this ========
        setPreferredSize(new Dimension(400, 400));
        // Two columns and two rows: the first column and first row grow and take all spare space,
        // and the second column and second row keep the size of their content.
        setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 5 5",
                // columns
                "[grow,fill][fill]",
                // rows
                "[grow,fill][fill]"));

        //---- button1 ----
        button1.setText("Ok");
        button1.addActionListener(e -> button1ActionPerformed(e));
        // Column 1, row 1 is the non-growing bottom-right cell, so the button stays small in the
        // corner.
        add(button1, "cell 1 1");

        //======== scrollPane1 ========
        {

            //---- textArea1 ----
            scrollPane1.setPreferredSize(null);
            textArea1.setEditable(false);
            // Wrapping lets long lines break at the area's width instead of needing horizontal
            // scrolling.
            textArea1.setLineWrap(true);
            textArea1.setPreferredSize(null);
            textArea1.setMinimumSize(null);
            scrollPane1.setViewportView(textArea1);
        }
        // Spans both columns of the growing first row, so the text fills everything above the
        // button.
        add(scrollPane1, "cell 0 0 2 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Single callback so the panel can report Ok without knowing its container.
     */
    public interface Handler {
        void onOk();
    }
}
