package com.branenex.video.download.callback;

/**
 * Marker interface.
 */

public interface ListenerMarker
{

}
