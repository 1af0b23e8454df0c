package de.evlavan.setuptool.remoteservice;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Small modal dialog shown while a remote call runs; the call's handler closes it.
 */
public class ProgressDialog {
	private final JDialog dialog;

	public ProgressDialog(JFrame appFrame, String title, String text) {
		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(new JLabel(text), BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		dialog = new JDialog(appFrame, title, true);
		// Ignoring the close button leaves close() as the only way out, so the modal wait in
		// showWhile lasts until the handler responds.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.getContentPane().add(panel);
		// Packing first gives the dialog its final size, which setLocationRelativeTo needs for
		// centring.
		dialog.pack();
		dialog.setLocationRelativeTo(appFrame);
	}

	/**
	 * Starts the call, then blocks in the modal dialog until close() runs; RemoteService answers
	 * through invokeLater, so the answer can't arrive before the dialog is shown.
	 */
	public void showWhile(Runnable remoteCall) {
		remoteCall.run();
		dialog.setVisible(true);
	}

	public void close() {
		dialog.dispose();
	}
}
