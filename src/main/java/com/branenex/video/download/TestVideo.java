/*
 * An activity whose onCreate only inflates the activity_test_video layout; it also keeps a fixed
 * video URL string in a field.
 */
package com.branenex.video.download;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branenex.video.download.facebook.R;

public class TestVideo extends AppCompatActivity {

    String videoUrl="http://videocdn.bodybuilding.com/video/mp4/62000/62792m.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);
    }
}
