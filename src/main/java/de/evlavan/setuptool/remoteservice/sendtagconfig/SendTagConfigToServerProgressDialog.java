/*
 * Sends tag configurations to the server behind a modal ProgressDialog. A
 * SendTagConfigsToServerEvent goes to updateTagConfigs as a whole. A single
 * SendTagConfigToServerEvent is wrapped in a one-element list and sent the same way. Success only
 * closes the dialog and publishes nothing; failure closes it and shows an error message.
 */
package de.evlavan.setuptool.remoteservice.sendtagconfig;

import de.evlavan.setuptool.event.SendTagConfigToServerEvent;
import de.evlavan.setuptool.event.SendTagConfigsToServerEvent;
import de.evlavan.setuptool.eventbus.EventBus;
import de.evlavan.setuptool.eventbus.EventHandler;
import de.evlavan.setuptool.remoteservice.ProgressDialog;
import de.evlavan.setuptool.remoteservice.RemoteService;

import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Sends edited tag configurations to the server.
 */
public class SendTagConfigToServerProgressDialog {
	private final JFrame appFrame;
	private final RemoteService remoteService;

	public SendTagConfigToServerProgressDialog(JFrame appFrame, EventBus eventBus, RemoteService remoteService) {
		this.appFrame = appFrame;
		this.remoteService = remoteService;
	}

	@EventHandler(swingEDT = true)
	public void handle(SendTagConfigsToServerEvent event) {
		final ProgressDialog progressDialog = new ProgressDialog(appFrame, "Send Logger Configuration", "Sending the configurations to the server ...");
		progressDialog.showWhile(() -> remoteService.updateTagConfigs(event, new RemoteService.UpdateTagConfigHandler() {
			@Override
			public void onSuccess() {
				progressDialog.close();
			}

			@Override
			public void onFailure() {
				progressDialog.close();
				JOptionPane.showMessageDialog(appFrame, "Failed to send the logger configuration to the server.", "Send Logger Configuration", JOptionPane.ERROR_MESSAGE);
			}
		}));
	}

	@EventHandler(swingEDT = true)
	public void handle(SendTagConfigToServerEvent event) {
		// Collections.singletonList gives an immutable one-element list, so both event kinds share
		// one upload path and one error path.
		handle(new SendTagConfigsToServerEvent(Collections.singletonList(event)));
	}
}
