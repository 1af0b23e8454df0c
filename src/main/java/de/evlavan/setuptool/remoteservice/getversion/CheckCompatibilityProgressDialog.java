/*
 * Runs the same compatibility check for both a CheckCompatibilityEvent and a
 * TestRemoteServiceEvent. Each check builds a fresh ProgressDialog, starts the remote call inside
 * showWhile and blocks in the modal dialog until a callback closes it. Success publishes a
 * ServiceInfoEvent with the server's answer, and failure publishes a ServiceInfoFailureEvent. In
 * both cases the dialog is closed before the event is published.
 */
package de.evlavan.setuptool.remoteservice.getversion;

import de.evlavan.setuptool.CheckCompatibilityEvent;
import de.evlavan.setuptool.eventbus.EventBus;
import de.evlavan.setuptool.eventbus.EventHandler;
import de.evlavan.setuptool.remoteservice.ProgressDialog;
import de.evlavan.setuptool.remoteservice.RemoteService;
import de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck;

import javax.swing.JFrame;

/**
 * Runs the compatibility check against the server and publishes its answer.
 */
public class CheckCompatibilityProgressDialog {
	private final JFrame appFrame;
	private final EventBus eventBus;
	private final RemoteService remoteService;

	public CheckCompatibilityProgressDialog(JFrame appFrame, EventBus eventBus, RemoteService remoteService) {
		this.appFrame = appFrame;
		this.eventBus = eventBus;
		this.remoteService = remoteService;
	}

	@EventHandler(swingEDT = true)
	public void handle(CheckCompatibilityEvent event) {
		checkCompatibility();
	}

	@EventHandler(swingEDT = true)
	public void handle(TestRemoteServiceEvent event) {
		checkCompatibility();
	}

	private void checkCompatibility() {
		final ProgressDialog progressDialog = new ProgressDialog(appFrame, "Setuptool version check", "Checking compatibility with the server ...");
		progressDialog.showWhile(() -> remoteService.checkCompatibility(new RemoteService.CheckCompatibilityHandler() {
			@Override
			public void onSuccess(RemoteServiceCompatibilityCheck.ServiceInfo serviceInfo) {
				progressDialog.close();
				eventBus.publish(new ServiceInfoEvent(serviceInfo));
			}

			@Override
			public void onFailure() {
				progressDialog.close();
				eventBus.publish(new ServiceInfoFailureEvent());
			}
		}));
	}
}
