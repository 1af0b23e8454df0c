/*
 * Stand-in for the e-obs server: exports the TagInfoService (Basic authentication with tag ID and
 * secret) and the RemoteServiceCompatibilityCheck (no authentication) with Spring's HTTP invoker
 * on the JDK's HTTP server, on loopback only.
 *
 * Settings (system properties): standin.port (8090; 0 picks a free port), standin.seed
 * (stubs/seed-tags.csv), standin.min-client-version (1.0.0).
 */
package de.evlavan.setuptool.stubs;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck;
import de.evlavan.setuptool.remoteservice.TagInfoService;
import de.evlavan.setuptool.util.JdkSerialFilter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Paths;

import org.springframework.remoting.httpinvoker.SimpleHttpInvokerServiceExporter;

public class StandInServer {

    private final HttpServer server;

    public StandInServer(int port, StandInTagInfoService tagInfoService, String minimumClientVersion) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        URL homePage = new URL("http://localhost:" + getPort() + "/");
        server.createContext("/setuptool/TagInfoService", exporter(tagInfoService, TagInfoService.class))
                .setAuthenticator(new BasicAuthenticator("e-obs setuptool") {
                    @Override
                    public boolean checkCredentials(String username, String password) {
                        return tagInfoService.isValidLogin(username, password);
                    }
                });
        server.createContext("/setuptool/RemoteServiceCompatibilityCheck",
                exporter(new StandInCompatibilityCheck(minimumClientVersion, homePage), RemoteServiceCompatibilityCheck.class));
        server.start();
    }

    private static HttpHandler exporter(Object service, Class<?> serviceInterface) {
        SimpleHttpInvokerServiceExporter exporter = new SimpleHttpInvokerServiceExporter();
        exporter.setService(service);
        exporter.setServiceInterface(serviceInterface);
        exporter.afterPropertiesSet();
        return exporter;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        JdkSerialFilter.configure();
        StandInTagInfoService tagInfoService = new StandInTagInfoService();
        tagInfoService.seed(Paths.get(System.getProperty("standin.seed", "stubs/seed-tags.csv")));
        StandInServer server = new StandInServer(Integer.getInteger("standin.port", 8090), tagInfoService,
                System.getProperty("standin.min-client-version", "1.0.0"));
        System.out.println("e-obs server stand-in listening on http://localhost:" + server.getPort() + "/setuptool");
    }
}
