/*
 * Sets up the Dailymotion search screen: it wraps the base context with CalligraphyContextWrapper,
 * inflates activity_daily_search, passes its toolbar to a(), and hands a new DailySearchVideo with
 * the container id into the f() chain.
 */
package com.branenex.video.download;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.e_2;
import android.support.v7.widget.Toolbar;

import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.DailySearchVideo;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the Dailymotion search screen, DailySearchVideo, below a toolbar with the search view it
 * looks up.
 */
public class DailySearchActivity extends e_2 {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here, before any layout is inflated, so that views are created
        // through the wrapped context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_search);
        a((Toolbar) findViewById(R.id.toolbar));
        f().a().a(R.id.container, new DailySearchVideo()).c();
    }
}
