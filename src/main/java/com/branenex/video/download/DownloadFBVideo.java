/*
 * Shows the files found in the app-named folder on external storage as a list, and opens the
 * tapped file in OfflineVideoPlayActivity by passing its absolute path as the "videoPath" extra.
 * onCreate reads the folder once, fills two parallel lists of paths and names, and hands both to
 * DownloadGridAdapter. The click handler then reads back from the same path list. The back button
 * only closes the activity.
 */
package com.branenex.video.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.e_2;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.branenex.video.download.adapter.DownloadGridAdapter;
import com.branenex.video.download.facebook.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the files in the app-named download folder and opens the tapped one in
 * OfflineVideoPlayActivity.
 */
public class DownloadFBVideo extends e_2 {

    File directory;
    private File[] files;
    Button backButton;

    /**
     * Parallel to filePaths: index i in both lists describes the same file, in the order
     * listFiles() returned them.
     */
    ArrayList<String> fileNames = new ArrayList<>();
    ArrayList<String> filePaths = new ArrayList<>();

    DownloadGridAdapter adapter;

    ListView listView;

    public void shareVideo(String videoPath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SUBJECT_NAME");
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
        startActivity(Intent.createChooser(shareIntent, "Where you want to share?"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_fbvideo);

        listView = findViewById(R.id.list);
        backButton=findViewById(R.id.back);


        // Downloaded videos live in a folder named after the app on external storage
        directory = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name) + File.separator);

        Log.e("FILES",directory.toString());
        // When the folder is absent or can't be read, both lists stay empty and the list shows no
        // rows.
        if (directory.isDirectory()) {
            files = directory.listFiles();
            // listFiles() returns null when the folder can't be read
            if (files == null) {
                files = new File[0];
            }
            Log.e("FILES",files.toString());
            // The log call below reads fileNames.get(i), which names the file just added only if
            // the list started empty.
            this.fileNames.clear();
            this.filePaths.clear();
            for (int i = 0; i < files.length; i++) {
                this.filePaths.add(files[i].getAbsolutePath());
                this.fileNames.add(files[i].getName());
                Log.e("FILESEACH",this.fileNames.get(i));
            }
        }

        // The adapter gets the lists after they are filled; when the folder was missing, it gets
        // two empty lists.
        adapter = new DownloadGridAdapter(DownloadFBVideo.this, filePaths, fileNames);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent playIntent = new Intent(DownloadFBVideo.this, OfflineVideoPlayActivity.class);

                // The row position is used directly as an index into filePaths, so the adapter's
                // row order must match these lists.
                playIntent.putExtra("videoPath", filePaths.get(position));
                startActivity(playIntent);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
