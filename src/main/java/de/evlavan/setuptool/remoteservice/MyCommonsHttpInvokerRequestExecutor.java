/*
 * Sends Spring HTTP invoker requests through the given Apache HttpClient and adds to every POST a
 * header carrying the build's git tag, taken from the BuildProperties passed in.
 */
package de.evlavan.setuptool.remoteservice;

import de.evlavan.setuptool.util.BuildProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.springframework.remoting.httpinvoker.HttpComponentsHttpInvokerRequestExecutor;
import org.springframework.remoting.httpinvoker.HttpInvokerClientConfiguration;

public class MyCommonsHttpInvokerRequestExecutor extends HttpComponentsHttpInvokerRequestExecutor {

    private final BuildProperties buildProperties;


    public MyCommonsHttpInvokerRequestExecutor(HttpClient httpClient, final BuildProperties buildProperties) {
        super(httpClient);
        this.buildProperties = buildProperties;
    }

    @Override
    protected void setRequestBody(
        HttpInvokerClientConfiguration config, HttpPost httpPost, ByteArrayOutputStream baos) throws IOException {

        // Spring calls this hook after creating the POST and before executing it. So the header,
        // added after the base class has written the serialized body, still goes out with the
        // request.
        super.setRequestBody(config, httpPost, baos);
        httpPost.addHeader("X-EOBS-SETUPTOOL-GIT-TAG", buildProperties.getGitTag());
    }


}
