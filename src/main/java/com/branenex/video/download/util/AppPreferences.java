package com.branenex.video.download.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences how often the first-run tutorial of a screen has been marked
 * shown. The count is kept per screen, named by the class of the context given.
 */
public class AppPreferences {

    private final SharedPreferences prefs;
    private final String key;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        key = "tutorial_count_" + context.getClass().getSimpleName();
    }

    /** 0 until the tutorial of this screen has been marked shown. */
    public int getTutorialCount() {
        return prefs.getInt(key, 0);
    }

    public void markTutorialShown() {
        prefs.edit().putInt(key, getTutorialCount() + 1).apply();
    }

    public void markSearchTutorialShown() {
        markTutorialShown();
    }
}
