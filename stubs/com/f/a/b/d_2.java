/*
 * The builder fills one configuration object and c() returns that same object without filling in
 * defaults, unlike the library's build(), and the context is dropped.
 */
package com.f.a.b;

import com.f.a.a.a.b.c_2;
import com.f.a.b.a.b_2;

/**
 * Stand-in for Universal Image Loader's configuration (shrunk name) and its builder {@code a_2},
 * written from this app's calls in SBApp.initImageLoader. It holds the values set.
 */
public class d_2 {

    int threadPriority = Thread.NORM_PRIORITY;
    boolean denyCacheImageMultipleSizesInMemory;
    c_2 fileNameGenerator;
    int diskCacheSize;
    b_2 tasksProcessingOrder = b_2.FIFO;
    boolean writeDebugLogs;

    private d_2() {
    }

    public static class a_2 {

        private final d_2 configuration = new d_2();

        public a_2(android.content.Context context) {
        }

        public a_2 a(int threadPriority) {
            configuration.threadPriority = threadPriority;
            return this;
        }

        public a_2 a() {
            configuration.denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public a_2 a(c_2 fileNameGenerator) {
            configuration.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public a_2 b(int diskCacheSize) {
            configuration.diskCacheSize = diskCacheSize;
            return this;
        }

        public a_2 a(b_2 tasksProcessingOrder) {
            configuration.tasksProcessingOrder = tasksProcessingOrder;
            return this;
        }

        public a_2 b() {
            configuration.writeDebugLogs = true;
            return this;
        }

        public d_2 c() {
            return configuration;
        }
    }
}
