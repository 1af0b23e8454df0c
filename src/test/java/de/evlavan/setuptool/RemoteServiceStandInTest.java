/*
 * Runs RemoteService against a local StandInServer that is started once per class by
 * StandInFixture, with Setuptool's context set up afterwards. login passes a credentials event
 * through an OpenTagStateMachine, and the RemoteService calls that follow in the same test use
 * those credentials. Each callback is bridged into a CompletableFuture that is awaited for at most
 * 20 seconds, so a missing reply fails the test with a timeout instead of hanging it. The tests
 * cover listing tags, sending an edited config, a refused password and the compatibility check.
 */
package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.evlavan.setuptool.event.SendTagConfigToServerEvent;
import de.evlavan.setuptool.event.SendTagConfigsToServerEvent;
import de.evlavan.setuptool.eventbus.EventBusImpl;
import de.evlavan.setuptool.getcredentialsdialog.TagCredentials;
import de.evlavan.setuptool.getcredentialsdialog.TagCredentialsEvent;
import de.evlavan.setuptool.remoteservice.RemoteService;
import de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck;
import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.stubs.StandInServer;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The remote jobs through Setuptool's Spring context and RemoteService against the stand-in.
 */
public class RemoteServiceStandInTest {

    private static StandInServer server;
    /**
     * JUnit creates a new test instance per test method, so each test gets its own RemoteService.
     */
    private final RemoteService remoteService = new RemoteService();

    @BeforeClass
    public static void start() throws Exception {
        // The fixture sets the client.service-url property to the server's port, so it runs before
        // initContext and the context is built after the URL is in place.
        server = StandInFixture.start();
        Setuptool.initContext();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static void login(int tagId, String password) {
        // The state machine is built only to handle this one event, with its own event bus.
        new Setuptool.OpenTagStateMachine(null, new EventBusImpl())
                .handle(new TagCredentialsEvent(new TagCredentials(new TagId(tagId), password)));
    }

    private List<TagInfo> listTags() throws Exception {
        CompletableFuture<List<TagInfo>> result = new CompletableFuture<>();
        remoteService.listTags(new RemoteService.ListTagsHandler() {
            public void onSuccess(List<TagInfo> tagInfos) { result.complete(tagInfos); }
            // Turning a failure into an AssertionError makes get throw, and the error code travels
            // in the message.
            public void onFailure(RemoteService.ErrorCode errorCode) { result.completeExceptionally(new AssertionError(errorCode)); }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void loggedInUserGetsTheTagsAndSentConfigsComeBackPending() throws Exception {
        login(1002, "bravo-1002");
        List<TagInfo> tagInfos = listTags();
        List<Integer> ids = new ArrayList<>();
        for (TagInfo t : tagInfos) {
            ids.add(t.getTagId().getValue());
        }
        // The logged-in user is expected to see these four tags in this order; index 1 is tag 1002
        // and index 3 is tag 8102, which the lines below rely on.
        assertEquals(List.of(1001, 1002, 8101, 8102), ids);
        assertEquals(TagConfigFactory.defaultConfigV1(), tagInfos.get(1).getCurrentConfig());
        assertTrue(new Tag(tagInfos.get(3)).expertOptionsEnabled());

        TagConfigV1 edited = TagConfigFactory.defaultConfigV1();
        // The edited config differs from the default only by a burst length of 61, so the later
        // equality check shows that this exact config reached the server.
        edited.burst_length().setValue(61);
        CompletableFuture<Boolean> sent = new CompletableFuture<>();
        remoteService.updateTagConfigs(new SendTagConfigsToServerEvent(Collections.singletonList(new SendTagConfigToServerEvent(new TagId(1002), edited))),
                new RemoteService.UpdateTagConfigHandler() {
                    public void onSuccess() { sent.complete(true); }
                    public void onFailure() { sent.complete(false); }
                });
        assertTrue(sent.get(20, TimeUnit.SECONDS));

        // Listing again reads the server's state rather than any local object, so the pending
        // status has to come from the server.
        Tag tag = new Tag(listTags().get(1));
        assertEquals(Tag.Status.PendingOnServer, tag.getStatus());
        assertEquals(edited, tag.getUpdateConfig());
    }

    @Test
    public void wrongPasswordIsReportedAsUnauthorized() throws Exception {
        login(1001, "not-the-secret");
        CompletableFuture<RemoteService.ErrorCode> result = new CompletableFuture<>();
        remoteService.listTags(new RemoteService.ListTagsHandler() {
            // A success completes with null, so an accepted login fails the assertEquals below
            // rather than timing out.
            public void onSuccess(List<TagInfo> tagInfos) { result.complete(null); }
            public void onFailure(RemoteService.ErrorCode errorCode) { result.complete(errorCode); }
        });
        assertEquals(RemoteService.ErrorCode.Unauthorized, result.get(20, TimeUnit.SECONDS));
    }

    @Test
    public void compatibilityCheckBringsBackTheServiceInfo() throws Exception {
        CompletableFuture<RemoteServiceCompatibilityCheck.ServiceInfo> result = new CompletableFuture<>();
        remoteService.checkCompatibility(new RemoteService.CheckCompatibilityHandler() {
            public void onSuccess(RemoteServiceCompatibilityCheck.ServiceInfo serviceInfo) { result.complete(serviceInfo); }
            public void onFailure() { result.completeExceptionally(new AssertionError("no answer")); }
        });
        RemoteServiceCompatibilityCheck.ServiceInfo info = result.get(20, TimeUnit.SECONDS);
        // Passing the service info's text as the message shows what the server answered when the
        // client is not supported.
        assertTrue(info.toString(), info.isClientSupported());
        assertTrue(info.hasHomePageUrl());
    }
}
