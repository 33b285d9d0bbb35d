package com.f.a.b.a;

/** Stand-in for Universal Image Loader's QueueProcessingType (shrunk name), written from this app's calls. */
public enum b_2 {
    FIFO, LIFO
}
