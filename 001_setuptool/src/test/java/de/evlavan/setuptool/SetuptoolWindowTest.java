package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;

import de.evlavan.setuptool.stubs.StandInServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Runs the program's window against the stand-in (needs a display: .ci/run uses xvfb-run).
 */
public class SetuptoolWindowTest {

    @Test
    public void startLogInAndFetchMyTagsShowTheTagList() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        StandInServer server = StandInFixture.start();
        try {
            Setuptool[] app = new Setuptool[1];
            SwingUtilities.invokeAndWait(() -> app[0] = new Setuptool(new String[0]));

            // the welcome page shows once the compatibility check has enabled it
            WelcomePanel welcome = waitForShowing(WelcomePanel.class, null);
            List<JTextField> fields = find(welcome, JTextField.class);
            SwingUtilities.invokeAndWait(() -> {
                fields.get(0).setText("8101");
                fields.get(1).setText("charlie-8101");
            });
            SwingUtilities.invokeAndWait(() -> ((JPasswordField) fields.get(1)).postActionEvent());

            TagListPanel afterLogin = waitForShowing(TagListPanel.class, null);
            assertEquals(4, find(afterLogin, JTable.class).get(0).getRowCount());

            SwingUtilities.invokeAndWait(() -> app[0].doGetMyTags());
            TagListPanel fetched = waitForShowing(TagListPanel.class, afterLogin);
            assertEquals(4, find(fetched, JTable.class).get(0).getRowCount());
        } finally {
            server.stop();
        }
    }

    private static <T extends Component> T waitForShowing(Class<T> type, T other) throws Exception {
        for (int i = 0; i < 200; i++) {
            List<T> found = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Frame frame : Frame.getFrames()) {
                    for (T c : find(frame, type)) {
                        if (c.isShowing() && c != other) found.add(c);
                    }
                }
            });
            if (!found.isEmpty()) return found.get(0);
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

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
