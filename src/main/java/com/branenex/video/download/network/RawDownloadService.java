/*
 * Declares one call, fetchUrl, whose target is its url argument rather than a path.
 */
package com.branenex.video.download.network;

import c.ac;

import e.b.f_2;
import e.b.u;
import e.b.v;

public interface RawDownloadService
{
    @f_2
    @u
    e.b_2<ac> fetchUrl(@v String url);
}
