/*
 * Builds an implementation of the given service interface for baseUrl. Each call creates a new w
 * and a new m; nothing is cached between calls.
 */
package com.branenex.video.download.network;

import c.w;

import e.m;

import java.util.concurrent.TimeUnit;

public class ServiceFactory
{
    public static <S> S createService(Class<S> serviceClass,String baseUrl)
    {
        // Each of the three settings here is 30 seconds.
        w okHttpClient = new w.a_2()

                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .a();

        m retrofit = new m.a_2()
                .a(baseUrl)
                .a(e.a.a.a_2.a())
                .a(okHttpClient)
                .a();
        return retrofit.a(serviceClass);
    }
}
