/*
 * Builds one shared client configured with ApiConstants.YOUTUBE_SERVICE_ENDPOINT on the first call
 * to getClient, then returns that same instance on every later call.
 */
package com.branenex.video.download.network;

import com.branenex.video.download.util.ApiConstants;

import e.m;

public class RetrofitClient {
    private static m client;

    public static m getClient() {
        if(client == null)
            client = new m.a_2()
                    .a(ApiConstants.YOUTUBE_SERVICE_ENDPOINT)
                    .a(e.a.a.a_2.a())
                    .a();
        return client;

    }
}
