package de.evlavan.setuptool.remoteservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.evlavan.setuptool.rest.api.TagId;
import de.evlavan.setuptool.rest.api.TagInfo;
import de.evlavan.setuptool.stubs.StandInServer;
import de.evlavan.setuptool.stubs.StandInTagInfoService;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV1;
import de.evlavan.setuptool.util.BuildProperties;
import de.evlavan.setuptool.util.JdkSerialFilter;

import java.io.ObjectInputFilter;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.remoting.RemoteAccessException;

public class ClientBeansStandInTest {

    private static StandInServer server;
    private static ClassPathXmlApplicationContext ctx;
    private static TagInfoService tagInfoService;

    @BeforeClass
    public static void startStandInAndClient() throws Exception {
        JdkSerialFilter.configure();
        if (ObjectInputFilter.Config.getSerialFilter() == null) {
            // the test runner read jdk.serialFilter before configure() could set it
            ObjectInputFilter.Config.setSerialFilter(ObjectInputFilter.Config.createFilter(System.getProperty("jdk.serialFilter")));
        }
        StandInTagInfoService store = new StandInTagInfoService();
        store.seed(Paths.get("stubs/seed-tags.csv"));
        server = new StandInServer(0, store, "1.0.0");
        System.setProperty("env", "prod");
        System.setProperty("client.service-url", "http://localhost:" + server.getPort() + "/setuptool");
        ctx = new ClassPathXmlApplicationContext("client-beans.xml");
        tagInfoService = (TagInfoService) ctx.getBean("RemoteService");
    }

    @AfterClass
    public static void stop() {
        ctx.close();
        server.stop();
    }

    private static void login(String tagId, String password) {
        ctx.getBean(BasicCredentialsProvider.class).setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(tagId, password));
    }

    @Test
    public void seededTagsAreListedWithTheirConfigsAndUpdatesShowAfterSending() {
        login("1002", "bravo-1002");
        List<TagInfo> tagInfos = tagInfoService.listTagInfos();
        List<Integer> ids = new ArrayList<>();
        for (TagInfo t : tagInfos) {
            ids.add(t.getTagId().getValue());
        }
        assertEquals(List.of(1001, 1002, 8101, 8102), ids);
        assertEquals(TagConfigFactory.defaultConfigV0(), tagInfos.get(0).getCurrentConfig());
        assertEquals(TagConfigFactory.defaultConfigV2(), tagInfos.get(3).getCurrentConfig());
        assertTrue(tagInfos.get(3).exportOptionsEnabled());
        assertFalse(tagInfos.get(1).getUpdateConfig().isPresent());

        TagConfigV1 update = TagConfigFactory.defaultConfigV1();
        update.burst_length().setValue(61);
        tagInfoService.updateConfig(new TagId(1002), update.toBytes());
        assertEquals(update, tagInfoService.listTagInfos().get(1).getUpdateConfig().get());
    }

    @Test
    public void wrongPasswordIsRefusedWithStatus401() {
        login("1001", "not-the-secret");
        try {
            tagInfoService.listTagInfos();
            fail("401 expected");
        } catch (RemoteAccessException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("status code = 401"));
        }
    }

    @Test
    public void compatibilityIsDecidedFromTheClientInfo() {
        RemoteServiceCompatibilityCheck check = (RemoteServiceCompatibilityCheck) ctx.getBean("RemoteServiceCompatibilityCheck");
        RemoteServiceCompatibilityCheck.ServiceInfo current = check.checkCompatibility(
                new RemoteServiceCompatibilityCheck.ClientInfo("SetupTool", BuildProperties.getInstance(), "id"));
        assertTrue(current.toString(), current.isClientSupported());
        RemoteServiceCompatibilityCheck.ServiceInfo old = check.checkCompatibility(
                new RemoteServiceCompatibilityCheck.ClientInfo("SetupTool", "0.9.1", "", "", false, "", "", "id"));
        assertFalse(old.isClientSupported());
        assertTrue(old.hasHomePageUrl());
    }
}
