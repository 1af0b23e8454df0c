/*
 * Builds an Apache HTTP client that closes its persistent connections after at most five seconds
 * and answers authentication challenges from the given credentials provider; the caller owns the
 * client and must close it.
 */
package de.evlavan.setuptool.remoteservice;

import java.util.concurrent.TimeUnit;

import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public class HttpClientFactory {

    public static CloseableHttpClient createHttpClient(BasicCredentialsProvider credentialsProvider) {
        return HttpClientBuilder.create()
                .setConnectionTimeToLive(5, TimeUnit.SECONDS)
                .setDefaultCredentialsProvider(credentialsProvider)
                .build();
    }

}
