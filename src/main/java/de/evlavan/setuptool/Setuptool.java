/*
 * Starts the Swing desktop client and drives its screens: `main` configures a JDK serial filter,
 * and the constructor reads the command line, loads the Spring context, builds the frame and
 * registers progress dialogs, a credentials dialog and two workflow state machines on an event
 * bus. The constructor then publishes `AppReadyEvent`, which starts the server compatibility check
 * that enables the app's actions. Screens replace the centre of `appPanel` in turn: welcome page,
 * tag list, settings tables and editor. Each screen goes back through a handler callback that
 * renders the earlier screen again. The static Spring context, the current exit-veto handler and
 * one shared file chooser are state used across these steps.
 */
package de.evlavan.setuptool;

import de.evlavan.setuptool.configv0.ConfigPanelsV0;
import de.evlavan.setuptool.configv1.ConfigPanelsV1;
import de.evlavan.setuptool.configv2.ConfigPanelsV2;
import de.evlavan.setuptool.event.SendTagConfigToServerEvent;
import de.evlavan.setuptool.event.SendTagConfigsToServerEvent;
import de.evlavan.setuptool.eventbus.EventBus;
import de.evlavan.setuptool.eventbus.EventBusImpl;
import de.evlavan.setuptool.eventbus.EventHandler;
import de.evlavan.setuptool.getcredentialsdialog.GetCredentialsDialog;
import de.evlavan.setuptool.getcredentialsdialog.GetCredentialsEvent;
import de.evlavan.setuptool.getcredentialsdialog.TagCredentials;
import de.evlavan.setuptool.getcredentialsdialog.TagCredentialsEvent;
import de.evlavan.setuptool.gui.table.TableRow;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV0Util;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV1Util;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV2Util;
import de.evlavan.setuptool.gui.tagconfigaccess.Vocabular;
import de.evlavan.setuptool.remoteservice.RemoteService;
import de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck;
import de.evlavan.setuptool.remoteservice.TagInfoService;
import de.evlavan.setuptool.remoteservice.gettag.NewTagInfoEvent;
import de.evlavan.setuptool.remoteservice.gettaglist.GetTagListFromServerEvent;
import de.evlavan.setuptool.remoteservice.getversion.CheckCompatibilityProgressDialog;
import de.evlavan.setuptool.remoteservice.getversion.ServiceInfoEvent;
import de.evlavan.setuptool.remoteservice.getversion.ServiceInfoFailureEvent;
import de.evlavan.setuptool.remoteservice.getversion.TestRemoteServiceEvent;
import de.evlavan.setuptool.remoteservice.listtags.ListTagsProgressDialog;
import de.evlavan.setuptool.remoteservice.listtags.NewTagInfoListEvent;
import de.evlavan.setuptool.remoteservice.sendtagconfig.SendTagConfigToServerProgressDialog;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.tagconfig.HeaderFields;
import de.evlavan.setuptool.tagconfig.TagConfigDispatch;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigGeneric;
import de.evlavan.setuptool.tagconfig.TagConfigV0;
import de.evlavan.setuptool.tagconfig.TagConfigV1;
import de.evlavan.setuptool.tagconfig.TagConfigV2;
import de.evlavan.setuptool.taglistdialog.TagSelectEvent;
import de.evlavan.setuptool.templates.SaveTemplateDialog;
import de.evlavan.setuptool.templates.SelectTemplateDialog;
import de.evlavan.setuptool.templates.TagConfigJson;
import de.evlavan.setuptool.templates.TagConfigJsonUtils;
import de.evlavan.setuptool.templates.TagConfigTemplateJson;
import de.evlavan.setuptool.templates.TagConfigTemplateJsonUtils;
import de.evlavan.setuptool.templates.TemplateStore;
import de.evlavan.setuptool.util.JdkSerialFilter;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import org.apache.http.auth.AuthScope;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Setuptool {
	final static Logger logger = LoggerFactory.getLogger(Setuptool.class);

	/**
	 * Static and shared by every instance and nested class. It is assigned only in `initContext`,
	 * so the three bean getters below and the credentials lookup throw `NullPointerException` if
	 * they are called before `initContext`.
	 */
	private static ClassPathXmlApplicationContext ctx;

	public static void main(String[] args) throws UnsupportedLookAndFeelException {
		// Runs first, before the constructor loads the Spring context or builds any GUI.
		JdkSerialFilter.configure();
		new Setuptool(args);
	}

	/**
	 * init spring application context
	 */
	public static void initContext() {
		// The `prod` default is applied only when no `env` system property was given. The property
		// is set before the XML context is created, so the context can read it while loading.
		if (System.getProperty("env")==null) {
			System.setProperty("env", "prod");
		}
		logger.info("Selected profile: "+System.getProperty("env"));
		ctx = new ClassPathXmlApplicationContext("client-beans.xml");
	}
	
	/**
	 * @return bean service
	 */
	public static TagInfoService getTagInfoService() {
		// Looks the bean up by name on every call, so callers always get what the context holds
		// now. The cast fails with `ClassCastException` if that bean is not a `TagInfoService`.
		return (TagInfoService) ctx.getBean("RemoteService");
	}

	/**
	 * @return bean service
	 */
	public static RemoteServiceCompatibilityCheck getRemoteServiceCompatibilityCheck() {
		return (RemoteServiceCompatibilityCheck) ctx.getBean("RemoteServiceCompatibilityCheck");
	}

	/**
	 * @return configuration
	 */
	public static Configuration getConfiguration() {
		return (Configuration) ctx.getBean("configuration");
	}

	/**
	 * The bus that links every screen, dialog and state machine. Handlers publish events here
	 * instead of calling each other directly.
	 */
	private EventBus eventBus = new EventBusImpl();
	private RemoteService remoteService = new RemoteService();
	private final AppPanel appPanel;
	/**
	 * Written only by `parseCommandLineArguments`, which the constructor calls first. It is passed
	 * to every config-panel factory call.
	 */
	private boolean eobsExpertOptionsEnabled = false;
	private final JFrame appFrame;

	public RemoteService getRemoteService() {
		return remoteService;
	}

	public Setuptool(String [] args) {
		// Order matters: the arguments must be parsed before the panels are built, and
		// `initContext` must run before `getConfiguration()` is used on the next lines.
		parseCommandLineArguments(args);

		initContext();
		
		// print some development specific things
		logger.info("client.development-mode="+getConfiguration().isDevelopmentMode());
		
		// setup GUI stage
		appPanel = new AppPanel(this, getConfiguration().isDevelopmentMode());
		// `EXIT_ON_CLOSE` ends the JVM when the window is closed, without the confirmation dialogs
		// in `doExit`.
		appFrame = new JFrame();
		appFrame.setTitle("e-obs setuptool");
		appFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		appFrame.getContentPane().add(appPanel);
		appFrame.setPreferredSize(new Dimension(1024, 600));
		appFrame.setMinimumSize(new Dimension(640, 480));
		appFrame.pack();
		appFrame.setLocationRelativeTo(appFrame.getOwner());
		appFrame.setVisible(true);

		// set initial page
		appPanel.setCenter(new WelcomePanel(new WelcomePanel.Handler() {
			@Override
			public void onOk(TagId tagId, String pwd) {
				eventBus.publish(new TagCredentialsEvent(new TagCredentials(tagId, pwd)));
			}
			@Override
			public void onCancel() {
			}
		}));
		

		//// setup event bus
		
		// progress dialogs
		eventBus.subscribe(new CheckCompatibilityProgressDialog(appFrame, eventBus, remoteService));
		eventBus.subscribe(new ListTagsProgressDialog(appFrame, eventBus, remoteService));
		eventBus.subscribe(new SendTagConfigToServerProgressDialog(appFrame, eventBus, remoteService));
		
		// get credentials for tagId
		eventBus.subscribe(new GetCredentialsDialog(appFrame, eventBus));
		
		// main workflow
		eventBus.subscribe(new OpenTagStateMachine(this, eventBus));
		eventBus.subscribe(new CheckCompatibilityStateMachine(this, eventBus));
		
		// go ...
		eventBus.publish(new AppReadyEvent());
	}
	
	private void parseCommandLineArguments(String[] args) {
		// Expert mode needs exactly one argument equal to `--eobs-expert`. For example,
		// `--eobs-expert` followed by any other argument leaves it false, and so does no argument.
		eobsExpertOptionsEnabled = args.length==1 && "--eobs-expert".equals(args[0]);
	}

	/**
	 * Built from the `user.home` property when the class loads; for example, home `/home/a` gives
	 * `/home/a/cfg.eob`.
	 */
	public static final File DEFAULT_FILE = new File(System.getProperty("user.home")+"/cfg.eob");

	/**
	 * go back to main page after user confirmation
	 */
	public void doBackToMainPage() {
		// A null handler means no screen has registered unsaved state, so the method goes straight
		// back to the welcome page.
		if (currentExitVetoHandler!=null) {
			boolean canExit = currentExitVetoHandler.canExit();
			if (!canExit) {
				int result = JOptionPane.showConfirmDialog(appPanel, "Local Changes have not been uploaded and will be discarded. Do you want to proceed?", "Back to Main Page", JOptionPane.YES_NO_OPTION);
				// `OK_OPTION` and `YES_OPTION` share the value 0, so Yes continues. No, or closing
				// the dialog, keeps the current screen.
				if (result!=JOptionPane.OK_OPTION) {
					// User canceled
					return;
				}
			}
		}
		// Cleared because the welcome page holds no local edits; otherwise a later exit would
		// still check the old tag list.
		currentExitVetoHandler = null;

		// set initial page
		appPanel.setCenter(new WelcomePanel(new WelcomePanel.Handler() {
			@Override
			public void onOk(TagId tagId, String pwd) {
				eventBus.publish(new TagCredentialsEvent(new TagCredentials(tagId, pwd)));
			}
			@Override
			public void onCancel() {
			}
		}));
	}

	
	/**
	 * implements workflow: user has clicked on Tagconfig action
	 */
	static public class OpenTagStateMachine {
		private final EventBus eventBus;
		private final Setuptool setuptool;
		private TagCredentials credentials;

		public OpenTagStateMachine(Setuptool setuptool, EventBus eventBus) {
			this.setuptool = setuptool;
			this.eventBus = eventBus;
		}

		@EventHandler(swingEDT = true)
		public void handle(OpenTagEvent event) {
			logger.info(""+event);
			// Only asks for credentials; the answer comes back as a `TagCredentialsEvent`, handled
			// by the next method.
			eventBus.publish(new GetCredentialsEvent());
		}

		@EventHandler(swingEDT = true)
		public void handle(TagCredentialsEvent event) {
			credentials = event.getCredentials();
			logger.info(""+event.getCredentials().getTagId());
			// Takes the credentials provider bean from the Spring context and stores the tag's
			// username and password for `AuthScope.ANY`, so they apply to every host and realm.
			// Only then is the tag selection published.
			BasicCredentialsProvider credentialsProvider = ctx.getBean(BasicCredentialsProvider.class);
			credentialsProvider.setCredentials(AuthScope.ANY, credentials.toUsernamePasswordCredentials());
			eventBus.publish(new TagSelectEvent(credentials.getTagId()));
		}

		@EventHandler(swingEDT = true)
		public void handle(NewTagInfoEvent event) {
			logger.info(""+event);
			throw new RuntimeException();
		}

		@EventHandler(swingEDT = true)
		public void handle(NewTagInfoListEvent event) {
			logger.info(""+event);
			// Wraps each `TagInfo` in a new `Tag`. Each list event therefore produces fresh `Tag`
			// objects, and local edits held by the `Tag` objects of an earlier list are not
			// carried over.
			List<Tag> tags = new ArrayList<>();
			for (TagInfo tagInfo : event.getTagInfos()) {
				tags.add(new Tag(tagInfo));	
			}
			setuptool.doShowTagList(tags);
		}
		
		@EventHandler(swingEDT = true)
		public void handle(TagReloadEvent event) {
			logger.info(""+event);
			// If no credentials were entered yet, the reload is only logged and nothing is
			// published.
			if (credentials!=null) {
				eventBus.publish(new TagSelectEvent(credentials.getTagId()));
			} else {
				logger.warn("got reload event but there are no valid credentials in context");
			}
		}

	}
	
	/**
	 * implements workflow: user has clicked on version check action
	 */
	static public class CheckCompatibilityStateMachine {
		private final EventBus eventBus;
		private final Setuptool setuptool;

		public CheckCompatibilityStateMachine(Setuptool setuptool, EventBus eventBus) {
			this.setuptool = setuptool;
			this.eventBus = eventBus;
		}

		@EventHandler(swingEDT = true)
		public void handle(AppReadyEvent event) {
			logger.info(""+event);
			
			// Check compatibility at startup
			eventBus.publish(new CheckCompatibilityEvent());
		}

		@EventHandler(swingEDT = true)
		public void handle(ServiceInfoEvent event) {
			logger.info(""+event);
			RemoteServiceCompatibilityCheck.ServiceInfo info = event.getInfo();

			// In development mode an unsupported client only shows a warning. Control then falls
			// through to `enableActions`, so the tool stays usable.
			if (getConfiguration().isDevelopmentMode() && !info.isClientSupported()) {
				JOptionPane.showOptionDialog(setuptool.appPanel, "This version of the Setuptool is not compatible with the version of the server. But since you are running in Dev Mode you can continue at your own risk.", 
						"Setuptool version check", 
						JOptionPane.OK_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, new String[] { "Ok" }, "Ok");
			} else
				if (!info.isClientSupported()) {
					// The returned index follows the options array: 0 is "Ok", 1 is "Open Link",
					// and closing the dialog gives -1.
					int result = JOptionPane.showOptionDialog(setuptool.appPanel, 
							"This version of the Setuptool is no longer supported.\nPlease download the latest version from:\n"+info.getHomePageUrl(), 
							"Setuptool version check", 
							JOptionPane.OK_OPTION, 
							JOptionPane.QUESTION_MESSAGE, 
							null, new String[] { "Ok", "Open Link" }, "Ok");
					logger.info("result: "+result );
					if (result==1) {
						try {
							// Opens the home page in the system browser. An invalid URL or a
							// browser failure is rethrown as an unchecked exception.
							Desktop.getDesktop().browse(info.getHomePageUrl().toURI());
						} catch (IOException e) {
							throw new RuntimeException(e);
						} catch (URISyntaxException e) {
							throw new RuntimeException(e);
						}
					}

					// Returning here skips `enableActions`, so an unsupported client in production
					// keeps its actions disabled.
					return;
				}

			// enable things after successful version check
			setuptool.appPanel.enableActions();
		}
		
		@EventHandler(swingEDT = true)
		public void handle(ServiceInfoFailureEvent event) {
			logger.info(""+event);
			// `enableActions` is not called on this path, so the actions stay disabled until the
			// application is restarted.
			JOptionPane.showMessageDialog(setuptool.appPanel, "Can't connect to server for version check. Please exit the application and try again later.", "Setuptool version check", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Null means no screen holds unsaved edits. `doShowTagList` sets it; `doBackToMainPage` and
	 * `doExit` consult it and then, in `doBackToMainPage`, clear it.
	 */
	ExitVetoHandler currentExitVetoHandler;
	
	static interface ExitVetoHandler {
		/**
		 * @return true when proceeding with next action is allowed
		 */
		boolean canExit();
	}
	
	void setExitVetoHandler(ExitVetoHandler handler) {
		currentExitVetoHandler = handler;
	}

	static interface ShowTagSettingTablesHandler {
		void onBack();
	}

	static interface ShowTagEditHandler {
		void onBack();
	}

	/**
	 * Builds both the list panel and its context panel again on every call. The handlers below
	 * call this method after each change, which is how the list refreshes.
	 */
	private void doShowTagList(List<Tag> tags) {
		for (Tag tag : tags) {
			logger.info("tagInfo: "+tag.getTagId()+", updateConfig="+(tag.getUpdateConfig()!=null)+", currentConfig="+(tag.getCurrentConfig()!=null));	
		}

		// Checked on exit or when going back: it vetoes as soon as one tag in the list has edits.
		// For example, with three tags of which only the last was edited, it returns false on the
		// third tag.
		setExitVetoHandler(new ExitVetoHandler() {
			@Override
			public boolean canExit() {
				for (Tag tag : tags) {
					if (tag.wasEdited()) {
						return false;
					}
				}
				return true;
			}
		});

		// Selecting a tag opens its settings tables. Their back action shows this same `tags` list
		// again, so edits held in those `Tag` objects stay.
		final TagListPanel tagListPanel = new TagListPanel(new TagListPanel.Handler() {
			@Override
			public void onTagSelected(Tag tag) {
				logger.info("onTagSelected: "+tag);
				doShowTagSettingTables(tag, new ShowTagSettingTablesHandler() {
					@Override
					public void onBack() {
						doShowTagList(tags);
					}
				});					
			}
		}, areEobsExpertOptionsEnabled());
		
		TagListContextPanel tagListContextPanel = new TagListContextPanel(new TagListContextPanel.Handler() {
			@Override
			public void onLoadTemplate(TagListContextPanel tagListContextPanel) {
				List<Tag> selectedTags = tagListPanel.getSelectedItems();

				logger.info("onLoadTemplate: "+selectedTags);
				
				if (selectedTags.isEmpty()) {
					JOptionPane.showMessageDialog(appPanel, "Please select at least one Tag.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
					return;
				}

				// check compatibility of tags
				boolean compatible = true;
				Tag refTag = null;
				for (Tag tag : selectedTags) {
					if (refTag==null) {
						refTag = tag;
						continue;
					}
					if (!TagConfigUtil.areConfigsCompatible(refTag.getCurrentConfig(), tag.getCurrentConfig())) {
						compatible = false;
						break;
					}
				}
				
				if (!compatible) {
					JOptionPane.showMessageDialog(appPanel, "Selected Tags are of different configuration types. Please only select Tags of same configuration type.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
					return;
				}

				// A new store is created on each action, so templates are read fresh from the
				// default store file every time.
				TemplateStore templateStore = new TemplateStore(TemplateStore.getDefaultTemplateStoreFile());
				
				try {
					List<TagConfigTemplateJson> allTemplates = templateStore.getAll();
					if (allTemplates.isEmpty()) {
						JOptionPane.showMessageDialog(appPanel, "No configuration templates yet.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
						return;
					}
					
					// Only templates whose decoded config is compatible with the reference tag's
					// current config are offered. The check is made against the reference tag
					// only, which is valid because all selected tags matched it above.
					List<TagConfigTemplateJson> compatibleTemplates = new ArrayList<>();
					for (TagConfigTemplateJson t : allTemplates) {
						logger.info("check compatibility: "+refTag.getTagId()+" vs. "+t.name);
						// Every stored template is decoded here. Any exception from decoding or
						// the store is caught below, logged and shown to the user.
						if (TagConfigUtil.areConfigsCompatible(refTag.getCurrentConfig(), TagConfigFactory.fromBytes(t.getConfigBytesAsByteArray()))) {
							compatibleTemplates.add(t);
						}
					}
					
					if (compatibleTemplates.isEmpty()) {
						JOptionPane.showMessageDialog(appPanel, "No configuration template is compatible to the current tag.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
						return;
					}
					
					SelectTemplateDialog.show(appFrame, compatibleTemplates, new SelectTemplateDialog.Handler() {
						@Override
						public void onTemplateSelected(TagConfigTemplateJson template) {
							logger.info("selected template: "+template);
							TagConfigGeneric templateConfig = TagConfigFactory.fromBytes(template.getConfigBytesAsByteArray());
							// Configs with high data usage need an explicit Yes. Any other answer
							// leaves every selected tag unchanged.
							if (TagConfigUtil.isHighDataUsageConfig(templateConfig)) {
								int result = JOptionPane.showConfirmDialog(appPanel, "These settings contain SUPERMODE settings that can generate a lot of data and transmission costs and burden the loggers. Do you want to continue?", "High Data Usage", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
								if (result!=JOptionPane.OK_OPTION) {
									return;
								}
							}
                            for (Tag tag : selectedTags) {
                                // Each tag gets its own copy, so later edits to one tag's config
                                // cannot change another tag's config.
                                tag.setEditConfigSafe(templateConfig.copy());
                            }
                            // Re-renders the list so the edited markers appear and the veto
                            // handler sees the new edits.
                            doShowTagList(tags);
						}
					});
				} catch (Exception e) {
					logger.error("caught", e);
					JOptionPane.showMessageDialog(appPanel, "Failed to load tag configuration templates.", "Load Tag Configuration Template", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			@Override
			public void onLoadFile(TagListContextPanel tagListContextPanel) {
				List<Tag> selectedTags = tagListPanel.getSelectedItems();

				logger.info("onLoadFile: "+selectedTags);
				
				if (selectedTags.isEmpty()) {
					JOptionPane.showMessageDialog(appPanel, "Please select at least one Tag.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
					return;
				}

				// check compatibility of tags
				boolean compatible = true;
				Tag refTag = null;
				for (Tag tag : selectedTags) {
					if (refTag==null) {
						refTag = tag;
						continue;
					}
					if (!TagConfigUtil.areConfigsCompatible(refTag.getCurrentConfig(), tag.getCurrentConfig())) {
						compatible = false;
						break;
					}
				}
				
				if (!compatible) {
					JOptionPane.showMessageDialog(appPanel, "Selected Tags are of different configuration types. Please only select Tags of same configuration type.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
					return;
				}
				
				// Only `IOException` is caught here, unlike the template action, which catches
				// every `Exception`. A null file means the user cancelled the chooser, and then
				// nothing changes.
				try {
					File loadFile = getLoadFile();
					if (loadFile!=null) {
						TagConfigJson json = TagConfigJsonUtils.readJson(loadFile);
						TagConfigGeneric tc = TagConfigFactory.fromBytes(json.getConfigBytes());
						// check compatibility
						if (!TagConfigUtil.areConfigsCompatible(refTag.getCurrentConfig(), tc)) {
							JOptionPane.showMessageDialog(appPanel, "The selected configuration file is not compatible.", "Incompatible Configurations", JOptionPane.WARNING_MESSAGE);
							return;
						}

						// The file bytes are decoded a second time; `tc` serves only for the
						// compatibility check, and this decoded config is what gets copied into
						// each tag.
						TagConfigGeneric loadedConfig = TagConfigFactory.fromBytes(json.getConfigBytes());
						if (TagConfigUtil.isHighDataUsageConfig(loadedConfig)) {
							int result = JOptionPane.showConfirmDialog(appPanel, "These settings contain SUPERMODE settings that can generate a lot of data and transmission costs and burden the loggers. Do you want to continue?", "High Data Usage", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
							if (result!=JOptionPane.OK_OPTION) {
								return;
							}
						}
						
						for (Tag tag : selectedTags) {
							tag.setEditConfigSafe(loadedConfig.copy());
						}
						doShowTagList(tags);
					}
				} catch (IOException e) {
					logger.error("", e);
					JOptionPane.showMessageDialog(appPanel, "Failed to load tag configuration.", "Load Tag Configuration", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			@Override
			public void onDiscardChanges(TagListContextPanel tagListContextPanel) {
				// Discards edits on every tag in the list, not just the selected ones.
				for (Tag tag : tags) {
					if (tag.wasEdited()) {
						tag.discardChanges();
					}
				}
				
				// refresh list
				doShowTagList(tags);
			}
			
			@Override
			public void onEdit(TagListContextPanel tagListContextPanel) {
				List<Tag> selectedTags = tagListPanel.getSelectedItems();
				// Editing needs exactly one selected tag. Zero, or two or more, only shows the
				// warning.
				if (selectedTags.size()!=1) {
					JOptionPane.showMessageDialog(appPanel, "To edit the settings, please select exactly one logger.", "Edit Tag Configuration", JOptionPane.WARNING_MESSAGE);						
				} else {
					doShowTagSettingTables(selectedTags.get(0), new ShowTagSettingTablesHandler() {
						@Override				
						public void onBack() {
							doShowTagList(tags);
						}
					});					
				}
			}
			
			@Override
			public void onSend(TagListContextPanel tagListContextPanel) {
				List<Tag> selectedTags = tagListPanel.getSelectedItems();
				if (selectedTags.size()<1) {
					JOptionPane.showMessageDialog(appPanel, "To send the logger configuration to the server, please select at least one logger.", "Send Logger Configuration", JOptionPane.WARNING_MESSAGE);						
				} else {
					// Only edited tags are sent. Unedited tags in the selection are skipped
					// silently, and if none is edited nothing is published or refreshed.
					List<SendTagConfigToServerEvent> events = new ArrayList<>(); 
					for (Tag tag : selectedTags) {
						if (tag.wasEdited()) {
							events.add(new SendTagConfigToServerEvent(tag.getTagId(), tag.getEditConfig()));
							// Marks the tag as pending right after queuing its event and before
							// any server reply, so the refreshed list shows it as sent.
							tag.setPendingOnServerShortcut();
						}
					}
					if (!events.isEmpty()) {
						// All selected edits go out together as one batch event rather than one
						// event per tag.
						eventBus.publish(new SendTagConfigsToServerEvent(events));
						// refresh list
						doShowTagList(tags);
					}
				}
			}
			
			@Override
			public void onReload(TagListContextPanel tagListContextPanel) {
				// Goes through `OpenTagStateMachine`, which reuses the stored credentials to
				// select the tag again; the new list then replaces this screen.
				eventBus.publish(new TagReloadEvent());
			}
		});
		tagListPanel.updateGui(tags);
		appPanel.setCenter(tagListContextPanel, tagListPanel);
	}
	
	
	/**
	 * Binds the config to the access helper for its version, then adjusts `acc_bytecnt` when the
	 * config has that attribute. The change is written in place through that access.
	 */
	private void fixTagConfig(TagConfigGeneric config) {
		TagConfigAccess access = config.dispatch(new TagConfigDispatch<TagConfigAccess>(){
			@Override
			public TagConfigAccess onV0(TagConfigV0 config) {
				return TagConfigV0Util.bind(config);
			}
			@Override
			public TagConfigAccess onV1(TagConfigV1 config) {
				return TagConfigV1Util.bind(config);
			}

			@Override
			public TagConfigAccess onV2(TagConfigV2 config) {
				return TagConfigV2Util.bind(config);
			}
		});
		
		if (access.has(Vocabular.acc_bytecnt)) {
			logger.info("config has acc_bytecnt attribute");
			long accBytecnt = access.get(Vocabular.acc_bytecnt);
            // round up to next multiple of 63, minus 9
			long fixedAccBytecnt = ((accBytecnt+62)/63)*63 - 9L;
			// The value is written only when the result is positive and differs from the stored
			// one. For 0 the formula gives (62/63)*63 - 9 = -9, so a zero value is left unchanged.
			if (fixedAccBytecnt>0 && accBytecnt!=fixedAccBytecnt) {
				logger.info(" fixed acc_bytecnt from "+accBytecnt+" to "+fixedAccBytecnt);
				access.set(Vocabular.acc_bytecnt, fixedAccBytecnt);
			}
		}
		
	}

	private boolean areEobsExpertOptionsEnabled() {
		return eobsExpertOptionsEnabled;
	}
	
	@SuppressWarnings("unused")
	public void doShowTagEdit(final Tag tag, final ShowTagEditHandler handler) {
		final TagConfigGeneric config = tag.getEditConfig();
		
		if (!checkTagConfigCapabilities(config)) {
			JOptionPane.showMessageDialog(appPanel,
					"The downloaded Tag Config is not supported by this software version.",
					"Open Tag Config", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Runs on the object returned by `getEditConfig` before the panels read it, so the panels
		// show the adjusted `acc_bytecnt`.
		fixTagConfig(config);
		
		ConfigPanels configPanels = createConfigPanels(config, tag.getTagId(), tag.expertOptionsEnabled(), areEobsExpertOptionsEnabled());

		try {
			// A `RuntimeException` while filling the panels is shown with its message, and the
			// editor does not open.
			configPanels.updateModel(config);
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(appPanel,
					"The downloaded Tag Config could not be displayed by this software version.\nCause:\n"+e.getMessage(),
					"Open Tag Config", JOptionPane.ERROR_MESSAGE);
			return;
		}

		TagEditContextPanel contextPanel = new TagEditContextPanel(new TagEditContextPanel.Handler() {
			@Override
			public void onSaveEdit(TagEditContextPanel tagEditContextPanel) {
				// Writes the panel values into the edit config, then runs the correction check.
				// Whatever the user answers, the panels are reloaded with the possibly corrected
				// config, so choosing to review shows the changes.
				if (!configPanels.isUserInputValid()) {
					JOptionPane.showMessageDialog(appPanel, "There is some invalid input! Please correct and save again.", "Invalid Input", JOptionPane.WARNING_MESSAGE);
					return;
				}
				
				TagConfigGeneric config = tag.getEditConfig();
				config = configPanels.updateTagConfig(config);
				
				boolean goOn = doCheckTagConfigCorrections(config);
				configPanels.updateModel(config);

				if (!goOn) {
					return;
				}
				
				// Stored only after `doCheckTagConfigCorrections` returned true; then the handler
				// returns to the settings tables.
				tag.setEditConfigUnsafe(config); // config was already checked against presets above!
				handler.onBack();
			}
			
			@Override
			public void onCancel(TagEditContextPanel tagEditContextPanel) {
				handler.onBack();				
			}
			
			@Override
			public void onLoadFromTemplate(TagEditContextPanel tagEditContextPanel, final Tag tag) {
				TemplateStore templateStore = new TemplateStore(TemplateStore.getDefaultTemplateStoreFile());
				try {
					List<TagConfigTemplateJson> allTemplates = templateStore.getAll();
					if (allTemplates.isEmpty()) {
						JOptionPane.showMessageDialog(appPanel, "No configuration templates yet.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
						return;
					}
					
					List<TagConfigTemplateJson> compatibleTemplates = new ArrayList<>();
					for (TagConfigTemplateJson t : allTemplates) {
						if (TagConfigUtil.areConfigsCompatible(tag.getCurrentConfig(), TagConfigFactory.fromBytes(t.getConfigBytesAsByteArray()))) {
							compatibleTemplates.add(t);
						}
					}
					
					if (compatibleTemplates.isEmpty()) {
						JOptionPane.showMessageDialog(appPanel, "No configuration template is compatible to the current tag.", "Load Tag Configuration Template", JOptionPane.WARNING_MESSAGE);						
						return;
					}
					
					SelectTemplateDialog.show(appFrame, compatibleTemplates, new SelectTemplateDialog.Handler() {
						@Override
						public void onTemplateSelected(TagConfigTemplateJson template) {
							logger.info("selected template: "+template);
							TagConfigGeneric templateConfig = TagConfigFactory.fromBytes(template.getConfigBytesAsByteArray());
							if (TagConfigUtil.isHighDataUsageConfig(templateConfig)) {
								int result = JOptionPane.showConfirmDialog(appPanel, "These settings contain SUPERMODE settings that can generate a lot of data and transmission costs and burden the loggers. Do you want to continue?", "High Data Usage", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
								if (result!=JOptionPane.OK_OPTION) {
									return;
								}
							}
							// Only the panels are updated; the tag keeps its edit config until the
							// user saves.
							configPanels.updateModel(TagConfigUtil.safeMerge(templateConfig, tag.getCurrentConfig()));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(appPanel, "Failed to load tag configuration templates.", "Load Tag Configuration Template", JOptionPane.ERROR_MESSAGE);
				}				
			}
			
			@Override
			public void onSaveToTemplate(TagEditContextPanel tagEditContextPanel, Tag tag) {
				// Uses the same validate, write and correction steps as saving the edit. The tag's
				// edit config is not stored, but `config` may already have been changed by those
				// steps.
				if (!configPanels.isUserInputValid()) {
					JOptionPane.showMessageDialog(appPanel, "There is some invalid input! Please correct and save again.", "Invalid Input", JOptionPane.WARNING_MESSAGE);
					return;
				}

				TagConfigGeneric config = tag.getEditConfig();
				config = configPanels.updateTagConfig(config);
				
				boolean goOn = doCheckTagConfigCorrections(config);
				configPanels.updateModel(config);

				if (!goOn) {
					return;
				}
				
				// Prepares a template named after the tag id with the current time; for tag id
				// value 42 the name is "template from tag 42". The template stored is the one the
				// dialog's `onOk` hands back.
				TagConfigTemplateJson templateJson = TagConfigTemplateJsonUtils.toJson("template from tag "+tag.getTagId().getValue(), "my comment", new DateTime(), config);
				SaveTemplateDialog.show(appFrame, templateJson, new SaveTemplateDialog.Handler() {
					@Override
					public void onOk(TagConfigTemplateJson templateJson) {
						TemplateStore templateStore = new TemplateStore(TemplateStore.getDefaultTemplateStoreFile());
						try {
							boolean store = true;

							// A template with the same name needs confirmation before it is
							// replaced.
							if (templateStore.findByName(templateJson.name) != null) {
								int result = JOptionPane.showOptionDialog(
										appPanel,
										"There already is a template with name '"+templateJson.name+"'.\nDo you want to replace it?",
										"Save Tag Config Template",
										JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
										new String[] { "Save", "Cancel" }, "Save");
								// Only the Save button (YES_OPTION) replaces the existing template;
								// Cancel and closing the dialog skip storing.
								if (result!=JOptionPane.YES_OPTION) {
									store = false;
								}
							}
							
							if (store) {
								templateStore.store(templateJson, true);
							}
						} catch (IOException e) {
							logger.error("caught excpetion", e);
							JOptionPane.showMessageDialog(appPanel, "Failed to save tag configuration template.\nCause:\n"+e.getMessage(), "Save Tag Config Template", JOptionPane.ERROR_MESSAGE);
						}
					}
				});
			}
			
			@Override
			public void onLoadFromFile(TagEditContextPanel tagEditContextPanel, Tag tag) {
				try {
					// Loads a config file into the editor panels only. The file must be compatible
					// with the tag's current config and, for high data usage, confirmed by the
					// user.
					File loadFile = getLoadFile();
					if (loadFile!=null) {
						TagConfigJson json = TagConfigJsonUtils.readJson(loadFile);
						TagConfigGeneric tc = TagConfigFactory.fromBytes(json.getConfigBytes());
						// check compatibility
						if (!TagConfigUtil.areConfigsCompatible(tag.getCurrentConfig(), tc)) {
							JOptionPane.showMessageDialog(appPanel, "The configurations are not compatible.", "Incompatible Configurations", JOptionPane.WARNING_MESSAGE);
							return;
						}
						if (TagConfigUtil.isHighDataUsageConfig(tc)) {
							int result = JOptionPane.showConfirmDialog(appPanel, "These settings contain SUPERMODE settings that can generate a lot of data and transmission costs and burden the loggers. Do you want to continue?", "High Data Usage", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
							if (result!=JOptionPane.OK_OPTION) {
								return;
							}
						}
						// Merged with the tag's current config just like a template, and the tag
						// stays unchanged until saved.
						configPanels.updateModel(TagConfigUtil.safeMerge(tc, tag.getCurrentConfig()));
					}
				} catch (IOException e) {
					JOptionPane.showMessageDialog(appPanel, "Failed to load tag configuration.", "Load Tag Configuration", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			@Override
			public void onSaveToFile(TagEditContextPanel tagEditContextPanel, Tag tag) {
				if (!configPanels.isUserInputValid()) {
					JOptionPane.showMessageDialog(appPanel, "There is some invalid input! Please correct and save again.", "Invalid Input", JOptionPane.WARNING_MESSAGE);
					return;
				}
				TagConfigGeneric config = tag.getEditConfig();
				config = configPanels.updateTagConfig(config);
				
				boolean goOn = doCheckTagConfigCorrections(config);
				configPanels.updateModel(config);

				if (!goOn) {
					return;
				}
				// Suggests a file name from the tag id; for id value 1234 this is `tag_1234.json`.
				// A null result means the user cancelled.
				File saveFile = getSaveFile(new File("tag_"+tag.getTagId().getValue()+".json"));
				if (saveFile!=null) {
					try {
						TagConfigJsonUtils.writeJson(TagConfigJsonUtils.toJson(tag.getTagId(), config), saveFile);
					} catch (IOException e) {
						JOptionPane.showMessageDialog(appPanel, "Failed to save tag configuration.\nCause:\n"+e.getMessage(), "Save Tag Config", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}, tag);
		appPanel.setCenter(contextPanel, configPanels.createSettingsPanel());
	}
	
	/**
	 * Builds a throwaway `ConfigPanels` for the config's version just to render its table rows.
	 */
	private static List<TableRow> createTableRows(final TagConfigGeneric tagConfig, final TagId tagId, final boolean expertOptionsEnabled, final boolean eobsExpertOptionsEnabled) {
		ConfigPanels configPanels = createConfigPanels(tagConfig, tagId, expertOptionsEnabled, eobsExpertOptionsEnabled);
		return configPanels.createTableRows(tagConfig);
	}

	/**
	 * Picks the panel set by the config's version. V0 gets only the expert flag, V1 also gets four
	 * software-feature flags read from its header plus the tag id, and V2 gets the config itself.
	 */
	private static ConfigPanels createConfigPanels(final TagConfigGeneric tagConfig, final TagId tagId, final boolean expertOptionsEnabled, final boolean eobsExpertOptionsEnabled) {
		return tagConfig.dispatch(new TagConfigDispatch<ConfigPanels>(){
			@Override
			public ConfigPanels onV0(TagConfigV0 config) {
				return new ConfigPanelsV0(expertOptionsEnabled);
			}
			
			@Override
			public ConfigPanels onV1(TagConfigV1 config) {
				System.out.println("config v1: "+config);
				return new ConfigPanelsV1(expertOptionsEnabled, 
						config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_SUPER_BURST),
						config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_ROIHAREL_FACTORS), 
						config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_MMA8452_SMBUS), 
						config.hasSwFeaturesEnabled(HeaderFields.Feature.WITH_BAND_916MHZ),
						eobsExpertOptionsEnabled,
						tagId);
			}

			@Override
			public ConfigPanels onV2(TagConfigV2 config) {
				return new ConfigPanelsV2(config, tagId, expertOptionsEnabled, eobsExpertOptionsEnabled);
			}
		});
	}
	
	/**
	 * Shows up to three columns for a tag: current config, update config and edit config. Only the
	 * current config passes the capability check; if it fails, the screen does not change.
	 */
	public void doShowTagSettingTables(final Tag tag, final ShowTagSettingTablesHandler handler) {
		
		final TagConfigGeneric currentConfig = tag.getCurrentConfig();
		final TagConfigGeneric updateConfig = tag.getUpdateConfig();
		final TagConfigGeneric editConfig = tag.getEditConfig();
		
		if (!checkTagConfigCapabilities(currentConfig)) {
			JOptionPane.showMessageDialog(appPanel,
					"The downloaded Tag Config is not supported by this software version.",
					"Open Tag Config", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		final List<TableRow> currentTableRows = createTableRows(currentConfig, tag.getTagId(), tag.expertOptionsEnabled(), areEobsExpertOptionsEnabled());
		// The update and edit rows stay null when the tag has no update or no edit, and the table
		// panel gets those nulls.
		final List<TableRow> updateTableRows = tag.wasUpdated() ? createTableRows(updateConfig, tag.getTagId(), tag.expertOptionsEnabled(), areEobsExpertOptionsEnabled()) : null;
		final List<TableRow> editTableRows = tag.wasEdited() ? createTableRows(editConfig, tag.getTagId(), tag.expertOptionsEnabled(), areEobsExpertOptionsEnabled()) : null;

		final TagSettingsTablePanel contentPanel = new TagSettingsTablePanel();		
		contentPanel.updateGui(currentTableRows, updateTableRows, editTableRows);
		
		TagSettingsTableContextPanel contextPanel = new TagSettingsTableContextPanel(new TagSettingsTableContextPanel.Handler() {
			@Override
			public void onBack(TagSettingsTableContextPanel tagSettingsTableContextPanel) {
				handler.onBack();
			}
			
			@Override
			public void onEdit(TagSettingsTableContextPanel tagSettingsTableContextPanel) {
				// Backing out of the editor re-renders these tables with the same outer handler,
				// so the chain back to the tag list stays intact.
				doShowTagEdit(tag, new ShowTagEditHandler() {
					@Override
					public void onBack() {
						doShowTagSettingTables(tag, handler);						
					}
				});
			}
			
			@Override
			public void onDiscardChanges(TagSettingsTableContextPanel tagSettingsTableContextPanel) {
				// Drops the tag's edits and renders the tables again, so the edit column
				// disappears.
				tag.discardChanges();
				doShowTagSettingTables(tag, handler);
			}
			
			@Override
			public void onSend(TagSettingsTableContextPanel tagSettingsTableContextPanel) {
				// Sending does nothing when the tag has no edits. Otherwise one event is
				// published, the tag is marked pending and the tables re-render.
				if (tag.wasEdited()) {
					eventBus.publish(new SendTagConfigToServerEvent(tag.getTagId(), tag.getEditConfig()));
					tag.setPendingOnServerShortcut();
					doShowTagSettingTables(tag, handler);					
				}
			}
		}, tag);
		// Clears the app panel first, then installs the context and content panels.
		appPanel.clearPanels();
		appPanel.setCenter(contextPanel, contentPanel);
	}

	/**
	 * Supported here means the config's header fields pass `checkHeaderFields`.
	 */
	private boolean checkTagConfigCapabilities(TagConfigGeneric config) {
		return config.checkHeaderFields();
	}

	/**
	 * One chooser is shared by loading and saving. Whichever method creates it first decides its
	 * start directory, and the chooser keeps the last selected file and folder between dialogs.
	 */
	private JFileChooser fileChooser;
	
	private File getLoadFile() {
		if (fileChooser==null) {
			fileChooser = new JFileChooser(new File("/home/user/Documents/20170516_eobs"));
		}
		
		// Returns the chosen file on approval; cancelling or closing gives null, which callers
		// treat as doing nothing.
		int result = fileChooser.showOpenDialog(appPanel);
		if (result==JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		} else {
			return null;
		}
	}

	private File getSaveFile(File suggestedFile) {
		if (fileChooser==null) {
			fileChooser = new JFileChooser();
		}
		if (suggestedFile!=null) {
			// The suggested file stays selected on the shared chooser, so a later load dialog can
			// start from it.
			fileChooser.setSelectedFile(suggestedFile);
		}
		int result = fileChooser.showSaveDialog(appPanel);
		if (result==JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		} else {
			return null;
		}
	}	
	
	/**
	 * check tag config for correctness.
	 * offer to the user to apply a suggested set of corrections if these not exactly from presets
	 * 
	 * @param currentConfig
	 * @return true when no corrections are needed or the user chose to send the corrected config
	 */
	public boolean doCheckTagConfigCorrections(TagConfigGeneric currentConfig) {
		// Binds the config to its version's access helper, in the same way as `fixTagConfig`, so
		// the validations can read and write attributes.
		TagConfigAccess access = currentConfig.dispatch(new TagConfigDispatch<TagConfigAccess>(){
			@Override
			public TagConfigAccess onV0(TagConfigV0 config) {
				return TagConfigV0Util.bind(config);
			}
			@Override
			public TagConfigAccess onV1(TagConfigV1 config) {
				return TagConfigV1Util.bind(config);
			}

			@Override
			public TagConfigAccess onV2(TagConfigV2 config) {
				return TagConfigV2Util.bind(config);
			}
		});
		
		List<ValidateTagConfig.Validation> validations = new ValidateTagConfig(access).getValidations();

		// No validations means the config needs no changes, and the caller may go on at once.
		if (validations.isEmpty()) {
			return true;
		}

		String text = new ValidationPrint(validations).getText();
		
		int result = JOptionPane.showConfirmDialog(
				appPanel,
				"Your config needs some changes:\n\n"+text+"\nShould these changes be applied to your config?",
				"Corrections",
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

		// No, or closing the dialog, returns false with nothing applied. Yes writes the
		// corrections through the access bound to the config and then asks whether to review or
		// send.
		if (result == JOptionPane.YES_OPTION) {
			new ValidationsApply(validations).apply(access);
			result = JOptionPane.showOptionDialog(
					appPanel,
					"You can now review the changes or send the corrected config immediatley.",
					"Corrections",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					new String[] { "Review", "Send" }, "Review");
			// The options map to "Review" = `YES_OPTION` (0) and "Send" = `NO_OPTION` (1). Only
			// Send returns true; Review or closing returns false, so the caller keeps the editor
			// open on the corrected config.
			if (result == JOptionPane.NO_OPTION) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * exit program after user confirmation
	 */
	public void doExit() {
		// With unsaved edits, exiting needs two confirmations: one for discarding the changes and
		// one for exiting.
		if (currentExitVetoHandler!=null) {
			boolean canExit = currentExitVetoHandler.canExit();
			if (!canExit) {
				int result = JOptionPane.showConfirmDialog(appPanel, "Local Changes have not been uploaded and will be discarded. Do you want to proceed?", "Exit", JOptionPane.YES_NO_OPTION);
				if (result!=JOptionPane.OK_OPTION) {
					// User canceled
					return;
				}
			}
		}
		int result = JOptionPane.showConfirmDialog(appPanel, "Do you really want to exit the Setuptool?", "Exit", JOptionPane.YES_NO_OPTION);
		if (result==JOptionPane.OK_OPTION) {
			// Ends the JVM with status 0; the Spring context is not closed first.
			System.exit(0);
		}
	}

	/**
	 * initiate version check against server
	 */
	public void doCheckCompatibility() {
		// Returns at once after publishing; any result arrives later as events on the bus.
		this.eventBus.publish(new TestRemoteServiceEvent());
	}
	
	/**
	 * fetch and display registered tags for the logged in user
	 */
	public void doGetMyTags() {
		// Returns at once; a resulting `NewTagInfoListEvent` is what `OpenTagStateMachine` turns
		// into the tag list screen.
		this.eventBus.publish(new GetTagListFromServerEvent());
	}
	
	public void doShowAbout() {
		// The dialog is modal, so `setVisible(true)` below blocks until the about panel's OK hides
		// the dialog.
		JDialog dialog = new JDialog(appFrame, true);
		AboutPanel aboutPanel = new AboutPanel(new AboutPanel.Handler() {
			@Override
			public void onOk() {
				dialog.setVisible(false);
			}
		});
		dialog.setTitle("About e-obs Setuptool");
		dialog.getContentPane().add(aboutPanel);
		dialog.pack();
		dialog.setLocationRelativeTo(appFrame);
		dialog.setVisible(true);
	}

}
