/*
 * Loads the tag list from the server whenever a TagSelectEvent or a GetTagListFromServerEvent
 * arrives; both events take the same path. A fresh ProgressDialog starts the remote call and
 * blocks in its modal dialog until one of the callbacks closes it. On success the list goes out as
 * a NewTagInfoListEvent; on failure nothing is published and the user sees a message instead.
 */
package de.evlavan.setuptool.remoteservice.listtags;

import de.evlavan.setuptool.eventbus.EventBus;
import de.evlavan.setuptool.eventbus.EventHandler;
import de.evlavan.setuptool.remoteservice.ProgressDialog;
import de.evlavan.setuptool.remoteservice.RemoteService;
import de.evlavan.setuptool.remoteservice.gettaglist.GetTagListFromServerEvent;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.taglistdialog.TagSelectEvent;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Fetches the tag list of the logged-in user and publishes it.
 */
public class ListTagsProgressDialog {
	private final JFrame appFrame;
	private final EventBus eventBus;
	private final RemoteService remoteService;

	public ListTagsProgressDialog(JFrame appFrame, EventBus eventBus, RemoteService remoteService) {
		this.appFrame = appFrame;
		this.eventBus = eventBus;
		this.remoteService = remoteService;
	}

	@EventHandler(swingEDT = true)
	public void handle(TagSelectEvent event) {
		listTags();
	}

	@EventHandler(swingEDT = true)
	public void handle(GetTagListFromServerEvent event) {
		listTags();
	}

	private void listTags() {
		final ProgressDialog progressDialog = new ProgressDialog(appFrame, "Tags", "Loading the tags from the server ...");
		progressDialog.showWhile(() -> remoteService.listTags(new RemoteService.ListTagsHandler() {
			@Override
			public void onSuccess(List<TagInfo> tagInfos) {
				progressDialog.close();
				eventBus.publish(new NewTagInfoListEvent(tagInfos));
			}

			@Override
			public void onFailure(RemoteService.ErrorCode errorCode) {
				progressDialog.close();
				// An Unauthorized error is reported as a wrong tag id or password; every other
				// error code gets the generic try-again-later error.
				if (errorCode == RemoteService.ErrorCode.Unauthorized) {
					JOptionPane.showMessageDialog(appFrame, "The Tag ID or the Password is wrong.", "Login", JOptionPane.WARNING_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(appFrame, "Can't load the tags from the server. Please try again later.", "Tags", JOptionPane.ERROR_MESSAGE);
				}
			}
		}));
	}
}
