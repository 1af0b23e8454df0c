/*
 * Start screen for entering a tag ID and a password. Pressing Enter in either field runs one
 * shared listener. It parses the ID as an integer and requires a non-blank password, showing a
 * warning dialog for either failure. When both pass, it hands a TagId and the password to the
 * Handler. Both fields are subclasses that show a hint word until they gain focus or receive their
 * first inserted text. While the hint is showing they report empty text, so the hint can never
 * pass as input.
 */
package de.evlavan.setuptool;

import com.jgoodies.common.base.Strings;

import de.evlavan.setuptool.rest.api.TagId;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import net.miginfocom.swing.MigLayout;

/**
 * A panel with the name and picture of e-obs and text-fields for the Tag-ID and Password
 */
public class WelcomePanel extends JPanel {

    interface Handler {
        void onOk(TagId tagId, String password);

        void onCancel();
    }

    /**
     * May be null, in which case valid input is checked but not passed on.
     */
    private final Handler handler;

    public WelcomePanel(Handler handler) {
        this.handler = handler;
        initComponents();

        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // tagId stays null on a parse failure, so empty text, hint text and text such as
                // "12a" all take the one warning path, while "42" becomes TagId(42).
                Integer tagId = null;
                try {
                    System.out.println("tagId: "+textField1.getText());
                    tagId = Integer.valueOf(textField1.getText());
                } catch (NumberFormatException e1) {
                }
                if (tagId == null) {
                    JOptionPane.showMessageDialog(WelcomePanel.this, "The Tag ID is not valid.", "Invalid Tag ID", JOptionPane.WARNING_MESSAGE);
                }
                else {
                    // This calls the overridden getText, which returns "" while the hint shows, so
                    // the word Password is rejected as blank.
                    String password = passwordField1.getText();
                    if (Strings.isBlank(password)) {
                        JOptionPane.showMessageDialog(WelcomePanel.this, "The Password is not valid.", "Invalid Password", JOptionPane.WARNING_MESSAGE);
                    }
                    else {
                        System.out.println("ok!");
                        if (handler != null)
                            handler.onOk(new TagId(tagId), password);
                    }
                }
            }
        };

        // The same listener is on both fields, so Enter in either one submits both values
        // together.
        textField1.addActionListener(actionListener);
        passwordField1.addActionListener(actionListener);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        label2 = new JLabel();
        label1 = new JLabel();
        textField1 = new MyTextField();
        passwordField1 = new MyPasswordField();

        //======== this ========
        setPreferredSize(null);
        setBackground(Color.white);
        setMinimumSize(null);
        // The grid has four columns and seven rows: the title is in row 1, the image in row 3 and
        // the two fields side by side in row 5, with the grow rows taking the spare height.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "[25:n,grow,center]" +
            "[100,grow,center]" +
            "[100,grow,center]" +
            "[25:n,grow,center]",
            // rows
            "[25,shrink 0,fill]" +
            "[fill]" +
            "[grow,fill]" +
            "[fill]" +
            "[grow,shrink 0,fill]" +
            "[fill]" +
            "[25,shrink 0,fill]"));

        //---- label2 ----
        label2.setText("e-obs setup-tool");
        // deriveFont with a float sets the new size, so the title is 20 points larger than the
        // default.
        label2.setFont(label2.getFont().deriveFont(label2.getFont().getSize() + 20f));
        label2.setAlignmentX(0.5F);
        label2.setHorizontalTextPosition(SwingConstants.CENTER);
        add(label2, "cell 1 1 2 1,alignx center,growx 0");

        //---- label1 ----
        label1.setIcon(new ImageIcon(getClass().getResource("/icons/eobs-155x100.png")));
        label1.setAlignmentX(0.5F);
        add(label1, "cell 0 3 4 1,alignx center,growx 0");

        //---- textField1 ----
        textField1.setPreferredSize(null);
        textField1.setMinimumSize(null);
        textField1.setBorder(new CompoundBorder(
            new LineBorder(Color.black, 2),
            new EmptyBorder(0, 3, 0, 3)));
        textField1.setFont(textField1.getFont().deriveFont(textField1.getFont().getSize() + 8f));
        add(textField1, "cell 1 5,growx,gapx 8 8,gapy 8 8");

        //---- passwordField1 ----
        passwordField1.setPreferredSize(null);
        passwordField1.setMinimumSize(null);
        passwordField1.setBorder(new CompoundBorder(
            new LineBorder(Color.black, 2),
            new EmptyBorder(0, 3, 0, 3)));
        passwordField1.setFont(passwordField1.getFont().deriveFont(passwordField1.getFont().getSize() + 8f));
        add(passwordField1, "cell 2 5,growx,gapx 8 8,gapy 8 8");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel label2;
    private JLabel label1;
    private MyTextField textField1;
    private MyPasswordField passwordField1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    static class MyTextField extends JTextField {

        /**
         * Set once and never reset, so the hint does not come back when the field loses focus or
         * is emptied.
         */
        boolean hintRemoved = false;

        /**
         * Replaces the whole content, hint included, with the given text, but only on the first
         * call, and later calls do nothing.
         */
        private void clearHint(String text) {
            if (!hintRemoved) {
                hintRemoved = true;
                this.setText(text);
            }
        }

        @Override
        public String getText() {
            if (!hintRemoved)
                return "";
            return super.getText();
        }

        public MyTextField() {
            // The hint is set before the listeners below are added, so this insertion does not
            // count as user input.
            this.setText("Tag-ID");
            this.addFocusListener(new FocusListener() {

                @Override
                public void focusLost(FocusEvent e) {
                }

                @Override
                public void focusGained(FocusEvent e) {
                    // Gaining focus empties the field and drops the hint.
                    clearHint("");
                }

            });
            this.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void removeUpdate(DocumentEvent e) {
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    // Swing does not allow a document to be changed inside its own listener
                    // notification, so the replacement is deferred with invokeLater. Example: with
                    // the hint shown, inserting "7" leaves just "7". The setText inside clearHint
                    // fires this listener again, but that deferred call finds hintRemoved set and
                    // does nothing.
                    try {
                        String text = getDocument().getText(e.getOffset(), e.getLength());
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                clearHint(text);
                            }
                        });
                    } catch (BadLocationException e1) {
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent arg0) {
                }
            });
        }

    }

    static class MyPasswordField extends JPasswordField {

        /**
         * The normal mask character, saved before it is turned off so that clearHint can restore
         * it.
         */
        private final char echoChar;
        boolean hintRemoved = false;

        private void clearHint(String text) {
            if (!hintRemoved) {
                hintRemoved = true;
                this.setEchoChar(echoChar);
                this.setText(text);
            }
        }

        @Override
        public String getText() {
            if (!hintRemoved)
                return "";
            return super.getText();
        }

        public MyPasswordField() {
            this.setText("Password");
            this.echoChar = this.getEchoChar();
            // An echo character of zero shows the hint as plain text rather than masked.
            this.setEchoChar((char) 0);
            // A fixed action command, so the events printed below do not carry the password.
            this.setActionCommand("password");
            this.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    System.out.println(e);
                }
            });
            this.addFocusListener(new FocusListener() {

                @Override
                public void focusLost(FocusEvent e) {
                }

                @Override
                public void focusGained(FocusEvent e) {
                    // As in the tag field, focus empties the field and restores masking through
                    // clearHint.
                    clearHint("");
                }

            });
            this.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void removeUpdate(DocumentEvent e) {
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    try {
                        // The same deferred replacement as in the tag field, which also turns
                        // masking back on for the first inserted text.
                        String text = getDocument().getText(e.getOffset(), e.getLength());
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                clearHint(text);
                            }
                        });
                    } catch (BadLocationException e1) {
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent arg0) {
                }
            });
        }

    }
}
