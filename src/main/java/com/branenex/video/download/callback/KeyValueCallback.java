/*
 * Callback that reports one selected pair of a key string and a value string.
 */
package com.branenex.video.download.callback;

public interface KeyValueCallback
{
    void onSelected(String key, String value);
}
