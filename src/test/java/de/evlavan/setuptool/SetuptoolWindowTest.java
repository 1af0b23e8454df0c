/*
 * Drives the full Setuptool window against a local StandInServer and skips when the JVM is
 * headless. All Swing access goes through invokeAndWait or invokeLater so that it runs on the
 * event dispatch thread, and waitForShowing polls every open window until a component of the
 * wanted type is showing. One test logs in from the welcome page, checks that the password is not
 * printed and that the tag list shows four rows both after login and after a fetch. The other
 * saves two templates from the same tag, closes the replace question and checks that the first
 * template was kept.
 */
package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.stubs.StandInServer;
import de.evlavan.setuptool.tagconfig.CfgHeader;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV0;
import de.evlavan.setuptool.templates.SaveTemplateDialog;
import de.evlavan.setuptool.templates.TemplateStore;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program's window against the stand-in (needs a display: .ci/run uses xvfb-run).
 */
public class SetuptoolWindowTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void startLogInAndFetchMyTagsShowTheTagList() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        StandInServer server = StandInFixture.start();
        try {
            // A one-element array lets the lambda on the event thread hand the new Setuptool back
            // to the test thread.
            Setuptool[] app = new Setuptool[1];
            SwingUtilities.invokeAndWait(() -> app[0] = new Setuptool(new String[0]));

            // the welcome page shows once the compatibility check has enabled it
            WelcomePanel welcome = waitForShowing(WelcomePanel.class, null);
            // The first field takes the tag id and the second the password; the second is cast to
            // JPasswordField below, which is a subclass of JTextField.
            List<JTextField> fields = find(welcome, JTextField.class);
            SwingUtilities.invokeAndWait(() -> {
                fields.get(0).setText("8101");
                fields.get(1).setText("charlie-8101");
            });
            PrintStream out = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Standard output is captured only while the login action runs and is restored in
            // finally, so a failure cannot leave System.out redirected.
            System.setOut(new PrintStream(printed, true));
            try {
                // postActionEvent fires the field's action listeners as pressing Enter would,
                // which starts the login.
                SwingUtilities.invokeAndWait(() -> ((JPasswordField) fields.get(1)).postActionEvent());
            } finally {
                System.setOut(out);
            }
            assertFalse(printed.toString().contains("charlie-8101"));

            TagListPanel afterLogin = waitForShowing(TagListPanel.class, null);
            assertEquals(4, find(afterLogin, JTable.class).get(0).getRowCount());

            SwingUtilities.invokeAndWait(() -> app[0].doGetMyTags());
            // Passing the earlier panel as other makes the wait skip it, so the row count is read
            // from the list that doGetMyTags shows.
            TagListPanel fetched = waitForShowing(TagListPanel.class, afterLogin);
            assertEquals(4, find(fetched, JTable.class).get(0).getRowCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void closingTheReplaceQuestionKeepsTheStoredTemplate() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // Pointing user.home at the temporary folder moves getDefaultTemplateStoreFile there, so
        // the store starts out missing and is deleted with the folder.
        System.setProperty("user.home", home.getRoot().getPath());
        StandInServer server = StandInFixture.start();
        try {
            Setuptool[] app = new Setuptool[1];
            SwingUtilities.invokeAndWait(() -> app[0] = new Setuptool(new String[0]));
            waitForShowing(WelcomePanel.class, null);
            TagConfigV0 config = TagConfigFactory.defaultConfigV0();
            // The tag id 1001 gives the name "template from tag 1001" that is looked up at the
            // end.
            Tag tag = new Tag(new TagInfo(1001, config, true, false, new CfgHeader(1001, 1), config));
            SwingUtilities.invokeAndWait(() -> app[0].doShowTagEdit(tag, () -> { }));

            SaveTemplateDialog previous = null;
            // Both saves come from the same tag and so share a template name, which is what raises
            // the replace question after the second Ok.
            for (String comment : new String[] { "first", "second" }) {
                click(waitForShowing(TagEditContextPanel.class, null), "Save Template");
                // Excluding the previous dialog makes the second pass wait for a new dialog
                // instead of finding the one just closed.
                SaveTemplateDialog save = waitForShowing(SaveTemplateDialog.class, previous);
                SwingUtilities.invokeAndWait(() -> find(save, JTextArea.class).get(0).setText(comment));
                click(save, "Ok");
                previous = save;
            }
            JOptionPane question = waitForShowing(JOptionPane.class, null);
            Window dialog = SwingUtilities.getWindowAncestor(question);
            // invokeLater keeps the test thread free to poll while the dialog's own event loop
            // handles the close.
            SwingUtilities.invokeLater(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
            while (dialog.isShowing()) Thread.sleep(100);
            // An empty invokeAndWait returns only after the events queued before it have run, so
            // any store write caused by the close is done before the file is read.
            SwingUtilities.invokeAndWait(() -> { });

            // Closing the question without answering must leave the template saved first, so its
            // comment is still "first".
            assertEquals("first", new TemplateStore(TemplateStore.getDefaultTemplateStoreFile()).findByName("template from tag 1001").comment);
        } finally {
            server.stop();
        }
    }

    private static void click(Component root, String text) {
        for (JButton button : find(root, JButton.class)) {
            // invokeLater is used because doClick may open a modal dialog, and invokeAndWait would
            // then block until that dialog closes.
            if (text.equals(button.getText())) SwingUtilities.invokeLater(button::doClick);
        }
    }

    private static <T extends Component> T waitForShowing(Class<T> type, T other) throws Exception {
        // 200 tries at 100 ms apart allow about 20 seconds before the AssertionError.
        for (int i = 0; i < 200; i++) {
            List<T> found = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    for (T c : find(window, type)) {
                        if (c.isShowing() && c != other) found.add(c);
                    }
                }
            });
            if (!found.isEmpty()) return found.get(0);
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Unlike PanelsTest's find, this returns every match in depth-first order and does not look
     * inside JMenu popups.
     */
    private static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }
}
