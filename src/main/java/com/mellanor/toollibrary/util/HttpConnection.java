/*
 * Performs blocking HTTP GET and POST calls with the Apache client and returns the response body
 * as a String, or null on any failure. Each call builds its own DefaultHttpClient, logs the URL
 * and result through Logger, and reads the entity with readStream. It then shuts the client's
 * connection manager down in finally, so calls share no connection state. The status code is not
 * checked, so the body of an error response comes back just like a successful one.
 */
package com.mellanor.toollibrary.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpConnection {

    /**
     * convert Stream to string
     *
     * @param is
     * @return String
     */
    private static String readStream(InputStream is) {

        // The body is read as it was sent, line breaks included.
        StringBuffer contents = new StringBuffer();
        // InputStreamReader built with no charset decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        char[] buffer = new char[4096];
        int count;

        try {
            // read returns -1 only at end of stream, so the loop drains the whole body in chunks
            // of at most 4096 chars.
            while ((count = reader.read(buffer)) != -1) {
                contents.append(buffer, 0, count);
            }
        } catch (IOException e) {
            // A read error partway through returns null, as get and post do for any failure.
            e.printStackTrace();
            return null;
        }

        return contents.toString();
    }

    /**
     * http request. Get method
     * 
     * @param api
     * @return string
     */
    public static String get(final String api) {

    	String result = null;
        HttpClient httpclient = new DefaultHttpClient();

        try {
            HttpGet httpget = new HttpGet(api);
            Logger.log("d", "ToolsConnection", "calling api : " + api);
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            // The body must be read here, before finally shuts the connection manager down. A
            // response with no entity makes getEntity return null, and the resulting exception is
            // caught, so the method returns null.
            result = readStream(entity.getContent());
            Logger.log("d", "ToolsConnection", "result: " + result);

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }finally {
			httpclient.getConnectionManager().shutdown();
		}

        return result;
    }

    /**
     * http request. Post method
     * 
     * @param api
     * @param nameValuePairs
     * @return string
     */
    public static String post(final String api, final ArrayList<? extends NameValuePair> nameValuePairs) {

    	String result = null;
        HttpClient httpclient = new DefaultHttpClient();

        try {
            HttpPost httppost = new HttpPost(api);
            Logger.log("d", "ToolsConnection", "calling api : " + api);
            // With null pairs the POST is sent with no body.
            if(nameValuePairs != null) {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                Logger.log("d", "ToolsConnection", "nameValuePairs =" + nameValuePairs.toString());
            }
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            result = readStream(entity.getContent());
            Logger.log("d", "ToolsConnection", "result: " + result);

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }finally {
			httpclient.getConnectionManager().shutdown();
		}

        return result;
    }
}
