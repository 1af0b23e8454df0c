package de.evlavan.setuptool;

import de.evlavan.setuptool.stubs.StandInServer;
import de.evlavan.setuptool.stubs.StandInTagInfoService;
import de.evlavan.setuptool.util.JdkSerialFilter;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.nio.file.Paths;

/**
 * Starts the stand-in on a free loopback port and points the client settings at it, with the
 * program's serial filter in force.
 */
class StandInFixture {

    static StandInServer start() throws IOException {
        JdkSerialFilter.configure();
        if (ObjectInputFilter.Config.getSerialFilter() == null) {
            // the test runner read jdk.serialFilter before configure() could set it
            ObjectInputFilter.Config.setSerialFilter(ObjectInputFilter.Config.createFilter(System.getProperty("jdk.serialFilter")));
        }
        StandInTagInfoService store = new StandInTagInfoService();
        // Relative to the working directory of the test run.
        store.seed(Paths.get("stubs/seed-tags.csv"));
        // Port 0 lets the system choose a free port; getPort tells which one.
        StandInServer server = new StandInServer(0, store, "1.0.0");
        System.setProperty("client.service-url", "http://localhost:" + server.getPort() + "/setuptool");
        return server;
    }
}
