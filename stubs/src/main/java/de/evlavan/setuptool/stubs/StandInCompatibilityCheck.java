/*
 * Stand-in for the e-obs server: decides from the client's git tag against a minimum version.
 */
package de.evlavan.setuptool.stubs;

import de.evlavan.setuptool.remoteservice.RemoteServiceCompatibilityCheck;

import java.net.MalformedURLException;
import java.net.URL;

public class StandInCompatibilityCheck implements RemoteServiceCompatibilityCheck {

    private final String minimumClientVersion;
    private final URL homePageUrl;

    public StandInCompatibilityCheck(String minimumClientVersion, URL homePageUrl) {
        this.minimumClientVersion = minimumClientVersion;
        this.homePageUrl = homePageUrl;
    }

    @Override
    public ServiceInfo checkCompatibility(ClientInfo clientInfo) {
        boolean supported = compareVersions(clientInfo.getGitTag(), minimumClientVersion) >= 0;
        String message = "client " + clientInfo.getGitTag() + ", minimum " + minimumClientVersion;
        try {
            return new ServiceInfo(supported, !supported, message, homePageUrl, new URL(homePageUrl, "update"));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares dotted numbers ("1.10.0" after "1.9"); a tag without a number ("unknown") is lowest.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        return parts[i].isEmpty() ? -1 : Integer.parseInt(parts[i]);
    }
}
