package de.evlavan.setuptool.getcredentialsdialog;

import de.evlavan.setuptool.eventbus.EventBus;
import de.evlavan.setuptool.eventbus.EventHandler;
import de.evlavan.setuptool.rest.api.TagId;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class GetCredentialsDialog {
	private final EventBus eventBus;
	private final JFrame appFrame;
	private JDialog dialog;

	public GetCredentialsDialog(JFrame appFrame, EventBus eventBus) {
		this.appFrame = appFrame;
		this.eventBus = eventBus;
	}

	/**
	 * Runs on the EDT because it builds and shows Swing components. The dialog is modal, so
	 * setVisible(true) blocks until OK or Cancel disposes it.
	 */
	@EventHandler(swingEDT = true)
	public void handle(GetCredentialsEvent event) {
		GetCredentialsPanel panel = new GetCredentialsPanel(new GetCredentialsPanel.Handler() {

			@Override
			public void onOk(TagId tagId, String password) {
				dialog.dispose();
				// The credentials are published only on OK. Cancel just closes the dialog and
				// publishes nothing.
				eventBus.publish(new TagCredentialsEvent(new TagCredentials(tagId, password)));

			}

			@Override
			public void onCancel() {
				dialog.dispose();

			}
		});
		// A new dialog is created on every request. The field keeps only the latest one, which the
		// callbacks above close.
		dialog = new JDialog(appFrame, true);
		dialog.setTitle("Enter Credentials");
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(appFrame);
		dialog.getRootPane().setDefaultButton(panel.getOkButton());
		dialog.setVisible(true);
	}


}
